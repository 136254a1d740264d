package fr.pcsoft.wdjava.ui.svg;

/** The SVG elements the parser builds, by tag name, in the order of its cases. */
enum SvgElementType
{
	/**
	 * Order matters: SvgSwitchMaps.elementTypes maps each ordinal to a case number, so a new
	 * constant needs an entry there.
	 */
	circle, ellipse, line, polygon, polyline, rect, path, g( true ), defs( true ), text( true ), linearGradient( true ), radialGradient( true ), filter( true ), feGaussianBlur, stop( true ), clipPath( true ), svg( true ), unsupported;

	private final boolean container;

	SvgElementType()
	{
		this( false );
	}

	SvgElementType( boolean container )
	{
		this.container = container;
	}

	/** The elements that hold others: the parser enters them and leaves them at their end. */
	boolean isContainer()
	{
		return container;
	}

	static SvgElementType getElementByName( String nom )
	{
		for( SvgElementType type : values() )
		{
			// Exact, case-sensitive match, so tags such as linearGradient keep their camel case;
			// anything else is unsupported.
			if( type.name().equals( nom ) )
			{
				return type;
			}
		}
		return unsupported;
	}
}
