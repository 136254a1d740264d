package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import fr.pcsoft.wdjava.ui.font.DessinOwner;

/** An option of a switch: its caption. */
public class WDCaseACocherNatif
{
	/**
	 * Starts as "" so a switch given this option before setLibelle shows no text rather than null.
	 */
	private String libelle = "";

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public String getLibelle()
	{
		return libelle;
	}

	public void setLibelle( String libelle )
	{
		this.libelle = libelle;
	}

	/** The option's height and style, which the switch's view gives. */
	public void setHauteurOption( int hauteur )
	{
	}

	public void setStyleLibelleOption( int couleur, DessinOwner police )
	{
	}
}
