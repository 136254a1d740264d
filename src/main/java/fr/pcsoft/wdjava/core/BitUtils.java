package fr.pcsoft.wdjava.core;

public class BitUtils
{
	/** The value with its bit number index set or cleared. */
	public static int setBit( int value, int index, boolean set )
	{
		// Java keeps only the low five bits of a shift count, so index 33 acts as index 1.
		return set ? value | 1 << index : value & ~( 1 << index );
	}

	public static boolean isBitSet( int value, int index )
	{
		return ( value & 1 << index ) != 0;
	}

	/** True when every bit of the mask is set. */
	public static boolean hasFlags( int value, int mask )
	{
		// A mask of 0 always gives true.
		return ( value & mask ) == mask;
	}
}
