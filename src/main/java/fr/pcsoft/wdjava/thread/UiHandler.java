package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;

/** The handler of the UI thread's looper: what it is given runs on the UI thread. */
public class UiHandler extends Handler
{
	UiHandler()
	{
		// Bound to the main looper, so whatever is posted here from any thread runs on the UI
		// thread.
		super( Looper.getMainLooper() );
	}
}
