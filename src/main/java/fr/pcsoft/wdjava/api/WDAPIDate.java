/*
 * Formats today's date, in the device's default time zone, as eight digits: year, month and day
 * with no separators.
 */
package fr.pcsoft.wdjava.api;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDAPIDate
{
	/** Today, as "AAAAMMJJ". */
	public static WDObjet dateSys()
	{
		return new WDChaineU( LocalDate.now().format( DateTimeFormatter.BASIC_ISO_DATE ) );
	}
}
