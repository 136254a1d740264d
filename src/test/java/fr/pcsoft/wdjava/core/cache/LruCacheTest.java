/*
 * Exercises the bounded LruCache and the SoftCache. The first test fills a two-entry LruCache and
 * touches one key so that the other is evicted. The second overrides sizeOf to stall a put in one
 * thread while another thread calls clear, using two latches to force that overlap.
 */
package fr.pcsoft.wdjava.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
		// Reading "a" makes it the most recent, so putting "c" over the bound of 2 evicts "b".
		cache.get( "a" );
		cache.put( "c", 3 );
		assertNull( cache.get( "b" ) );
		assertEquals( Integer.valueOf( 1 ), cache.get( "a" ) );
		// put and remove both return the value they replace or take out.
		assertEquals( Integer.valueOf( 1 ), cache.put( "a", 9 ) );
		assertEquals( Integer.valueOf( 9 ), cache.remove( "a" ) );
		// A null key is accepted without throwing and, having no previous value, returns null.
		assertNull( cache.put( null, 1 ) );
	}

	@Test
	public void aClearWaitsForAPutUnderWay() throws Exception
	{
		CountDownLatch dedans = new CountDownLatch( 1 ), suite = new CountDownLatch( 1 );
		LruCache<String, Integer> cache = new LruCache<String, Integer>( 2 )
		{
			@Override
			protected int sizeOf( String key, Integer value )
			{
				// Only the first sizing of "b" blocks. Counting dedans down tells the main thread
				// the put is under way, and the 200 ms cap keeps the put from hanging if suite is
				// never released.
				if( key.equals( "b" ) && dedans.getCount() > 0 )
				{
					dedans.countDown();
					try
					{
						suite.await( 200, TimeUnit.MILLISECONDS );
					}
					catch( InterruptedException e )
					{
						Thread.currentThread().interrupt();
					}
				}
				// Each entry weighs 1, so the bound of 2 holds two entries.
				return 1;
			}
		};
		cache.put( "a", 1 );
		Thread ajout = new Thread( () -> cache.put( "b", 2 ) );
		ajout.start();
		assertTrue( dedans.await( 5, TimeUnit.SECONDS ) );
		Thread vidage = new Thread( cache::clear );
		vidage.start();
		// The short join gives clear time to start and block behind the running put before suite
		// releases it.
		vidage.join( 50 );
		suite.countDown();
		ajout.join();
		vidage.join();
		// the clear came while "b" was being put: it ends after the put, so nothing is left
		assertNull( cache.get( "b" ) );
		// After the clear the cache still works: "c" and "d" fit within the bound of 2.
		cache.put( "c", 3 );
		cache.put( "d", 4 );
		assertEquals( Integer.valueOf( 3 ), cache.get( "c" ) );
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
