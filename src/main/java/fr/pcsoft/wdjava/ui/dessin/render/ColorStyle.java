/*
 * Solid-colour style. apply writes the colour and then the style alpha into the shared context
 * paint, so the style alpha replaces the colour's own alpha byte, and it removes any shader. The
 * style reports transparent when either alpha is zero.
 */
package fr.pcsoft.wdjava.ui.dessin.render;

import fr.pcsoft.wdjava.ui.color.ColorUtils;

class ColorStyle extends AlphaStyleBase implements ColorSource {

	final DrawContext	context;
	private int			color	= 0;

	public ColorStyle( DrawContext context, int color ) {
		super( context );
		this.context = context;
		this.color = color;
	}

	public ColorStyle( DrawContext context, int color, int alpha ) {
		super( context );
		this.context = context;
		this.color = color;
		this.alpha = alpha;
	}

	@Override
	public boolean isTransparent() {
		return ( ColorUtils.getAlpha( this.color ) == 0 ) || ( this.alpha == 0 );
	}

	@Override
	public void apply() {
		this.context.paint.setColor( this.color );
		this.context.paint.setAlpha( this.alpha );
		this.context.paint.setShader( null );
	}

	@Override
	public void release() {

	}

	@Override
	public int getColor() {
		return this.color;
	}

}
