package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;

/**
 * Stand-in for the SVG renderer, which is not rebuilt here: it gives a transparent bitmap or an
 * empty picture of the size asked (else of the document's bounds), and holds the canvas and the
 * text state that the text painters read.
 */
final class SvgRenderer
{
	Canvas canvas;
	/**
	 * One state per renderer, reused for each node; fill starts on and stroke starts off.
	 */
	final State state = new State();

	/** The drawing state of the node being rendered. */
	static final class State
	{
		PaintStyle paintStyle = PaintStyle.getDefault();
		Paint fillPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		Paint strokePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		boolean fillEnabled = true;
		boolean strokeEnabled = false;
	}

	static Bitmap renderBitmap( SvgDom document, int width, int height )
	{
		int[] taille = size( document, width, height );
		// The bitmap is fully transparent, since nothing is drawn on it.
		return Bitmap.createBitmap( taille[0], taille[1], Bitmap.Config.ARGB_8888 );
	}

	static Picture renderPicture( SvgDom document, int width, int height )
	{
		int[] taille = size( document, width, height );
		Picture picture = new Picture();
		// Recording ends as soon as it begins, so the picture has its size but no drawing.
		picture.beginRecording( taille[0], taille[1] );
		picture.endRecording();
		return picture;
	}

	private static int[] size( SvgDom document, int width, int height )
	{
		// Bounds at 1 pixel per user unit. A size of 0 or less takes the rounded bounds, and each
		// side is at least 1, as createBitmap needs. For example, bounds of 100.4 x 0 give 100 x
		// 1.
		android.graphics.RectF bounds = document.getBounds( 1f );
		return new int[] { Math.max( 1, width > 0 ? width : Math.round( bounds.width() ) ), Math.max( 1, height > 0 ? height : Math.round( bounds.height() ) ) };
	}
}
