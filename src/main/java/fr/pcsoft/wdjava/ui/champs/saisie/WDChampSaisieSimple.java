package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.DessinOwner;

/** An edit field: its value is its text; what the user types runs modification. */
public class WDChampSaisieSimple extends WDChamp
{
	private String valeur = "";

	private String indication = "";

	private boolean motDePasse = false;

	private boolean ecouteModification = false;

	@Override
	protected View creerVue( Context contexte )
	{
		EditText saisie = new EditText( contexte );
		saisie.setText( valeur );
		saisie.setHint( indication );
		saisie.setSingleLine( true );
		if( motDePasse )
		{
			saisie.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
		}
		saisie.addTextChangedListener( new TextWatcher()
		{
			@Override
			public void beforeTextChanged( CharSequence texte, int debut, int avant, int apres )
			{
			}

			@Override
			public void onTextChanged( CharSequence texte, int debut, int avant, int apres )
			{
			}

			@Override
			public void afterTextChanged( Editable texte )
			{
				if( !texte.toString().equals( valeur ) )
				{
					valeur = texte.toString();
					if( ecouteModification )
					{
						declencher( WDChampSaisieSimple.this::modification );
					}
				}
			}
		} );
		return saisie;
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		this.valeur = valeur.getString();
		if( vue != null )
		{
			( (EditText) vue ).setText( this.valeur );
		}
	}

	public void activerEcouteurModification()
	{
		ecouteModification = true;
	}

	/** The WL code run when the user changes the text. */
	public void modification()
	{
	}

	public void setMotDePasse( boolean motDePasse )
	{
		this.motDePasse = motDePasse;
	}

	public void setIndication( String indication )
	{
		this.indication = indication;
	}

	/** The typed text's colour and font: the field shows no caption of its own. */
	public void setStyleSaisie( int couleur, DessinOwner police )
	{
		super.setStyleLibelle( couleur, police, -1, 0, 0 );
	}

	@Override
	public void setStyleLibelle( int couleur, DessinOwner police, int fond, int options, int couleurOmbre )
	{
	}

	/** The typed text's frame. */
	public void setCadreInterne( WDCadre cadre )
	{
		setCadreExterieur( cadre, 0, 0, 0, 0 );
	}

	/** Input settings that a free text field does not use (its masks are "0" and "": none). */
	public void setTaille( int taille )
	{
	}

	public void setTypeSaisie( int type )
	{
	}

	public void setMasqueSaisie( WDChaineU masque )
	{
	}

	public void setMasqueAffichage( WDChaineU masque )
	{
	}

	public void setEllipse( int ellipse )
	{
	}

	public void setModeAscenseur( int horizontal, int vertical )
	{
	}

	public void setEffacementAutomatique( boolean effacement )
	{
	}

	public void setFinSaisieAutomatique( boolean fin )
	{
	}

	public void setSelectionEnAffichage( boolean selection )
	{
	}

	public void setClavierEnSaisie( boolean clavier )
	{
	}

	public void setParamBtnActionClavier( int action, String libelle )
	{
	}

	public void setRetraitGauche( int retrait )
	{
	}

	public void setMiseABlancSiZero( boolean blanc )
	{
	}

	public void setVerifieOrthographe( boolean verification )
	{
	}

	public void setBoutonSuppression( int bouton )
	{
	}

	public void setStyleJeton( WDCadre cadre, int couleur, String separateurs, int options )
	{
	}
}
