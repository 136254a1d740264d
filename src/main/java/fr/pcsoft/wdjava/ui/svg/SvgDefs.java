/*
 * A group of definitions; a container the parser enters and leaves.
 */
package fr.pcsoft.wdjava.ui.svg;

final class SvgDefs extends SvgGroup implements SvgNodeContainer {}
