/*
 * Steps through a subclass's elements by a 0-based index that stays within 0..count-1 while a step
 * succeeds. Each start fixes count from size(), and getIndex() reports the index from 1.
 */
package fr.pcsoft.wdjava.core.parcours.traversal;

import fr.pcsoft.wdjava.core.WDObjet;

/** Browses elements by index; the count is read when the traversal starts. */
public abstract class IndexedTraversal extends AbstractTraversal
{
	/**
	 * This is -1 until a start, so getIndex() gives 0.
	 */
	protected int index = -1;

	protected int count = 0;

	protected IndexedTraversal( WDObjet source, WDObjet begin, WDObjet end, WDObjet cursor, boolean forward, boolean cyclic )
	{
		super( source, begin, end, cursor, forward, cyclic );
	}

	public abstract WDObjet getItem( int index );

	public abstract WDObjet getSource();

	public abstract int size();

	@Override
	protected void setup()
	{
	}

	@Override
	protected void initialize()
	{
		index = -1;
	}

	@Override
	protected boolean startForward()
	{
		count = size();
		index = 0;
		return index < count;
	}

	@Override
	protected boolean startBackward()
	{
		count = size();
		index = count - 1;
		return index >= 0;
	}

	@Override
	protected boolean moveForward()
	{
		// With 3 elements, the start gives 0, the moves give 1 and 2, and the third move reaches 3
		// and ends the loop.
		return ++index < count;
	}

	@Override
	protected boolean moveBackward()
	{
		return --index >= 0;
	}

	/** The loop variable refers to the current element. */
	@Override
	protected void onStepped()
	{
		if( cursor != null )
		{
			cursor.setValeur( getItem( index ) );
		}
	}

	@Override
	public int getIndex()
	{
		return index + 1;
	}
}
