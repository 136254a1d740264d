/*
 * Exercises the drawing layer on real Android bitmaps. It covers a flood fill bounded by a line,
 * PNG encoding and a save-and-reload of a BitmapPicture, and the pen and brush settings that a
 * DrawContext puts on its Paint.
 */
package fr.pcsoft.wdjava.ui.dessin.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import fr.pcsoft.wdjava.core.application.ProjetEssai;
import fr.pcsoft.wdjava.core.application.WDAppManager;

@RunWith( RobolectricTestRunner.class )
public class BitmapPictureTest
{
	@Test
	public void aFloodFillStopsAtTheBorder()
	{
		Bitmap image = Bitmap.createBitmap( 10, 10, Bitmap.Config.ARGB_8888 );
		image.eraseColor( Color.WHITE );
		for( int y = 0; y < 10; y++ )
		{
			image.setPixel( 5, y, Color.BLACK );
		}
		// The fill starts at (1,1), left of the black column at x=5. It must reach every white
		// pixel on that side, corners included, and none on the right.
		new FloodFiller().fill( image, 1, 1, Color.RED, 0 );
		assertEquals( Color.RED, image.getPixel( 0, 9 ) );
		assertEquals( Color.RED, image.getPixel( 4, 0 ) );
		assertEquals( Color.BLACK, image.getPixel( 5, 5 ) );
		assertEquals( Color.WHITE, image.getPixel( 6, 5 ) );
	}

	@Test
	public void aPictureIsSavedAsPngAndReadBack() throws Exception
	{
		WDAppManager.setContext( RuntimeEnvironment.getApplication() );
		new ProjetEssai();
		Bitmap image = Bitmap.createBitmap( 4, 3, Bitmap.Config.ARGB_8888 );
		image.eraseColor( Color.BLUE );
		image.setPixel( 2, 1, Color.GREEN );
		BitmapPicture picture = new BitmapPicture( image );
		byte[] png = picture.encode( 90, 0, Picture.PNG_EXTENSION );
		// The encoded bytes must begin with 0x89 and 'P', the first two bytes of the PNG
		// signature.
		assertEquals( 0x89, png[0] & 0xFF );
		assertEquals( 'P', png[1] );

		String fichier = "dessin";
		// save takes the bare name and the extension separately; the file read back is that name
		// with the extension appended.
		assertEquals( true, picture.save( fichier, 90, 0, Picture.PNG_EXTENSION ) );
		BitmapPicture relue = BitmapPicture.loadFromFile( fichier + Picture.PNG_EXTENSION, 0, 0 );
		assertNotNull( relue );
		assertEquals( 4, relue.getWidth() );
		// The single green pixel at (2,1) must survive the round trip through the file.
		assertEquals( Color.GREEN, ( (Bitmap) relue.getBitmap() ).getPixel( 2, 1 ) );
		// decode reads the in-memory PNG bytes directly, without a file.
		assertEquals( Color.BLUE, ( (Bitmap) BitmapPicture.decode( png, 0, 0 ).getBitmap() ).getPixel( 0, 0 ) );
	}

	@Test
	public void thePenAndTheBrushApplyToThePaint()
	{
		DrawContext contexte = new DrawContext( BitmapWrapper.wrap( Bitmap.createBitmap( 2, 2, Bitmap.Config.ARGB_8888 ) ), false );
		// createPaint returns an object whose apply writes width, cap, join and the dash effect
		// onto the context's paint field.
		contexte.createPaint( 3, DashStyle.DASH, LineCap.ROUND, LineJoin.BEVEL ).apply();
		assertEquals( Paint.Cap.ROUND, contexte.paint.getStrokeCap() );
		assertEquals( Paint.Join.BEVEL, contexte.paint.getStrokeJoin() );
		assertEquals( 3f, contexte.paint.getStrokeWidth(), 0f );
		assertNotNull( contexte.paint.getPathEffect() );
		// a width of 1 or less is the one pixel line
		contexte.createPaint( 1, DashStyle.CONTINUOUS, LineCap.BUTT, LineJoin.MITER ).apply();
		assertEquals( 0f, contexte.paint.getStrokeWidth(), 0f );

		Alpha brosse = contexte.createColorStyle( Color.RED, 128 );
		brosse.apply();
		// The brush's alpha of 128 lands on the paint. A half-opaque red is not transparent, while
		// Color.TRANSPARENT counts as transparent even with alpha 255.
		assertEquals( 128, contexte.paint.getAlpha() );
		assertEquals( false, brosse.isTransparent() );
		assertEquals( true, contexte.createColorStyle( Color.TRANSPARENT, 255 ).isTransparent() );
	}
}
