package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** Finds the project's objects by their WL name, in any case. */
public class WDIndirection
{
	/** Kinds: a variable (or a control), or what holds them (a window). */
	public static final int VARIABLE = 5, CONTENEUR = 4;

	/** A project variable (or a window's, as "window.variable"), or a window, by name; null when there is none. */
	public static WDObjet get2( String nom, int type )
	{
		// Only the first '.' splits the name: "A.B.C" looks for "B.C" in window A. A name that
		// starts with '.' is looked up whole.
		int point = nom.indexOf( '.' );
		if( type == VARIABLE && point > 0 )
		{
			// An unknown window gives a null container, so the result is null.
			return rechercherVariableDans( nom.substring( point + 1 ), get2( nom.substring( 0, point ), CONTENEUR ), VARIABLE );
		}
		WDProjet projet = WDProjet.getInstance();
		// Any other kind gives null.
		return type == VARIABLE ? projet.getVariableGlobale( nom ) : type == CONTENEUR ? projet.getFenetre( nom ) : null;
	}

	/** A variable or a control of a window, by name; null when there is none. */
	public static WDObjet rechercherVariableDans( String nom, WDObjet conteneur, int type )
	{
		return type == VARIABLE && conteneur instanceof WDFenetre ? ( (WDFenetre) conteneur ).getVariable( nom ) : null;
	}
}
