package fr.pcsoft.wdjava.ui.svg;

/** The SVG attributes and style properties the parser reads, by name ('-' as '_'), in the order of its cases. */
enum ItemKind
{
	/**
	 * Order matters: SvgSwitchMaps numbers each kind by its ordinal, so inserting a constant
	 * shifts every case number after it.
	 */
	id, fill, fill_opacity, stroke, stroke_opacity, stroke_width, stroke_linecap, stroke_linejoin, stroke_miterlimit, stroke_dasharray, stroke_dashoffset, opacity, color,
	font, font_family, font_size, font_style, font_weight, text_anchor, display, visibility, stop_color, stop_opacity,
	style, gradientTransform, transform, points, href, offset, stdDeviation, gradientUnits, spreadMethod,
	x, y, dx, dy, width, height, rx, ry, cx, cy, r, x1, y1, x2, y2, fx, fy, viewBox, d, version, preserveAspectRatio, overflow, unsupported;

	/** The attribute of a name; unsupported when it is none. */
	static ItemKind getAttributeByName( String nom )
	{
		try
		{
			// Only '-' is mapped, so stroke-width becomes stroke_width. The match is case
			// sensitive, and any other spelling gives unsupported.
			return valueOf( nom.replace( '-', '_' ) );
		}
		catch( IllegalArgumentException e )
		{
			return unsupported;
		}
	}
}
