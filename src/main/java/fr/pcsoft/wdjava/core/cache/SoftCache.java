/*
 * Caches values behind SoftReferences in a HashMap, so the garbage collector may reclaim them
 * under memory pressure. put, get and remove each lock on the instance. A key whose value was
 * reclaimed stays mapped, and get or remove then return null for it, just as for an absent key.
 * There is no size limit and no removal hook.
 */
package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Soft Reference based Cache implementation
 */
public class SoftCache<C, V> implements Cache<C, V>
{
	/**
	 * Holds references rather than values, so every read must call get() on the stored
	 * SoftReference.
	 */
	private		final	HashMap<C,SoftReference<V>>	map	=	new	HashMap<C,SoftReference<V>>();
	
	@Override
	public synchronized void clear()
	{
	    if(map!=null)
	        map.clear();
	}
	
	@Override
	public V put( C key, V value)
	{
	    if(key==null || value==null)
	    {
	        DebugLog.fail(strings);
	        return null;
	    }
	    V previous=null;
	    synchronized(this)
	    {
		    // previous is null both when the key was absent and when its old value had already
		    // been reclaimed.
		    if(map.containsKey(key))
		        previous=map.get(key).get();
		    map.put(key, new SoftReference<V>(value));
	    }
		return previous;
	}
	
	@Override
	public V remove( C key)
	{
		if( key == null)
			return null;
		
		V previousVal = null;
		synchronized(this)
		{
		    // The mapping is dropped even if its referent is gone, in which case null is returned.
		    if(map.containsKey(key))
		        previousVal=map.remove( key).get();
		}
		return previousVal;
	}
	
    @Override
    public V get(C key)
    {
		if( key == null)
			return null;
        synchronized(this)
        {
            if(map.containsKey(key))
                return map.get(key).get();
            return null;
        }
    }
    
    private	static	final	String	strings	=	decode(decode(""));
	
    /**
     * Same scheme as the other decode helpers: each character is XORed with a key picked by its
     * index modulo 5, then interned.
     */
    static	private	String	decode(char[] src)
    {
		for(int i=0, size=src.length;size>i;i++)
		{
		    int	key;
		    switch(i%5)
		    {
		        case 0:
		            key	=	30;
		            break;
		        case 1:
		            key	=	20;
		            break;
		        case 2:
		            key	=	99;
		            break;
		        case 3:
		            key	=	26;
		            break;
		        default:
		            key	=	116;
		            break;
		    }
		    src[i]	^=	key;
		}
        return	new	String(src).intern();
    }
	static	private	char[]	decode(String src)
	{
	    char[]	result	=	src.toCharArray();
	    if(result.length==1)
	        result[0]	^=	0x74;
	    return	result;
	}
}
