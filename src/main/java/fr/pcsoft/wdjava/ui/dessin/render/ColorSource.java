package fr.pcsoft.wdjava.ui.dessin.render;

/** A brush of one colour. */
interface ColorSource extends Alpha {
	/**
	 * The one colour the brush fills with.
	 */
	int getColor();
}
