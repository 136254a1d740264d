/*
 * Adds little-endian 32- and 64-bit integer reads to RandomAccessFile, using one 8-byte scratch
 * buffer; the inherited readInt still reads big-endian.
 */
package fr.pcsoft.wdjava.core.ressources.messages;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

final class BinaryReader extends RandomAccessFile
{
	private byte[] buffer=new byte[8];

	public BinaryReader( File f, String mode ) throws FileNotFoundException
	{
		super( f, mode );
	}

	// Reads a little-endian long
	public final long readLongLe() throws IOException
	{
	    this.readFully(buffer,0,8);
	    // buffer[0] is the least significant byte; every byte except the top one is masked with
	    // 0xff so that sign extension does not fill the higher bits, e.g. 01 00 00 00 00 00 00 00
	    // gives 1.
	    return 	  (long)(buffer[7]) << 56 |
	    		  (long)(buffer[6] & 0xff) << 48 |
	    		  (long)(buffer[5] & 0xff) << 40 |
	    		  (long)(buffer[4] & 0xff) << 32 |
	    		  (long)(buffer[3] & 0xff) << 24 |
	    		  (long)(buffer[2] & 0xff) << 16 |
	    		  (long)(buffer[1] & 0xff) << 8 |
	    		  (long)(buffer[0] & 0xff);
	}

	// Reads a little-endian int
	public final int readIntLe() throws IOException
	{
	    super.readFully(buffer,0,4);
	    // Same layout on 4 bytes: FF FF FF FF gives -1, because the unmasked top byte carries the
	    // sign.
	    return (buffer[3] << 24) |
	    	   (buffer[2] & 0xff) << 16 |
	    	   (buffer[1] & 0xff) << 8 |
	    	   (buffer[0] & 0xff);
	}
}
