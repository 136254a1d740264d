/*
 * Specializes ImageCache for Bitmap values. When the base class asks, it supplies a BitmapLruCache
 * bound to this cache and capped at 10485760, which is 10 × 1024 × 1024.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.cache.Cache;

final class BitmapCache extends ImageCache<Bitmap> {
    @Override // fr.pcsoft.wdjava.ui.image.ImageCache
    protected Cache<String, Bitmap> createCache() {
        // 10 MB
        return new BitmapLruCache(this, 10485760);
    }
}
