package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/** A value that holds elements by index (0-based here), as FOR EACH browses them. */
public interface WDCollection
{
	/**
	 * Takes indexes from 0 to getCount() - 1.
	 */
	WDObjet getElementAt( int index );

	long getCount();
}
