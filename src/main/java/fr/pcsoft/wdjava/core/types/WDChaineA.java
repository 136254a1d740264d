/*
 * Behaves as WDChaine; only the type marks the text as ANSI.
 */
package fr.pcsoft.wdjava.core.types;

/** ANSI string. */
public class WDChaineA extends WDChaine
{
	public WDChaineA()
	{
		super();
	}

	public WDChaineA( String valeur )
	{
		super( valeur );
	}
}
