package fr.pcsoft.wdjava.ui.svg;

import java.util.ArrayList;
import java.util.List;

/** &lt;polyline&gt;: its points' coordinates, x then y, in the order given. */
class SvgPolyline extends MatrixBase
{
	final List<Float> points = new ArrayList<Float>();

	@Override
	public void setAttribute( ItemKind kind, float value ) throws SvgParseException
	{
		if( kind == ItemKind.points )
		{
			// Each call appends one coordinate, so an odd count leaves the last x without its y.
			points.add( value );
		}
		else
		{
			super.setAttribute( kind, value );
		}
	}
}
