/*
 * Keeps a bounded cache in a LinkedHashMap kept in access order, so the first entry iterated is
 * the least recently used one. put adds the entry's weight to a running total, then trim evicts
 * from the head until the total fits within maxSize. put, remove and trim each call the
 * entryRemoved hook outside the lock once an entry has left. Subclasses can override sizeOf to
 * weigh entries and entryRemoved to react to departures. sizeOf must return the same value for an
 * entry each time, or the running total stops matching the map.
 */
package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU cache implementation
 *
 * @param <C> key type
 * @param <V> value type
 */
public class LruCache<C,V> implements Cache<C,V>
{
	/**
	 * Running sum of sizeOf over the held entries; trim empties the map and resets this if it goes
	 * negative or stays nonzero on an empty map.
	 */
	private		int									currentSize	=	0;
	private		int									maxSize		=	0;
	private		final	LinkedHashMap<C, V>			map;
	
	public LruCache( int maxSize)
	{
	    DebugLog.check(maxSize > 0, strings[0]);
		this.maxSize = maxSize;
		// The third argument true selects access order, so each get moves an entry to the tail and
		// eviction takes the head.
		this.map = new LinkedHashMap<C, V>( 0, 0.75f, true);
	}
	
	/**
	 * Returns the size of an entry; 1 by default.
	 */
	protected int sizeOf( C key, V value)
	{
		return 1;
	}
	
	@Override
	public synchronized void clear()
	{
	    if( map!=null)
	        map.clear();
		this.currentSize = 0;
	}
	
	@Override
	public V put( C key, V value)
	{
	    if(key==null || value==null)
	    {
	        DebugLog.fail(strings[1]);
	        return null;
	    }
		V previous = null;
		
		synchronized(this)
		{
			// The new weight is added before the map put, and a replaced value's weight is taken
			// back just after, so a key is counted once; with the default weight of 1, overwriting
			// a key adds 1 then subtracts 1.
			this.currentSize += Math.abs( this.sizeOf( key, value));
			
			previous = this.map.put( key, value);
			
			if( previous != null)
			{
				this.currentSize -= Math.abs( this.sizeOf( key, previous));
			}
		}
		
		if( previous != null)
		{
			// A replaced value counts as removed, so the hook fires on overwrite as well as on
			// eviction and removal.
			this.entryRemoved( previous);
		}
		
		// Runs after the lock is released, so another thread can briefly see the total above
		// maxSize until trim takes the lock again.
		this.trim();
		
		return previous;
	}
	
	/**
	 * Evicts the least recently used entries until the cache fits its maximum size,
	 * calling {@link #entryRemoved} outside the synchronization block.
	 * Resets the cache if its size is inconsistent.
	 */
	private void trim()
	{
		while( true)
		{
			V value;
			
			synchronized( this)
			{
				// Example: with maxSize 1, an entry weighed 2 when added but 1 when evicted leaves
				// the total at 1 on an empty map, and the next pass takes this reset branch.
				if( this.currentSize < 0 || (this.map.isEmpty() && this.currentSize != 0))
				{
	                DebugLog.fail(strings[2]);
	                this.currentSize=0;
	                this.map.clear();
					break;
				}
				
				if( (this.currentSize <= this.maxSize || this.map.isEmpty()))
				{
					break;
				}
				
				// In access order the iterator's first entry is the least recently used; with
				// maxSize 2, putting a and b, reading a, then putting c evicts b.
				final Map.Entry<C, V>	toEvict	= this.map.entrySet().iterator().next();
				
				final C	key				= toEvict.getKey();
				value = toEvict.getValue();
				
				this.map.remove( key);
				
				this.currentSize -= this.sizeOf( key, value);
			}
			// Each pass evicts one entry and calls the hook without holding the cache's monitor,
			// then relocks to test the size again.
			this.entryRemoved( value);
		}
	}
	
	/**
	 * Called after an entry has left the cache.
	 */
	protected void entryRemoved( V evicted)
	{
	}
	
	@Override
	public V get( C key)
	{
		if( key == null)
		{
			return null;
		}
		
		synchronized(this)
		{
			// Taken under the lock because an access-ordered get reorders the map, which would
			// race with other threads.
			return this.map.get( key);
		}
	}
	
	@Override
	public V remove( C key)
	{
		if( key == null)
		{
			return null;
		}
		
		V previousVal = null;
		synchronized(this)
		{
			previousVal = this.map.remove( key);
			
			if( previousVal != null)
			{
				// Only a key that was actually present lowers the total; removing an absent key
				// changes nothing and fires no hook.
				this.currentSize -= this.sizeOf( key, previousVal);
			}
		}
		
		if( previousVal != null)
		{
			this.entryRemoved( previousVal);
		}
		
		return previousVal;
	}
	
    private	static	final	String[]	strings	=	new String[]{
    	        decode(decode("")),
    	        decode(decode("")),
    	        decode(decode(""))
    	};
	
    /**
     * XORs each character in place with a key picked by its index modulo 5, then returns the
     * interned result.
     */
    static	private	String	decode(char[] src)
    {
		for(int i=0, size=src.length;size>i;i++)
		{
		    int	key;
		    switch(i%5)
		    {
		        case 0:
		            key	=	5;
		            break;
		        case 1:
		            key	=	80;
		            break;
		        case 2:
		            key	=	54;
		            break;
		        case 3:
		            key	=	118;
		            break;
		        default:
		            key	=	6;
		            break;
		    }
		    src[i]	^=	key;
		}
        return	new	String(src).intern();
    }
	/**
	 * Converts the string to characters and XORs only a one-character input with a fixed value
	 * before decode(char[]) processes it.
	 */
	static	private	char[]	decode(String src)
	{
	    char[]	result	=	src.toCharArray();
	    if(result.length==1)
	        result[0]	^=	6;
	    return	result;
	}
}
