package fr.pcsoft.wdjava.ui.svg;

/** A plain paint: an RGB colour (-1: none). */
final class PaintValue implements PaintSource
{
	private final int rgb;

	/**
	 * The reference argument is not kept; only the colour is.
	 */
	PaintValue( int rgb, Object reference )
	{
		this.rgb = rgb;
	}

	static PaintValue of( int rgb )
	{
		return new PaintValue( rgb, null );
	}

	int getColor()
	{
		return rgb;
	}

	/**
	 * Nothing to free, since the colour is a plain int.
	 */
	@Override
	public void release()
	{
	}
}
