package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDAPIDivers
{
	/**
	 * champ must not be null.
	 */
	public static void donneFocus( WDChamp champ )
	{
		champ.prendreFocus();
	}

	/**
	 * The hourglass on (1) or off: the WL code runs on the main thread, which draws nothing until
	 * it is over, so there is nothing to show meanwhile.
	 */
	public static void sablier( int etat )
	{
	}
}
