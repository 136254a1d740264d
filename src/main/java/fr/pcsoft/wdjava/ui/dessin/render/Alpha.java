package fr.pcsoft.wdjava.ui.dessin.render;

/** A brush: what fills, with its opacity (0 to 255), applied to the drawing's paint. */
interface Alpha {
	/**
	 * Opacity from 0, transparent, to 255, opaque.
	 */
	void setAlpha( int alpha );

	int getAlpha();

	boolean isTransparent();

	void apply();

	void release();
}
