package fr.pcsoft.wdjava.file;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.util.Arrays;
import java.net.URL;

import fr.pcsoft.wdjava.core.ValueHolder;
import fr.pcsoft.wdjava.core.application.WDAppManager;

/** Paths as WL gives them: '\' is taken as '/', and a relative path is in the default directory. */
public class FileLocator
{
	/** Parts of getPathPart. */
	public static final int PART_REPERTOIRE = 2, PART_NOM = 4, PART_EXTENSION = 8;

	public static String normalizePath( String chemin )
	{
		// Only backslashes change: "a\b/c" gives "a/b/c"; double slashes stay.
		return chemin.replace( '\\', '/' );
	}

	/** The path with a '/' at its end. */
	public static String toDirectoryPath( String chemin )
	{
		String normal = normalizePath( chemin );
		return normal.endsWith( "/" ) ? normal : normal + "/";
	}

	/** The full path of a file. */
	public static String resolvePath( String chemin )
	{
		return getFile( chemin ).getPath();
	}

	public static File getFile( String chemin )
	{
		File fichier = new File( normalizePath( chemin ) );
		// Without an app context a relative path stays relative to the process's working
		// directory.
		return fichier.isAbsolute() || WDAppManager.getContext() == null ? fichier : new File( WDAppManager.getDefaultDirectory(), fichier.getPath() );
	}

	/** The parts (PART_REPERTOIRE, PART_NOM, PART_EXTENSION added up) of a path. */
	public static String getPathPart( String chemin, int parties )
	{
		String normal = normalizePath( chemin );
		// Position just after the last '/', 0 when there is none.
		int slash = normal.lastIndexOf( '/' ) + 1;
		int point = normal.lastIndexOf( '.' );
		// A dot before the last '/', as in "a.b/c", is no extension: the extension is then "".
		if( point < slash )
		{
			point = normal.length();
		}
		// For "C:\dir\nom.txt": PART_REPERTOIRE gives "C:/dir/", PART_NOM "nom", PART_EXTENSION
		// ".txt" (with its dot), 12 gives "nom.txt".
		return ( ( parties & PART_REPERTOIRE ) != 0 ? normal.substring( 0, slash ) : "" )
				+ ( ( parties & PART_NOM ) != 0 ? normal.substring( slash, point ) : "" )
				+ ( ( parties & PART_EXTENSION ) != 0 ? normal.substring( point ) : "" );
	}

	/** The URL of a name: an URL itself, or an existing file; null otherwise. */
	public static URL getUrl( String nom, URL base )
	{
		try
		{
			// A relative name is resolved against base; with a null base, a name without protocol
			// fails and is taken as a file.
			return new URL( base, nom );
		}
		catch( MalformedURLException e )
		{
			File fichier = getFile( nom );
			try
			{
				return fichier.exists() ? fichier.toURI().toURL() : null;
			}
			catch( MalformedURLException e2 )
			{
				return null;
			}
		}
	}

	/** The bytes of a file, without its byte order mark, whose encoding goes into the holder. */
	public static byte[] readBytes( String chemin, ValueHolder<BomInfo> encodage ) throws FileException
	{
		try
		{
			byte[] octets = Files.readAllBytes( getFile( chemin ).toPath() );
			BomInfo bom = detectBom( octets );
			if( encodage != null )
			{
				// The holder gets null when the bytes have no mark.
				encodage.set( bom );
			}
			return bom == null ? octets : Arrays.copyOfRange( octets, bom.getLength(), octets.length );
		}
		catch( IOException e )
		{
			// The path goes into the exception as its detail.
			throw new FileException( e.getMessage(), chemin );
		}
	}

	/** A new empty file in the app's cache directory. */
	public static File createTempFile( String prefixe, String suffixe ) throws IOException
	{
		// The "wd_" start also gives the prefix the three characters File.createTempFile requires.
		return File.createTempFile( "wd_" + prefixe, suffixe, WDAppManager.getCacheDirectory() );
	}

	/** The byte order mark that starts the bytes, or null. */
	public static BomInfo detectBom( byte[] octets )
	{
		// Java bytes are signed, hence & 0xFF before comparing with 0xEF and the rest.
		if( octets.length >= 3 && ( octets[0] & 0xFF ) == 0xEF && ( octets[1] & 0xFF ) == 0xBB && ( octets[2] & 0xFF ) == 0xBF )
		{
			return new BomInfo( "UTF-8", 3 );
		}
		if( octets.length >= 2 && ( octets[0] & 0xFF ) == 0xFF && ( octets[1] & 0xFF ) == 0xFE )
		{
			return new BomInfo( "UTF-16LE", 2 );
		}
		if( octets.length >= 2 && ( octets[0] & 0xFF ) == 0xFE && ( octets[1] & 0xFF ) == 0xFF )
		{
			return new BomInfo( "UTF-16BE", 2 );
		}
		return null;
	}
}
