/*
 * Holds one menu option's label, visibility, sort number and action-bar placement, which
 * WDMenuPrincipal reads when it fills the Android menu. selectionner hands the option's code to
 * its window only after activerEcouteurSelectionMenu has turned listening on; before that a choice
 * does nothing. The constructor's active flag and the design setters are accepted but not stored.
 */
package fr.pcsoft.wdjava.ui.menu;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.font.DessinOwner;

/** An option of a window's menu: choosing it runs selectionOptionMenu. */
public class WDOptionMenu extends WDObjet
{
	/**
	 * Set by setFenetre; selectionner calls through it once listening is on, so it must be set by
	 * then.
	 */
	private WDFenetre fenetre = null;

	private String libelle = "";

	private boolean visible;

	/**
	 * Sort key for the menu; options left at 0 keep their addition order among themselves.
	 */
	private int numero = 0;

	private boolean dansActionBar = false;

	private boolean ecouteSelection = false;

	public WDOptionMenu( boolean visible, boolean active )
	{
		this.visible = visible;
	}

	public void initialiserObjet()
	{
	}

	public void activerEcoute()
	{
	}

	public void activerEcouteurSelectionMenu()
	{
		ecouteSelection = true;
	}

	/** The WL code of the option. */
	public void selectionOptionMenu()
	{
	}

	/** The option is chosen: its code runs, in its window. */
	public void selectionner()
	{
		// False until activerEcouteurSelectionMenu is called; activerEcoute does not set it.
		if( ecouteSelection )
		{
			fenetre.executer( null, this::selectionOptionMenu );
		}
	}

	@Override
	public String getString()
	{
		return libelle;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public int getNumero()
	{
		return numero;
	}

	public boolean isAffichageDansActionBar()
	{
		return dansActionBar;
	}

	public void setFenetre( WDFenetre fenetre )
	{
		this.fenetre = fenetre;
	}

	public void setLibelle( String libelle )
	{
		this.libelle = libelle;
	}

	public void setVisible( boolean visible )
	{
		this.visible = visible;
	}

	public void setNumero( int numero )
	{
		this.numero = numero;
	}

	public void setAffichageDansActionBar( boolean dansActionBar )
	{
		this.dansActionBar = dansActionBar;
	}

	/** Design settings that Android's menu draws itself. */
	public void setConteneurMenu( WDMenuPrincipal menu )
	{
	}

	public void setQuid( long quid )
	{
	}

	public void setNom( String nom )
	{
	}

	public void setType( int type )
	{
	}

	public void setEtat( int etat )
	{
	}

	public void setImage( String image )
	{
	}

	public void setCochee( boolean cochee )
	{
	}

	public void setIconePredefinie( int icone )
	{
	}

	public void setStyleOptionRepos( int fond, int couleur, DessinOwner police )
	{
	}

	public void setStyleOptionSurvol( int fond, int couleur, DessinOwner police )
	{
	}
}
