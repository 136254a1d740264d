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
}
