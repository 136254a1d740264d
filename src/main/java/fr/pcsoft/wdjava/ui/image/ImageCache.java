package fr.pcsoft.wdjava.ui.image;

import fr.pcsoft.wdjava.core.cache.LruCache2;

/** A cache of images by key, made when first used. */
abstract class ImageCache<T>
{
	private LruCache2<String, T> cache = null;

	protected abstract LruCache2<String, T> createCache();

	private synchronized LruCache2<String, T> getCache()
	{
		if( cache == null )
		{
			cache = createCache();
		}
		return cache;
	}

	public T get( String key )
	{
		return getCache().get( key );
	}

	public void put( String key, T image )
	{
		getCache().put( key, image );
	}
}
