/*
 * Holds the given array without copying it. Elements are read by 0-based index, an index outside
 * 0..count-1 throws ArrayIndexOutOfBoundsException, and the text is always empty.
 */
package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/** A literal list of values, such as [".", "-"]. */
public class WDSerie extends WDObjet implements WDCollection
{
	private final WDObjet[] elements;

	public WDSerie( WDObjet[] elements )
	{
		this.elements = elements;
	}

	@Override
	public WDObjet getElementAt( int index )
	{
		return elements[index];
	}

	@Override
	public long getCount()
	{
		return elements.length;
	}

	@Override
	public String getString()
	{
		return "";
	}
}
