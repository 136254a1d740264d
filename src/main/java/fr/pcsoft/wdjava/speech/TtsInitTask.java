/*
 * Creates the speech engine for TextToSpeechManager.initEngine and stays open until
 * TtsInitListener reports the init status.
 */
package fr.pcsoft.wdjava.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import fr.pcsoft.wdjava.core.utils.BlockingTask;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

final class TtsInitTask extends BlockingTask {
	
	/**
	 * Transmet une erreur d'initialisation à la tâche.
	 */
	static void notifyError(TtsInitTask task, Exception error) {
		task.setError(error);
	}
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.core.utils.BlockingTask#onExecute()
	 */
	@Override
	protected void onExecute() {
		Context conf = ActivityProvider.getCurrentActivity();
		
		// The engine is stored before its init completes, and initEngine only configures it after
		// this task has finished.
		TextToSpeechManager.engine = new TextToSpeech(conf, new TtsInitListener(this));
	}
}
