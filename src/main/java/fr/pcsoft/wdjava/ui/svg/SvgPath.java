package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Path;

/** &lt;path&gt;: its outline, from the d attribute. */
final class SvgPath extends MatrixBase
{
	Path path;

	@Override
	public void setAttribute( ItemKind kind, Path value ) throws SvgParseException
	{
		// Only d sets the outline, and a second d replaces the first.
		if( kind == ItemKind.d )
		{
			path = value;
		}
		else
		{
			super.setAttribute( kind, value );
		}
	}
}
