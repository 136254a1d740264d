package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDParametre
{
	/**
	 * A procedure's parameter as the procedure uses it: WL passes parameters by reference, so it
	 * is the caller's value itself.
	 */
	public static WDObjet traiterParametre( WDObjet valeur, int rang, boolean local, int type )
	{
		return valeur;
	}

	/** The parameters of a treatment run later: copies of their values, which the caller may change meanwhile. */
	public static void traiterParametreTraitementNonBloquant( WDObjet[] parametres )
	{
		for( int i = 0; i < parametres.length; i++ )
		{
			// Copies in place and keeps null entries. getClone shares structured values, so those
			// stay the caller's.
			parametres[i] = parametres[i] == null ? null : parametres[i].getClone();
		}
	}
}
