/*
 * Holds bytes as given, without copying them. ISO-8859-1 maps each byte 0..255 to the character of
 * that code, so text made by getString() turns back into the same bytes.
 */
package fr.pcsoft.wdjava.core.types;

import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.WDObjet;

/** Binary data; as a string, each byte is one (ANSI) character. */
public class WDBuffer extends WDObjet
{
	private byte[] octets;

	public WDBuffer( byte[] octets )
	{
		this.octets = octets;
	}

	@Override
	public String getString()
	{
		return new String( octets, StandardCharsets.ISO_8859_1 );
	}

	@Override
	public boolean isMemoBinaire()
	{
		return true;
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return octets;
	}

	@Override
	public WDObjet getClone()
	{
		// The copy shares this buffer's array.
		return new WDBuffer( octets );
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		octets = valeur.isMemoBinaire() ? valeur.getDonneeBinaire() : valeur.getString().getBytes( StandardCharsets.ISO_8859_1 );
	}
}
