package fr.pcsoft.wdjava.core.utils;

public class HexUtils
{
	/** The value of hexadecimal digits; 0 when they are not. */
	public static long parseHex( String chiffres )
	{
		try
		{
			// A leading sign is accepted. A "0x" prefix, spaces, null, or a value past
			// Long.MAX_VALUE give 0.
			return Long.parseLong( chiffres, 16 );
		}
		catch( NumberFormatException e )
		{
			return 0;
		}
	}
}
