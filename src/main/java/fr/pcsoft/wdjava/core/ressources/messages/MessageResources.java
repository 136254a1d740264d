/*
 * Serves localized strings by key from several lazily loaded resource bundles. A static
 * initializer decodes the bundle names and auxiliary strings and takes the locale from an
 * application setting. Each getter loads its bundle on first use, normalizes the key, and returns
 * an empty string when the bundle or the key is missing. extractResource can instead fill
 * secondaryBundle and textBundle from a binary resource file. It finds that file on disk, or
 * copies it from a raw resource to a temporary file.
 */
package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.ApplicationKeys;
import fr.pcsoft.wdjava.core.application.ApplicationSettings;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileLocator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class MessageResources
{
	private static ResourceBundle	errorBundle;

	private static ResourceBundle primaryBundle;

	private static ResourceBundle secondaryBundle;

	private static ResourceBundle rawBundle;

	private static ResourceBundle formatBundle;

	private static Locale			locale;

	/**
	 * Type codes read from each entry header in extractResource.
	 */
	private static final int TYPE_TEXT=3,
							 TYPE_ALT_FORMAT=4,
							 TYPE_SECONDARY=5,
							 TYPE_PRIMARY=6;

	private static ResourceBundle textBundle;

	private static final String primaryBundleName,
					 secondaryBundleName,
					 errorBundleName,
					 textBundleName,
					 rawBundleName,
					 formatBundleName,
					 fallbackBundleName;

	/**
	 * Decoded at class load; extractResource uses them as the temp file prefix and suffix, the
	 * charset name, message keys and IOException messages.
	 */
	private static final String encodedStrings[];

	static
	{
		String[] strings = new String[8];
		fallbackBundleName = decode(toChars(""));
		primaryBundleName = decode(toChars(""));
		secondaryBundleName = decode(toChars(""));
		errorBundleName = decode(toChars(""));
		textBundleName = decode(toChars(""));
		rawBundleName = decode(toChars(""));
		formatBundleName = decode(toChars(""));
		strings[0] = decode(toChars(""));
		strings[1] = decode(toChars(""));
		strings[2] = decode(toChars(""));
		strings[3] = decode(toChars(""));
		strings[4] = decode(toChars(""));
		strings[5] = decode(toChars(""));
		strings[6] = decode(toChars(""));
		strings[7] = decode(toChars(""));
		encodedStrings = strings;
		locale = new Locale( decode(toChars("")) );

		String build = ApplicationSettings.get(ApplicationKeys.BUILD, decode(toChars("")), decode(toChars("")));
		// When the setting yields null, the miss is logged and a decoded default is used as the
		// locale name.
		if( build == null )
		{
			DebugLog.log( decode(toChars("")) );
			build = decode(toChars(""));
		}
		locale = new Locale(build);
	}

	private static String decode( char[] crypt )
	{
		// Each char is XORed in place with a key chosen by index modulo 5, so index 0 uses 112 and
		// index 6 uses 90; the caller's array is overwritten and the result is interned.
		int i,key,nb;

		nb = crypt.length;
		for( i=0; nb>i; i++ )
		{
			switch(i%5)
			{
				case 0:
					key = 112;
					break;
				case 1:
					key = 90;
					break;
				case 2:
					key = 28;
					break;
				case 3:
					key = 22;
					break;
				default:
					key = 13;
					break;
			}
			crypt[i] = (char) (crypt[i] ^ key);
		}

		return new String( crypt ).intern();
	}

	private static char[] toChars( String c )
	{
		char[] strgToChar = c.toCharArray();

		// A single-char input gets an extra XOR with 0x0d before decode applies its own key.
		if( strgToChar.length == 1 )
		{
			strgToChar[0] ^= 0x0d;
		}

		return strgToChar;
	}

	public static String getPrimaryString(String key)
	{
		try
		{
			if( primaryBundle == null )
			{
				// The bundle is loaded once, for the locale current at the first call, and then
				// cached in the static field.
				primaryBundle = ResourceBundle.getBundle( primaryBundleName, locale );
			}

			return primaryBundle.getString( normalizeKey( key ) );
		}
		catch( MissingResourceException e )
		{
			// getBundle and getString both throw MissingResourceException, so a missing bundle and
			// a missing key both give "".
			return "";
		}
	}

	public static String getSecondaryFormatted(String key, String... params)
	{
		try
		{
			if( secondaryBundle == null )
			{
				secondaryBundle = ResourceBundle.getBundle( secondaryBundleName, locale );
			}

			String msg = secondaryBundle.getString( normalizeKey( key ) );

			// Without params the message is returned unformatted.
			return params.length > 0 ? StringUtils.format( msg, params ) : msg;
		}
		catch( MissingResourceException e )
		{
			return "";
		}
	}

	public static String getTextFormatted(String key, String... params)
	{
		try
		{
			if( textBundle == null )
			{
				textBundle = ResourceBundle.getBundle( textBundleName, locale );
			}

			String msg = textBundle.getString(normalizeKey(key));

			return params.length > 0 ? StringUtils.format(msg, params) : msg;
		}
		catch( MissingResourceException e )
		{
			return "";
		}
	}

	@SuppressWarnings( "resource" )
	public static final void extractResource( String resource ) throws FileException
	{
		File f = FileLocator.getFile( resource );
		BinaryReader raf=null;
		try
		{
			// A file absent from disk is copied from the raw resource to a temp file that is
			// deleted when the JVM exits.
			if( !f.exists() )
			{
				InputStream is = ResourceHelper.openRawResourceStream( resource );
				if( is == null )
				{
					throw new FileException( 1, getSecondaryFormatted( encodedStrings[1], f.getPath() ) );
				}

				f = File.createTempFile( encodedStrings[7], encodedStrings[0] );
				f.deleteOnExit();
				StreamUtils.copy( is, f );
			}

			raf = new BinaryReader(f,"");
			// Check the file header
			int i = raf.readInt();
			// The first header int is read big-endian; the fields after it are read little-endian.
			if( i != 0x50435300 )
			{
				throw new IOException(encodedStrings[4]);
			}

			raf.skipBytes(4);
			i = raf.readIntLe();
			if( i != 0x100001 )
			{
				throw new IOException(encodedStrings[6]);
			}

			raf.skipBytes(8);
			if((i = raf.readIntLe())<2301)
			{
				throw new IOException(encodedStrings[3]);
			}

			// Skips a variable block whose length is the preceding int; offset then becomes the
			// base for all the file positions that follow.
			raf.skipBytes(raf.readIntLe());
			final long offset=raf.getFilePointer();
			raf.skipBytes(8);
			// The 64-bit value is relative to offset and locates the entry table.
			raf.seek(raf.readLongLe()+offset);
			raf.skipBytes(12);
			// The block length includes its own 4-byte length field, hence the -4.
			raf.skipBytes(raf.readIntLe()-4);

			final int nb=raf.readIntLe();
			for(int t=0;nb>t;t++)
			{
				// Position courant
				final long pos=raf.getFilePointer();

				// Each entry header holds a size, a type, a 64-bit position relative to offset and
				// a 64-bit length, 24 bytes in all.
				final int resSize=raf.readIntLe();
				i = raf.readIntLe();
				final long resPos=raf.readLongLe(), resLen=raf.readLongLe();

				PropertyResourceBundle rb=null;
				// Only entries of types 6 and 5 are read and parsed; entries of any other type
				// leave rb null and are skipped.
				if( i == TYPE_PRIMARY || i == TYPE_SECONDARY )
				{
					raf.seek(resPos+offset);
					byte[] content = new byte[(int) resLen];
					raf.read(content);
					ByteArrayInputStream bais = new ByteArrayInputStream(content);
					rb = new PropertyResourceBundle(new InputStreamReader(bais, encodedStrings[2]));
					bais.close();
				}

				if(rb!=null)
				{
					// A TYPE_PRIMARY entry replaces secondaryBundle and a TYPE_SECONDARY entry
					// replaces textBundle, overriding any lazily loaded bundle; a later entry of
					// the same type overwrites an earlier one.
					switch(i)
					{
						case TYPE_PRIMARY:
						case TYPE_ALT_FORMAT:
							secondaryBundle = rb;
							break;
						case TYPE_TEXT:
						case TYPE_SECONDARY:
							textBundle = rb;
							break;
					}
				}

				// resSize counts from the start of the entry, so pos+resSize is the next entry;
				// the seek is skipped after the last entry.
				if(t<nb-1)
				{
					// On remet le pointeur pour traiter l'élément suivant
					raf.seek(pos+resSize);
				}
			}
		}
		catch( IOException e )
		{
			// Every IOException, including a bad header, becomes FileException code 2.
			throw new FileException(2, getSecondaryFormatted(encodedStrings[5], new String[0]));
		}
		finally
		{
			StreamUtils.closeQuietly( raf );
		}
	}

	public static String getRaw( String key )
	{
		try
		{
			if( rawBundle == null )
			{
				rawBundle = ResourceBundle.getBundle( rawBundleName, locale );
			}

			return rawBundle.getString( normalizeKey( key ) );
		}
		catch( MissingResourceException e )
		{
			return "";
		}
	}

	public static String getFormatted( String key, String... params )
	{
		try
		{
			if( formatBundle == null )
			{
				formatBundle = ResourceBundle.getBundle( formatBundleName, locale );
			}

			// Unlike the other getters, this one always formats, even when params is empty.
			return StringUtils.format( formatBundle.getString( normalizeKey( key ) ), params );
		}
		catch( MissingResourceException e )
		{
			return "";
		}
	}

	private static final String normalizeKey( String key )
	{
		// Strips one leading '#' and then trims: "#KEY " gives "KEY", while " #KEY" gives "#KEY"
		// because the '#' check comes before trim.
		if( key.length() > 0 )
		{
			if( key.charAt( 0 ) == '#' )
			{
				key = key.substring( 1 );
			}
		}

		return key.trim();
	}

	public static String getError( String key )
	{
		try
		{
			if( errorBundle == null )
			{
				errorBundle = ResourceBundle.getBundle( errorBundleName, locale );
			}

			return errorBundle.getString( normalizeKey( key ) );
		}
		catch( MissingResourceException e )
		{
			return "";
		}
	}
}
