package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/** Knows the application's current activity: the last one resumed, until it is destroyed. */
public class ActivityProvider implements Application.ActivityLifecycleCallbacks
{
	/**
	 * Static, so it is shared by every instance; null when no activity is known.
	 */
	private static Activity current = null;

	public static Activity getCurrentActivity()
	{
		return current;
	}

	/** Follows the activities of the application, from the one given (the context that starts it, when an activity). */
	public static void register( Context contexte )
	{
		( (Application) contexte.getApplicationContext() ).registerActivityLifecycleCallbacks( new ActivityProvider() );
		// A context that is not an activity leaves no current activity until one is created or
		// resumed.
		current = contexte instanceof Activity ? (Activity) contexte : null;
	}

	@Override
	public void onActivityCreated( Activity activity, Bundle state )
	{
		current = activity;
	}

	@Override
	public void onActivityResumed( Activity activity )
	{
		current = activity;
	}

	@Override
	public void onActivityDestroyed( Activity activity )
	{
		// Only the current activity clears it: a newer activity may already be current when an
		// older one is destroyed.
		if( current == activity )
		{
			current = null;
		}
	}

	@Override
	public void onActivityStarted( Activity activity )
	{
	}

	@Override
	public void onActivityPaused( Activity activity )
	{
	}

	@Override
	public void onActivityStopped( Activity activity )
	{
	}

	@Override
	public void onActivitySaveInstanceState( Activity activity, Bundle state )
	{
	}
}
