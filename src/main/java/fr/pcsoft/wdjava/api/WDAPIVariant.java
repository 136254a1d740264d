package fr.pcsoft.wdjava.api;

import org.json.JSONException;
import org.json.JSONTokener;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDVariant;

public class WDAPIVariant
{
	/** The variant of a JSON text: objects, arrays and values; an empty variant if it is not JSON. */
	public static WDObjet jsonVersVariant( WDObjet json )
	{
		try
		{
			return WDVariant.depuisJSON( new JSONTokener( json.getString() ).nextValue() );
		}
		catch( JSONException e )
		{
			return new WDVariant();
		}
	}
}
