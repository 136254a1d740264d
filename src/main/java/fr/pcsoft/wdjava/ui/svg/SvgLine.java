/*
 * Stores a line's two end points as Dimensions, one per attribute, with no range check; any other
 * attribute is passed to the superclass.
 */
package fr.pcsoft.wdjava.ui.svg;

/** &lt;line&gt;: its two ends. */
final class SvgLine extends MatrixBase
{
	Dimension x1;
	Dimension y1;
	Dimension x2;
	Dimension y2;

	@Override
	public void setAttribute( ItemKind kind, Dimension value ) throws SvgParseException
	{
		switch( kind )
		{
			case x1:
				x1 = value;
				break;
			case y1:
				y1 = value;
				break;
			case x2:
				x2 = value;
				break;
			case y2:
				y2 = value;
				break;
			default:
				super.setAttribute( kind, value );
				break;
		}
	}
}
