package fr.pcsoft.wdjava.core.utils;

import java.time.YearMonth;

import fr.pcsoft.wdjava.core.types.WDDateHeure;

public class DateUtils
{
	/** A month of a year: its count of days. */
	public static class Mois
	{
		private final YearMonth mois;

		Mois( YearMonth mois )
		{
			this.mois = mois;
		}

		public int getDayCount()
		{
			// Follows leap years: February gives 29 in a leap year and 28 otherwise.
			return mois.lengthOfMonth();
		}
	}

	public static Mois monthOf( int annee, int mois )
	{
		// A month outside 1-12 throws DateTimeException.
		return new Mois( YearMonth.of( annee, mois ) );
	}

	/** The milliseconds from the second date to the first. */
	public static long difference( WDDateHeure fin, WDDateHeure debut )
	{
		// Negative when debut is later. Both values must be valid.
		return fin.millisecondesDepuis( debut );
	}
}
