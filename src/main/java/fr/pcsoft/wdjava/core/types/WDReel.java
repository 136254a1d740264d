/*
 * A WL real held as a double.
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDReel extends WDObjet
{
	private double valeur;

	public WDReel()
	{
		this( 0 );
	}

	public WDReel( double valeur )
	{
		this.valeur = valeur;
	}

	@Override
	public String getString()
	{
		// BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 shows "0.1", 2.0
		// shows "2" and 1e20 shows all 21 digits instead of an exponent.
		return BigDecimal.valueOf( valeur ).stripTrailingZeros().toPlainString();
	}

	@Override
	public double getDouble()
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
		return new WDReel( valeur );
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		this.valeur = valeur.getDouble();
	}
}
