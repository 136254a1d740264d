/*
 * Holds a scalar or an array in valeur, or a JSON object's members in membres; depuisJSON builds
 * this tree recursively. Copies and variant-to-variant assignments share the same valeur and
 * membres, while any other assigned value is stored as its getClone().
 */
package fr.pcsoft.wdjava.core.types;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * A value of any type. It keeps a JSON object (members whose names ignore case) or a JSON array
 * by reference; a missing member reads as an empty variant.
 */
public class WDVariant extends WDObjet
{
	private WDObjet valeur = null;

	/**
	 * Keys compare ignoring case, so "Nom" and "NOM" reach the same member. When both fields are
	 * null, the variant is null.
	 */
	private Map<String, WDObjet> membres = null;

	public WDVariant()
	{
	}

	/** The variant of a value that org.json gave. */
	public static WDVariant depuisJSON( Object json )
	{
		WDVariant variant = new WDVariant();
		if( json instanceof JSONObject )
		{
			JSONObject objet = (JSONObject) json;
			variant.membres = new TreeMap<>( String.CASE_INSENSITIVE_ORDER );
			for( Iterator<String> noms = objet.keys(); noms.hasNext(); )
			{
				String nom = noms.next();
				variant.membres.put( nom, depuisJSON( objet.opt( nom ) ) );
			}
		}
		else if( json instanceof JSONArray )
		{
			JSONArray tableau = (JSONArray) json;
			WDTableauSimple elements = new WDTableauSimple( 1, new int[] { 0 }, 0, 0 );
			for( int i = 0; i < tableau.length(); i++ )
			{
				elements.ajouter( depuisJSON( tableau.opt( i ) ) );
			}
			variant.valeur = elements;
		}
		else if( json instanceof Boolean )
		{
			variant.valeur = new WDBooleen( (Boolean) json );
		}
		else if( json instanceof Number )
		{
			double nombre = ( (Number) json ).doubleValue();
			// Only whole numbers within int range become WDEntier4: 3.0 gives 3, 2.5 stays a
			// WDReel, and 3e10 saturates the cast, so it stays a WDReel too.
			variant.valeur = nombre == (int) nombre ? new WDEntier4( (int) nombre ) : new WDReel( nombre );
		}
		else if( json instanceof String )
		{
			variant.valeur = new WDChaineU( (String) json );
		}
		// JSONObject.NULL, null and any other type match no branch and give an empty, null
		// variant.
		return variant;
	}

	@Override
	public String getString()
	{
		return valeur == null ? "" : valeur.getString();
	}

	@Override
	public double getDouble()
	{
		return valeur == null ? 0 : valeur.getDouble();
	}

	@Override
	public boolean isNull()
	{
		return valeur == null && membres == null;
	}

	@Override
	public boolean isNumerique()
	{
		return valeur != null && valeur.isNumerique();
	}

	@Override
	public WDObjet getClone()
	{
		WDVariant copie = new WDVariant();
		copie.setValeur( this );
		return copie;
	}

	@Override
	public <T> T checkType( Class<T> type )
	{
		T retour = super.checkType( type );
		// Falls back on the held value, so a variant holding an array answers WDCollection, which
		// is how FOR EACH browses it.
		return retour == null && valeur != null ? valeur.checkType( type ) : retour;
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		if( valeur instanceof WDVariant )
		{
			this.valeur = ( (WDVariant) valeur ).valeur;
			membres = ( (WDVariant) valeur ).membres;
		}
		else
		{
			this.valeur = valeur.getClone();
			membres = null;
		}
	}

	@Override
	public WDObjet get( String membre )
	{
		WDObjet retour = membres == null ? null : membres.get( membre );
		// Returns a fresh variant that is not stored in membres, so writing to it adds no member.
		return retour == null ? new WDVariant() : retour;
	}
}
