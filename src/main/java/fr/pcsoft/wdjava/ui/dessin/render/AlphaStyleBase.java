/*
 * Base for styles that carry an opacity: it keeps the drawing context and an alpha clamped to
 * 0–255, starting at fully opaque 255.
 */
package fr.pcsoft.wdjava.ui.dessin.render;

abstract class AlphaStyleBase implements Alpha {
	final DrawContext	context;
	protected int	alpha	= 255;

	AlphaStyleBase( DrawContext context ) {
		this.context = context;
	}

	@Override
	public void setAlpha( int alpha ) {
		this.alpha = Math.min( Math.max( 0, alpha ), 255 );
	}

	@Override
	public int getAlpha() {
		return this.alpha;
	}

}
