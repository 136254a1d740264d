/*
 * readHeader reads up to three leading bytes, keeps the detected byte order mark and pushes the
 * rest back, so reads after it start past the mark.
 */
package fr.pcsoft.wdjava.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Arrays;

/** A stream whose byte order mark, if any, readHeader() reads and skips. */
public class BomInputStream extends PushbackInputStream
{
	private BomInfo bomInfo = null;

	public BomInputStream( InputStream in )
	{
		super( in, 3 );
	}

	public void readHeader() throws IOException
	{
		byte[] entete = new byte[3];
		int lus = Math.max( 0, readNBytes( entete, 0, 3 ) );
		byte[] debut = Arrays.copyOf( entete, lus );
		bomInfo = FileLocator.detectBom( debut );
		int longueur = bomInfo == null ? 0 : bomInfo.getLength();
		// Only the bytes after the mark go back: a 2-byte UTF-16 mark among 3 bytes read returns 1
		// byte.
		unread( debut, longueur, lus - longueur );
	}

	public BomInfo getBomInfo()
	{
		return bomInfo;
	}
}
