package fr.pcsoft.wdjava.ui;

/** A control or window, as the runtime's errors name it. */
public interface UIComponent
{
	/**
	 * The WL name, as error messages show it.
	 */
	String getName();

	/** Gives the control the input focus. */
	void prendreFocus();
}
