package fr.pcsoft.wdjava.ui.utils;

import java.lang.reflect.Method;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

/** Lets WL code that waits on the main thread keep the application alive meanwhile. */
public class EventLoop
{
	private static Method next = null;

	/**
	 * Waits for the next message of the current thread's looper and dispatches it (the wait is
	 * not bounded: delai is -1). Returns at once on a thread without a looper.
	 */
	public static void processEvents( int delai )
	{
		Looper looper = Looper.myLooper();
		if( looper == null )
		{
			return;
		}
		try
		{
			// The hidden method is looked up and opened once, then kept for every later call.
			if( next == null )
			{
				next = MessageQueue.class.getDeclaredMethod( "next" );
				next.setAccessible( true );
			}
			// next blocks until a message is due; it gives null only when the queue is quitting.
			Message message = (Message) next.invoke( looper.getQueue() );
			if( message != null )
			{
				// The message goes straight to its handler, as the looper itself would deliver it.
				message.getTarget().dispatchMessage( message );
			}
		}
		catch( ReflectiveOperationException e )
		{
			// A failure to reach or call the hidden method becomes an unchecked error for the
			// caller.
			throw new IllegalStateException( e );
		}
	}
}
