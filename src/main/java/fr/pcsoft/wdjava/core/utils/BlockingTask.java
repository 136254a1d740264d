package fr.pcsoft.wdjava.core.utils;

import android.os.Looper;

import fr.pcsoft.wdjava.ui.utils.EventLoop;
import fr.pcsoft.wdjava.ui.utils.UiUtils;

/**
 * Work that ends later, in a callback: execute() starts it and waits for finish(), dispatching the
 * main thread's events meanwhile, then throws the error the work set, if any.
 */
public abstract class BlockingTask
{
	private volatile boolean finished = false;

	private Object result = null;

	private Exception error = null;

	/**
	 * The innermost execute() that is running. A nested call restores the outer one when it ends.
	 */
	private static BlockingTask enCours = null;

	protected abstract void onExecute();

	/** Runs the work and waits for its end (the mode, message and delay are the caller's marks). */
	public void execute( int mode, String message, int delai ) throws Exception
	{
		// Reset so the same task can be executed again.
		finished = false;
		error = null;
		BlockingTask appelant = enCours;
		// Restored in finally, so a blocking call nested inside the waiting hands back the outer
		// task even when it throws.
		enCours = this;
		try
		{
			attendre();
		}
		finally
		{
			enCours = appelant;
		}
		if( error != null )
		{
			// The work's error is thrown on the waiting thread, after enCours is restored.
			throw error;
		}
	}

	private void attendre() throws InterruptedException
	{
		onExecute();
		while( !finished )
		{
			// A thread with a Looper keeps dispatching its events while it waits. Another thread
			// sleeps until finish() notifies it.
			if( Looper.myLooper() != null )
			{
				EventLoop.processEvents( -1 );
			}
			else
			{
				synchronized( this )
				{
					// finished is checked under the lock that finish() takes to notify, so a
					// finish() before wait() is not missed.
					while( !finished )
					{
						wait();
					}
				}
			}
		}
	}

	/** The blocking call that runs, or null. */
	public static BlockingTask getEnCours()
	{
		return enCours;
	}

	/** The work is over: execute() returns. */
	public void finish()
	{
		// Set before the notify; volatile makes it visible to the waiting thread.
		finished = true;
		synchronized( this )
		{
			notifyAll();
		}
		// An empty task is posted, so a waiter that is dispatching events has one to handle and
		// re-checks finished.
		UiUtils.post( () -> {
		} );
	}

	public void setResult( Object result )
	{
		this.result = result;
	}

	public Object getResult()
	{
		return result;
	}

	public void setError( Exception error )
	{
		this.error = error;
	}
}
