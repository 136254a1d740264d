package fr.pcsoft.wdjava.ui.dessin.render;

import android.graphics.Bitmap;

/** A change made on a bitmap's pixels from one point. */
abstract class BitmapOperation {
	/**
	 * The change starts at the source's pixel (x, y) and applies color within tolerance.
	 */
	public abstract void fill( Bitmap source, int x, int y, int color, int tolerance );
}
