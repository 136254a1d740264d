package fr.pcsoft.wdjava.ui.grille;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Location;
import fr.pcsoft.wdjava.database.hf.DataItem;

/** What a list control's items come from, loaded as the list shows them. */
public interface ItemSource<T>
{
	/**
	 * Two overloads: by item index and nature, or by selection id.
	 */
	void onSelectionChanged( int index, int nature, boolean multiple );

	void onSelectionChanged( int selectionId, boolean changed, boolean isScroll );

	void setBusy( boolean busy );

	boolean isBusy();

	boolean deleteRecordAt( int index, int nature );

	int waitForCount( boolean wait );

	boolean deleteItem( int index );

	boolean isItemVisible( int index );

	void invalidate();

	void handleKey( String code );

	void setFirstVisible( int item, boolean isAccurate );

	int searchIndex( DataItem column, String value, int operation, int startIndex );

	void onRangeChanged( int startIndex, int endIndex );

	boolean canSelect( WDObjet value );

	int countItems( boolean isAfterPosition, boolean isAccurate );

	/**
	 * An index of the model, as scrollTo takes, not of the rows shown.
	 */
	Object getItemAtIndex( int modelIndex );

	Location getStorageType();

	boolean isCacheable();

	void onDetach();

	void refreshAll();

	void reset();

	/** Shows the items again from that index of the model, loading them. */
	void scrollTo( int modelIndex );

	void waitUntilIdle();
}
