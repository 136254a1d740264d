/*
 * Speaks one text for the synchronous path of TextToSpeechManager.speakText, which runs this task
 * and then reads its result as the speech status.
 */
package fr.pcsoft.wdjava.speech;

import android.speech.tts.TextToSpeech;

import fr.pcsoft.wdjava.core.utils.BlockingTask;

import java.util.HashMap;

final class SpeakTask extends BlockingTask {
	final TextToSpeech tts;
	final String text;
	final HashMap params;
	final int utteranceId;
	
	SpeakTask(TextToSpeech tts, String text, HashMap params, int utteranceId) {
		this.tts = tts;
		this.text = text;
		this.params = params;
		this.utteranceId = utteranceId;
	}
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.core.utils.BlockingTask#onExecute()
	 */
	@Override
	protected void onExecute() {
		int stateTTS;
		stateTTS = tts.speak(text, TextToSpeech.QUEUE_ADD, params);
		
		// A failure finishes the task at once, since no completion callback will come for it. A
		// success leaves the task open until UtteranceCompletedListener finishes it, keyed by the
		// same decimal id the caller put in params.
		if (stateTTS != TextToSpeech.SUCCESS) {
			finish();
		} else {
			TextToSpeechManager.pendingTasks.put(String.valueOf(utteranceId), this);
		}
		setResult(Integer.valueOf(stateTTS));
	}
}
