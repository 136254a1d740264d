package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.binding.ValueHolder;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** An attribute of a repeated zone: a row's value, shown by its control's property (or hidden). */
public class WDAttributZR
{
	private String nom = "";

	/**
	 * null means the attribute has no control and keeps its value hidden in each row.
	 */
	private WDChamp champ = null;

	/**
	 * Defaults to the value, so setProprieteAssocie is needed only for another property.
	 */
	private EWDPropriete propriete = EWDPropriete.PROP_VALEUR;

	/**
	 * null means unbound, and addBindingItem then gives the attribute "".
	 */
	private ValueHolder liaison = null;

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public String getNom()
	{
		return nom;
	}

	public WDChamp getChamp()
	{
		return champ;
	}

	public EWDPropriete getPropriete()
	{
		return propriete;
	}

	/** What the attribute's value is bound to in the zone's source (a path, an item), or null. */
	public ValueHolder getLiaison()
	{
		return liaison;
	}

	public void setLiaison( ValueHolder liaison )
	{
		this.liaison = liaison;
	}

	public void setNom( String nom )
	{
		this.nom = nom;
	}

	public void setChampAssocie( WDChamp champ )
	{
		this.champ = champ;
	}

	public void setProprieteAssocie( EWDPropriete propriete )
	{
		this.propriete = propriete;
	}
}
