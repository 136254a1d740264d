/*
 * Checks XmlUtil's DOM helpers on a parsed string, its reading of a UTF-8 file that starts with a
 * byte order mark, and the exceptions it gives for malformed XML and a missing file.
 */
package fr.pcsoft.wdjava.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.file.FileException;

@RunWith( RobolectricTestRunner.class )
public class XmlUtilTest
{
	@Test
	public void parsesAStringAndWalksTheTree() throws Exception
	{
		Document document = XmlUtil.parseFromObject( XmlUtil.getDocumentBuilder(), new WDChaineU( "<r><!--c--><a>x<![CDATA[y]]></a><b/></r>" ), null );
		Element racine = document.getDocumentElement();
		// true counts elements only (a and b); false also counts the comment, giving 3.
		assertEquals( 2, XmlUtil.countChildren( racine, true ) );
		assertEquals( 3, XmlUtil.countChildren( racine, false ) );
		// Indexes count from 0 among elements, so index 1 is b, with the comment skipped.
		assertEquals( "b", XmlUtil.getChildByIndex( racine, 1, true ).getNodeName() );
		Node a = XmlUtil.getChildByIndex( racine, 0, true );
		assertEquals( "x", XmlUtil.getNodeValueText( a, false ) );
		// With false only the text node "x" is read; true adds the CDATA section's "y".
		assertEquals( "xy", XmlUtil.getNodeValueText( a, true ) );
		// The leading digit and the space each become an underscore.
		assertEquals( "__t", XmlUtil.toValidXmlName( "1 t" ) );
		// Namespace and local name compare without regard to letter case, and the prefix takes no
		// part in equality.
		assertTrue( new QualifiedName( "urn:X", "Item" ).equals( new QualifiedName( "urn:x", "item", "p" ) ) );
	}

	@Test
	public void readsAFileWithItsByteOrderMark() throws Exception
	{
		File fichier = File.createTempFile( "doc", ".xml" );
		// EF BB BF is the UTF-8 byte order mark, and C3 A9 encodes "é" in UTF-8.
		Files.write( fichier.toPath(), new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF, '<', 'e', '>', (byte) 0xC3, (byte) 0xA9, '<', '/', 'e', '>' } );
		Document document = XmlUtil.loadDocumentFromFile( XmlUtil.getDocumentBuilder(), fichier.getPath() );
		assertEquals( "é", XmlUtil.getNodeValueText( document.getDocumentElement(), false ) );
	}

	@Test
	public void malformedXmlAndMissingFilesAreReported() throws Exception
	{
		try
		{
			XmlUtil.parseFromObject( XmlUtil.getDocumentBuilder(), new WDChaineU( "<r><a></r>" ), null );
			fail();
		}
		catch( XmlException e )
		{
			// The exception must carry a non-empty detail.
			assertTrue( e.getDetail().length() > 0 );
		}
		try
		{
			// A file that does not exist raises FileException rather than XmlException.
			XmlUtil.loadDocumentFromFile( XmlUtil.getDocumentBuilder(), "/absent/doc.xml" );
			fail();
		}
		catch( FileException e )
		{
		}
	}
}
