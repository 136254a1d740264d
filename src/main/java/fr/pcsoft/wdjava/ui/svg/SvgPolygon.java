package fr.pcsoft.wdjava.ui.svg;

/** &lt;polygon&gt;: a polyline closed on its first point. */
final class SvgPolygon extends SvgPolyline
{
}
