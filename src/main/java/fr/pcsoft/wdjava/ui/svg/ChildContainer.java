/*
 * Contract for tree nodes that accept SvgNode children and list them.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.List;

interface ChildContainer extends SvgTreeNode {

	public void addChild(SvgNode vgObject) throws SvgParseException;

	public List<SvgNode> getChildren();
}
