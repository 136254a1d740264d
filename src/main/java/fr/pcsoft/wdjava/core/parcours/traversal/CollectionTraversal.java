/*
 * Backs IndexedTraversal with a WDCollection: items are read by index, the size is the collection
 * count narrowed to int, and the collection itself is reported as the source.
 */
package fr.pcsoft.wdjava.core.parcours.traversal;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;

public class CollectionTraversal extends IndexedTraversal
{
	protected WDCollection collection=null;

	public CollectionTraversal( WDCollection collection, WDObjet source, WDObjet begin, WDObjet end, WDObjet cursor, boolean forward, boolean cyclic )
	{
		super( source, begin, end, cursor, forward, cyclic );
		// This is assigned after super has already run setup and initialize, so those hooks see
		// collection as null.
		this.collection = collection;
	}

	@Override
	public WDObjet getItem(int index)
	{
		return collection.getElementAt(index);
	}

	@Override
	public final WDObjet getSource()
	{
		return (WDObjet) collection;
	}

	@Override
	public int size()
	{
		// The cast truncates counts above Integer.MAX_VALUE.
		return (int) collection.getCount();
	}

	@Override
	public void release()
	{
		super.release();

		collection = null;
	}
}
