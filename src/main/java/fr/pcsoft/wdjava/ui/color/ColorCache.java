package fr.pcsoft.wdjava.ui.color;

import java.util.HashMap;
import java.util.Map;

/** The lighter and darker variants of colours, kept once computed. */
public class ColorCache
{
	/**
	 * Keyed by the ARGB colour; the two maps are apart because one colour has both a lighter and a
	 * darker variant.
	 */
	private static final Map<Integer, ColorValue> plusClaires = new HashMap<>(), plusSombres = new HashMap<>();

	/** The lighter variant of an ARGB colour, null when it is not known yet. */
	public static synchronized ColorValue getLighter( int couleur )
	{
		return plusClaires.get( couleur );
	}

	public static synchronized ColorValue getDarker( int couleur )
	{
		return plusSombres.get( couleur );
	}

	/**
	 * Gives the variant back so a caller can store and return it in one step; a second put for a
	 * colour replaces the first.
	 */
	static synchronized ColorValue putLighter( int couleur, ColorValue variante )
	{
		plusClaires.put( couleur, variante );
		return variante;
	}

	static synchronized ColorValue putDarker( int couleur, ColorValue variante )
	{
		plusSombres.put( couleur, variante );
		return variante;
	}
}
