package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Makes a drawable of a bitmap. */
public interface DrawableFactory
{
	/**
	 * Wraps the given bitmap in a drawable of the implementer's kind.
	 */
	Drawable createDrawable( Bitmap bitmap );
}
