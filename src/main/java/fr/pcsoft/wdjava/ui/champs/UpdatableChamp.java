package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/** A control whose display WL code of another thread updates, on the UI thread. */
public interface UpdatableChamp
{
	boolean isReleased();

	/**
	 * Called on the UI thread with the WL code's parameters.
	 */
	void updateUI_WL( WDObjet... parametres );
}
