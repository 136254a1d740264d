package fr.pcsoft.wdjava.ui.champs.fenetre;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.FinProgrammeException;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.color.ColorUtils;
import fr.pcsoft.wdjava.ui.dialogue.DialogBox;
import fr.pcsoft.wdjava.ui.font.CachedFont;
import fr.pcsoft.wdjava.ui.font.FontFactory;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;

/**
 * A window of the project. Its activity opens it: the controls are made (creerChamps,
 * initialiserObjet), shown at their design place, then its code runs (declarerGlobale, init).
 * Only the controls of plan 0 and of the current plan show.
 */
public abstract class WDFenetre extends WDObjet
{
	private String nomFenetre = "";

	private String checksum = "";

	private String titre = "";

	private int couleurFond = -1;

	private int largeur = 0, hauteur = 0;

	/**
	 * Starts at 1, and ouvrir sets it back to 1.
	 */
	private int plan = 1;

	/**
	 * Kept in the order added: the page adds the views and getVariable searches in that order; a
	 * second control of the same name replaces the first.
	 */
	private final Map<String, WDChamp> champs = new LinkedHashMap<>();

	private final Map<String, WDObjet> variables = new LinkedHashMap<>();

	private WDMenuPrincipal menu = null;

	private WDActionBar actionBar = null;

	private WDObjet[] parametres = null;

	/**
	 * Non-null only while open; fermer clears it.
	 */
	private Activity activite = null;

	protected abstract void creerChamps();

	public abstract String getNomGabarit();

	public abstract int getModeActionBar();

	public abstract int getModeBarreSysteme();

	public abstract boolean isMaximisee();

	public abstract boolean isAvecAscenseurAuto();

	public abstract boolean isAvecBarreDeTitre();

	public abstract boolean isMasquageAutomatiqueActionBar();

	public abstract boolean isThemeDark();

	public abstract boolean isUniteAffichageLogique();

	/** The window's settings, then its controls'. */
	public void initialiserObjet()
	{
	}

	public void activerEcoute()
	{
	}

	/** The window's global declarations, with the parameters it was opened with (or null). */
	public void declarerGlobale( WDObjet[] parametres )
	{
	}

	public void init()
	{
	}

	public void demandeMAJAffichage()
	{
	}

	public void terminerInitialisation()
	{
	}

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	public String getNomFenetre()
	{
		return nomFenetre;
	}

	/** What identifies the window's design. */
	public String getChecksum()
	{
		return checksum;
	}

	@Override
	public String getString()
	{
		return nomFenetre;
	}

	/** A WL error unless the window is open. */
	public void verifierOuverte()
	{
		if( activite == null )
		{
			WDErreurManager.reportError( "The window " + nomFenetre + " is not open." );
		}
	}

	public boolean isOuverte()
	{
		return activite != null;
	}

	public Activity getActivite()
	{
		return activite;
	}

	public void ajouter( String nom, WDChamp champ )
	{
		champs.put( nom, champ );
	}

	public Map<String, WDChamp> getChamps()
	{
		return champs;
	}

	public WDMenuPrincipal getMenuPrincipal()
	{
		return menu;
	}

	public String getTitre()
	{
		return titre;
	}

	public int getPlan()
	{
		return plan;
	}

	public void ajouterActionBar( WDActionBar actionBar )
	{
		this.actionBar = actionBar;
	}

	public void ajouterMenuPrincipal( WDMenuPrincipal menu )
	{
		this.menu = menu;
	}

	/** The window's global variables are its own fields, known by name as well. */
	public void ajouterVariableGlobale( String nom, WDObjet variable )
	{
		variables.put( nom, variable );
	}

	/** A global variable, else a control, by its name in any case; null when there is neither. */
	public WDObjet getVariable( String nom )
	{
		// Variables are searched before controls, so a variable hides a control of the same name.
		// Example: "NOM" finds "Nom".
		for( Map<String, ? extends WDObjet> noms : Arrays.asList( variables, champs ) )
		{
			for( Map.Entry<String, ? extends WDObjet> entree : noms.entrySet() )
			{
				// Case-insensitive and linear: when two names differ only in case, the one added
				// first wins.
				if( entree.getKey().equalsIgnoreCase( nom ) )
				{
					return entree.getValue();
				}
			}
		}
		return null;
	}

	public CachedFont creerPolice_GEN( String nom, double taille, int style )
	{
		// A negative size counts as its absolute value.
		return FontFactory.getFont( nom, (float) Math.abs( taille ), style );
	}

	public void setNom( String nom )
	{
		nomFenetre = nom;
	}

	public void setChecksum( String checksum )
	{
		this.checksum = checksum;
	}

	public void setTitre( String titre )
	{
		this.titre = titre;
		// Before opening the title is only kept; ouvrir gives it to the activity.
		if( activite != null )
		{
			activite.setTitle( titre );
		}
	}

	public void setCouleurFond( int couleur )
	{
		couleurFond = couleur;
	}

	public void setTailleInitiale( int largeur, int hauteur )
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	/** Design settings that a full-screen Android window has no use for. */
	public void setQuid( long quid )
	{
	}

