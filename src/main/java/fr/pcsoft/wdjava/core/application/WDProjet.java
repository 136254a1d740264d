package fr.pcsoft.wdjava.core.application;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import android.os.Build;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** The running project; it registers itself when it is created. */
public abstract class WDProjet
{
	private static WDProjet instance = null;

	private int[] langues = new int[0];

	private int langueCourante = 0;

	private int[] paletteCouleurGabarit = new int[0];

	private final List<EcouteurProjet> ecouteurs = new ArrayList<>();

	/**
	 * Keys are case-insensitive: adding "Fen" after "FEN" replaces the window and keeps the first
	 * spelling.
	 */
	private final Map<String, WDFenetre> fenetres = new TreeMap<>( String.CASE_INSENSITIVE_ORDER );

	private final Map<String, WDObjet> variablesGlobales = new TreeMap<>( String.CASE_INSENSITIVE_ORDER );

	protected WDProjet()
	{
		// The last project made is the one getInstance gives. It is null before any is made.
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	/** The project's code at its start: it opens the first window. */
	public abstract void initProjet();

	/** Registers the images and files the project ships (ajouterFichierAssocie). */
	protected abstract void declarerRessources();

	public abstract int getInfoPlateforme( EWDInfoPlateforme information );

	public abstract String getPackageRacine();

	public abstract String getNomAPK();

	public abstract String getNomSociete();

	public abstract String getAdresseEmail();

	public abstract String getFichierWDM();

	public abstract String getVersionApplication();

	public abstract int getIdIconeApplication();

	public abstract int getIdNomApplication();

	public abstract String getFormatMasqueDate();

	/** The time mask the project gives by default: none. */
	public String getFormatMasqueHeure()
	{
		// An empty mask, unlike getFormatMasqueDureeRelative, which gives null.
		return "";
	}

	/** The display format of a relative duration of that kind: none. */
	public String getFormatMasqueDureeRelative( int type )
	{
		return null;
	}

	public abstract String getJourSemaine();

	public abstract String getMoisAnnee();

	public abstract String getSeparateurDecimale();

	public abstract String getSeparateurMillier();

	public abstract String getSeparateurDecimaleMonetaire();

	public abstract String getSeparateurMillierMonetaire();

	public abstract String getSymboleMonetaire();

	public abstract int getNombreDecimaleMonetaire();

	public abstract boolean isActiveThemeMaterialDesign();

	public abstract boolean isAffectationTableauParCopie();

	public abstract boolean isAssistanceAutoHFActive();

	public abstract boolean isIgnoreErreurCertificatHTTPS();

	public abstract boolean isModeAnsi();

	/** False when a WL unit is two pixels. */
	public abstract boolean isUniteAffichageLogique();

	public void ajouterFenetre( String nom, WDFenetre fenetre )
	{
		fenetres.put( nom, fenetre );
	}

	public void ajouterVariableGlobale( String nom, WDObjet variable )
	{
		variablesGlobales.put( nom, variable );
	}

	/** A global variable by its name in any case; null when there is none. */
	public WDObjet getVariableGlobale( String nom )
	{
		return variablesGlobales.get( nom );
	}

	/** A window by its name in any case; null when there is none. */
	public WDFenetre getFenetre( String nom )
	{
		return fenetres.get( nom );
	}

	/** A file the project ships, registered under its design path. */
	public void ajouterFichierAssocie( String chemin, int id, String destination )
	{
		ResourceHelper.registerResource( chemin, id, destination );
	}

	/** HF settings the SQLite files don't need: they are opened by hChangeConnexion and made by hCreationSiInexistant. */
	public void setModeGestionFichier( boolean mode )
	{
	}

	public void setCreationAutomatiqueFichierDonnees( boolean creation )
	{
	}

	/** The names of the collections of procedures: the runtime reaches them by their classes. */
	public void setNomCollectionProcedure( String[] noms )
	{
	}

	public void initialiserProjet( String nom, String configuration, String[] arguments )
	{
		declarerRessources();
	}

	public void lancerProjet()
	{
		initProjet();
	}

	/** The project's dialog of that number; the project's code has them all. */
	public WDObjet afficherDialogue( int dialogue, String... valeurs )
	{
		WDErreurManager.reportError( "Unknown dialog " + dialogue );
		// Callers get null after the error is reported.
		return null;
	}

	public WDObjet afficherSaisie( int dialogue, WDObjet saisie, String... valeurs )
	{
		WDErreurManager.reportError( "Unknown dialog " + dialogue );
		return null;
	}

	/** The template's palette of WL colours. */
	public void setPaletteCouleurGabarit( int[] palette )
	{
		// The array is kept, not copied, so later changes to it show through
		// getPaletteCouleurGabarit.
		paletteCouleurGabarit = palette;
	}

	public int[] getPaletteCouleurGabarit()
	{
		return paletteCouleurGabarit;
	}

	public void ajouterEcouteurProjet( EcouteurProjet ecouteur )
	{
		ecouteurs.add( ecouteur );
	}

	/** Tells the listeners that the program ends. */
	public void fermerProjet()
	{
		// Iterates over a copy, so a listener may add another while being told. A listener that
		// throws stops the rest.
		for( EcouteurProjet ecouteur : new ArrayList<>( ecouteurs ) )
		{
			ecouteur.onFermetureProjet();
		}
	}

	/** Names the analysis, whose data files are read then. */
	public void setNomAnalyseProjet( String nom )
	{
		try
		{
			// An analysis that can't be read is reported, not thrown, and the project goes on.
			WDHF_Contexte.getInstance().chargerAnalyse( nom );
		}
		catch( IOException e )
		{
			WDErreurManager.reportError( e );
		}
	}

	/** True when the device runs at least the given API level. */
	public boolean isVersionCompatible( int version )
	{
		// On an API level 17 device, 16 gives true and 18 gives false.
		return Build.VERSION.SDK_INT >= version;
	}

	public void setLangueProjet( int[] langues, int[] alphabets, int langueCourante, boolean bLangueSysteme )
	{
		// The array is kept as given, not copied.
		this.langues = langues;
		this.langueCourante = langueCourante;
	}

	public int getLangueCourante()
	{
		return langueCourante;
	}

	/** The place of the current language among the project's languages (0 when unknown). */
	public int getIndexLangueCourante()
	{
		for( int i = 0; i < langues.length; i++ )
		{
			// With languages {7, 9} and current language 9, the index is 1. A current language
			// that is not listed gives 0, the same as the first.
			if( langues[i] == langueCourante )
			{
				return i;
			}
		}
		return 0;
	}
}
