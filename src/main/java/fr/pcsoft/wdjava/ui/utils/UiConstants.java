package fr.pcsoft.wdjava.ui.utils;

import android.util.TypedValue;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public class UiConstants
{
	/** The padding around a progress spinner, in pixels. */
	public static final int PADDING = 8;

	/** A size in a TypedValue unit (1 dip, 2 sp ...) in pixels. */
	public static float toPixels( float valeur, int unite )
	{
		// For example, 8 dip on a screen of density 2 gives 16 pixels.
		return TypedValue.applyDimension( unite, valeur, WDAppManager.getResources().getDisplayMetrics() );
	}
}
