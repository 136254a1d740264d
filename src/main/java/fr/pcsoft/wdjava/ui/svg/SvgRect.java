/*
 * Stores a rectangle's place, size and corner radii as Dimensions; x and y may be any value, while
 * width, height, rx and ry are refused when below zero.
 */
package fr.pcsoft.wdjava.ui.svg;

/** &lt;rect&gt;: its place, its size and the radii of its corners (none negative). */
final class SvgRect extends MatrixBase
{
	Dimension x;
	Dimension y;
	Dimension width;
	Dimension height;
	Dimension rx;
	Dimension ry;

	@Override
	public void setAttribute( ItemKind kind, Dimension value ) throws SvgParseException
	{
		switch( kind )
		{
			case x:
				x = value;
				return;
			case y:
				y = value;
				return;
			case width:
				width = value;
				break;
			case height:
				height = value;
				break;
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
		// Only the size and radius cases break out to here; for example, a width of -2 is stored
		// first and then throws.
		if( value.getValue() < 0 )
		{
			throw new SvgParseException( "rect: negative " + kind.name() );
		}
	}
}
