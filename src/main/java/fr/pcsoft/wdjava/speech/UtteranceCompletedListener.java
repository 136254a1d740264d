/*
 * Finishes tasks that are waiting on completed utterances and shuts the engine down once no
 * utterance remains pending.
 */
package fr.pcsoft.wdjava.speech;

import android.speech.tts.TextToSpeech;

import fr.pcsoft.wdjava.core.utils.BlockingTask;
import fr.pcsoft.wdjava.ui.utils.UiUtils;

final class UtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see android.speech.tts.TextToSpeech.OnUtteranceCompletedListener#onUtteranceCompleted(java.lang.String)
	 */
	@Override
	public void onUtteranceCompleted(String utteranceId) {
		if (TextToSpeechManager.pendingTasks != null) {
			BlockingTask task = TextToSpeechManager.pendingTasks.get(utteranceId);
			// Asynchronous speech registers its id with a null task, so only synchronous calls get
			// a finish posted here.
			if (task != null) {
				UiUtils.post(new CompletionRunnable(this, task));
			}
			
			TextToSpeechManager.pendingTasks.remove(utteranceId);
			
			// Once the last pending id completes, the engine is released, and initEngine rebuilds
			// it on the next call.
			if (TextToSpeechManager.pendingTasks.isEmpty()) {
				TextToSpeechManager.shutdownEngine();
			}
		}
	}
	
}
