/*
 * Checks that queueUpdateUI keeps an update queued from a worker while the UI thread runs an
 * earlier one. Three updates are queued first. The worker's value stalls its first opEgal against
 * a pending value, and meanwhile the main looper runs one task, changing the queue under that
 * comparison. All four updates must then be shown in order.
 */
package fr.pcsoft.wdjava.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.UpdatableChamp;

@RunWith( RobolectricTestRunner.class )
public class UiThreadDispatcherTest
{
	@Test
	public void anUpdateQueuedFromAWorkerWhileOneRunsIsKept() throws Exception
	{
		List<String> affiches = new ArrayList<>();
		// isReleased is false so queued updates are delivered, and updateUI_WL records the first
		// parameter's text.
		UpdatableChamp champ = new UpdatableChamp()
		{
			@Override
			public boolean isReleased()
			{
				return false;
			}

			@Override
			public void updateUI_WL( WDObjet... parametres )
			{
				affiches.add( parametres[0].getString() );
			}
		};
		// These three are queued before the main looper runs anything, so they are pending when
		// the worker compares its value.
		for( String valeur : new String[] { "1", "2", "3" } )
		{
			UiThreadDispatcher.queueUpdateUI( champ, new WDChaineU( valeur ) );
		}
		// the worker's value is compared with the pending ones; the first comparison waits while
		// the UI thread runs the first pending update
		CountDownLatch compare = new CountDownLatch( 1 ), suite = new CountDownLatch( 1 );
		WDObjet valeur = new WDChaineU( "4" )
		{
			@Override
			public boolean opEgal( WDObjet autre )
			{
				// Only the first comparison stalls, for at most 200 ms, after signalling compare.
				if( compare.getCount() > 0 )
				{
					compare.countDown();
					try
					{
						suite.await( 200, TimeUnit.MILLISECONDS );
					}
					catch( InterruptedException e )
					{
						Thread.currentThread().interrupt();
					}
				}
				return super.opEgal( autre );
			}
		};
		AtomicReference<Throwable> erreur = new AtomicReference<>();
		Thread travail = new Thread( () -> UiThreadDispatcher.queueUpdateUI( champ, valeur ) );
		// An exception thrown in the worker would otherwise not reach the test, so it is stored
		// and asserted null.
		travail.setUncaughtExceptionHandler( ( t, e ) -> erreur.set( e ) );
		travail.start();
		assertTrue( compare.await( 5, TimeUnit.SECONDS ) );
		// Exactly one queued update runs while the worker is still inside its comparison.
		shadowOf( Looper.getMainLooper() ).runOneTask();
		// Releasing the worker lets its comparison finish and its update be queued.
		suite.countDown();
		travail.join();
		assertNull( erreur.get() );
		// Idling runs whatever is left, including the worker's update "4".
		shadowOf( Looper.getMainLooper() ).idle();
		assertEquals( List.of( "1", "2", "3", "4" ), affiches );
	}
}
