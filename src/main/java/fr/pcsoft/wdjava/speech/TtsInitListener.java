/*
 * Receives the engine's init callback and always finishes the TtsInitTask, first recording an
 * error on it when the status is not SUCCESS.
 */
package fr.pcsoft.wdjava.speech;

import android.speech.tts.TextToSpeech;

class TtsInitListener implements TextToSpeech.OnInitListener {
	final TtsInitTask task;
	
	TtsInitListener(TtsInitTask task) {
		this.task = task;
	}
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see android.speech.tts.TextToSpeech.OnInitListener#onInit(int)
	 */
	@Override
	public void onInit(int status) {
		if (status != TextToSpeech.SUCCESS) {
			TtsInitTask.notifyError(task, new RuntimeException());
		}
		
		task.finish();
	}
	
}
