package fr.pcsoft.wdjava.core.utils;

public class SizeUtils
{
	/** The bytes a string takes in memory: two a character. */
	public static long sizeOf( String texte )
	{
		// A null string counts as 0; "abc" gives 6. The 2L keeps the product in a long.
		return texte == null ? 0 : 2L * texte.length();
	}
}
