package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.UIComponent;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.color.ColorUtils;
import fr.pcsoft.wdjava.ui.font.CachedFont;
import fr.pcsoft.wdjava.ui.font.DessinOwner;
import fr.pcsoft.wdjava.ui.font.FontFactory;

/**
 * A control of a window, shown by an Android view at its design place and size (WL units are dp).
 * The view's tag is the control, so that its WL name can be found from it. Its state (plan,
 * visibility, state, caption, colour) is kept here and given to the view once it exists.
 */
public abstract class WDChamp extends WDObjet implements UIComponent, Cloneable
{
	/** PROP_ETAT: the control is greyed out. */
	public static final int ETAT_GRISE = 4;

	/**
	 * Null until setFenetre; majVisibilite then ignores the plan, and declencher needs it set.
	 */
	protected WDFenetre fenetre = null;

	private String nom = "";

	protected String libelle = "";

	/**
	 * 0 shows on every plan.
	 */
	private int plan = 0;

	private int x = 0, y = 0, largeur = 0;

	protected int hauteur = 0;

	private boolean visible = true;

	private int etat = 0;

	/**
	 * -1 keeps the view's own text colour.
	 */
	private int couleurTexte = -1;

	private DessinOwner police = null;

	/**
	 * 1 centres, 2 aligns to the end, any other value to the start.
	 */
	private int cadrage = 0;

	private WDCadre cadre = null;

	/**
	 * Null until getVue; each copy gets its own.
	 */
	protected View vue = null;

	/** Runs before each event of the control (a repeated zone selects the control's row). */
	private Runnable avantEvenement = null;

	/** The control's view, made in the window's activity the first time. */
	protected abstract View creerVue( Context contexte );

	public final View getVue( Context contexte )
	{
		if( vue == null )
		{
			// Made once; later calls return the same view, whatever context they give.
			vue = creerVue( contexte );
			// The tag leads from a view back to its control.
			vue.setTag( this );
			// A view that draws its own background keeps it; the frame only fills an empty one.
			if( cadre != null && vue.getBackground() == null )
			{
				vue.setBackground( cadre.creerFond( contexte.getResources().getDisplayMetrics().density ) );
			}
			if( vue instanceof TextView )
			{
				TextView texte = (TextView) vue;
				texte.setGravity( ( cadrage == 1 ? Gravity.CENTER_HORIZONTAL : cadrage == 2 ? Gravity.END : Gravity.START ) | Gravity.CENTER_VERTICAL );
				if( police instanceof CachedFont )
				{
					( (CachedFont) police ).applyToTextView( texte );
				}
			}
			// Gives the view the state set before it existed.
			majVue();
		}
		return vue;
	}

	/** Where the view goes in its window. */
	public FrameLayout.LayoutParams getPlacement( float densite )
	{
		// Example: 100 x 24 at density 2 gives 200 x 48 pixels, placed at x and y scaled the same
		// way.
		FrameLayout.LayoutParams placement = new FrameLayout.LayoutParams( Math.round( largeur * densite ), Math.round( hauteur * densite ) );
		placement.leftMargin = Math.round( x * densite );
		placement.topMargin = Math.round( y * densite );
		return placement;
	}

	/** Gives the control's state to its view. */
	protected void majVue()
	{
		// State set before the view exists is kept and given later by getVue.
		if( vue == null )
		{
			return;
		}
		majVisibilite();
		// Only ETAT_GRISE disables; any other state leaves the view enabled.
		vue.setEnabled( etat != ETAT_GRISE );
		if( vue instanceof TextView && couleurTexte != -1 )
		{
			( (TextView) vue ).setTextColor( ColorUtils.getColorInt( couleurTexte ) );
		}
	}

	/** Shown when visible, on plan 0 or on its window's current plan. */
	public void majVisibilite()
	{
		if( vue != null )
		{
			// Example: a control of plan 2 shows only while its window is on plan 2; without a
			// window the plan is ignored.
			vue.setVisibility( visible && ( plan == 0 || fenetre == null || plan == fenetre.getPlan() ) ? View.VISIBLE : View.GONE );
		}
	}

	/** Runs an event of the control as WL code of its window. */
	protected void declencher( Runnable evenement )
	{
		// Runs first, so the event's code sees what it sets up.
		if( avantEvenement != null )
		{
			avantEvenement.run();
		}
		// Needs setFenetre to have been called first.
		fenetre.executer( this, evenement );
	}

	/** A copy of the control with a view of its own, run after the action given. */
	public WDChamp copier( Runnable avantEvenement )
	{
		try
		{
			WDChamp copie = (WDChamp) clone();
			// Without this the copy would share the original's view; getVue makes a new one for
			// it.
			copie.vue = null;
			copie.avantEvenement = avantEvenement;
			return copie;
		}
		catch( CloneNotSupportedException e )
		{
			throw new IllegalStateException( e );
		}
	}

	@Override
	public String getName()
	{
		return nom;
	}

	public String getLibelle()
	{
		return libelle;
	}

