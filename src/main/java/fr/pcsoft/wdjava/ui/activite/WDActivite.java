/*
 * Ties each window to the activity that shows it. Creating the activity makes it the app context,
 * records it as open and opens its window; destroying it undoes this. The window fills its options
 * menu, and fermerAutres finishes each open activity showing another window.
 */
package fr.pcsoft.wdjava.ui.activite;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** The activity of a window: each window's WDActiviteFenetre gives it its window. */
public abstract class WDActivite extends Activity
{
	/**
	 * Activities created and not yet destroyed, in creation order.
	 */
	private static final List<WDActivite> ouvertes = new ArrayList<>();

	protected abstract WDFenetre getFenetre();

	@Override
	protected void onCreate( Bundle etat )
	{
		super.onCreate( etat );
		WDAppManager.setContext( this );
		ouvertes.add( this );
		getFenetre().ouvrir( this );
	}

	@Override
	protected void onDestroy()
	{
		ouvertes.remove( this );
		getFenetre().fermer( this );
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		getFenetre().remplirMenu( menu );
		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem option )
	{
		// The home button, enabled by WDFenetre.ouvrir when the action bar has a left button,
		// closes the window.
		if( option.getItemId() == android.R.id.home )
		{
			finish();
			return true;
		}
		return getFenetre().selectionnerMenu( option ) || super.onOptionsItemSelected( option );
	}

	/** Closes the open windows, but the one given (null: all of them). */
	public static void fermerAutres( WDFenetre garder )
	{
		// Loops over a copy, because a finished activity's onDestroy removes it from the list.
		for( WDActivite activite : new ArrayList<>( ouvertes ) )
		{
			if( activite.getFenetre() != garder )
			{
				activite.finish();
			}
		}
	}
}
