package fr.pcsoft.wdjava.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class LruCacheTest
{
	@Test
	public void theLeastRecentlyUsedEntryGoesPastTheBound()
	{
		LruCache<String, Integer> cache = new LruCache<>( 2 );
		cache.put( "a", 1 );
		cache.put( "b", 2 );
		cache.get( "a" );
		cache.put( "c", 3 );
		assertNull( cache.get( "b" ) );
		assertEquals( Integer.valueOf( 1 ), cache.get( "a" ) );
		assertEquals( Integer.valueOf( 1 ), cache.put( "a", 9 ) );
		assertEquals( Integer.valueOf( 9 ), cache.remove( "a" ) );
		assertNull( cache.put( null, 1 ) );
	}

	@Test
	public void softCacheKeepsItsEntries()
	{
		SoftCache<String, String> cache = new SoftCache<>();
		cache.put( "a", "x" );
		assertEquals( "x", cache.put( "a", "y" ) );
		assertEquals( "y", cache.remove( "a" ) );
		assertNull( cache.get( "a" ) );
	}
}
