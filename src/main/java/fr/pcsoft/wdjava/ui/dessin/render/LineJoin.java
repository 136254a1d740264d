package fr.pcsoft.wdjava.ui.dessin.render;

/** The corners of a line. */
public enum LineJoin {
	/**
	 * How two segments meet; DrawContext's pen always uses ROUND.
	 */
	MITER, ROUND, BEVEL
}
