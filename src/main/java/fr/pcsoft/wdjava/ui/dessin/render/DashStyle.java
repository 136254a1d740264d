package fr.pcsoft.wdjava.ui.dessin.render;

/** The pen's line styles. */
public enum DashStyle {
	/**
	 * The order is the option number setStrokeOption takes: 0 is CONTINUOUS, 6 INVISIBLE.
	 */
	CONTINUOUS, DASH, DOT, DASHDOT, DASHDOTDOT, DASHDOTDOTDOT, INVISIBLE
}
