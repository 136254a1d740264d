package fr.pcsoft.wdjava.api;

import android.content.Intent;
import android.net.Uri;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public class WDAPIDiversSTD
{
	/** Opens the address with the application that the device has for it. */
	public static void lanceAppliAssociee( String adresse )
	{
		// FLAG_ACTIVITY_NEW_TASK lets the activity start when this context is not an activity.
		WDAppManager.getContext().startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( adresse ) ).addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ) );
	}
}
