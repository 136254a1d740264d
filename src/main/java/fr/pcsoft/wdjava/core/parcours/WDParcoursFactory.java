package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.traversal.CollectionTraversal;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;

/** Starts the FOR EACH loops of the WL code. */
public class WDParcoursFactory
{
	public static WDObjet creerVariableParcours( WDObjet collection )
	{
		// The loop variable is always a fresh variant, whatever the collection.
		return new WDVariant();
	}

	/**
	 * FOR EACH element of a collection (an array, or a variant that holds one), forward, with the
	 * element bound to the loop variable; anything else is browsed as an empty collection.
	 */
	public static IWDParcours pourTout( WDObjet collection, WDObjet variable, WDObjet debut, WDObjet fin, WDObjet pas, int options, int mode )
	{
		// checkType also finds a collection held inside a variant or an instance, since both
		// override it.
		WDCollection elements = collection == null ? null : collection.checkType( WDCollection.class );
		if( elements == null )
		{
			// A null or non-collection source loops zero times instead of failing.
			elements = new WDSerie( new WDObjet[0] );
		}
		return new CollectionTraversal( elements, collection, null, null, variable, true, false );
	}
}
