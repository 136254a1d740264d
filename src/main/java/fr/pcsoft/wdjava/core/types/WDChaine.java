/*
 * A WL string whose text is never null: each constructor and setValeur(String) turn null into "",
 * and setValeur(WDObjet) takes the other value's getString().
 */
package fr.pcsoft.wdjava.core.types;

import java.nio.charset.StandardCharsets;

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

	/** A boolean as WL writes it: "1" or "0". */
	public WDChaine( boolean valeur )
	{
		this( valeur ? "1" : "0" );
	}

	/** A string of bytes, one character each. */
	public WDChaine( byte[] octets )
	{
		this( new String( octets, StandardCharsets.ISO_8859_1 ) );
	}

	public int getSize()
	{
		// This counts UTF-16 chars, so a character outside the BMP counts as 2.
		return valeur.length();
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
