/*
 * Closes streams while ignoring any IOException they raise, and copies a stream into a file,
 * closing the stream whether or not the copy succeeds.
 */
package fr.pcsoft.wdjava.core.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StreamUtils
{
	public static void closeQuietly( Closeable flux )
	{
		try
		{
			if( flux != null )
			{
				flux.close();
			}
		}
		catch( IOException e )
		{
		}
	}

	/** Writes a stream into a file, then closes the stream. */
	public static void copy( InputStream source, File destination ) throws IOException
	{
		try
		{
			// REPLACE_EXISTING overwrites a file already at the destination; without it,
			// Files.copy would fail when that file exists.
			Files.copy( source, destination.toPath(), StandardCopyOption.REPLACE_EXISTING );
		}
		finally
		{
			closeQuietly( source );
		}
	}
}
