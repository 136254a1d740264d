/*
 * Stores an ellipse's centre and radii as parsed Dimensions; the centre is kept as given, while a
 * negative radius is refused, and any other attribute goes to the superclass.
 */
package fr.pcsoft.wdjava.ui.svg;

/** &lt;ellipse&gt;: its centre and its two radii (not negative). */
final class SvgEllipse extends MatrixBase
{
	Dimension cx;
	Dimension cy;
	Dimension rx;
	Dimension ry;

	@Override
	public void setAttribute( ItemKind kind, Dimension value ) throws SvgParseException
	{
		switch( kind )
		{
			case cx:
				cx = value;
				return;
			case cy:
				cy = value;
				return;
			case rx:
				rx = value;
				break;
			case ry:
				ry = value;
				break;
			default:
				super.setAttribute( kind, value );
				return;
		}
		// Only the rx and ry cases reach this check, after the value has been stored.
		if( value.getValue() < 0 )
		{
			throw new SvgParseException( "ellipse: negative " + kind.name() );
		}
	}
}
