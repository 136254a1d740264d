package fr.pcsoft.wdjava.ui.dessin.render;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * Draws on a bitmap: its paint, the pen (line style by option, width by value) and the brush
 * (a colour and its opacity) that the drawing state keeps, and the copy onto another picture.
 */
class DrawContext implements StrokeFactory {
	public final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
	private final BitmapWrapper target;
	private final float density;
	final DrawState state = new DrawState();

	DrawContext( BitmapWrapper target, boolean useDensity ) {
		this.target = target;
		int dpi = target.bitmap.getDensity();
		// Android's baseline density is 160 dpi, so a 320 dpi bitmap gives 2.0; without density,
		// or with its dpi unknown (0), one unit is one pixel.
		this.density = useDensity && dpi > 0 ? dpi / 160.0f : 1.0f;
	}

	/** A length in the drawing's units as pixels. */
	float toPixels( double value ) {
		return (float)( value * this.density );
	}

	@Override
	public PaintStyle createPaint( double width, DashStyle dash, LineCap cap, LineJoin join ) {
		return new StrokeStyle( this, width, cap, join, 4.0f, dash );
	}

	@Override
	public Alpha createColorStyle( int color, int alpha ) {
		return new ColorStyle( this, color, alpha );
	}

	@Override
	public boolean setStrokeOption( int option, double value ) {
		// An option outside DashStyle's ordinals is refused and leaves the pen as it was.
		if( option < 0 || option >= DashStyle.values().length ) {
			return false;
		}
		// The pen's ends and corners are always round; only its style and width change.
		this.state.updatePaint( value, LineCap.ROUND, DashStyle.values()[option], LineJoin.ROUND, this );
		return true;
	}

	@Override
	public boolean setFillOption( int option, int color, int alpha ) {
		// The option is not read: every fill is a plain colour.
		this.state.updateAlphaStyle( color, alpha, this );
		return true;
	}

	@Override
	public boolean drawOnto( Picture picture, int option ) {
		Object bitmap = picture.getBitmap();
		// Only a mutable Android bitmap can take a Canvas; any other picture gives false.
		if( !( bitmap instanceof Bitmap ) || !( (Bitmap)bitmap ).isMutable() ) {
			return false;
		}
		// Copied at the top-left corner, unscaled, with no paint.
		new android.graphics.Canvas( (Bitmap)bitmap ).drawBitmap( this.target.bitmap, 0f, 0f, null );
		return true;
	}
}
