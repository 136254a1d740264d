/*
 * Wraps one ARGB colour int, fixed at construction, read back unchanged.
 */
package fr.pcsoft.wdjava.ui.color;

/** An Android colour (ARGB). */
public class ColorSpec {
	private final int color;

	public ColorSpec( int color ) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
