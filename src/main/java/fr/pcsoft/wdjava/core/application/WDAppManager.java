/*
 * Holds the single application context of the runtime and hands out its resources, assets,
 * preferences and directories; every getter except getStorageRoot needs setContext to have run
 * first.
 */
package fr.pcsoft.wdjava.core.application;

import java.io.File;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

/** The Android application the runtime runs in; the launcher gives it at start. */
public class WDAppManager
{
	private static Context context = null;

	public static void setContext( Context context )
	{
		// ActivityProvider is registered only when the application context changes, so a repeated
		// call from the same application registers nothing again.
		if( WDAppManager.context != context.getApplicationContext() )
		{
			ActivityProvider.register( context );
		}
		// The application context is kept rather than the given activity, so the field doesn't
		// hold a closed activity.
		WDAppManager.context = context.getApplicationContext();
	}

	public static Context getContext()
	{
		return context;
	}

	public static Resources getResources()
	{
		return context.getResources();
	}

	public static AssetManager getAssets()
	{
		return context.getAssets();
	}

	public static SharedPreferences getSharedPreferences( String nom )
	{
		return context.getSharedPreferences( nom, Context.MODE_PRIVATE );
	}

	public static File getCacheDirectory()
	{
		return context.getCacheDir();
	}

	/** The application's own files directory. */
	public static File getDefaultDirectory()
	{
		return context.getFilesDir();
	}

	public static File getStorageRoot()
	{
		return Environment.getExternalStorageDirectory();
	}
}
