package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.cache.LruCache;

/** A bitmap cache bounded by the bytes its bitmaps take. */
class BitmapLruCache extends LruCache<String, Bitmap>
{
	BitmapLruCache( ImageCache<Bitmap> owner, int maxBytes )
	{
		super( maxBytes );
	}

	@Override
	protected int sizeOf( String key, Bitmap bitmap )
	{
		// Counting bytes rather than entries keeps maxBytes a memory bound: a 100x100 ARGB_8888
		// bitmap counts 40000.
		return bitmap.getByteCount();
	}
}
