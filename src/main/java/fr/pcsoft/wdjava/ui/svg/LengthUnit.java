package fr.pcsoft.wdjava.ui.svg;

/** The units of an SVG length. */
enum LengthUnit
{
	px, em, ex, in, cm, mm, pt, pc, percent;

	/** The unit of a two letter suffix; null when it is none. */
	static LengthUnit getUnitFromName( String nom )
	{
		for( LengthUnit unite : values() )
		{
			// percent is never returned here, even for the name "percent".
			if( unite != percent && unite.name().equals( nom ) )
			{
				return unite;
			}
		}
		return null;
	}
}
