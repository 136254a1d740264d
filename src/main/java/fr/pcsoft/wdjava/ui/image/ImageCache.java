package fr.pcsoft.wdjava.ui.image;

import fr.pcsoft.wdjava.core.cache.Cache;

/** A cache of images by key, made when first used. */
abstract class ImageCache<T>
{
	private Cache<String, T> cache = null;

	protected abstract Cache<String, T> createCache();

	/**
	 * Synchronized so first uses on two threads still make only one cache.
	 */
	private synchronized Cache<String, T> getCache()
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
