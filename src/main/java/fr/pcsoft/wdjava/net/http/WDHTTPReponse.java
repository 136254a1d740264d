/*
 * Holds a received HTTP response's status code and body, and gives them to WL code as the codeEtat
 * and contenu properties; each read builds a new wrapper object.
 */
package fr.pcsoft.wdjava.net.http;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** An HTTP response (httpRéponse): its status code and its content's bytes. */
public class WDHTTPReponse extends WDObjet
{
	/**
	 * Stays 0, and contenu empty, when the response is built with no arguments.
	 */
	private int codeEtat = 0;

	private byte[] contenu = new byte[0];

	public WDHTTPReponse()
	{
	}

	public WDHTTPReponse( int codeEtat, byte[] contenu )
	{
		this.codeEtat = codeEtat;
		this.contenu = contenu;
	}

	@Override
	public String getString()
	{
		return "";
	}

	@Override
	public WDObjet getProp( EWDPropriete propriete )
	{
		switch( propriete )
		{
			case PROP_CODEETAT:
				return new WDEntier4( codeEtat );
			case PROP_CONTENU:
				return new WDBuffer( contenu );
			default:
				return super.getProp( propriete );
		}
	}
}
