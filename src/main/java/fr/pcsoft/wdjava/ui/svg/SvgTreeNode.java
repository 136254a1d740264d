package fr.pcsoft.wdjava.ui.svg;

/** A place in the SVG tree: the document or one of its nodes. */
interface SvgTreeNode
{
	void release();

	/**
	 * Attaching a node to a container may be refused with a parse error.
	 */
	void setParent( ChildContainer parent ) throws SvgParseException;

	SvgDom getDocument();

	SvgTreeNode getParent();
}
