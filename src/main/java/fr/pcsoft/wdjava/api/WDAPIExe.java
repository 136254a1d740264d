package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDAPIExe
{
	/** An information of the running program: "VERSION", the project's version. */
	public static WDChaine exeInfo( String information )
	{
		// The match ignores case, so "version" works too. Any other information gives an empty
		// string.
		return new WDChaineU( information.equalsIgnoreCase( "VERSION" ) ? WDProjet.getInstance().getVersionApplication() : "" );
	}
}
