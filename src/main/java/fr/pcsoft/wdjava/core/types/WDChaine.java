package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDChaine extends WDObjet
{
	protected String valeur;

	public WDChaine()
	{
		this( "" );
	}

	public WDChaine( String valeur )
	{
		this.valeur = valeur == null ? "" : valeur;
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		this.valeur = valeur.getString();
	}

	@Override
	public void setValeur( String valeur )
	{
		this.valeur = valeur == null ? "" : valeur;
	}
}
