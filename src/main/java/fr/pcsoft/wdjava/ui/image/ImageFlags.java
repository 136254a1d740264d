package fr.pcsoft.wdjava.ui.image;

/** The bytes of WL's image parameters (display mode in bits 24-31, alignment in bits 16-23). */
public class ImageFlags
{
	public static byte getByte( long value, int shift )
	{
		// The cast keeps the low 8 bits after the shift, signed: 0x02010000 gives 2 with shift 24
		// and 1 with 16.
		return (byte) ( value >> shift );
	}
}
