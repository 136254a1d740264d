package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.image.ImageFlags;

public class GravityBitmapDrawable extends BitmapDrawable {
	/**
	 * Le mode sélectionné.
	 * @see ImageFlags
	 */
	private byte scaleMode = 78;
	/**
	 * Le code d'alignement.
	 * @see ImageFlags
	 */
	private byte gravityCode = 4;
	/**
	 * Rectangle de l'image source, initialisé à la volée.
	 */
	private RectF intrinsicRect = null;
	/**
	 * Rectangle de l'image de destination, selon les réglages.
	 * S'il n'est pas nul, on le récupère avec setRectToRect dans une matrice qu'on applique au canvas juste avant de superclasser.
	 * Le flag save comme son nom l'indique sert à dire si oui ou non on a dû appliquer une matrice.
	 * @see GravityBitmapDrawable#applyMode()
	 * @see GravityBitmapDrawable#draw(Canvas)
	 */
	private RectF destRect = null;
	
	/**
	 * Construit une nouvelle instance à partir d'un bitmap.
	 */
	public GravityBitmapDrawable(Bitmap bitmap) {
		super(WDAppManager.getResources(), bitmap);
	}
	
	public GravityBitmapDrawable(Bitmap bitmap, long flags) {
		this(bitmap);
		setFromFlags(flags);
	}
	
	private void setTiled() {
		setGravity(Gravity.FILL);
		setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	}
	
	private void setCenter() {
		setGravity(Gravity.CENTER);
	}

	private void setFill() {
		setGravity(Gravity.FILL);
	}
	
	private final RectF getIntrinsicRect() {
		if(intrinsicRect == null) {
			intrinsicRect = new RectF(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
		}
		return intrinsicRect;
	}

	private void applyGravityCode() {
		int g = 0;
		switch(gravityCode) {
		case 0:
			g = Gravity.TOP + Gravity.LEFT;
			break;
		case 1:
			g = Gravity.TOP + Gravity.CENTER_HORIZONTAL;
			break;
		case 2:
			g = Gravity.TOP + Gravity.RIGHT;
			break;

		case 3:
			g = Gravity.CENTER_VERTICAL + Gravity.LEFT;
			break;
		case 4:
			g = Gravity.CENTER;
			break;
		case 5:
			g = Gravity.CENTER_VERTICAL + Gravity.RIGHT;
			break;

		case 6:
			g = Gravity.BOTTOM + Gravity.LEFT;
			break;
		case 7:
			g = Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL;
			break;
		case 8:
			g = Gravity.BOTTOM + Gravity.RIGHT;
			break;
		default:
			return;
		}
		setGravity(g);
	}

	/**
	 * Calcule le rectangle de destination pour une mise à l'échelle en préservant le ratio.
	 * En modes 7 et 8 l'image couvre le conteneur, sinon elle y est contenue.
	 * En modes 9 et 10 le ratio est plafonné à 1.
	 */
	private void layoutScaled() {
		if(destRect == null) {
			destRect = new RectF();
			setGravity(Gravity.TOP + Gravity.LEFT);
		}
		final int srcWidth = getIntrinsicWidth();
		final int srcHeight = getIntrinsicHeight();
		final Rect container = getBounds();
		
		final double idealW = container.width();
		final double ratioW = idealW / srcWidth;
		final double idealH = container.height();
		final double ratioH = idealH / srcHeight;
		double ratio;
		switch(scaleMode) {
		case 7:
		case 8:
			ratio = Math.max(ratioW, ratioH);
			break;
		default:
			ratio = Math.min(ratioW, ratioH);
			if(scaleMode == 9 || scaleMode == 10) {
				ratio = Math.min(ratio, 1.0d);
			}
			break;
		}
		
		final int newWidth = (int) (srcWidth * ratio);
		final int newHeight = (int) (srcHeight * ratio);
		
		switch(gravityCode) {
		case 0:
			destRect.left = 0;
			destRect.top = 0;
			break;
		case 1:
			destRect.left = (container.width() - newWidth) / 2;
			destRect.top = 0;
			break;
		case 2:
			destRect.left = container.width() - newWidth;
			destRect.top = 0;
			break;

		case 3:
			destRect.left = 0;
			destRect.top = (container.height() - newHeight) / 2;
			break;
		case 4:
			destRect.left = (container.width() - newWidth) / 2;
			destRect.top = (container.height() - newHeight) / 2;
			break;
		case 5:
			destRect.left = container.width() - newWidth;
			destRect.top = (container.height() - newHeight) / 2;
			break;

		case 6:
			destRect.left = 0;
			destRect.top = container.height() - newHeight;
			break;
		case 7:
			destRect.left = (container.width() - newWidth) / 2;
			destRect.top = container.height() - newHeight;
			break;
		case 8:
			destRect.left = container.width() - newWidth;
			destRect.top = container.height() - newHeight;
			break;
		}
		
		destRect.right = destRect.left + newWidth;
		destRect.bottom = destRect.top + newHeight;
	}

	private void applyMode() {
		switch(scaleMode) {
		case 67:
			setCenter();
			break;
		case 5:
		case 7:
		case 9:
			layoutScaled();
			break;

		case 77:
			setTiled();
			break;
		case 69:
			setFill();
			break;
		case 8:
		case 10:
		case 72:
			gravityCode = 4;
			layoutScaled();
			break;
		case 78:
			applyGravityCode();
			break;
		}
	}

	public void setFromFlags(long value) {
		scaleMode = ImageFlags.getByte(value, 24);
		gravityCode = ImageFlags.getByte(value, 16);
		destRect = null;
		applyMode();
	}

	@Override
	public void draw(Canvas canvas) {
		boolean save = false;
		if(destRect != null) {
			save = true;
			Matrix matrix = new Matrix();
			matrix.setRectToRect(getIntrinsicRect(), destRect, Matrix.ScaleToFit.FILL);
			canvas.save();
			canvas.concat(matrix);
		}
		super.draw(canvas);
		if(save) {
			canvas.restore();
		}
	}
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		if(destRect != null) {
			applyMode();
		}
	}	
}
