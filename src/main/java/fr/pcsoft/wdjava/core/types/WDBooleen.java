/*
 * A WL boolean whose text is "1" or "0" and whose number is 1 or 0; it counts as numeric, and
 * assigning to it takes the other value's getBoolean().
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDBooleen extends WDObjet
{
	private boolean valeur;

	public WDBooleen()
	{
		this( false );
	}

	public WDBooleen( boolean valeur )
	{
		this.valeur = valeur;
	}

	@Override
	public String getString()
	{
		return valeur ? "1" : "0";
	}

	@Override
	public double getDouble()
	{
		return valeur ? 1 : 0;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public WDObjet getClone()
	{
		// The copy is a separate object, so changing it leaves this one as it is.
		return new WDBooleen( valeur );
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		this.valeur = valeur.getBoolean();
	}
}
