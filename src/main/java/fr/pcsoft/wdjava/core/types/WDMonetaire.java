/*
 * Parses trimmed text as a BigDecimal, which throws NumberFormatException on text that is not a
 * number. getString() drops trailing zeros in plain notation, so "12.500" gives "12.5" and "100"
 * stays "100".
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;

import fr.pcsoft.wdjava.core.WDObjet;

/** A currency amount, exact to its decimals. */
public class WDMonetaire extends WDObjet
{
	private final BigDecimal valeur;

	public WDMonetaire( String texte )
	{
		valeur = new BigDecimal( texte.trim() );
	}

	@Override
	public String getString()
	{
		return valeur.stripTrailingZeros().toPlainString();
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public double getDouble()
	{
		return valeur.doubleValue();
	}
}
