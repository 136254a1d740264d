/*
 * Tree node contract for nodes that record the text element owning them.
 */
package fr.pcsoft.wdjava.ui.svg;

interface MatrixHolder extends SvgTreeNode
{
    void setOwner(SvgText presentationNode);

    SvgText getOwner();
}
