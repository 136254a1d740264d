package fr.pcsoft.wdjava.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** An HTTP request (httpRequête): its URL, method, headers and content type. */
public class WDHTTPRequete extends WDObjet
{
	/** The WL methods, from httpGet (1). */
	private static final String[] METHODES = { "GET", "POST", "HEAD", "PUT", "DELETE" };

	private String url = "";

	/**
	 * WL number of the method, 1 (GET) to 5 (DELETE), read as METHODES[methode - 1].
	 */
	private int methode = 1;

	private String contentType = "";

	/**
	 * Headers keep the order in which they were first named.
	 */
	private final Map<String, WDObjet> entetes = new LinkedHashMap<>();

	/** The headers: get(name) gives the header's value, created empty the first time. */
	private final WDObjet objetEntetes = new WDObjet()
	{
		@Override
		public String getString()
		{
			return "";
		}

		@Override
		public WDObjet get( String nom )
		{
			// Reading a header that is missing creates it empty, so an assignment through the
			// returned object sets it.
			return entetes.computeIfAbsent( nom, n -> new WDChaineU() );
		}
	};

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
			case PROP_ENTETE:
				// The same object each time, so that its headers stay in entetes.
				return objetEntetes;
			case PROP_URL:
				// A new string each time: changing it leaves url as it is.
				return new WDChaineU( url );
			default:
				return super.getProp( propriete );
		}
	}

	@Override
	public void setProp( EWDPropriete propriete, WDObjet valeur )
	{
		switch( propriete )
		{
			case PROP_URL:
				url = valeur.getString();
				break;
			case PROP_METHODE:
				methode = valeur.getInt();
				break;
			case PROP_CONTENTTYPE:
				contentType = valeur.getString();
				break;
			case PROP_IGNOREERREUR:
				// the errors it ignores are the HTTPS certificate's, which an http:// request never meets
				break;
			default:
				super.setProp( propriete, valeur );
		}
	}

	public String getUrl()
	{
		return url;
	}

	public String getMethode()
	{
		// methode outside 1 to 5 has no entry in METHODES.
		return METHODES[methode - 1];
	}

	public String getContentType()
	{
		return contentType;
	}

	public Map<String, WDObjet> getEntetes()
	{
		return entetes;
	}
}