	public void setType( int type )
	{
	}

	public void setBulle( String bulle )
	{
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setCurseurSouris( int curseur )
	{
	}

	public void setNote( String note, String noteUtilisateur )
	{
	}

	public void setCouleur( int couleur )
	{
	}

	public void setPositionInitiale( int x, int y )
	{
	}

	public void setTailleMin( int largeur, int hauteur )
	{
	}

	public void setTailleMax( int largeur, int hauteur )
	{
	}

	public void setVisibleInitial( boolean visible )
	{
	}

	public void setPositionFenetre( int position )
	{
	}

	public void setPersistant( boolean persistant )
	{
	}

	public void setGFI( boolean gfi )
	{
	}

	public void setAnimationFenetre( int animation )
	{
	}

	public void setImageFond( String image, int mode, int x, int y )
	{
	}

	public void setCouleurTexteAutomatique( int couleur )
	{
	}

	public void setCouleurBarreSysteme( int couleur )
	{
	}

	@Override
	public WDObjet getProp( EWDPropriete propriete )
	{
		switch( propriete )
		{
			case PROP_PLAN:
				return new WDEntier4( plan );
			case PROP_TITRE:
				return new WDChaineU( titre );
			default:
				return super.getProp( propriete );
		}
	}

	@Override
	public void setProp( EWDPropriete propriete, WDObjet valeur )
	{
		switch( propriete )
		{
			case PROP_PLAN:
				plan = valeur.getInt();
				// Each control shows or hides at once for the new plan.
				champs.values().forEach( WDChamp::majVisibilite );
				break;
			case PROP_TITRE:
				setTitre( valeur.getString() );
				break;
			default:
				super.setProp( propriete, valeur );
		}
	}

	/** The parameters the next opening hands to declarerGlobale. */
	public void setParametres( WDObjet[] parametres )
	{
		this.parametres = parametres;
	}

	/** Opens the window in its activity. */
	public void ouvrir( Activity activite )
	{
		// Set first, so the window counts as open while its code below runs.
		this.activite = activite;
		// Cleared so that a window opened again builds its controls afresh, not twice.
		champs.clear();
		menu = null;
		actionBar = null;
		plan = 1;
		// Must come before the loop below, which shows only the controls in champs then.
		creerChamps();
		initialiserObjet();
		float densite = activite.getResources().getDisplayMetrics().density;
		FrameLayout page = new FrameLayout( activite );
		// Example: a design height of 600 at density 2 gives 1200 pixels; the ScrollView scrolls
		// when the screen is shorter.
		page.setMinimumHeight( Math.round( hauteur * densite ) );
		page.setBackgroundColor( ColorUtils.getColorInt( couleurFond ) );
		for( WDChamp champ : champs.values() )
		{
			page.addView( champ.getVue( activite ), champ.getPlacement( densite ) );
		}
		ScrollView defilement = new ScrollView( activite );
		// The tag leads from the content view back to the window.
		defilement.setTag( this );
		defilement.addView( page );
		activite.setContentView( defilement );
		activite.setTitle( titre );
		// The up button shows only when the window's action bar has a visible left button and the
		// activity has an action bar.
		if( actionBar != null && actionBar.isBoutonGauche() && activite.getActionBar() != null )
		{
			activite.getActionBar().setDisplayHomeAsUpEnabled( true );
		}
		// Taken and cleared, so a later opening gets null unless setParametres is called again.
		WDObjet[] donnes = parametres;
		parametres = null;
		// declarerGlobale then init, in one WL context; an error in declarerGlobale skips init.
		executer( null, () -> {
			declarerGlobale( donnes );
			init();
		} );
		// Outside executer, so it runs even after a WL error or the end of the program.
		demandeMAJAffichage();
	}

	public void fermer( Activity activite )
	{
		// Only the window's own activity closes it: a newer activity of the same window stays.
		if( this.activite == activite )
		{
			this.activite = null;
		}
	}

	/**
	 * Runs WL code of the window (for the control, or null): WDContexte tells where it runs; the
	 * end of the program unwinds it, and an error it does not handle is shown.
	 */
	public void executer( WDObjet champ, Runnable code )
	{
		// Paired with sortir in finally, so the context is left on every exit, even on an
		// exception not caught here.
		WDContexte.entrer( this, champ );
		try
		{
			code.run();
		}
		catch( FinProgrammeException e )
		{
			// the program ended
		}
		catch( WDException e )
		{
			// The error's message, with a single OK button.
			DialogBox.getInstance().show( e.getMessage(), null, new String[] { "OK" }, new int[] { 1 }, 0, 0, 0, "", 0, 0 );
		}
		finally
		{
			WDContexte.sortir();
		}
	}

	/** The options of the window's menu, in their order. */
	public void remplirMenu( Menu menuAndroid )
	{
		if( menu != null )
		{
			menu.remplir( menuAndroid );
		}
	}

	public boolean selectionnerMenu( MenuItem option )
	{
		// No menu: nothing is handled, and the activity's default takes over.
		return menu != null && menu.selectionner( option );
	}
}
