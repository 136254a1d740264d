package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/** A list control whose items a source loads: its model, its rows on screen and its selection. */
public interface BindableListField extends BindableControl
{
	/**
	 * How many items one row shows.
	 */
	int getMaxItemCountPerRow();

	int getElementHeight();

	@Override
	ListItem getItemAt( int index );

	/**
	 * Narrows the return to ListItem, as getItemAt does.
	 */
	@Override
	ListItem addBindingItem( int index );

	/** A selection moves the source to the item's record. */
	boolean isChangeSourcePositionOnSelection();

	/**
	 * True while code, not the user, changes the selection.
	 */
	boolean isSelectionParProgrammation();

	void setSelectionParProgrammation( boolean parProgrammation );

	void removeBindingItemAt( int index );

	/** The items have WL code run as they are made. */
	boolean isExecPCodeInit();

	void setItemStoredValue( int index, WDObjet valeur );

	int getRowCount();

	int getMaxVisibleRowCount();

	int getFirstVisibleElement();

	void setFirstVisibleElement( int index );

	SelectionModel getSelectionModel();

	void invalidateDrawCache();

	int getItemCount();

	void onValueChanged();
}
