package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** A switch with its option's caption: its value is "1" when on, "0" when off. */
public class WDInterrupteur extends WDChamp
{
	private WDCaseACocherNatif option = null;

	private boolean coche = false;

	@Override
	protected View creerVue( Context contexte )
	{
		Switch interrupteur = new Switch( contexte );
		// Without an option, the switch shows the control's own caption. With one, it shows the
		// option's caption as it is when the view is made.
		interrupteur.setText( option == null ? libelle : option.getLibelle() );
		interrupteur.setChecked( coche );
		// Keeps coche in step with the user's taps, so getString reports the state shown.
		interrupteur.setOnCheckedChangeListener( ( v, etat ) -> coche = etat );
		return interrupteur;
	}

	@Override
	public String getString()
	{
		return coche ? "1" : "0";
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		// The view is only updated once it exists; until then creerVue reads coche when it makes
		// the view.
		coche = valeur.getBoolean();
		if( vue != null )
		{
			( (Switch) vue ).setChecked( coche );
		}
	}

	/** The switch's options: the code makes and adds them. */
	public void initialiserSousObjets()
	{
	}

	/** Adds an option, which gets its settings then. */
	public void ajouterOption( WDCaseACocherNatif option )
	{
		option.initialiserObjet();
		// A later option replaces the earlier one, so the switch shows a single caption.
		this.option = option;
	}

	public void positionnerOptions()
	{
	}

	/** Design settings that Android's switch draws itself. */
	public void setParamOptions( boolean horizontal, int colonnes, boolean libelle, boolean cadre, boolean options )
	{
	}

	public void setCadreInterne( WDCadre cadre )
	{
	}

	public void setParamAnimationChamp( int entree, int sortie, int duree )
	{
	}

	public void setImageCoche( String image, int etats )
	{
	}
}
