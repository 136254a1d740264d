package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** A connection (Connexion): its provider, source, password and access, as the code sets them. */
public class WDHF_Connexion extends WDObjet
{
	private final String nom;

	private String provider = "", source = "", motDePasse = "";

	private int acces = 0, port = 0;

	private String valeur = "";

	public WDHF_Connexion( String nom )
	{
		this.nom = nom;
	}

	/** A connection as the connections' XML describes it. */
	public WDHF_Connexion( String nom, int port )
	{
		this( nom );
		this.port = port;
	}

	/** The XML's values: the provider, the source, the password (the parameter) and the connection's value. */
	public void setConnectionValue( String valeur )
	{
		// The XML's connection value goes into the provider; setValue keeps a value that getProp
		// does not return.
		provider = valeur;
	}

	public void setConnectionText( String texte )
	{
		source = texte;
	}

	public void setParamValue( String valeur )
	{
		motDePasse = valeur;
	}

	public void setValue( String valeur )
	{
		this.valeur = valeur;
	}

	@Override
	public String getString()
	{
		// The connection's name, not its source.
		return nom;
	}

	@Override
	public WDObjet getProp( EWDPropriete propriete )
	{
		switch( propriete )
		{
			case PROP_PROVIDER:
				return new WDChaineU( provider );
			case PROP_SOURCE:
				return new WDChaineU( source );
			case PROP_ACCES:
				return new WDEntier4( acces );
			default:
				// The password has no case here, so reading it falls back to WDObjet; it is only
				// set, and read through getMotDePasse.
				return super.getProp( propriete );
		}
	}

	@Override
	public void setProp( EWDPropriete propriete, WDObjet valeur )
	{
		switch( propriete )
		{
			case PROP_PROVIDER:
				provider = valeur.getString();
				break;
			case PROP_SOURCE:
				source = valeur.getString();
				break;
			case PROP_MOTDEPASSE:
				motDePasse = valeur.getString();
				break;
			case PROP_ACCES:
				acces = valeur.getInt();
				break;
			default:
				super.setProp( propriete, valeur );
		}
	}

	public String getSource()
	{
		return source;
	}

	public String getMotDePasse()
	{
		return motDePasse;
	}
}
