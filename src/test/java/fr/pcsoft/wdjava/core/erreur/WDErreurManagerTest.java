/*
 * Checks the error manager in both of its modes. While errors are ignored, reportError records a
 * message and detail that ErreurDetectee and erreurInfo expose. While they are not, it throws a
 * WDException carrying the message, or the code of a CodedException.
 */
package fr.pcsoft.wdjava.core.erreur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.exceptions.CodedException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

@RunWith( RobolectricTestRunner.class )
public class WDErreurManagerTest
{
	@Test
	public void anIgnoredErrorIsDetectedAndAnotherIsRaised()
	{
		// setIgnorerErreurs returns the previous setting, which is restored right after the
		// report.
		boolean avant = WDErreurManager.setIgnorerErreurs( true );
		WDErreurManager.reportError( "Hôte inconnu", "api.example" );
		WDErreurManager.setIgnorerErreurs( avant );
		assertTrue( WDObjet.ErreurDetectee.getBoolean() );
		assertEquals( "Hôte inconnu", WDAPIVM.erreurInfo( WDAPIVM.ERR_MESSAGE ).getString() );
		// The full error info is the message and the detail joined by a newline.
		assertEquals( "Hôte inconnu\napi.example", WDAPIVM.erreurInfo().getString() );

		WDErreurManager.setIgnorerErreurs( true );
		// Switching to ignored mode again resets the detected flag to false.
		assertFalse( WDObjet.ErreurDetectee.getBoolean() );
		WDErreurManager.setIgnorerErreurs( false );
		try
		{
			WDErreurManager.reportError( new IllegalStateException( "boom" ) );
			fail();
		}
		catch( WDException e )
		{
			assertEquals( "boom", e.getMessage() );
			assertEquals( "boom", WDAPIVM.erreurInfo().getString() );
		}
		try
		{
			// A coded exception passes its number on as the WDException's code.
			WDErreurManager.reportError( new CodedException( "verrou", 70019 ) );
			fail();
		}
		catch( WDException e )
		{
			assertEquals( 70019, e.getCode() );
		}
		// the bundles' names are hidden: a message reads empty, without failing
		assertEquals( "", MessageResources.getSecondaryFormatted( "#ERR_FILE", "x" ) );
	}
}
