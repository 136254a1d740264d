package fr.pcsoft.wdjava.core.utils;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class StringUtils
{
	private static final Pattern ACCENTS = Pattern.compile( "\\p{M}+" );

	public static boolean isNullOrEmpty( String texte )
	{
		return texte == null || texte.isEmpty();
	}

	/** The text without its accents. */
	public static String normalize( String texte )
	{
		return texte == null ? null : ACCENTS.matcher( Normalizer.normalize( texte, Normalizer.Form.NFD ) ).replaceAll( "" );
	}

	/** Replaces %1, %2 ... by the parameters. */
	public static String format( String texte, String... parametres )
	{
		for( int i = parametres.length; i > 0; i-- )
		{
			texte = texte.replace( "%" + i, parametres[i - 1] );
		}
		return texte;
	}

	/** Replaces each occurrence; an empty search leaves the text as it is. */
	public static String replace( String texte, String ancien, String nouveau )
	{
		return ancien.isEmpty() ? texte : texte.replace( ancien, nouveau );
	}

	/** The regular expression of a file pattern with * and ?; bComplet anchors it to the whole text. */
	public static String wildcardToRegex( String filtre, boolean bComplet )
	{
		StringBuilder regex = new StringBuilder( bComplet ? "^" : "" );
		for( char c : filtre.toCharArray() )
		{
			regex.append( c == '*' ? ".*" : c == '?' ? "." : Pattern.quote( String.valueOf( c ) ) );
		}
		return regex.append( bComplet ? "$" : "" ).toString();
	}
}
