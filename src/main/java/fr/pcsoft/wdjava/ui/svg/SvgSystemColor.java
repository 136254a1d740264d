package fr.pcsoft.wdjava.ui.svg;

import java.util.Locale;

/** The colours an SVG paint may give by name (the basic keywords), as RGB. */
enum SvgSystemColor
{
	/**
	 * Only the sixteen basic keywords; values are 0xRRGGBB with no alpha.
	 */
	black( 0x000000 ), silver( 0xC0C0C0 ), gray( 0x808080 ), white( 0xFFFFFF ), maroon( 0x800000 ), red( 0xFF0000 ), purple( 0x800080 ), fuchsia( 0xFF00FF ),
	green( 0x008000 ), lime( 0x00FF00 ), olive( 0x808000 ), yellow( 0xFFFF00 ), navy( 0x000080 ), blue( 0x0000FF ), teal( 0x008080 ), aqua( 0x00FFFF );

	private final int color;

	SvgSystemColor( int color )
	{
		this.color = color;
	}

	int getColor()
	{
		return color;
	}

	/** The colour of a name in any case; null when it is none. */
	static SvgSystemColor getSystemColorByName( String nom )
	{
		try
		{
			return valueOf( nom.toLowerCase( Locale.ROOT ) );
		}
		catch( IllegalArgumentException e )
		{
			return null;
		}
	}
}
