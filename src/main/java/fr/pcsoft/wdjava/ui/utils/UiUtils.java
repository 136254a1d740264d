package fr.pcsoft.wdjava.ui.utils;

import android.os.Handler;
import android.os.Looper;

public class UiUtils
{
	/** Runs the work on the main thread, after the events already waiting there. */
	public static void post( Runnable travail )
	{
		new Handler( Looper.getMainLooper() ).post( travail );
	}
}
