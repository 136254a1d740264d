/*
 * Collects a window's menu options in the order they are added, fills an Android Menu with the
 * visible ones sorted by number, and maps a chosen MenuItem back to its option. Each item's id is
 * the option's index in the addition list, not its sorted place, so remplir and selectionner rely
 * on the same list.
 */
package fr.pcsoft.wdjava.ui.menu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.font.DessinOwner;

/** A window's menu: its visible options in the Android menu (or action bar), in their order. */
public class WDMenuPrincipal
{
	private final List<WDOptionMenu> options = new ArrayList<>();

	public void initialiserObjet()
	{
	}

	/** Makes and adds the options. */
	public void initialiserSousObjets()
	{
	}

	public void ajouterMenu( WDOptionMenu option )
	{
		options.add( option );
	}

	public void remplir( Menu menu )
	{
		List<WDOptionMenu> ordre = new ArrayList<>( options );
		// Sorting a copy leaves the addition list, which the item ids index, untouched; the sort
		// is stable, so equal numbers keep addition order.
		ordre.sort( Comparator.comparingInt( WDOptionMenu::getNumero ) );
		for( WDOptionMenu option : ordre )
		{
			if( option.isVisible() )
			{
				MenuItem element = menu.add( Menu.NONE, options.indexOf( option ), Menu.NONE, option.getString() );
				element.setShowAsAction( option.isAffichageDansActionBar() ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER );
			}
		}
	}

	public boolean selectionner( MenuItem element )
	{
		// An id outside 0 to the option count, from an item remplir did not make, is left to the
		// caller with false.
		if( element.getItemId() < 0 || element.getItemId() >= options.size() )
		{
			return false;
		}
		options.get( element.getItemId() ).selectionner();
		return true;
	}

	/** Design settings that Android's menu draws itself. */
	public void setFenetre( WDFenetre fenetre )
	{
	}

	public void setQuid( long quid )
	{
	}

	public void setNom( String nom )
	{
	}

	public void setType( int type )
	{
	}

	public void setStyleOptionRepos( int fond, int couleur, DessinOwner police )
	{
	}

	public void setStyleOptionSurvol( int fond, int couleur, DessinOwner police )
	{
	}
}
