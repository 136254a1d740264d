/*
 * Deferred component update that queueUpdateUI posts to the UI handler; run applies it unless the
 * component was released, then drops itself from the pending queue.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.ui.champs.UpdatableChamp;

final class PendingUpdate implements Runnable
{
	UpdatableChamp component = null;
	WDObjet[] params = null;
	
	PendingUpdate(UpdatableChamp cmp, WDObjet... params)
	{
		this.component = cmp;
		WDParametre.traiterParametreTraitementNonBloquant(params);
		this.params = params;
	}
	
	public void release(){
		this.component = null;
		this.params = null;
	}
	
	/* (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run() */
	@Override
	public void run()
	{
		try{
			if(!component.isReleased()){
				 component.updateUI_WL(this.params);
			}
		} finally {
			// Locks the class because queueUpdateUI is static synchronized, so this removal never
			// races its duplicate scan over pendingQueue.
			synchronized(UiThreadDispatcher.class) {
				UiThreadDispatcher.pendingQueue.remove(this);
			}
			release();
		}
	}
}
