package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.DessinOwner;
import fr.pcsoft.wdjava.ui.image.ImageFactory;

/** A button: its caption on its image (or background image); a click runs clicSurBoutonGauche. */
public class WDBouton extends WDChamp
{
	private String image = "";

	private String imageFond = "";

	/**
	 * Clicks run WL code only once activerEcouteurClic has been called.
	 */
	private boolean ecouteClic = false;

	private WDCadre cadreRepos = null, cadreEnfonce = null;

	@Override
	protected View creerVue( Context contexte )
	{
		Button bouton = new Button( contexte );
		bouton.setText( libelle );
		// The caption keeps its case.
		bouton.setAllCaps( false );
		// No padding, so the caption has the whole design size.
		bouton.setPadding( 0, 0, 0, 0 );
		// The image wins over the background image when both are set.
		Drawable fond = ImageFactory.fromPath( image.isEmpty() ? imageFond : image, ImageFactory.createDefaultOptions() );
		if( fond == null )
		{
			// without an image, its frames: at rest and pressed
			float densite = contexte.getResources().getDisplayMetrics().density;
			StateListDrawable cadres = new StateListDrawable();
			// The pressed state goes first: a StateListDrawable takes the first state that
			// matches, and the empty set matches any.
			cadres.addState( new int[] { android.R.attr.state_pressed }, cadre( cadreEnfonce, densite ) );
			cadres.addState( new int[0], cadre( cadreRepos, densite ) );
			fond = cadres;
		}
		bouton.setBackground( fond );
		bouton.setOnClickListener( v -> {
			if( ecouteClic )
			{
				declencher( this::clicSurBoutonGauche );
			}
		} );
		return bouton;
	}

	private static Drawable cadre( WDCadre cadre, float densite )
	{
		Drawable fond = cadre == null ? null : cadre.creerFond( densite );
		// A missing frame, or one that draws nothing, gives a transparent background rather than
		// the button's default.
		return fond == null ? new ColorDrawable( Color.TRANSPARENT ) : fond;
	}

	public void activerEcouteurClic()
	{
		ecouteClic = true;
	}

	/** The click's WL code, which each button gives. */
	public void clicSurBoutonGauche()
	{
	}

	/** Its image, with its number of states. */
	public void setImage( String image, int mode, int cadrage, int etats, Object reserve1, Object reserve2, Object reserve3 )
	{
		// Only the path is kept; mode, alignment and states are not used.
		this.image = image;
	}

	public void setImageFond( String image, int mode, int x, int y, int etats )
	{
		imageFond = image;
	}

	/** The caption's colour and font at rest; those when hovered or pressed are the same here. */
	public void setStyleLibelleRepos( int couleur, DessinOwner police, int fond, int couleurOmbre )
	{
		// Passed with no options.
		setStyleLibelle( couleur, police, fond, 0, couleurOmbre );
	}

	/** Design settings of the button's states, which its image's state list gives. */
	public void setStyleLibelleSurvol( int couleur, DessinOwner police, int fond, int couleurOmbre )
	{
	}

	public void setStyleLibelleEnfonce( int couleur, DessinOwner police, int fond, int couleurOmbre )
	{
	}

	public void setCadreRepos( WDCadre cadre )
	{
		cadreRepos = cadre;
	}

	public void setCadreEnfonce( WDCadre cadre )
	{
		cadreEnfonce = cadre;
	}

	/** The frame when hovered: there is no hovering on a touch screen. */
	public void setCadreSurvol( WDCadre cadre )
	{
	}

	public void setImageEtat( int etats )
	{
	}

	public void setImageFondEtat( int etats )
	{
	}

	public void setImageFond9Images()
	{
	}

	public void setImageFond9Images( int[] modes, int gauche, int haut, int droite, int bas )
	{
	}

	public void setTypeBouton( int type )
	{
	}

	public void setTypeActionPredefinie( int type )
	{
	}

	public void setBoutonOnOff( boolean onOff )
	{
	}

	public void setLibelleVAlign( int cadrage )
	{
	}

	public void setLibelleHAlign( int cadrage )
	{
	}
}
