package fr.pcsoft.wdjava.core.utils;

import java.util.concurrent.Callable;

/**
 * Work that run() does once, on any thread, then wakes who waits on the task; getResult() then
 * gives its result or throws its error.
 */
public abstract class CallableTask<T> implements Runnable, Callable<T>
{
	private T result = null;

	private Exception error = null;

	/** Called by run() before call(). */
	protected void prepare()
	{
	}

	@Override
	public void run()
	{
		try
		{
			prepare();
			result = call();
		}
		catch( Exception e )
		{
			// An exception from prepare() or call() is kept for getResult() instead of escaping
			// run().
			error = e;
		}
		synchronized( this )
		{
			// Waiters must hold this task's monitor to be woken.
			notifyAll();
		}
	}

	public T getResult() throws Exception
	{
		// An error wins over any result.
		if( error != null )
		{
			throw error;
		}
		return result;
	}
}
