/*
 * Checks that FocusError focuses an edit field's view at once when called on the UI thread. From a
 * worker thread it only posts the request to the main looper, so the focus moves once that looper
 * runs.
 */
package fr.pcsoft.wdjava.core.exceptions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.core.application.ProjetEssai;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

@RunWith( RobolectricTestRunner.class )
public class FocusErrorTest
{
	@Test
	public void anEditFieldTakesTheFocusOnTheUiThread() throws Exception
	{
		new ProjetEssai();
		Activity activite = Robolectric.setupActivity( Activity.class );
		LinearLayout page = new LinearLayout( activite );
		WDChampSaisieSimple nom = new WDChampSaisieSimple();
		View saisie = nom.getVue( activite );
		// A second field gives the focus somewhere to be moved from.
		View autre = new WDChampSaisieSimple().getVue( activite );
		page.addView( autre );
		page.addView( saisie );
		activite.setContentView( page );

		new FocusError( nom ).requestFocus();
		assertTrue( saisie.isFocused() );

		// The focus is taken away first so the worker's request has something to change.
		autre.requestFocus();
		Thread travail = new Thread( () -> new FocusError( nom ).requestFocus() );
		travail.start();
		travail.join();
		// Right after the worker returns, nothing has run on the main looper yet, so the field is
		// still unfocused.
		assertFalse( saisie.isFocused() );
		// Running the queued tasks applies the posted request.
		shadowOf( activite.getMainLooper() ).idle();
		assertTrue( saisie.isFocused() );
	}
}
