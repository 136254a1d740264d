package fr.pcsoft.wdjava.core.types;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

import fr.pcsoft.wdjava.core.WDObjet;

/** A date and time, "AAAAMMJJHHMMSSmmm"; invalid while its text is not one. */
public class WDDateHeure extends WDObjet
{
	/**
	 * 17 digits: a 4-digit year, then month, day, hour, minute and second with 2 each, then 3 for
	 * milliseconds.
	 */
	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern( "yyyyMMddHHmmssSSS" );

	private LocalDateTime valeur = null;

	/** Now. */
	public WDDateHeure()
	{
		valeur = LocalDateTime.now();
	}

	public WDDateHeure( String texte )
	{
		setValeur( texte );
	}

	@Override
	public String getString()
	{
		return valeur == null ? "" : valeur.format( FORMAT );
	}

	/** A date (AAAAMMJJ) and its time if any: what is missing is 0. */
	@Override
	public void setValeur( String texte )
	{
		try
		{
			// Padding with nine zeros then cutting at 17 fills in a missing time: an 8-digit date
			// becomes midnight. Text longer than 17 characters is cut. Text under 8 characters, or
			// null, is too short even after padding, and the value becomes invalid.
			valeur = LocalDateTime.parse( ( texte + "000000000" ).substring( 0, 17 ), FORMAT );
		}
		catch( DateTimeParseException | IndexOutOfBoundsException e )
		{
			valeur = null;
		}
	}

	@Override
	public void setValeur( WDObjet texte )
	{
		setValeur( texte.getString() );
	}

	public boolean isValid()
	{
		return valeur != null;
	}

	/** More than 0 when this one is later. */
	public int compare( WDDateHeure autre )
	{
		// This method and the getters below need a valid value on both sides, or they throw
		// NullPointerException.
		return valeur.compareTo( autre.valeur );
	}

	public int getYear()
	{
		return valeur.getYear();
	}

	public int getMonth()
	{
		return valeur.getMonthValue();
	}

	public int getDay()
	{
		return valeur.getDayOfMonth();
	}

	/** The days since 1970-01-01. */
	public int getDayNumber()
	{
		// The epoch day fits in an int for any 4-digit year.
		return (int) valeur.toLocalDate().toEpochDay();
	}

	/** The day of the week, from 1 (Monday). */
	public int getDayOfWeek()
	{
		return valeur.getDayOfWeek().getValue();
	}

	/** The milliseconds from the other one to this one. */
	public long millisecondesDepuis( WDDateHeure autre )
	{
		// Negative when the other one is later.
		return ChronoUnit.MILLIS.between( autre.valeur, valeur );
	}
}
