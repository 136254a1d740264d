package fr.pcsoft.wdjava.core.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A map that keeps several values by key, in the order they were added. */
public class MultiValueMap<K, V>
{
	private final HashMap<K, List<V>> map = new HashMap<>();

	public List<V> getValues( K key )
	{
		// null for a key never added. The stored list itself is returned, so changes to it change
		// the map.
		return map.get( key );
	}

	public void setValues( K key, List<V> values )
	{
		// The list is kept as given, and later addValue calls append to it.
		map.put( key, values );
	}

	public void addValue( K key, V value )
	{
		// The list is created with the key's first value.
		map.computeIfAbsent( key, k -> new ArrayList<>() ).add( value );
	}

	public List<V> remove( K key )
	{
		return map.remove( key );
	}
}
