/*
 * iniEcrit and iniLit hand the section, key and file straight to StoreAccessor. They wrap its
 * results as WL values: the write's success as a boolean, and the value read as a Unicode string.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.store.StoreAccessor;

/** The WL INI file functions. */
public class WDAPIReg
{
	public static WDObjet iniEcrit( String section, WDObjet cle, WDObjet valeur, String fichier )
	{
		return new WDBooleen( StoreAccessor.writeValue( section, cle, valeur, fichier ) );
	}

	public static WDChaine iniLit( String section, String cle, String defaut, String fichier )
	{
		return new WDChaineU( StoreAccessor.readValue( section, cle, defaut, fichier ) );
	}
}
