package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** The WL window functions: each window opens in its own activity (its WDActiviteFenetre). */
public class WDAPIFenetre
{
	/**
	 * Empty means no title. Only the next dialog box takes it.
	 */
	private static String titreSuivant = "";

	/** Opens the window above the current one; its declarerGlobale gets the parameters. */
	public static void ouvreFille( WDFenetre fenetre, WDObjet[] parametres )
	{
		// The parameters are set before the activity starts, so the window has them when it is
		// created.
		fenetre.setParametres( parametres );
		Activity courante = ActivityProvider.getCurrentActivity();
		// With no current activity, the application context starts the window, and that needs
		// NEW_TASK below.
		Context contexte = courante != null ? courante : WDAppManager.getContext();
		try
		{
			// The activity is the window's nested class WDActiviteFenetre, found by name. A window
			// without one raises IllegalStateException.
			Intent intention = new Intent( contexte, Class.forName( fenetre.getClass().getName() + "$WDActiviteFenetre" ) );
			if( courante == null )
			{
				intention.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			}
			contexte.startActivity( intention );
		}
		catch( ClassNotFoundException e )
		{
			throw new IllegalStateException( e );
		}
	}

	public static void ouvreFille( WDFenetre fenetre )
	{
		ouvreFille( fenetre, null );
	}

	/** Closes the open windows and opens this one. */
	public static void utilise( WDFenetre fenetre )
	{
		// The other windows are closed first, so the new one is left alone.
		WDActivite.fermerAutres( null );
		ouvreFille( fenetre );
	}

	/** The title of the next dialog box. */
	public static void titreSuivant( String titre )
	{
		titreSuivant = titre;
	}

	/** The title set for the next dialog box, which it uses up. */
	static String prendreTitreSuivant()
	{
		// It is read and cleared in one place, so a title serves one dialog only.
		String titre = titreSuivant;
		titreSuivant = "";
		return titre;
	}
}
