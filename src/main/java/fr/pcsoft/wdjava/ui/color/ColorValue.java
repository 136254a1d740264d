package fr.pcsoft.wdjava.ui.color;

import android.graphics.Color;

/** An Android colour (ARGB); lookup() gives those that WL's tagged colours stand for. */
public class ColorValue
{
	/** WL's "no colour". */
	private static final int AUCUNE = 0xFFFFFFFF;

	private static final ColorValue TRANSPARENT = new ColorValue( Color.TRANSPARENT );

	private static final ColorValue FOND = new ColorValue( 0xFFFFFFFF );

	private static final ColorValue SELECTION = new ColorValue( 0xFFC8E6C9 );

	private static final ColorValue TEXTE = new ColorValue( 0xFF212121 );

	private static final ColorValue TEXTE_LIBELLE = new ColorValue( 0xFF424242 );

	/**
	 * Packed ARGB, as Android's Color reads it.
	 */
	private final int value;

	public ColorValue( int value )
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	/**
	 * The colour of a tagged WL colour (high byte set): none (-1) is transparent; the template's
	 * backgrounds (0xF1, 0xF7) white, its selection (0xF2) light green, its texts (0xF4, 0xF5,
	 * 0xFF000001) dark grey; another tag is transparent. Null for a plain colour (0x00BBGGRR).
	 */
	public static ColorValue lookup( int wl )
	{
		// A zero high byte is a plain 0x00BBGGRR colour, which this table does not hold:
		// 0x000000FF gives null.
		if( ( wl >>> 24 ) == 0 )
		{
			return null;
		}
		switch( wl )
		{
			case 0xF1000000:
			case 0xF7000000:
				return FOND;
			case 0xF2000000:
				return SELECTION;
			case 0xF4000000:
			case 0xFF000001:
				return TEXTE;
			case 0xF5000000:
				return TEXTE_LIBELLE;
			// -1 and any tag not listed, such as 0xF3000000, give transparent.
			case AUCUNE:
			default:
				return TRANSPARENT;
		}
	}
}
