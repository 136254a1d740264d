package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDEntier4 extends WDObjet
{
	private int valeur;

	public WDEntier4()
	{
		this( 0 );
	}

	public WDEntier4( int valeur )
	{
		this.valeur = valeur;
	}

	/** The integer part of a number. */
	public WDEntier4( double valeur )
	{
		// The cast drops the fraction toward zero: 2.9 gives 2 and -2.9 gives -2. NaN gives 0, and
		// values out of int range clamp to its limits.
		this( (int) valeur );
	}

	/** The integer at the start of a text (0 for none, or for null). */
	public WDEntier4( String texte )
	{
		this( texte == null ? 0 : (int) lireNombre( texte, false ) );
	}

	@Override
	public String getString()
	{
		return Integer.toString( valeur );
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public int getInt()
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
		return new WDEntier4( valeur );
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		this.valeur = valeur.getInt();
	}
}
