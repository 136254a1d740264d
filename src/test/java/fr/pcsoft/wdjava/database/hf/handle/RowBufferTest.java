/*
 * Serialises a RowBuffer with its values and dirty flag through Java object streams and reads it
 * back. It checks that the values, including a null, and the dirty flag survive, while the pending
 * and saved flags stay false.
 */
package fr.pcsoft.wdjava.database.hf.handle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class RowBufferTest
{
	@Test
	public void aRowIsWrittenAndReadBack() throws Exception
	{
		RowBuffer ligne = new RowBuffer();
		ligne.setValues( new Object[] { "A12", 3, null } );
		ligne.setDirty( true );
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		try( ObjectOutputStream sortie = new ObjectOutputStream( octets ) )
		{
			// Closing the stream in try-with-resources flushes it before toByteArray reads the
			// bytes.
			sortie.writeObject( ligne );
		}
		RowBuffer relue = (RowBuffer) new ObjectInputStream( new ByteArrayInputStream( octets.toByteArray() ) ).readObject();
		assertArrayEquals( new Object[] { "A12", 3, null }, relue.getValues() );
		assertEquals( true, relue.isDirty() );
		assertEquals( false, relue.isPending() );
		assertEquals( false, relue.isSaved() );
	}
}
