package fr.pcsoft.wdjava.ui.datemask;

import android.text.InputFilter;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

/** Joins the mask engine to the controls: the typing filters and the display of a masked value. */
public class Masque
{
	/** "0" and "" mean no mask. */
	public static boolean isMasque( String masque )
	{
		// The mask must not be null.
		return !masque.isEmpty() && !masque.equals( "0" );
	}

	/** A numeric mask: what is typed must keep the text within it, and the field gets its number. */
	public static InputFilter numerique( FieldContext champ, String masque )
	{
		NumericMaskFormatter formateur = new NumericMaskFormatter( champ, false );
		formateur.setText( masque );
		return ( source, debut, fin, texte, debutTexte, finTexte ) -> {
			String tape = source.subSequence( debut, fin ).toString();
			// The replaced span's length is finTexte - debutTexte, zero for a plain insertion.
			String accepte = formateur.formatText( champ, tape, debutTexte, finTexte - debutTexte, null );
			// Null tells Android to keep what was typed; otherwise the formatter's text replaces
			// it.
			return accepte.equals( tape ) ? null : accepte;
		};
	}

	/** A free text mask: each character typed must fit its place, and the literals come by themselves. */
	public static InputFilter texte( String masque, FieldContext champ )
	{
		MaskedInputFormatter formateur = new MaskedInputFormatter( new ResolverHost( masque ) );
		return ( source, debut, fin, texte, debutTexte, finTexte ) -> {
			String tape = source.subSequence( debut, fin ).toString();
			// a whole value (set by code or pasted) goes through the mask as if typed, key by key
			StringBuilder accepte = new StringBuilder();
			for( char touche : tape.toCharArray() )
			{
				// Each key's position is the start plus what is already accepted, so literals the
				// mask inserted move the next key along.
				accepte.append( formateur.format( String.valueOf( touche ), debutTexte + accepte.length(), champ ) );
			}
			// Returning null when nothing changed lets Android keep its own text and spans.
			return accepte.toString().equals( tape ) ? null : accepte;
		};
	}

	/** A number as a numeric display mask shows it, with the project's separators. */
	public static String afficherNombre( String valeur, String masque )
	{
		// With no field, the formatter is used for display only.
		NumericMaskFormatter formateur = new NumericMaskFormatter( null, false );
		formateur.setText( masque );
		return formateur.formatDisplay( valeur );
	}
}
