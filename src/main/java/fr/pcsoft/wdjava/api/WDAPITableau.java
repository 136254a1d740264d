package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public class WDAPITableau
{
	/** Appends a value to an array, or each element of an array given as the value. */
	public static void tableauAjoute( WDObjet tableau, WDObjet valeur )
	{
		WDTableauSimple destination = tableau.checkType( WDTableauSimple.class );
		// Here a value that is not a collection gives null and is appended itself. A collection
		// adds its elements in order, never itself.
		WDCollection elements = valeur.checkType( WDCollection.class );
		if( elements == null )
		{
			destination.ajouter( valeur );
			return;
		}
		for( int i = 0; i < elements.getCount(); i++ )
		{
			destination.ajouter( elements.getElementAt( i ) );
		}
	}
}
