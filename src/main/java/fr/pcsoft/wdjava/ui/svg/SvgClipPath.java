package fr.pcsoft.wdjava.ui.svg;

/** &lt;clipPath&gt;: shapes that clip what refers to it, not drawn themselves. */
final class SvgClipPath extends SvgGroup implements SvgNodeContainer
{
}
