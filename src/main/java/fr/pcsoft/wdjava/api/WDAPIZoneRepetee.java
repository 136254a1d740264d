package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/** The WL repeated zone functions; rows count from 1. */
public class WDAPIZoneRepetee
{
	/** The selected row, 0 or less when none. */
	public static WDObjet zoneRepeteeSelect( WDZoneRepetee zone )
	{
		return new WDEntier4( zone.getSelection() );
	}

	public static void zoneRepeteeSelect( WDZoneRepetee zone, int rang )
	{
		// WL rows count from 1 and the zone's from 0, so row 1 selects index 0.
		zone.selectionner( rang - 1 );
	}

	public static void zoneRepeteeSupprime( WDZoneRepetee zone, int rang )
	{
		zone.supprimerLigne( rang );
	}

	public static void zoneRepeteeSupprimeTout( WDZoneRepetee zone )
	{
		zone.supprimerTout();
	}

	/** Adds a row with these values, in the attributes' order. */
	public static void zoneRepeteeAjouteLigne( WDZoneRepetee zone, WDObjet[] valeurs )
	{
		zone.ajouterLigne( valeurs );
	}
}
