package fr.pcsoft.wdjava.core;

import java.util.Locale;

import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.utils.StringUtils;

/** Conversions between the runtime's strings and values. */
public class CoreStrings
{
	/** The index shown to the user (from 1) of an index from 0. */
	public static int toDisplayIndex( int index )
	{
		return index + 1;
	}

	/** The value with the key applied: each character xor-ed with the key's, the key repeated (an empty key changes nothing). */
	public static String applyKey( String valeur, String cle )
	{
		char[] caracteres = valeur.toCharArray();
		for( int i = 0; i < caracteres.length && !cle.isEmpty(); i++ )
		{
			// Applying the same key twice gives the value back.
			caracteres[i] ^= cle.charAt( i % cle.length() );
		}
		return new String( caracteres );
	}

	/** The text (UTF-8) of the bytes. */
	public static String toText( byte[] octets )
	{
		return new String( octets, java.nio.charset.StandardCharsets.UTF_8 );
	}

	/** The text of a code that has no message of its own. */
	public static String fromCode( int code )
	{
		return String.valueOf( code );
	}

	/**
	 * An Android resource name: without accents, in lower case, each other character than a
	 * letter, a digit or '_' replaced (by '_' when the replacement is null).
	 */
	public static String toIdentifier( String nom, String remplacement )
	{
		// The replacement is a regex replacement, so a dollar sign or backslash in it is read as a
		// group reference or an escape. "Mon Écran-2" gives "mon_ecran_2".
		return StringUtils.normalize( nom ).toLowerCase( Locale.ROOT ).replaceAll( "[^a-z0-9_]", remplacement == null ? "_" : remplacement );
	}

	/** A file name: each character that a file name can't hold replaced (by '_' when the replacement is null). */
	public static String toFileName( String nom, String remplacement )
	{
		// The same regex rule applies to the replacement here.
		return nom.replaceAll( "[\\\\/:*?\"<>|]", remplacement == null ? "_" : remplacement );
	}

	/** The text of bytes in a charset. */
	public static String decode( byte[] octets, String charset ) throws java.io.UnsupportedEncodingException
	{
		return new String( octets, charset );
	}

	/** The number of a text ('.' or ',' before the decimals), 0 when it is none. */
	public static double toDouble( String texte )
	{
		// "1,5" gives 1.5. "1 234,5" gives 1, because the number stops at the space.
		return WDObjet.lireNombre( texte.replace( ',', '.' ), false );
	}

	/** A date and time as WL writes it: "AAAAMMJJHHMMSSmmm". */
	public static String toDateString( java.util.Date date )
	{
		// A new formatter is made on each call, because SimpleDateFormat is not thread-safe. The
		// device's time zone applies.
		return new java.text.SimpleDateFormat( "yyyyMMddHHmmssSSS" ).format( date );
	}

	/** A duration of milliseconds (its display format is the caller's). */
	public static WDDuree toDuree( long millisecondes, String format )
	{
		return new WDDuree( millisecondes );
	}

	/** The integer of a text, 0 when it is none. */
	public static int toInt( String texte )
	{
		try
		{
			// " 42 " gives 42, while "4.2" and "" give 0. A null text throws.
			return Integer.parseInt( texte.trim() );
		}
		catch( NumberFormatException e )
		{
			return 0;
		}
	}
}
