package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.core.WDObjet;

/** A window of the project. */
public abstract class WDFenetre extends WDObjet
{
	private String nomFenetre = "";

	private String checksum = "";

	public String getNomFenetre()
	{
		return nomFenetre;
	}

	public void setNomFenetre( String nom )
	{
		nomFenetre = nom;
	}

	/** What identifies the window's design. */
	public String getChecksum()
	{
		return checksum;
	}

	public void setChecksum( String checksum )
	{
		this.checksum = checksum;
	}

	@Override
	public String getString()
	{
		return nomFenetre;
	}
}
