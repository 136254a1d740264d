package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;

/** A one-dimension WL array; it is assigned and stored by reference. */
public class WDTableauSimple extends WDObjet implements WDCollection
{
	private final List<WDObjet> elements = new ArrayList<>();

	/**
	 * Always starts empty and grows only through ajouter() or setValeur().
	 */
	public WDTableauSimple( int nbDimensions, int[] tailles, int options, int typeElement )
	{
	}

	/** Appends a copy of the value. */
	public void ajouter( WDObjet element )
	{
		// An element that is itself an array is shared, since its clone is itself.
		elements.add( element.getClone() );
	}

	@Override
	public WDObjet getElementAt( int index )
	{
		return elements.get( index );
	}

	/** The element of that rank (from 1). */
	@Override
	public WDObjet get( WDObjet rang )
	{
		// Rank 1 is element 0. Rank 0, or a rank past the count, throws IndexOutOfBoundsException.
		return elements.get( rang.getInt() - 1 );
	}

	@Override
	public long getCount()
	{
		return elements.size();
	}

	@Override
	public String getString()
	{
		return "";
	}

	@Override
	public WDObjet getClone()
	{
		// Returning itself makes assignment share the array instead of copying it.
		return this;
	}

	/** Fills the array with the elements of a collection, such as a WDSerie. */
	@Override
	public void setValeur( WDObjet valeur )
	{
		// The value must hold a collection; otherwise source is null and the loop throws.
		WDCollection source = valeur.checkType( WDCollection.class );
		elements.clear();
		for( int i = 0; i < source.getCount(); i++ )
		{
			ajouter( source.getElementAt( i ) );
		}
	}
}
