/*
 * Asks the system ConnectivityManager for the capabilities of the active network and checks them
 * for the Internet capability. With no active network the capabilities are null, which gives
 * false.
 */
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;

public class WDAPINet
{
	/** True when the active network reaches the Internet. */
	public static WDObjet internetConnecte()
	{
		ConnectivityManager connectivite = (ConnectivityManager) WDAppManager.getContext().getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkCapabilities capacites = connectivite.getNetworkCapabilities( connectivite.getActiveNetwork() );
		return new WDBooleen( capacites != null && capacites.hasCapability( NetworkCapabilities.NET_CAPABILITY_INTERNET ) );
	}
}
