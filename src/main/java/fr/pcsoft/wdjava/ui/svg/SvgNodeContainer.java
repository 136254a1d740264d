package fr.pcsoft.wdjava.ui.svg;

/**
 * Marker type with no members, extending SvgTreeNode.
 */
interface SvgNodeContainer extends SvgTreeNode {}
