package fr.pcsoft.wdjava.core.utils;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Pattern;

public class StringUtils
{
	private static final Pattern ACCENTS = Pattern.compile( "\\p{M}+" );

	public static boolean isNullOrEmpty( String texte )
	{
		return texte == null || texte.isEmpty();
	}

	/** Null, empty or only white space. */
	public static boolean isBlank( String texte )
	{
		return texte == null || texte.trim().isEmpty();
	}

	public static boolean isWhitespace( int caractere )
	{
		return Character.isWhitespace( caractere );
	}

	/** The nodes of a binding path, separated by ';'. */
	public static String[] splitPath( String chemin )
	{
		// Nodes are trimmed and empty ones dropped: " a; ;b " gives [a, b].
		return Arrays.stream( chemin.split( ";" ) ).map( String::trim ).filter( n -> !n.isEmpty() ).toArray( String[]::new );
	}

	/** A random name of letters and digits, of the given length. */
	public static String generateUniqueName( int longueur )
	{
		StringBuilder nom = new StringBuilder();
		// Each UUID gives 32 characters once its dashes are removed; a length of 40 takes two of
		// them and keeps the first 40. A length of 0 gives an empty name.
		while( nom.length() < longueur )
		{
			nom.append( UUID.randomUUID().toString().replace( "-", "" ) );
		}
		return nom.substring( 0, longueur );
	}

	/** The text without its accents. */
	public static String normalize( String texte )
	{
		// NFD splits "é" into "e" and a combining mark, which the pattern then removes.
		return texte == null ? null : ACCENTS.matcher( Normalizer.normalize( texte, Normalizer.Form.NFD ) ).replaceAll( "" );
	}

	/** The text with its first letter in upper case. */
	public static String capitalize( String texte )
	{
		return texte.isEmpty() ? texte : Character.toUpperCase( texte.charAt( 0 ) ) + texte.substring( 1 );
	}

	/** The check digit (Luhn's) that completes the digits, as a SIREN's or a SIRET's last one. */
	public static String computeCheckKey( String chiffres )
	{
		int somme = 0;
		for( int i = 0; i < chiffres.length(); i++ )
		{
			// Digits are taken from the right, and the even places from the right are doubled
			// because the key will sit after them. For "12": 2 doubled gives 4, plus 1 gives 5, so
			// the key is 5, and "125" then passes Luhn.
			int chiffre = chiffres.charAt( chiffres.length() - 1 - i ) - '0';
			somme += i % 2 == 0 ? ( chiffre * 2 > 9 ? chiffre * 2 - 9 : chiffre * 2 ) : chiffre;
		}
		// The outer % 10 turns a sum that is already a multiple of 10 into a key of 0, not 10.
		return String.valueOf( ( 10 - somme % 10 ) % 10 );
	}

	/** The text as a literal in a regular expression (in a character class when bClasse). */
	public static String escapeRegex( String texte, boolean bClasse )
	{
		// In a class only \, ], [, ^ and - need escaping: "a-b" gives "a\-b". Outside a class the
		// whole text is quoted.
		return bClasse ? texte.replaceAll( "[\\\\\\]\\[^-]", "\\\\$0" ) : Pattern.quote( texte );
	}

	/** A number written plainly, without useless zeros. */
	public static String formatNumber( double nombre, int options )
	{
		// 1.50 gives "1.5"; 100.0 gives "100", not "1E+2", because of toPlainString.
		return java.math.BigDecimal.valueOf( nombre ).stripTrailingZeros().toPlainString();
	}

	/** The text completed up to the width with the padding's characters. */
	public static String pad( String texte, int largeur, String remplissage )
	{
		StringBuilder resultat = new StringBuilder( texte );
		while( !remplissage.isEmpty() && resultat.length() < largeur )
		{
			resultat.append( remplissage );
		}
		// "ab" padded to 5 with "xy" grows to "abxyxy" and is cut to "abxyx". A text already wider
		// than the width is kept whole, and an empty padding leaves the text as it is.
		return resultat.length() > largeur && !remplissage.isEmpty() ? resultat.substring( 0, Math.max( largeur, texte.length() ) ) : resultat.toString();
	}

	/** Each character of the first list replaced by the one at its place in the second. */
	public static String translate( String texte, String de, String vers )
	{
		StringBuilder resultat = new StringBuilder( texte );
		for( int i = 0; i < resultat.length(); i++ )
		{
			// Only the first place of a character in the first list counts; characters missing
			// from it, or with no partner in the second list, stay.
			int place = de.indexOf( resultat.charAt( i ) );
			if( place >= 0 && place < vers.length() )
			{
				resultat.setCharAt( i, vers.charAt( place ) );
			}
		}
		return resultat.toString();
	}

	/** Replaces %1, %2 ... by the parameters. */
	public static String format( String texte, String... parametres )
	{
		// The parameters are replaced from the last one down, so "%10" is replaced before "%1" can
		// eat its prefix.
		for( int i = parametres.length; i > 0; i-- )
		{
			texte = texte.replace( "%" + i, parametres[i - 1] );
		}
		return texte;
	}

	/** The bytes that the Base64 text stands for. */
	public static byte[] decode( String texte )
	{
		return java.util.Base64.getDecoder().decode( texte );
	}

	/** Replaces each occurrence; an empty search leaves the text as it is. */
	public static String replace( String texte, String ancien, String nouveau )
	{
		// String.replace with an empty target would insert the new text between every character.
		return ancien.isEmpty() ? texte : texte.replace( ancien, nouveau );
	}

	/** The regular expression of a file pattern with * and ?; bComplet anchors it to the whole text. */
	public static String wildcardToRegex( String filtre, boolean bComplet )
	{
		StringBuilder regex = new StringBuilder( bComplet ? "^" : "" );
		for( char c : filtre.toCharArray() )
		{
			// Every other character is quoted, so "." in "*.txt" matches only a dot.
			regex.append( c == '*' ? ".*" : c == '?' ? "." : Pattern.quote( String.valueOf( c ) ) );
		}
		return regex.append( bComplet ? "$" : "" ).toString();
	}
}
