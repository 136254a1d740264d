package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.core.CallbackReference;
import fr.pcsoft.wdjava.core.ComponentElement;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.utils.CallableTask;
import fr.pcsoft.wdjava.task.TaskManager;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.UpdatableChamp;

import java.util.Iterator;
import java.util.LinkedList;

public class UiThreadDispatcher
{
	private final static String WRONG_THREAD_MESSAGE = decodeChars(encodeChars(""));
	private static UiHandler handler = null;
	
	private static TaskManager taskManager;
	
	
	
	public static WDObjet executeCallback(CallbackReference callback, WDObjet... params) {
		WDObjet result = null;
		if(isMainThread())
		{
			result = WDCallback.invoke(callback, params);
		}
		else
		{

			final WDCallback c = WDCallback.create(callback, params.length, true);

			result = runSyncOnUiThread(new CallbackTask(c, params));

			if( result == null ){
				result = new WDVoid(callback.toString());
			}
		}
		return result;
	}
	
	
	

	
	public static final TaskManager getTaskManager() {
		return taskManager;
	}
	






	/**
	 * exécute la tâche sur le thread de l'UI et attend son résultat
	 * 
	 * @param <T> 
	 * @param task
	 * @return le résultat de la tâche, null en cas d'interruption ou d'erreur
	 */
	public static <T> T runSyncOnUiThread(final CallableTask<T> task) {
		T result = null;

		try {

			if( isMainThread() ){
				task.run();
			}else{
				synchronized(task) {
					getHandler().postDelayed(task,50);
					task.wait();
				}
			}

		} catch (InterruptedException e) {
			return null;
		}

		try {
			result = task.getResult();
		} catch (Exception e) {
			result = null;

			WDErreurManager.reportError(e);
		}

		return result;
	}

	public static final void setTaskManager(final TaskManager tm) {
		UiThreadDispatcher.taskManager = tm;
	}
	








	static LinkedList<PendingUpdate> pendingQueue = null;

	/**
	 * 
	 * cette méthode permet de poster une mise à jour d'un composant
	 * cette mise à jour sera traité de façon à ne pas avoir de doublon
	 * 
	 * @param cmp
	 * @param params
	 */
	public static final synchronized void queueUpdateUI(UpdatableChamp cmp, WDObjet... params) {

		//si aucun composant n'est précisé, le code détecte lui même le composant
		//si possible.
		if( cmp == null ){
			cmp = findCurrentComponent();
		}

		//le composant n'a pu être identifié on ne peut/sait donc pas mettre à jour
		//l'UI associée au composant
		if( cmp == null ){
			return;
		}

		//si le composant est libéré on ne fait rien
		if(cmp.isReleased()){
			return;
		}

		boolean queue = true;

		if( pendingQueue == null ){
			pendingQueue = new LinkedList<PendingUpdate>();
		}else{
			if( !pendingQueue.isEmpty() ){

				Iterator<PendingUpdate> ite = pendingQueue.iterator();
				while(ite.hasNext()){
					PendingUpdate pending = ite.next();

					if( pending.component == cmp && pending.params.length == params.length ){

						//vérifie que les parametres sont similaires
						boolean found = true;
						WDObjet p,pp;
						 
						for(int i=0,c=params.length;i<c;i++){
							p=params[i];
							pp=pending.params[i];
							
							if( p == null || pp == null ){
								found = false;
								break;
							}
							
							if( !p.isEvaluable() || !pp.isEvaluable() ){
								found = false;
								break;
							}
							
							if( !p.opEgal(pp) ){
								found = false;
								break;
							}
						}

						if( found ){
							queue = false;
							break;
						}
					}

				}
			}
		}

		if( queue ){
			final PendingUpdate command = new PendingUpdate(cmp, params);
			pendingQueue.add(command);
			getHandler().post(command);
		}
	}


	/**
	 * cette méthode envoie un runnable dans la queue. le runnable
	 * sera traité lors d'une prochaine exécution de la boucle de
	 * gestion des messages de l'UI. le runnable sera donc traité
	 * dans l'unité de temps de la boucle de messages
	 * 
	 * @param r
	 */
	public static void post(Runnable r) {
		postRunnable(r,false);
	}






