package fr.pcsoft.wdjava.ui;

/** An object whose WL events can be run by their number. */
public interface PCodeElement
{
	/**
	 * The number picks which of the object's WL events runs.
	 */
	void appelPCode( int evenement );
}
