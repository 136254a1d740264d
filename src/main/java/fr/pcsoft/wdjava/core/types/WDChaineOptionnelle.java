package fr.pcsoft.wdjava.core.types;

/** String literal whose translation is optional. */
public class WDChaineOptionnelle extends WDChaine
{
	public WDChaineOptionnelle()
	{
		super();
	}

	public WDChaineOptionnelle( String valeur )
	{
		super( valeur );
	}
}
