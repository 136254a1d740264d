/*
 * Behaves as WDChaine; only the type marks the text as Unicode.
 */
package fr.pcsoft.wdjava.core.types;

/** Unicode string. */
public class WDChaineU extends WDChaine
{
	public WDChaineU()
	{
		super();
	}

	public WDChaineU( String valeur )
	{
		super( valeur );
	}
}
