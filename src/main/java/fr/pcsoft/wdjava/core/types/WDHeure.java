/*
 * Keeps a time as separate fields that getString() joins, zero-padded, into "HHMMSSmmm". The
 * setters store values unchecked, and a field too wide for its padding keeps all its digits, so
 * 100 minutes make a longer text. The AM/PM marker is held apart and never enters getString().
 */
package fr.pcsoft.wdjava.core.types;

import java.time.LocalTime;

import fr.pcsoft.wdjava.core.WDObjet;

/** A time, "HHMMSSmmm", with the AM/PM marker it was given. */
public class WDHeure extends WDObjet
{
	private int heure, minute, seconde, milliseconde;

	/**
	 * Empty unless setMeridiem() gives one.
	 */
	private String meridien = "";

	/** Now. */
	public WDHeure()
	{
		LocalTime maintenant = LocalTime.now();
		heure = maintenant.getHour();
		minute = maintenant.getMinute();
		seconde = maintenant.getSecond();
		// Truncates nanoseconds to whole milliseconds, 0..999.
		milliseconde = maintenant.getNano() / 1000000;
	}

	/** "HHMMSS", then the milliseconds if any. */
	public WDHeure( String hhmmss )
	{
		heure = Integer.parseInt( hhmmss.substring( 0, 2 ) );
		minute = Integer.parseInt( hhmmss.substring( 2, 4 ) );
		seconde = Integer.parseInt( hhmmss.substring( 4, 6 ) );
		// The digits after the sixth are read as a number, not as a fraction: "1230455" gives 5
		// ms, shown as "123045005".
		milliseconde = hhmmss.length() > 6 ? Integer.parseInt( hhmmss.substring( 6 ) ) : 0;
	}

	@Override
	public String getString()
	{
		return getHourString() + getMinuteString() + getSecondString() + getMillisecondString();
	}

	public void setHour( int heure )
	{
		this.heure = heure;
	}

	public void setMinute( int minute )
	{
		this.minute = minute;
	}

	public void setSecond( int seconde )
	{
		this.seconde = seconde;
	}

	public void setMillisecond( int milliseconde )
	{
		this.milliseconde = milliseconde;
	}

	public void setMeridiem( String meridien )
	{
		this.meridien = meridien;
	}

	public String getMeridiem()
	{
		return meridien;
	}

	public String getHourString()
	{
		return String.format( "%02d", heure );
	}

	public String getMinuteString()
	{
		return String.format( "%02d", minute );
	}

	public String getSecondString()
	{
		return String.format( "%02d", seconde );
	}

	public String getMillisecondString()
	{
		return String.format( "%03d", milliseconde );
	}
}
