package fr.pcsoft.wdjava.ui.svg;

/** An SVG length: a value and its unit. */
final class Dimension
{
	private float value;
	private LengthUnit unit;

	Dimension( float value )
	{
		this( value, LengthUnit.px );
	}

	Dimension( float value, LengthUnit unit )
	{
		this.value = value;
		this.unit = unit;
	}

	float getValue()
	{
		return value;
	}

	LengthUnit getUnit()
	{
		return unit;
	}

	/** The length in pixels; uiUnit is the size of the user unit (px), the font size for em and ex. */
	float resolve( float uiUnit )
	{
		// Absolute units go through 96 pixels per inch, so 1 cm gives 96 / 2.54, about 37.8, times
		// uiUnit, and 1 pc gives 16 (12 pt). percent falls to the default and is scaled like px.
		switch( unit )
		{
			case in:
				return value * 96f * uiUnit;
			case cm:
				return value * 96f / 2.54f * uiUnit;
			case mm:
				return value * 96f / 25.4f * uiUnit;
			case pt:
				return value * 96f / 72f * uiUnit;
			case pc:
				return value * 16f * uiUnit;
			case em:
				return value * 16f * uiUnit;
			case ex:
				return value * 8f * uiUnit;
			default:
				return value * uiUnit;
		}
	}

	/**
	 * The value stays, but resolve throws after this, since a switch on a null unit raises
	 * NullPointerException.
	 */
	void release()
	{
		unit = null;
	}
}
