package fr.pcsoft.wdjava.api;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONTokener;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDVariant;

public class WDAPIVariant
{
	/**
	 * The variant of a JSON text (UTF-8 bytes in a buffer): objects, arrays and values; an empty
	 * variant if it is not JSON.
	 */
	public static WDObjet jsonVersVariant( WDObjet json )
	{
		try
		{
			// A buffer is read as UTF-8 bytes, any other value as its string.
			String texte = json.isMemoBinaire() ? new String( json.getDonneeBinaire(), StandardCharsets.UTF_8 ) : json.getString();
			// Only the first JSON value is read. An empty text fails and gives the empty variant.
			return WDVariant.depuisJSON( new JSONTokener( texte ).nextValue() );
		}
		catch( JSONException e )
		{
			return new WDVariant();
		}
	}
}
