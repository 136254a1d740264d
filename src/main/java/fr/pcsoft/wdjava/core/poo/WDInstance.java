package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/** A variable that refers to an object: its properties are the object's. */
public class WDInstance extends WDObjet
{
	private Object objet;

	public WDInstance( Object objet )
	{
		this.objet = objet;
	}

	@Override
	public String getString()
	{
		// An object that is not a WDObjet prints through String.valueOf, which gives "null" for
		// null.
		return objet instanceof WDObjet ? ( (WDObjet) objet ).getString() : String.valueOf( objet );
	}

	@Override
	public <T> T checkType( Class<T> type )
	{
		// Gives the referred object when it has that type, so a collection behind an instance can
		// be browsed.
		return type.isInstance( objet ) ? type.cast( objet ) : super.checkType( type );
	}

	/** Refers to the object that the value holds, or to the value itself. */
	@Override
	public void setValeur( WDObjet valeur )
	{
		// Another instance is unwrapped, so instances never nest and both refer to the same
		// object.
		objet = valeur instanceof WDInstance ? ( (WDInstance) valeur ).objet : valeur;
	}

	@Override
	public WDObjet getProp( EWDPropriete propriete )
	{
		// The object must be a WDObjet, or the cast throws ClassCastException.
		return ( (WDObjet) objet ).getProp( propriete );
	}

	@Override
	public void setProp( EWDPropriete propriete, WDObjet valeur )
	{
		( (WDObjet) objet ).setProp( propriete, valeur );
	}
}
