package fr.pcsoft.wdjava.api;

import java.io.File;

import android.os.Environment;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public class WDAPISys
{
	/** The storage card's state: 1 writable, 2 read only, 0 none. */
	public static WDObjet sysEtatCarteStockage()
	{
		String etat = Environment.getExternalStorageState();
		// Any other storage state, such as removed or being checked, gives 0.
		return new WDEntier4( Environment.MEDIA_MOUNTED.equals( etat ) ? 1 : Environment.MEDIA_MOUNTED_READ_ONLY.equals( etat ) ? 2 : 0 );
	}

	/** The app's folder on the storage card, which it can write. */
	public static WDObjet sysRepCarteStockage()
	{
		// This is null when the storage is not available, and then the result is "".
		File dossier = WDAppManager.getContext().getExternalFilesDir( null );
		return new WDChaineU( dossier == null ? "" : dossier.getPath() );
	}
}
