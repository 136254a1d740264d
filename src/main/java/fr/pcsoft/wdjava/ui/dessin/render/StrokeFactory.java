package fr.pcsoft.wdjava.ui.dessin.render;

/** What draws on a picture: makes its pens and brushes and takes the drawing options. */
public interface StrokeFactory {
	PaintStyle createPaint( double width, DashStyle dash, LineCap cap, LineJoin join );

	Alpha createColorStyle( int color, int alpha );

	/**
	 * In DrawContext the option is a DashStyle ordinal and value the width.
	 */
	boolean setStrokeOption( int option, double value );

	boolean setFillOption( int option, int color, int alpha );

	boolean drawOnto( Picture picture, int option );
}
