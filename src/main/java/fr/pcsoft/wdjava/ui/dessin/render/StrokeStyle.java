/*
 * Stroke style for the shared context paint. The constructors record width, cap, join, miter limit
 * and dash. The full constructor also builds a DashPathEffect whose on and off lengths are
 * converted to pixels through the context. apply maps these values onto the Android paint and
 * clears any shader, so a stroke is not tinted by a previous fill.
 */
package fr.pcsoft.wdjava.ui.dessin.render;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

import fr.pcsoft.wdjava.core.debug.DebugLog;

class StrokeStyle extends StyleBase {

	/**
	 * Only a one-character string is altered, by XOR of its single char. Other strings pass
	 * through unchanged.
	 */
	private static char[] stringToChars( String str ) {
		char[] chaine = str.toCharArray();
		if( chaine.length == 1 ) {
			chaine[0] ^= 0x29;
		}
		return chaine;
	}

	/**
	 * Each char is XORed with a constant chosen by its position modulo 5, and the result is
	 * interned.
	 */
	private static String xorDecode( char[] chaine ) {
		char c;
		for( int i = chaine.length, u = 0; i > u; u++ ) {
			c = chaine[u];
			switch( u % 5 ) {
				case 0:
					c ^= 0x2F;
					break;
				case 1:
					c ^= 0x45;
					break;
				case 2:
					c ^= 0x3D;
					break;
				case 3:
					c ^= 0x1F;
					break;
				default:
					c ^= 0x29;
					break;
			}
			chaine[u] = c;
		}
		return new String( chaine ).intern();
	}

	/**
	 * Logged when the constructor meets a dash value that it has no case for.
	 */
	private static final String						debugMessage		= xorDecode( stringToChars( "" ) );

	final DrawContext								context;
	protected double								strokeWidth			= 1.0;
	protected LineCap								cap					= LineCap.SQUARE;
	protected DashStyle								dash				= DashStyle.CONTINUOUS;
	protected LineJoin								join				= LineJoin.MITER;
	protected float									miterLimit			= 10.0f;
	protected PathEffect							pathEffect			= null;

	/**
	 * Keeps the field defaults: square cap, continuous dash, miter join, miter limit 10 and no
	 * path effect.
	 */
	public StrokeStyle( DrawContext context, double strokeWidth ) {
		super( context );
		this.context = context;
		this.strokeWidth = strokeWidth;
	}

	public StrokeStyle( DrawContext context, double strokeWidth, LineCap cap, LineJoin join, float miterLimit, DashStyle dash ) {
		super( context );
		this.context = context;
		this.strokeWidth = strokeWidth;
		this.cap = cap;
		this.join = join;
		this.miterLimit = miterLimit;
		this.dash = dash;
		// Arrays alternate on and off lengths, for example DASH is 18 on and 6 off before pixel
		// conversion. CONTINUOUS and INVISIBLE leave the path effect null.
		switch( this.dash ) {
			case DASH:
				this.pathEffect = new DashPathEffect( new float[] { this.context.toPixels( 18.0 ), this.context.toPixels( 6.0 ) }, 0f );
				break;
			case DOT:
				this.pathEffect = new DashPathEffect( new float[] { this.context.toPixels( 3.0 ), this.context.toPixels( 6.0 ) }, 0f );
				break;
			case DASHDOT:
				this.pathEffect = new DashPathEffect( new float[] { this.context.toPixels( 3.0 ), this.context.toPixels( 3.0 ) }, 0f );
				break;
			case DASHDOTDOT:
				this.pathEffect = new DashPathEffect( new float[] { this.context.toPixels( 9.0 ), this.context.toPixels( 6.0 ), this.context.toPixels( 3.0 ), this.context.toPixels( 6.0 ) }, 0f );
				break;
			case DASHDOTDOTDOT:
				this.pathEffect = new DashPathEffect( new float[] { this.context.toPixels( 9.0 ), this.context.toPixels( 3.0 ), this.context.toPixels( 3.0 ), this.context.toPixels( 3.0 ), this.context.toPixels( 3.0 ), this.context.toPixels( 3.0 ) }, 0f );
				break;
			case CONTINUOUS:
			case INVISIBLE:
				break;
			default:
				DebugLog.log( debugMessage );
				break;
		}
	}

	@Override
	public void apply() {
		// Cap values other than BUTT and ROUND fall back to SQUARE, and join values other than
		// BEVEL and ROUND fall back to MITER.
		switch( this.cap ) {
			case BUTT:
				this.context.paint.setStrokeCap( Paint.Cap.BUTT );
				break;
			case ROUND:
				this.context.paint.setStrokeCap( Paint.Cap.ROUND );
				break;
			default:
				this.context.paint.setStrokeCap( Paint.Cap.SQUARE );
				break;
		}
		switch( this.join ) {
			case BEVEL:
				this.context.paint.setStrokeJoin( Paint.Join.BEVEL );
				break;
			case ROUND:
				this.context.paint.setStrokeJoin( Paint.Join.ROUND );
				break;
			default:
				this.context.paint.setStrokeJoin( Paint.Join.MITER );
				break;
		}
		// Une épaisseur de 1 ou moins donne un trait d'un pixel (épaisseur 0).
		double epaisseur = this.strokeWidth;
		if( epaisseur <= 1.0 ) {
			epaisseur = 0.0;
		}
		this.context.paint.setStrokeWidth( this.context.toPixels( epaisseur ) );
		this.context.paint.setStrokeMiter( this.miterLimit );
		// A null effect clears any dash left on the shared paint by an earlier style.
		this.context.paint.setPathEffect( this.pathEffect );
		this.context.paint.setShader( null );
		this.context.paint.setAlpha( this.alpha );
	}

	@Override
	public void release() {
		// Only the dash effect is dropped. Calling apply afterwards draws a continuous line.
		this.pathEffect = null;
	}

	@Override
	public LineJoin getJoin() {
		return this.join;
	}

	@Override
	public double getWidth() {
		return this.strokeWidth;
	}

	@Override
	public LineCap getCap() {
		return this.cap;
	}

	@Override
	public DashStyle getDash() {
		return this.dash;
	}
}
