package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

/** The runtime's log, in the Android log under the tag "WD". */
public class DebugLog
{
	private static final String TAG = "WD";

	public static void log( String message )
	{
		Log.d( TAG, message );
	}

	public static void fail( String message )
	{
		Log.e( TAG, message );
	}

	public static void check( boolean condition, String message )
	{
		// Only logs: a false condition never throws, and the message is built even when the
		// condition holds.
		if( !condition )
		{
			fail( message );
		}
	}

	public static void logError( String message, Throwable erreur )
	{
		Log.e( TAG, message, erreur );
	}
}
