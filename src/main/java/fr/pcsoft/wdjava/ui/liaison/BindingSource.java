/*
 * Declares what fills a list control: items by position, their count and state, the bound value of
 * the item being added, loading and reloading of the source, and callbacks when items are
 * selected, toggled, moved or change state. getCollection returns the underlying collection, typed
 * by the interface's parameter.
 */
package fr.pcsoft.wdjava.ui.liaison;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Location;
import fr.pcsoft.wdjava.core.binding.ValueHolder;
import fr.pcsoft.wdjava.core.erreur.WDException;

/** What fills a list control: its items and, for the item being added, its bound values. */
public interface BindingSource<T>
{
	WDObjet getValue( ValueHolder valueHolder );

	Object getItem( int position );

	void loadSource( String name );

	boolean isReady();

	boolean isValid();

	boolean hasCollection();

	int getCount();

	boolean isItemSelected( int position );

	void fillItems();

	boolean isItemEnabled( int position );

	void onToggle( boolean toggled );

	void release();

	String getName();

	/**
	 * The only method here that declares WDException, so each caller must handle a failed reload.
	 */
	void reload() throws WDException;

	void updateCount();

	void onDetach();

	void resetPosition();

	Location getStorageType();

	boolean accepts( WDObjet object );

	boolean isReadOnly();

	int getSize();

	T getCollection();

	void onStateChanged( int position, boolean oldState, boolean newState );

	void onItemMoved( int oldPosition, int newPosition );

	boolean canMoveItem( int oldPosition, int newPosition );

	void onSelectionChanged( int position, boolean selected );

	void onRangeChanged( int position, int totalCount, boolean selected );

	boolean isNullable();

	void onClose();

	void applyValue( String description );

	void refresh( int flags );
}
