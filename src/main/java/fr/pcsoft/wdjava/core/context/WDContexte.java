package fr.pcsoft.wdjava.core.context;

import java.util.ArrayDeque;
import java.util.Deque;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.utils.BlockingTask;
import fr.pcsoft.wdjava.thread.UiThreadDispatcher;
import fr.pcsoft.wdjava.ui.UIComponent;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** Where the running WL code is: the window, and the control whose event runs. */
public class WDContexte
{
	/**
	 * One stack serves every thread. Each entrer needs its sortir, because the top decides MoiMême
	 * and MaFenêtre for nested calls.
	 */
	private static final Deque<WDObjet[]> pile = new ArrayDeque<>();

	/** WL code of the window (and of the control, or null) starts. */
	public static void entrer( WDFenetre fenetre, WDObjet champ )
	{
		pile.push( new WDObjet[] { fenetre, champ } );
	}

	public static void sortir()
	{
		// ArrayDeque.pop on an empty stack throws NoSuchElementException.
		pile.pop();
	}

	/** MoiMême: the control whose event runs. */
	public static WDObjet getMoiMeme()
	{
		// Null outside any WL code, and when the running code is the window's own.
		return pile.isEmpty() ? null : pile.peek()[1];
	}

	/** The blocking call that runs (its events dispatched meanwhile), or null. */
	public BlockingTask getBlockingCall()
	{
		return BlockingTask.getEnCours();
	}

	/** Whether the call runs in the mode; 16: away from the UI thread, so the component's view is not to be touched at once. */
	public boolean hasMode( int mode, UIComponent composant )
	{
		return mode == 16 && !UiThreadDispatcher.isMainThread();
	}

	/** The control whose event runs, as an element of the UI, or null. */
	public UIElement getCurrentElement()
	{
		return getMoiMeme() instanceof UIElement ? (UIElement) getMoiMeme() : null;
	}

	/** MaFenêtre: the window whose code runs. */
	public static WDObjet getMaFenetre()
	{
		return pile.isEmpty() ? null : pile.peek()[0];
	}
}
