package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/** A control, as the runtime's services see it. */
public interface FieldComponent
{
	/** The control's display unit: 1 when a WL unit is two pixels. */
	int getDisplayUnitWL();

	/** Gives the focus to the next control. */
	void transfererFocus();

	void setValeur( String valeur );

	/**
	 * The value as a WL object; getString gives it as text.
	 */
	WDObjet getValeur();

	String getString();
}
