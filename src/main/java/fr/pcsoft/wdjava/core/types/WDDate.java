package fr.pcsoft.wdjava.core.types;

import java.time.LocalDate;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;

/** A date, "AAAAMMJJ"; its day and month names come from the project's lists. */
public class WDDate extends WDObjet
{
	private int annee, mois, jour;

	/** Today. */
	public WDDate()
	{
		LocalDate aujourdhui = LocalDate.now();
		annee = aujourdhui.getYear();
		mois = aujourdhui.getMonthValue();
		jour = aujourdhui.getDayOfMonth();
	}

	public WDDate( String aaaammjj )
	{
		// The year is read from characters 0-3, the month from 4-5, and the day from 6 to the end.
		// Shorter text or non-digits throw.
		annee = Integer.parseInt( aaaammjj.substring( 0, 4 ) );
		mois = Integer.parseInt( aaaammjj.substring( 4, 6 ) );
		jour = Integer.parseInt( aaaammjj.substring( 6 ) );
	}

	@Override
	public String getString()
	{
		return getYearString() + getMonthString() + getDayString();
	}

	public void setYear( int annee )
	{
		this.annee = annee;
	}

	public void setMonth( int mois )
	{
		this.mois = mois;
	}

	public void setDay( int jour )
	{
		this.jour = jour;
	}

	public String getYearString()
	{
		// Zero-padded, so getString() gives 8 characters for years 0 to 9999.
		return String.format( "%04d", annee );
	}

	public String getMonthString()
	{
		return String.format( "%02d", mois );
	}

	public String getDayString()
	{
		return String.format( "%02d", jour );
	}

	/** The day's name, from the project's list of the week's days (Monday first). */
	public String getDayName()
	{
		// getValue() is 1 for Monday, so the list must start with Monday and hold seven
		// ";"-separated names. An impossible date, such as month 13 from setMonth, throws in
		// LocalDate.of.
		return WDProjet.getInstance().getJourSemaine().split( ";" )[LocalDate.of( annee, mois, jour ).getDayOfWeek().getValue() - 1];
	}

	public String getShortDayName()
	{
		return abreger( getDayName() );
	}

	/** The month's name, from the project's list of the months. */
	public String getMonthName()
	{
		// Months 1 to 12 pick names 0 to 11; any other month throws.
		return WDProjet.getInstance().getMoisAnnee().split( ";" )[mois - 1];
	}

	public String getShortMonthName()
	{
		return abreger( getMonthName() );
	}

	private static String abreger( String nom )
	{
		// A name longer than three characters keeps three and gets a dot: "Monday" gives "Mon.".
		// Shorter names stay whole.
		return nom.length() > 3 ? nom.substring( 0, 3 ) + "." : nom;
	}
}
