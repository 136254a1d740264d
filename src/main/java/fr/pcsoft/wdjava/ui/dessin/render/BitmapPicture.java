/*
 * Wraps an Android Bitmap as a Picture. Static helpers load or decode a mutable bitmap, optionally
 * resized. Drawing calls go through one lazily created DrawContext that wraps the same bitmap, so
 * strokes and fills change the pixels in place. save and encode compress to JPEG or PNG, into a
 * file or into a byte array. JPEG output is first flattened onto an opaque copy filled with the
 * background colour. recycle frees the bitmap, and afterwards save and encode throw UiException.
 */
package fr.pcsoft.wdjava.ui.dessin.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.file.FileLocator;
import fr.pcsoft.wdjava.ui.UiException;
import fr.pcsoft.wdjava.ui.color.ColorSpec;
import fr.pcsoft.wdjava.ui.image.ImageFactory;
import fr.pcsoft.wdjava.ui.image.ImageOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapPicture implements Picture {
	/**
	 * Message keys built once at class load: index 0 reports a file that cannot be opened, index 1
	 * a missing bitmap, and index 2 is compared with the image type to pick JPEG.
	 */
	private static final String[]	messageKeys	= { xorDecode( stringToChars( "" ) ), xorDecode( stringToChars( "" ) ), xorDecode( stringToChars( "" ) ) };

	/**
	 * Only a one-character string is altered, by XOR of its single char. Longer or empty strings
	 * pass through unchanged before xorDecode.
	 */
	private static char[] stringToChars( String str ) {
		char[] chaine = str.toCharArray();
		if( chaine.length == 1 ) {
			chaine[0] ^= 0x26;
		}
		return chaine;
	}

	/**
	 * Each char is XORed with a constant chosen by its position modulo 5. The result is interned,
	 * so equal keys share one String instance.
	 */
	private static String xorDecode( char[] chaine ) {
		char c;
		for( int i = chaine.length, u = 0; i > u; u++ ) {
			c = chaine[u];
			switch( u % 5 ) {
				case 0:
					c ^= 0x44;
					break;
				case 1:
					c ^= 0x66;
					break;
				case 2:
					c ^= 0x4D;
					break;
				case 3:
					c ^= 0x43;
					break;
				default:
					c ^= 0x26;
					break;
			}
			chaine[u] = c;
		}
		return new String( chaine ).intern();
	}

	private Bitmap				bitmap		= null;
	private ColorSpec			background	= null;
	private DrawContext			renderer	= null;

	/**
	 * Converts a density-independent length to pixels using 160 dpi as the 1:1 baseline,
	 * truncating toward zero. For example, at density 320 a length of 10 becomes 20, and at 240 a
	 * length of 7 becomes (int) 10.5 = 10.
	 */
	private int scaleToDensity( int abscisse ) {
		return (int)( abscisse * ( bitmap.getDensity() / 160.0f ) );
	}

	/**
	 * PNG is lossless, so the quality value 0 passed to compress does not affect the output.
	 */
	private boolean compressPng( OutputStream stream, int indexQualite ) {
		boolean resultat = false;
		resultat = this.bitmap.compress( Bitmap.CompressFormat.PNG, 0, stream );
		return resultat;
	}

	private boolean compressJpeg( OutputStream stream, int indexQualite, int flags ) {
		boolean resultat = false;
		// Clamps the quality to the 0–100 range that Bitmap.compress accepts. For example, 150
		// becomes 100 and -5 becomes 0.
		indexQualite = Math.min( 100, Math.max( 0, indexQualite ) );
		Bitmap bm = bitmap;
		/*
		 * Le JPEG ne gère pas la transparence : l'image est d'abord dessinée
		 * sur un fond opaque avant d'être compressée.
		 */
		if( bm.hasAlpha() ) {
			// RGB_565 has no alpha channel. The copy keeps the source density, and the background
			// colour, when set, is painted before the image so transparent areas show that colour
			// instead of the new bitmap's initial pixels.
			bm = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565 );
			bm.setDensity( bitmap.getDensity() );
			Canvas canvas = new Canvas( bm );
			if( background != null ) {
				canvas.drawColor( background.getColor() );
			}
			canvas.drawBitmap( bitmap, 0f, 0f, null );
		}
		resultat = bm.compress( Bitmap.CompressFormat.JPEG, indexQualite, stream );
		return resultat;
	}

	public BitmapPicture( Bitmap bitmap ) {
		this.bitmap = bitmap;
	}

	/**
	 * Returns null when ImageFactory cannot load the file. The target size is applied only when
	 * both w and h are positive. A mutable bitmap is requested because a Canvas can only draw into
	 * a mutable bitmap.
	 */
	public static final BitmapPicture loadFromFile( String fileName, int w, int h ) {
		BitmapPicture newPicture = null;
		ImageOptions io = new ImageOptions();
		io.setMutable( true );
		if( w > 0 && h > 0 ) {
			io.setSize( w, h, true );
		}
		Bitmap bitmap = ImageFactory.load( fileName, io, WDAppManager.getContext() );
		if( bitmap != null ) {
			newPicture = new BitmapPicture( bitmap );
		}
		return newPicture;
	}

	/**
	 * Same rules as loadFromFile, but it decodes from a byte array instead of a file path.
	 */
	public static final BitmapPicture decode( byte[] data, int w, int h ) {
		BitmapPicture newPicture = null;
		ImageOptions io = new ImageOptions();
		io.setMutable( true );
		if( w > 0 && h > 0 ) {
			io.setSize( w, h, true );
		}
		Bitmap bitmap = ImageFactory.decode( data, io );
		if( bitmap != null ) {
			newPicture = new BitmapPicture( bitmap );
		}
		return newPicture;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public Picture crop( int xPos, int yPos, int maxWidth, int maxHeight ) {
		Picture newPicture = null;
		maxWidth = scaleToDensity( maxWidth );
		maxHeight = scaleToDensity( maxHeight );
		xPos = scaleToDensity( xPos );
		yPos = scaleToDensity( yPos );
		maxWidth = Math.min( maxWidth, bitmap.getWidth() - xPos );
		maxHeight = Math.min( maxHeight, bitmap.getHeight() - yPos );
		if( maxWidth > 0 && maxHeight > 0 ) {
			newPicture = new BitmapPicture( Bitmap.createBitmap( bitmap, xPos, yPos, maxWidth, maxHeight ) );
		}
		return newPicture;
	}

	@Override
	public void setBackground( ColorSpec background ) {
		this.background = background;
	}

	/**
	 * Created on first use and then reused, so stroke options, fill options and drawOnto share one
	 * context over this bitmap.
	 */
	public StrokeFactory getRenderer() {
		if( renderer == null ) {
			renderer = new DrawContext( BitmapWrapper.wrap( this.bitmap ), true );
		}
		return renderer;
	}

	@Override
	public boolean setStrokeOption( int option, double value ) {
		return getRenderer().setStrokeOption( option, value );
	}

	@Override
	public boolean setFillOption( int option, int colorValue, int alphaValue ) {
		return getRenderer().setFillOption( option, colorValue, alphaValue );
	}

	@Override
	public boolean drawOnto( Picture picture, int option ) {
		return getRenderer().drawOnto( picture, option );
	}

	@Override
	public boolean save( String fileName, int indexQualite, int eliminer, String imageType ) throws UiException {
		if( this.bitmap == null )
			throw new UiException( MessageResources.getSecondaryFormatted( messageKeys[1], fileName ) );
		OutputStream stream = null;
		boolean reussi = false;
		try {
			// A null name is treated as empty, so the indexOf and concatenation below cannot
			// throw.
			if( fileName == null ) {
				fileName = "";
			}
			// Any dot counts, even one inside a directory name.
			int pointPos = fileName.indexOf( '.' );
			File f;
			if( pointPos == -1 ) {
				fileName += "";
				fileName += imageType;
			}
			f = FileLocator.getFile( fileName );
			stream = new FileOutputStream( f );
			// Exactly the type equal to messageKeys[2] selects JPEG; every other type is written
			// as PNG.
			if( imageType.equals( messageKeys[2] ) ) {
				reussi = compressJpeg( stream, indexQualite, eliminer );
			}
			else {
				reussi = compressPng( stream, eliminer );
			}
			if( reussi == true ) {
				// Runs only after a successful write.
				ImageFactory.getInstance().scanFile( f.getPath(), 1, 0 );
			}
		}
		catch( FileNotFoundException e ) {
			throw new UiException( MessageResources.getSecondaryFormatted( messageKeys[0], fileName ), e.getMessage() );
		}
		finally {
			if( stream != null ) {
				try {
					stream.close();
				}
				catch( @SuppressWarnings( "unused" ) IOException e ) {

				}
			}

			// This also runs when an exception left the method, so an empty or partly written file
			// is removed.
			if( reussi == false ) {
				try {
					FileLocator.getFile( fileName ).delete();
				}
				catch( @SuppressWarnings( "unused" ) Exception e2 ) {

				}
			}
		}
		return reussi;
	}

	@Override
	public byte[] encode( int indexQualite, int flags, String imageType ) throws UiException {
		if( this.bitmap == null )
			throw new UiException( MessageResources.getSecondaryFormatted( messageKeys[1], "" ) );
		OutputStream stream = null;
		byte[] buffer = null;
		boolean passage = false;
		try {
			stream = new ByteArrayOutputStream();
			if( imageType.equals( messageKeys[2] ) ) {
				passage = compressJpeg( stream, indexQualite, flags );
			}
			else {
				passage = compressPng( stream, flags );
			}
			if( passage == true ) {
				buffer = ( (ByteArrayOutputStream)stream ).toByteArray();
			}
		}
		finally {
			if( stream != null ) {
				try {
					stream.close();
				}
				catch( @SuppressWarnings( "unused" ) IOException e ) {

				}
			}
		}
		return buffer;
	}

	@Override
	public void recycle() {
		if( bitmap != null ) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public boolean hasAlpha() {
		if( bitmap != null ) {
			return bitmap.hasAlpha();
		}
		return false;
	}

	@Override
	public final Object getBitmap() {
		return bitmap;
	}

}
