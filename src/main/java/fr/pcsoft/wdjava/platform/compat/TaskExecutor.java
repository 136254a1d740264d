package fr.pcsoft.wdjava.platform.compat;

import java.io.File;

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

	/** The app's directory on the external storage, or null when there is none. */
	public String getStoragePath() throws MessageException
	{
		File dossier = WDAppManager.getContext().getExternalFilesDir( null );
		return dossier == null ? null : dossier.getPath();
	}
}
