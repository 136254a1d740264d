/*
 * Holds the current drawing parameters: owner, scale, width, stroke style and alpha or fill style.
 * updatePaint and updateAlphaStyle rebuild a style through a StrokeFactory only when a parameter
 * differs from the current one, so repeated draws with the same settings reuse objects. save and
 * restore keep a single saved copy per flag, so a second save overwrites the first. reset releases
 * every held style and clears the owner.
 */
package fr.pcsoft.wdjava.ui.dessin.render;

import fr.pcsoft.wdjava.ui.font.DessinOwner;

public class DrawState {
	private DessinOwner	owner					= null;
	private double		scale					= 0.0;
	private int			width					= 0;
	private PaintStyle	paint					= null;
	private Alpha		alphaStyle				= null;
	/**
	 * -9999 marks a width that was not saved.
	 */
	private int			savedWidth				= -9999;
	private PaintStyle	savedPaint				= null;
	private Alpha		savedAlphaStyle			= null;

	public final Alpha getAlphaStyle() {
		return this.alphaStyle;
	}

	public final void setScale( double scale ) {
		this.scale = scale;
	}

	public final void updatePaint( double width, LineCap cap, DashStyle dash, LineJoin join, StrokeFactory painter ) {
		// A non-positive width is raised to 1.0 before it is compared or used.
		if( width <= 0 ) {
			width = 1.0;
		}
		// An invisible dash with no current paint leaves the paint null. If a paint already
		// exists, an invisible dash still goes through the comparison below.
		if( dash == DashStyle.INVISIBLE && this.paint == null ) {
			return;
		}
		// on évite de reconstruire sans cesse du 'Paint'
		if( this.paint == null || this.paint.getWidth() != width || this.paint.getCap() != cap || this.paint.getDash() != dash || this.paint.getJoin() != join ) {
			this.paint = painter.createPaint( width, dash, cap, join );
		}

	}

	public void setWidth( int width ) {
		this.width = width;
	}

	public final void updateAlphaStyle( int color, int alpha, StrokeFactory painter ) {
		// Rebuilds when the current style is not a ColorSource (for example a shader style) or
		// when its alpha or colour differs. A ColorSource of matching alpha and colour is kept.
		if( this.alphaStyle == null || !( this.alphaStyle instanceof ColorSource ) || this.alphaStyle.getAlpha() != alpha || color != ( (ColorSource)this.alphaStyle ).getColor() ) {
			this.alphaStyle = painter.createColorStyle( color, alpha );
		}
	}

	public final void setAlphaStyle( Alpha alpha ) {
		this.alphaStyle = alpha;
	}

	public final void setPaint( PaintStyle paint ) {
		this.paint = paint;
	}

	public final < T extends DessinOwner > void setOwner( T owner ) {
		this.owner = owner;
	}

	/**
	 * Calls release on both the current and the saved styles before dropping them.
	 */
	public void reset() {
		this.owner = null;
		if( this.paint != null ) {
			this.paint.release();
			this.paint = null;
		}
		if( this.alphaStyle != null ) {
			this.alphaStyle.release();
			this.alphaStyle = null;
		}
		if( this.savedPaint != null ) {
			this.savedPaint.release();
			this.savedPaint = null;
		}
		if( this.savedAlphaStyle != null ) {
			this.savedAlphaStyle.release();
			this.savedAlphaStyle = null;
		}
	}

	public final static int	FLAG_WIDTH		= 1;
	public final static int	FLAG_PAINT		= 2;
	public final static int	FLAG_ALPHA		= 4;
	public final static int	FLAG_SHADER		= 8;

	/**
	 * Flags combine bitwise. For example, FLAG_WIDTH | FLAG_ALPHA = 5 saves the width and the
	 * alpha style and clears the saved paint. Only the object reference is kept, not a copy of the
	 * style.
	 */
	public void save( int flags ) {
		savedWidth = ( flags & FLAG_WIDTH ) == FLAG_WIDTH ? this.width : -9999;
		if( ( flags & FLAG_PAINT ) == FLAG_PAINT ) {
			savedPaint = this.paint;
		}
		else {
			savedPaint = null;
		}
		if( ( flags & FLAG_ALPHA ) == FLAG_ALPHA ) {
			savedAlphaStyle = this.alphaStyle;
		}
		else {
			savedAlphaStyle = null;
		}
	}

	public final PaintStyle getPaint() {
		return this.paint;
	}

	/**
	 * Restores only the flagged parts. Restoring a width that the last save did not flag sets it
	 * to -9999.
	 */
	public void restore( int flags ) {
		if( ( flags & FLAG_WIDTH ) == FLAG_WIDTH ) {
			this.width = savedWidth;
		}
		if( ( flags & FLAG_PAINT ) == FLAG_PAINT ) {
			this.paint = savedPaint;
		}
		if( ( flags & FLAG_ALPHA ) == FLAG_ALPHA ) {
			this.alphaStyle = savedAlphaStyle;
		}
	}

	@SuppressWarnings( "unchecked" )
	public final < T extends DessinOwner > T getOwner() {
		return (T)owner;
	}

	public final int getWidth() {
		return this.width;
	}

	public final double getScale() {
		return this.scale;
	}

}
