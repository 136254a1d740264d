/*
 * Forwards drawing, sizing, state, bounds and paint settings to an inner drawable that can be
 * swapped at runtime, and falls back to empty defaults when none is set. setWrapped copies the
 * current bounds and state onto the new inner drawable before invalidating, so it draws in place
 * at once. onBoundsChange and onStateChange keep it in step afterwards.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Encapsulateur de Drawable.
 * Dans certains cas un set(Drawable) sera ignoré, car setWrapped ne met pas à jour si le Drawable source est this
 */
public class DrawableWrapper extends Drawable {
	private boolean mutated = false;
	/**
	 * May be null; every override checks it and falls back to no drawing, a size of -1 or
	 * transparency.
	 */
	private Drawable wrapped;
	
	public DrawableWrapper(Drawable wrapped) {
		this.wrapped = wrapped;
	}
	
	/**
	 * Fournit le Drawable encapsulé, éventuellement null.
	 */
	public Drawable getWrapped() {
		return wrapped;
	}
	
	/**
	 * Définit un wrapper.
	 * Si le wrapper est this, on ignore la requête.
	 */
	public void setWrapped(Drawable wrapped) {
		// Wrapping itself would make each forwarded call recurse into this object.
		if(wrapped == this) return;
		this.wrapped = wrapped;
		if(wrapped != null) {
			// The bounds and state callbacks only fire on later changes, so the new drawable needs
			// the current values copied here.
			wrapped.setBounds(getBounds());
			wrapped.setState(getState());
		}
		invalidateSelf();
	}

	@Override
	public boolean isStateful() {
		return wrapped != null && wrapped.isStateful();
	}

	@Override
	protected boolean onStateChange(int[] state) {
		// Returns whether the inner state change altered appearance, which decides if a redraw
		// follows.
		return wrapped != null && wrapped.setState(state);
	}
	
	@Override
	public void draw(Canvas canvas) {
		if(wrapped != null) { 
			wrapped.draw(canvas);
		}
	}

	@Override
	public int getIntrinsicHeight() {
		if(wrapped != null) {
			return wrapped.getIntrinsicHeight();
		} else {
			// -1 reports no intrinsic size, so the container's own bounds apply.
			return -1;
		}
	}

	@Override
	public int getIntrinsicWidth() {
		if(wrapped != null) {
			return wrapped.getIntrinsicWidth();
		} else {
			return -1;
		}
	}

	@Override
	public int getOpacity() {
		if(wrapped != null) {
			return wrapped.getOpacity();
		} else {
			return PixelFormat.TRANSPARENT;
		}
	}

	@Override
	public Drawable mutate() {
		// The mutated flag means the inner drawable is mutated only once; later calls just return
		// this.
		if(wrapped != null && !mutated && super.mutate() == this) {
			wrapped.mutate();
			mutated = true;
		}
		return this;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		if(wrapped != null) {
			wrapped.setBounds(bounds);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		if(wrapped != null) {
			wrapped.setAlpha(alpha);
		}
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		if(wrapped != null) {
			wrapped.setColorFilter(colorFilter);
		}
	}

	@Override
	public void setDither(boolean dither) {
		if(wrapped != null) {
			wrapped.setDither(dither);
		}
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		if(wrapped != null) {
			wrapped.setFilterBitmap(filter);
		}
	}
	
	@TargetApi(21)
	@Override
	public void setTint(int tint) {
		if(wrapped != null) {
            wrapped.setTint(tint);
		}
	}

}
