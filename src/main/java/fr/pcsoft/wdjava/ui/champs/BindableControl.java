package fr.pcsoft.wdjava.ui.champs;

/** A list control filled by a binding source, one item per element of the source. */
public interface BindableControl
{
	/**
	 * Indexes given to getItemAt run from 0 to this count minus one.
	 */
	int getModelItemCount();

	Object getItemAt( int index );

	String getName();

	/** Adds the item at that index, its values taken from the source's current element. */
	Object addBindingItem( int index );

	/** Prepares the control's bound values before the source fills it. */
	void initLiaisonsBinding();

	/**
	 * Empties every item the source added.
	 */
	void removeAllBindingItem();
}
