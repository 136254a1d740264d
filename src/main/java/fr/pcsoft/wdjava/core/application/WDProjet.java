package fr.pcsoft.wdjava.core.application;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.os.Build;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

/** The running project; it registers itself when it is created. */
public abstract class WDProjet
{
	private static WDProjet instance = null;

	private int[] langues = new int[0];

	private int langueCourante = 0;

	private int[] paletteCouleurGabarit = new int[0];

	private final List<EcouteurProjet> ecouteurs = new ArrayList<>();

	protected WDProjet()
	{
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	public abstract String getPackageRacine();

	public abstract String getNomAPK();

	public abstract String getVersionApplication();

	/** False when a WL unit is two pixels. */
	public abstract boolean isUniteAffichageLogique();

	/** The template's palette of WL colours. */
	public void setPaletteCouleurGabarit( int[] palette )
	{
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
		return Build.VERSION.SDK_INT >= version;
	}

	public void setLangueProjet( int[] langues, int[] alphabets, int langueCourante, boolean bLangueSysteme )
	{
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
			if( langues[i] == langueCourante )
			{
				return i;
			}
		}
		return 0;
	}
}
