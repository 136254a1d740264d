package fr.pcsoft.wdjava.platform.compat;

import java.io.File;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.exceptions.MessageException;

/** What depends on the Android version the app runs on. */
public class TaskExecutor
{
	private static final TaskExecutor instance = new TaskExecutor();

	public static TaskExecutor getInstance()
	{
		return instance;
	}

	/** Starts the task on the pool of background threads. */
	public <P> void execute( AsyncTask<P, ?, ?> tache, P[] parametres )
	{
		// The pool runs tasks side by side, unlike AsyncTask.execute, which runs them one after
		// the other.
		tache.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, parametres );
	}

	/** Decoded bitmaps can be modified, or not. */
	public void setMutable( BitmapFactory.Options options, boolean mutable ) throws MessageException
	{
		options.inMutable = mutable;
	}

	/** The app's directory on the external storage, or null when there is none. */
	public String getStoragePath() throws MessageException
	{
		// Needs the app context to be set; getExternalFilesDir gives null when the storage is not
		// mounted.
		File dossier = WDAppManager.getContext().getExternalFilesDir( null );
		return dossier == null ? null : dossier.getPath();
	}
}
