/*
 * Keeps a blur's standard deviation from its float attribute; any other float attribute goes to
 * SvgElement as it is.
 */
package fr.pcsoft.wdjava.ui.svg;

/** &lt;feGaussianBlur&gt;, in a filter: its standard deviation. */
final class SvgGaussianBlur extends SvgElement
{
	float stdDeviation;

	@Override
	public void setAttribute( ItemKind kind, float value ) throws SvgParseException
	{
		if( kind == ItemKind.stdDeviation )
		{
			stdDeviation = value;
		}
		else
		{
			super.setAttribute( kind, value );
		}
	}
}
