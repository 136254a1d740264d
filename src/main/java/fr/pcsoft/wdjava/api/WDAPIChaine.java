package fr.pcsoft.wdjava.api;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;

/** The WL string functions. */
public class WDAPIChaine
{
	/** Replaces each occurrence of a string, or of each string of a list, case sensitive. */
	public static WDChaine remplace( WDObjet source, WDObjet ancien, WDObjet nouveau )
	{
		String resultat = source.getString();
		// checkType gives null when ancien is not a collection. In that case the loop makes one
		// pass, using ancien itself.
		WDCollection liste = ancien.checkType( WDCollection.class );
		for( int i = 0; i < ( liste == null ? 1 : liste.getCount() ); i++ )
		{
			String cherche = ( liste == null ? ancien : liste.getElementAt( i ) ).getString();
			// An empty search string is skipped, because String.replace with "" would insert the
			// new text between every character.
			if( !cherche.isEmpty() )
			{
				// Replacements apply one after another, so a later string is searched for in the
				// result of the earlier ones.
				resultat = resultat.replace( cherche, nouveau.getString() );
			}
		}
		return new WDChaineU( resultat );
	}

	/** The n-th (from 1) piece of a string cut at a separator; empty past the last piece. */
	public static WDObjet extraitChaine( WDObjet source, int rang, WDObjet separateur )
	{
		String texte = source.getString();
		String sep = separateur.getString();
		int debut = 0;
		for( int i = 1; i < rang; i++ )
		{
			int suivant = texte.indexOf( sep, debut );
			// With an empty separator only rank 1 returns text, and that text is the whole string.
			if( suivant < 0 || sep.isEmpty() )
			{
				return new WDChaineU( "" );
			}
			debut = suivant + sep.length();
		}
		int fin = sep.isEmpty() ? -1 : texte.indexOf( sep, debut );
		// A rank below 1 gives "". For example, with "0|_|msg" and "|_|", rank 2 gives "msg" and
		// rank 3 gives "".
		return new WDChaineU( rang < 1 ? "" : texte.substring( debut, fin < 0 ? texte.length() : fin ) );
	}

	/** The UTF-8 bytes of a string, one character each. */
	public static WDObjet chaineVersUTF8( WDObjet source, int alphabet )
	{
		// Each UTF-8 byte becomes one character from 0 to 255 through ISO-8859-1. The bytes
		// survive inside a String, and utf8VersChaine reverses the step.
		return new WDChaineU( new String( source.getString().getBytes( StandardCharsets.UTF_8 ), StandardCharsets.ISO_8859_1 ) );
	}

	/** A string percent-encoded (its UTF-8 bytes) to stand as one segment of an URL's path. */
	public static WDObjet urlEncode( WDObjet source )
	{
		// URLEncoder uses form encoding, which turns a space into "+". A literal "+" has already
		// become "%2B", so this replace touches only spaces.
		return new WDChaineU( URLEncoder.encode( source.getString(), StandardCharsets.UTF_8 ).replace( "+", "%20" ) );
	}

	/** The end of a string from a position (from 1). */
	public static WDObjet milieu( WDObjet source, int debut )
	{
		String texte = source.getString();
		// The start is clamped. Below 1 gives the whole string, and past the end gives "". For
		// example, "abcd" from 3 gives "cd".
		return new WDChaineU( texte.substring( Math.min( Math.max( debut, 1 ) - 1, texte.length() ) ) );
	}

	public static WDObjet taille( WDObjet source )
	{
		return new WDEntier4( source.getString().length() );
	}

	/** The number at the start of a string, 0 when there is none. */
	public static WDObjet val( WDObjet source )
	{
		return new WDReel( WDObjet.lireNombre( source.getString(), false ) );
	}

	/** The string without its leading and trailing spaces and tabs. */
	public static WDObjet sansEspace( WDObjet source )
	{
		// Only spaces and tabs are removed, so line breaks at either end stay.
		return new WDChaineU( source.getString().replaceAll( "^[ \\t]+|[ \\t]+$", "" ) );
	}

	/** A UTF-8 string (its bytes, one character each) read as characters. */
	public static WDObjet utf8VersChaine( WDObjet source )
	{
		return new WDChaineU( new String( source.getString().getBytes( StandardCharsets.ISO_8859_1 ), StandardCharsets.UTF_8 ) );
	}
}
