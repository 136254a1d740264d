package fr.pcsoft.wdjava.ui.champs;

/** The selected items of a list, by index from 0. */
public interface SelectionModel
{
	/**
	 * Indexes from 0, as for every method here.
	 */
	void setSelectionInterval( int debut, int fin );

	void removeSelectionInterval( int debut, int fin );

	void clearSelection();

	boolean isSelectionEmpty();

	int getMaxSelectionIndex();

	boolean isSelectedIndex( int index );

	int getSelectionMode();
}
