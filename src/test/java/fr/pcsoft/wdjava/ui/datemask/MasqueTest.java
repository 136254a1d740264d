/*
 * Checks input masks at three levels. MaskedText and the formatter classes turn raw keys into
 * templated text. Masque.afficherNombre lays out a number under a display mask with the project's
 * separators. WDChampSaisieSimple applies both kinds of mask to its Android EditText as text is
 * typed or set, and as focus moves.
 */
package fr.pcsoft.wdjava.ui.datemask;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.core.application.ProjetEssai;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.FieldContext;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

@RunWith( RobolectricTestRunner.class )
public class MasqueTest
{
	/** A field that shows this text. */
	private static FieldContext champ( String texte )
	{
		WDChampSaisieSimple champ = new WDChampSaisieSimple();
		champ.setValeur( texte );
		return champ;
	}

	@Test
	public void textMasksFillTheirTemplate()
	{
		MaskedText date = new MaskedText();
		date.setMask( "##/##/####" );
		date.fillMask( "25122024" );
		assertEquals( "25/12/2024", date.getText() );
		MaskedText code = new MaskedText();
		code.setMask( "UU-##" );
		// A U place upper-cases its letter, and the template's dash is put in without any key for
		// it.
		code.fillMask( "ab12" );
		assertEquals( "AB-12", code.getText() );

		// several keys at once, the template's separators between them
		assertEquals( "25/12", new MaskedInputFormatter( new ResolverHost( "99/99" ) ).format( "2512", 0, champ( "" ) ) );
		ResolverHost hote = new ResolverHost( "" );
		// Ten digits come out as five pairs separated by dots.
		assertEquals( "01.23.45.67.89", new DotPairFormatter( hote ).format( "0123456789", 0, champ( "" ) ) );
		// the ISBN's last group: its check digit comes with the digit that completes it
		assertEquals( "2-4", new IsbnFormatter( hote ).format( "2", 10, champ( "2-07-03600" ) ) );
		// With "20703" already in the field, a "5" at position 1 yields no text to insert.
		assertEquals( "", new IsbnFormatter( hote ).format( "5", 1, champ( "20703" ) ) );
	}

	@Test
	public void numbersShowWithTheProjectsSeparators()
	{
		new ProjetEssai();
		// The point in the value is read as its decimal separator, the mask's space groups
		// thousands, and ",99" pads the decimals to two places.
		assertEquals( "1 234,50", Masque.afficherNombre( "1234.5", "999 999,99" ) );
		// The mask's "+" place carries the value's minus sign.
		assertEquals( "-1 234,50", Masque.afficherNombre( "-1234.5", "+999 999,99" ) );
		// a single percent sign takes none of the digits' places
		assertEquals( "%123", Masque.afficherNombre( "123", "%999" ) );
	}

	@Test
	public void anEditFieldTypesThroughItsMask()
	{
		new ProjetEssai();
		WDChampSaisieSimple date = new WDChampSaisieSimple();
		date.setMasqueSaisie( new WDChaineU( "99/99/9999" ) );
		EditText saisie = (EditText) date.getVue( RuntimeEnvironment.getApplication() );
		// Keys are appended one at a time, as a keyboard would send them. The "a" is dropped
		// because the mask has only 9 places, and the mask itself adds the slashes.
		for( char c : "25a122024".toCharArray() )
		{
			saisie.getText().insert( saisie.getText().length(), String.valueOf( c ) );
		}
		assertEquals( "25/12/2024", date.getString() );
		// a whole value, set by code or pasted, goes through the mask as if typed
		saisie.setText( "25122024" );
		assertEquals( "25/12/2024", saisie.getText().toString() );
		date.setValeur( new WDChaineU( "01/02/2003" ) );
		// A value that already carries its separators is shown as it is, without a second set of
		// slashes.
		assertEquals( "01/02/2003", saisie.getText().toString() );
		assertEquals( "01/02/2003", date.getString() );

		WDChampSaisieSimple libre = new WDChampSaisieSimple();
		libre.setMasqueSaisie( new WDChaineU( "0" ) );
		saisie = (EditText) libre.getVue( RuntimeEnvironment.getApplication() );
		// Under the mask "0", text with "@" and dots passes through unchanged.
		saisie.setText( "parent@example.org" );
		assertEquals( "parent@example.org", libre.getString() );
	}

	@Test
	public void aNumberFieldShowsItsDisplayMaskUnlessEdited()
	{
		new ProjetEssai();
		Activity activite = Robolectric.setupActivity( Activity.class );
		WDChampSaisieSimple montant = new WDChampSaisieSimple();
		montant.setTypeSaisie( WDChampSaisieSimple.TYPE_NUMERIQUE );
		montant.setMasqueAffichage( new WDChaineU( "999 999,99" ) );
		montant.setValeur( new WDChaineU( "1234.5" ) );
		// A plain EditText goes first in the layout, so focus has somewhere to go when it leaves
		// the amount field.
		LinearLayout page = new LinearLayout( activite );
		page.addView( new EditText( activite ) );
		EditText saisie = (EditText) montant.getVue( activite );
		page.addView( saisie );
		activite.setContentView( page );
		// Without focus, the field shows 1234.5 laid out by the display mask.
		assertEquals( "1 234,50", saisie.getText().toString() );

		saisie.requestFocus();
		// Gaining focus swaps in the raw value for editing.
		assertEquals( "1234.5", saisie.getText().toString() );
		saisie.setText( "99" );
		page.getChildAt( 0 ).requestFocus();
		// Losing focus lays the typed value out under the display mask again, while getString
		// keeps the unformatted "99".
		assertEquals( "99,00", saisie.getText().toString() );
		assertEquals( "99", montant.getString() );
	}
}
