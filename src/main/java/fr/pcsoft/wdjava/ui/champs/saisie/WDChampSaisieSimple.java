package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.FieldComponent;
import fr.pcsoft.wdjava.ui.champs.FieldContext;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.datemask.Masque;
import fr.pcsoft.wdjava.ui.font.DessinOwner;

/** An edit field: its value is its text; what the user types runs modification. */
public class WDChampSaisieSimple extends WDChamp implements FieldContext, FieldComponent
{
	/** setTypeSaisie: a number (else text). */
	public static final int TYPE_NUMERIQUE = 1;

	private String valeur = "";

	private int typeSaisie = 0;

	private String masque = "", masqueAffichage = "";

	private boolean finSaisieAutomatique = false, miseABlancSiZero = false;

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
			// The input type is changed only for a password; otherwise the EditText default stays.
			saisie.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
		}
		if( Masque.isMasque( masque ) )
		{
			// A numeric mask filters typed characters as a number, any other mask as text; either
			// filter gets this field as its context.
			saisie.setFilters( new InputFilter[] { typeSaisie == TYPE_NUMERIQUE ? Masque.numerique( this, masque ) : Masque.texte( masque, this ) } );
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
				// Text written by afficherValeur through the display mask is not a user edit, so
				// it neither changes valeur nor runs modification. The equality check also skips a
				// setText that rewrites the current value.
				if( !isAffichageMasque( saisie ) && !texte.toString().equals( valeur ) )
				{
					// With a numeric input mask, the mask sets the value through
					// modifValeurInterne rather than taking it from the text shown.
					if( !Masque.isMasque( masque ) || typeSaisie != TYPE_NUMERIQUE )
					{
						valeur = texte.toString();
					}
					// modification runs only after activerEcouteurModification has been called.
					if( ecouteModification )
					{
						declencher( WDChampSaisieSimple.this::modification );
					}
				}
			}
		} );
		if( Masque.isMasque( masqueAffichage ) )
		{
			// Each focus change swaps the text. Leaving the field shows the number through the
			// display mask; entering it shows valeur for editing.
			saisie.setOnFocusChangeListener( ( autre, focus ) -> afficherValeur( saisie ) );
			// Shows the masked form at once while the new field has no focus.
			afficherValeur( saisie );
		}
		return saisie;
	}

	/** The text shown is a number through the display mask, not a text typed: the field is not edited. */
	private boolean isAffichageMasque( EditText saisie )
	{
		// True only for a numeric type with a display mask while the field lacks focus.
		return typeSaisie == TYPE_NUMERIQUE && Masque.isMasque( masqueAffichage ) && !saisie.hasFocus();
	}

	/** Shows the value: through the display mask while the field is not edited, else as it is. */
	private void afficherValeur( EditText saisie )
	{
		boolean affichageMasque = isAffichageMasque( saisie );
		InputFilter[] filtres = saisie.getFilters();
		if( affichageMasque )
		{
			// Input filters would also act on setText, so they are removed before writing the
			// formatted text. They are restored afterwards so typing is filtered again.
			saisie.setFilters( new InputFilter[0] );
		}
		saisie.setText( affichageMasque ? Masque.afficherNombre( valeur, masqueAffichage ) : valeur );
		saisie.setFilters( filtres );
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		// Stored first, so a view made later shows it too.
		this.valeur = valeur.getString();
		if( vue != null )
		{
			afficherValeur( (EditText) vue );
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
		// Goes to the base method directly, because this class's override of setStyleLibelle does
		// nothing. -1 is passed for the background and 0 for options and shadow colour.
		super.setStyleLibelle( couleur, police, -1, 0, 0 );
	}

	/**
	 * Empty, so a caption style given to the control does not reach the typed text.
	 */
	@Override
	public void setStyleLibelle( int couleur, DessinOwner police, int fond, int options, int couleurOmbre )
	{
	}

	/** The typed text's frame. */
	public void setCadreInterne( WDCadre cadre )
	{
		// The inner frame is applied as the outer frame with zero margins.
		setCadreExterieur( cadre, 0, 0, 0, 0 );
	}

	/** The kind of value typed (TYPE_NUMERIQUE: a number, through a numeric mask). */
	public void setTypeSaisie( int type )
	{
		typeSaisie = type;
	}

	/** The input mask ("0" or "": none). */
	public void setMasqueSaisie( WDChaineU masque )
	{
		this.masque = masque.getString();
	}

	/** The display mask ("0" or "": none). */
	public void setMasqueAffichage( WDChaineU masque )
	{
		masqueAffichage = masque.getString();
	}

	public void setFinSaisieAutomatique( boolean fin )
	{
		finSaisieAutomatique = fin;
	}

	public void setMiseABlancSiZero( boolean blanc )
	{
		miseABlancSiZero = blanc;
	}

	@Override
	public String getTexteAffiche()
	{
		// Before the view exists, the value stands for the text shown.
		return vue == null ? valeur : ( (EditText) vue ).getText().toString();
	}

	@Override
	public int getDebutSelection()
	{
		// Both selection bounds are 0 without a view.
		return vue == null ? 0 : ( (EditText) vue ).getSelectionStart();
	}

	@Override
	public int getFinSelection()
	{
		return vue == null ? 0 : ( (EditText) vue ).getSelectionEnd();
	}

	@Override
	public boolean isFinSaisieAutomatique()
	{
		return finSaisieAutomatique;
	}

	@Override
	public boolean isMiseABlancSiZero()
	{
		return miseABlancSiZero;
	}

	@Override
	public void selectionnerTout()
	{
		if( vue != null )
		{
			( (EditText) vue ).selectAll();
		}
	}

	/** The value that the mask makes of the text typed; the text shown stays. */
	@Override
	public void modifValeurInterne( String valeur )
	{
		// Sets only valeur, with no setText, so the text typed stays as shown.
		this.valeur = valeur;
	}

	@Override
	public void transfererFocus()
	{
		// Moves focus to the next view forward; nothing happens without a view or a next view.
		View suivante = vue == null ? null : vue.focusSearch( View.FOCUS_FORWARD );
		if( suivante != null )
		{
			suivante.requestFocus();
		}
	}

	@Override
	public WDObjet getValeur()
	{
		// A new WDChaineU is made on each call.
		return new WDChaineU( valeur );
	}

	@Override
	public int getDisplayUnitWL()
	{
		return 0;
	}

	/** Input settings that a field shown whole does not use. */
	public void setTaille( int taille )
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
