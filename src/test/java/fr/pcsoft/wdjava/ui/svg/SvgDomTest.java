/*
 * Tests the edges of the SVG reader. Malformed input must give null rather than an exception.
 * StringScanner reads number-and-unit lengths one at a time. Path data with a number after Z must
 * still end. A gradient's stop elements must become its children.
 */
package fr.pcsoft.wdjava.ui.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class SvgDomTest
{
	@Test
	public void aBrokenDocumentGivesNoDocument()
	{
		// The document is cut off mid-tag, so parsing fails and null comes back.
		assertNull( SvgDom.parse( new ByteArrayInputStream( "<svg><rect width='20'".getBytes( StandardCharsets.UTF_8 ) ), 0 ) );
		assertNull( SvgDom.loadBitmapFromBytes( "not svg".getBytes( StandardCharsets.UTF_8 ), 20, 20 ) );
	}

	@Test
	public void lengthsAreReadOneByOne()
	{
		// Separators here are a space and a comma, and skipSeparator is called between reads to
		// pass over them.
		StringScanner lecteur = new StringScanner( "10 20,5mm 3%" );
		assertEquals( 10f, lecteur.readLength().getValue(), 0f );
		lecteur.skipSeparator();
		assertEquals( 20f, lecteur.readLength().getValue(), 0f );
		lecteur.skipSeparator();
		Dimension millimetres = lecteur.readLength();
		assertEquals( 5f, millimetres.getValue(), 0f );
		assertEquals( LengthUnit.mm, millimetres.getUnit() );
		lecteur.skipSeparator();
		assertEquals( LengthUnit.percent, lecteur.readLength().getUnit() );
		// Once the input is used up, readFloat gives NaN, and this float assertEquals counts NaN
		// as equal to NaN.
		assertEquals( Float.NaN, lecteur.readFloat(), 0f );
	}

	@Test
	public void aPathEndsAtANumberAfterItsClose() throws Exception
	{
		// parsePathData is private, so the test reaches it by reflection.
		Method lire = SvgParser.class.getDeclaredMethod( "parsePathData", String.class );
		lire.setAccessible( true );
		SvgParser lecteur = new SvgParser();
		// The parse runs on its own daemon thread, so a loop on the trailing "5" fails the test
		// after 5 s instead of hanging it, and cannot keep the JVM alive.
		Thread analyse = new Thread( () -> {
			try
			{
				lire.invoke( lecteur, "M0 0 L10 0 L10 10 Z 5" );
			}
			catch( ReflectiveOperationException e )
			{
				throw new IllegalStateException( e );
			}
		} );
		analyse.setDaemon( true );
		analyse.start();
		analyse.join( 5000 );
		assertFalse( analyse.isAlive() );
	}

	@Test
	public void aGradientsStopsAreLeftAtTheirEnd() throws Exception
	{
		// SvgDom.parse stops at a hidden SAX property: the parser is given to a namespace-aware reader,
		// and its document read where it keeps it
		SAXParserFactory fabrique = SAXParserFactory.newInstance();
		fabrique.setNamespaceAware( true );
		SvgParser lecteur = new SvgParser();
		String svg = "<svg><linearGradient><stop/><stop/></linearGradient><rect/></svg>";
		fabrique.newSAXParser().parse( new ByteArrayInputStream( svg.getBytes( StandardCharsets.UTF_8 ) ), lecteur );
		Field document = SvgParser.class.getDeclaredField( "document" );
		document.setAccessible( true );
		SvgDocument racine = ( (SvgDom) document.get( lecteur ) ).getRoot();
		// The root holds two children, the gradient and the rect, and the gradient holds both
		// stops.
		assertEquals( 2, racine.getChildCount() );
		assertEquals( 2, ( (SvgContainer) racine.getChildren().get( 0 ) ).getChildCount() );
	}
}
