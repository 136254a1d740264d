package fr.pcsoft.wdjava.thread;

import java.util.HashSet;

public class ThreadSet extends HashSet<ThreadContext> {
	
	public synchronized void clearAll() {
		clear();
	}
	
	
	/**
	 * cette méthode transmet l'état passé en paramètre à tous les
	 * threads de l'ensemble
	 * 
	 * @param state
	 */
	public void dispatchState(int state) {
		int size;
		ThreadContext[] threads;
		synchronized( this ) {
			size = size();
			threads = new ThreadContext[size];
			toArray(threads);
		}
		
		ThreadContext thread;
		
		for (int i=0; i<size; i++)
		{
			thread = threads[i];
			if (thread != null)
			{
				thread.isStateAllowed(state);
			}
		}
	}

	public synchronized void addItem( ThreadContext item ) {
		super.add(item);
	}

	public synchronized void removeItem( ThreadContext item ) {
		super.remove(item);
	}
}
