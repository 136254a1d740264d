package fr.pcsoft.wdjava.core.utils;

import android.os.Build;

public class SystemInfo
{
	/** The API level of the Android the app runs on. */
	public static int getSdkVersion()
	{
		// This is read from the device at run time, so it can be lower than the API level the app
		// is built against.
		return Build.VERSION.SDK_INT;
	}
}
