package fr.pcsoft.wdjava.ui.dessin.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** A bitmap with the canvas that draws on it. */
final class BitmapWrapper {
	final Bitmap bitmap;
	final Canvas canvas;

	private BitmapWrapper( Bitmap bitmap ) {
		this.bitmap = bitmap;
		// The canvas draws straight into this bitmap, which Canvas accepts only when mutable.
		this.canvas = new Canvas( bitmap );
	}

	static BitmapWrapper wrap( Bitmap bitmap ) {
		return new BitmapWrapper( bitmap );
	}
}
