package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.thread.UiThreadDispatcher;

public class UiUtils
{
	/** Dispatches the next event of the current thread's looper, waiting for it. */
	public static void processPendingEvents()
	{
		EventLoop.processEvents( -1 );
	}

	/** Runs the work on the main thread, after the events already waiting there. */
	public static void post( Runnable travail )
	{
		// The work only waits its turn in the queue; this call does not wait for it to run.
		UiThreadDispatcher.getHandler().post( travail );
	}
}
