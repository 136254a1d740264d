/*
 * Splits a fixed millisecond count with truncating division and remainders. For example, 90061001
 * ms gives 1 day, 1 hour, 1 minute and 1 second, and a negative count gives negative parts.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** A duration, in milliseconds; its days, hours, minutes and seconds. */
public class WDDuree extends WDObjet
{
	private final long duree;

	public WDDuree( long millisecondes )
	{
		duree = millisecondes;
	}

	@Override
	public String getString()
	{
		return String.valueOf( duree );
	}

	public long getDuree()
	{
		return duree;
	}

	public int getDays()
	{
		return (int) ( duree / 86400000L );
	}

	public int getHours()
	{
		return (int) ( duree / 3600000L % 24 );
	}

	public int getMinutes()
	{
		return (int) ( duree / 60000L % 60 );
	}

	public int getSeconds()
	{
		return (int) ( duree / 1000L % 60 );
	}
}
