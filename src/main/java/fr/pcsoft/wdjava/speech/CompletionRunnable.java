/*
 * Ends a blocking speech task from the runnable that UtteranceCompletedListener posts with
 * UiUtils.post once an utterance has finished.
 */
package fr.pcsoft.wdjava.speech;

import fr.pcsoft.wdjava.core.utils.BlockingTask;

class CompletionRunnable implements Runnable {
	final UtteranceCompletedListener listener;
	final BlockingTask task;
	
	
	
	CompletionRunnable(UtteranceCompletedListener listener, BlockingTask task) {
		this.listener = listener;
		this.task = task;
	}
	
	
	/**
	 * Met fin à la tache.
	 */
	@Override
	public void run() {
		task.finish();
	}
	
}