	public boolean isVisible()
	{
		// False until the view exists, even when visible is set.
		return vue != null && vue.getVisibility() == View.VISIBLE;
	}

	@Override
	public String getString()
	{
		// The caption stands as the value unless a control overrides getString.
		return libelle;
	}

	@Override
	public boolean isObjetAPCode()
	{
		return true;
	}

	public void prendreFocus()
	{
		if( vue != null )
		{
			vue.requestFocus();
		}
	}

	@Override
	public WDObjet getProp( EWDPropriete propriete )
	{
		switch( propriete )
		{
			case PROP_VALEUR:
				return new WDChaineU( getString() );
			case PROP_LIBELLE:
				return new WDChaineU( libelle );
			case PROP_VISIBLE:
				return new WDBooleen( visible );
			case PROP_ETAT:
				return new WDEntier4( etat );
			case PROP_COULEUR:
				return new WDEntier4( couleurTexte );
			case PROP_PLAN:
				return new WDEntier4( plan );
			default:
				return super.getProp( propriete );
		}
	}

	@Override
	public void setProp( EWDPropriete propriete, WDObjet valeur )
	{
		switch( propriete )
		{
			case PROP_VALEUR:
				setValeur( valeur );
				break;
			case PROP_LIBELLE:
				setLibelle( valeur.getString() );
				break;
			case PROP_VISIBLE:
				visible = valeur.getBoolean();
				break;
			case PROP_ETAT:
				etat = valeur.getInt();
				break;
			case PROP_COULEUR:
				couleurTexte = valeur.getInt();
				break;
			case PROP_PLAN:
				plan = valeur.getInt();
				break;
			default:
				super.setProp( propriete, valeur );
		}
		// Every property change reaches the view, when it exists.
		majVue();
	}

	/** The control's settings; each control's code adds its own. */
	public void initialiserObjet()
	{
	}

	public void activerEcoute()
	{
	}

	public void terminerInitialisation()
	{
	}

	public CachedFont creerPolice_GEN( String nom, double taille, int style )
	{
		// A negative size counts as its absolute value: -12 gives 12.
		return FontFactory.getFont( nom, (float) Math.abs( taille ), style );
	}

	public void setFenetre( WDFenetre fenetre )
	{
		this.fenetre = fenetre;
	}

	public void setNom( String nom )
	{
		this.nom = nom;
	}

	public void setLibelle( String libelle )
	{
		this.libelle = libelle;
		// Only a TextView shows the caption; otherwise it is just kept.
		if( vue instanceof TextView )
		{
			( (TextView) vue ).setText( libelle );
		}
	}

	public void setPlan( int plan )
	{
		// Does not update the view; PROP_PLAN does, through setProp.
		this.plan = plan;
	}

	public void setVisibleInitial( boolean visible )
	{
		// Read when the view is made; set later, only setProp updates the view.
		this.visible = visible;
	}

	public void setEtatInitial( int etat )
	{
		this.etat = etat;
	}

	public void setPositionInitiale( int x, int y )
	{
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale( int largeur, int hauteur )
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public void setCadrageHorizontal( int cadrage )
	{
		this.cadrage = cadrage;
	}

	public void setCadreExterieur( WDCadre cadre, int gauche, int haut, int droite, int bas )
	{
		// The margins are not used; the frame becomes the background only if set before getVue.
		this.cadre = cadre;
	}

	/** The caption's colour, font and background. */
	public void setStyleLibelle( int couleur, DessinOwner police, int fond, int options, int couleurOmbre )
	{
		// The background, options and shade colour are not used; the font applies only when the
		// view is made.
		couleurTexte = couleur;
		this.police = police;
	}

	/** The initial value, given as text. */
	public void setValeurInitiale( String valeur )
	{
		// An empty text leaves the value as it is.
		if( !valeur.isEmpty() )
		{
			setValeur( valeur );
		}
	}

	/** Design settings that the Android views have no use for. */
	public void setQuid( long quid )
	{
	}

	public void setChecksum( String checksum )
	{
	}

	public void setType( int type )
	{
	}

	public void setBulle( String bulle )
	{
	}

	public void setNote( String note, String noteUtilisateur )
	{
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setCurseurSouris( int curseur )
	{
	}

	public void setNavigable( boolean navigable )
	{
	}

	public void setTailleMin( int largeur, int hauteur )
	{
	}

	public void setTailleMax( int largeur, int hauteur )
	{
	}

	public void setAltitude( int altitude )
	{
	}

	public void setAncrageInitial( int ancrage, int largeur, int hauteur, int x, int y, int options )
	{
	}

	public void setNumTab( int numero )
	{
	}

	public void setLettreAppel( int lettre )
	{
	}

	public void setTauxParallaxe( int x, int y )
	{
	}

	public void setRectCompPrincipal( int x, int y, int largeur, int hauteur )
	{
	}

	public void setPersistant( boolean persistant )
	{
	}

	public void setPresenceLibelle( boolean presence )
	{
	}
}
