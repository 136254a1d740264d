/*
 * Contract for stroke styles: line geometry getters, apply onto the shared paint, release, and an
 * alpha setting.
 */
package fr.pcsoft.wdjava.ui.dessin.render;

public interface PaintStyle {

	double getWidth();

	LineCap getCap();

	DashStyle getDash();

	LineJoin getJoin();

	void apply();

	void release();

	void setAlpha(int alpha);

	int getAlpha();

}
