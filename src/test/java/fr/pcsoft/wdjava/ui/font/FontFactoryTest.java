/*
 * Checks that FontFactory hands back one cached CachedFont per name, size and style. The style
 * bits must set bold and underline and reach a TextView. A partial font must fill its unset parts
 * from a font higher up a StyleChain.
 */
package fr.pcsoft.wdjava.ui.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.style.StyleChain;

@RunWith( RobolectricTestRunner.class )
public class FontFactoryTest
{
	@Test
	public void fontsAreCachedAndApplied()
	{
		WDAppManager.setContext( RuntimeEnvironment.getApplication() );
		// The third argument is a set of bits: 1 gives bold here, 4 underline, and 2 (in the next
		// test) italic.
		CachedFont police = FontFactory.getFont( "Roboto", 16, 1 );
		assertTrue( police.isBold() );
		assertFalse( police.isItalic() );
		// Asking again with the same name, size and style returns the same instance.
		assertSame( police, FontFactory.getFont( "Roboto", 16, 1 ) );
		assertTrue( FontFactory.getFont( "Roboto", 16, 4 ).isUnderline() );

		TextView texte = new TextView( RuntimeEnvironment.getApplication() );
		FontFactory.getFont( "Roboto", 16, 4 ).applyToTextView( texte );
		float pixels = TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 16, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics() );
		// The size 16 is in density-independent pixels, converted with the display's metrics.
		assertEquals( pixels, texte.getTextSize(), 0.01 );
		assertTrue( ( texte.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG ) != 0 );
		assertTrue( police.measureWidth( "Gies-Parents", null ) > police.measureWidth( "Gies", null ) );
	}

	@Test
	public void aPartialFontResolvesUpItsStyleChain()
	{
		StyleChain fenetre = new StyleChain( null );
		fenetre.setElement( 4, FontFactory.getFont( "Tahoma", 12, 2 ) );
		// The field's chain sits two levels under the window's, so resolution has to climb past an
		// empty middle chain.
		StyleChain champ = new StyleChain( new StyleChain( fenetre ) );
		// only boldness is set (mask 2): name, size and italic come from the window's font
		CachedFont police = ( (StyleFont) FontFactory.getStyle( "", 20, 1, 2 ) ).resolve( champ );
		assertEquals( "Tahoma", police.getName() );
		assertEquals( 12, police.getSize() );
		assertTrue( police.isBold() && police.isItalic() );
	}
}