	/**
	 * 
	 * 
	 * @param runnable
	 * @param delay
	 */
	public static void postDelayed(final Runnable runnable, long delay){
		//si le délai est inférieur ou égal à 0 alors on exécute le traitement
		//sans attendre sur le thread de l'UI
		// ------------------------------------------------------------
		if (delay <= 0){
			runOnUiThread(runnable);
			return;
		}

		getHandler().postDelayed(runnable, delay);
	}

	
	
	
	public static void postRunnable(final Runnable runnable,final boolean first) {
		final Handler h = getHandler();

		final Message msg = Message.obtain(h,runnable);
		msg.what = 1108;

		if( first ){
			h.sendMessageAtFrontOfQueue(msg);
		}else{
			h.sendMessageDelayed(msg, 0);
		}
	}

	/**
	 * cette méthode permet de déterminer le composant associé au thread
	 * courant ou à l'élément courant du contexte
	 * 
	 * @return
	 */
	private final static UpdatableChamp findCurrentComponent(){
		UpdatableChamp cmp = null;
		
		WDContexte c = WDAppelContexte.getContexte();
		
		//si un appel bloquant est en cours, aucun composant n'est déterminé
		// -----------------------------------------------------------
		if( c.getBlockingCall() != null ){
			return null;
		}

		//on teste si le thread courant est rattaché au composant
		//-----------------------------------------------------------
		Thread thread = Thread.currentThread();
		if( thread instanceof ThreadContext ){
			ThreadContext tc = (ThreadContext)thread;
			ThreadRegistry tr = tc.getRegistry();
			if( tr instanceof UpdatableChamp ){
				cmp =(UpdatableChamp)tr;
			}
		}
		//sinon on regarde si l'élément courant ou l'un de ses parents
		//est un composant
		//-----------------------------------------------------------
		else{
			UIElement w = c.getCurrentElement();
			if( w != null ){
				ComponentElement o = w.getObjOrParentOfType(ComponentElement.class);
				if(( o != null )&&( o instanceof UpdatableChamp )){
					cmp = (UpdatableChamp)o;
				}
			}
		}
		return cmp;
	}
	
	
	public final static void updateUI(UpdatableChamp cmp, WDObjet... params) {
		if( isMainThread() == false ){
			//on signale l'appel hors du thread de l'UI
			WDErreurManager.reportError(MessageResources.getSecondaryFormatted(WRONG_THREAD_MESSAGE, new String[0]));
		}


		//si aucun composant n'est précisé, le code détecte lui même le composant
		//si possible.
		if( cmp == null ){
			cmp = findCurrentComponent();
		}

		//le composant n'a pu être identifié on ne peut/sait donc pas mettre à jour
		//l'UI associée au composant
		if( cmp == null ){
			return;
		}

		//si le composant est libéré on ne fait rien
		if(cmp.isReleased()){
			return;
		}

		cmp.updateUI_WL(params);
	}

	/**
	 * cette méthode permet d'exécuter une instruction sur le thread de 
	 * l'UI
	 * 
	 * @param r
	 */
	public static void runOnUiThread(Runnable r) {
		//si nous sommes dans le thread de l'UI on exécute immédiatement
		//---------------------------------------------------
		if( isMainThread() ){
			r.run();
			return;
		}

		final UiHandler h = getHandler();
		h.post(r);
	}

	/**
	 * cette méthode permet de demander si le thread courant est le thread
	 * de l'UI
	 * 
	 * @return
	 */
	public final static boolean isMainThread(){
		//le thread courant est le thread de l'UI
		if( Looper.getMainLooper().getThread() == Thread.currentThread() ){
			return true;
		}

		return false;
	}
	
	public static final UiHandler getHandler(){
		if( handler == null ){
			handler = new UiHandler();
		}
		return handler;
	}

	private static String decodeChars(char[] q)
	{
		for (int c = q.length, i = 0; c > i; ) {
			char ch = q[i];
			int n;
			switch (i%5) {
				case 0:n = '7';break;
				case 1:n = 'D';break;
				case 2:n = '~';break;
				case 3:n = 11;break;
				default:n = '`';break;
			}
			char c2 = (char)((ch^n));
			q[i++] = c2;
		}
		return new String(q).intern();
	}

	private static char[] encodeChars(String s)
	{
		char[] q = s.toCharArray();
		if( q.length == 1 ) {
			q[0] ^='`';
		}
		return q;
	}
}
