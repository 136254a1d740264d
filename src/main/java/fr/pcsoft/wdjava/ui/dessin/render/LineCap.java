package fr.pcsoft.wdjava.ui.dessin.render;

/** The ends of a line. */
public enum LineCap {
	/**
	 * The shape past a line's end points; DrawContext's pen always uses ROUND.
	 */
	BUTT, ROUND, SQUARE
}
