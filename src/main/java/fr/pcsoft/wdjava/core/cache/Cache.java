package fr.pcsoft.wdjava.core.cache;

/** A cache of values by key. */
public interface Cache<C, V>
{
	void clear();

	/**
	 * C is the key's type and V the value's.
	 */
	V put( C key, V value );

	V get( C key );

	V remove( C key );
}
