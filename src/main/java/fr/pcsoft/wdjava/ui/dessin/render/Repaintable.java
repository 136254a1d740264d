/*
 * A single-method callback for objects that can be asked to redraw themselves.
 */
package fr.pcsoft.wdjava.ui.dessin.render;

public interface Repaintable {
	public void refresh();
}
