package fr.pcsoft.wdjava.ui.actionbar;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** A window's action bar: its left button closes the window; the title and menu are the window's. */
public class WDActionBar
{
	/**
	 * False until setParamBoutonGauche makes it visible; the window reads it to show Android's up
	 * button.
	 */
	private boolean boutonGauche = false;

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public boolean isBoutonGauche()
	{
		return boutonGauche;
	}

	public void setParamBoutonGauche( boolean visible, int type, String image, String libelle )
	{
		// Only the visibility is kept; the type, image and caption are not used.
		boutonGauche = visible;
	}

	/** Design settings that Android's action bar draws itself. */
	public void setParamBoutonDroit( boolean visible, int type, String image, String libelle )
	{
	}

	public void setFenetre( WDFenetre fenetre )
	{
	}

	public void setNom( String nom )
	{
	}

	public void setNote( String note, String noteUtilisateur )
	{
	}

	public void setStyleActionBar( int couleurTexte, int couleurFond, boolean ombre )
	{
	}

	public void setImageFond( String image )
	{
	}
}
