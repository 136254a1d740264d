/*
 * Shows a WL message as an Android toast; the three-argument form passes a vertical alignment of 0
 * to the four-argument one.
 */
package fr.pcsoft.wdjava.api;

import android.widget.Toast;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public class WDAPIToast
{
	/** toastCourt (0) or toastLong (1); the place and look are Android's. */
	public static void toastAffiche( String message, int duree, int cadrageHorizontal, int cadrageVertical )
	{
		// Any duration other than 1, for example 0 or 2, gives the short toast.
		Toast.makeText( WDAppManager.getContext(), message, duree == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT ).show();
	}

	public static void toastAffiche( String message, int duree, int cadrage )
	{
		toastAffiche( message, duree, cadrage, 0 );
	}
}
