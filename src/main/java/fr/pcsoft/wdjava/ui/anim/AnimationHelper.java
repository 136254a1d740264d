package fr.pcsoft.wdjava.ui.anim;

import android.provider.Settings;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/** The device's animation settings. */
public class AnimationHelper
{
	/** The duration as the animator duration scale makes it: 0 when animations are off. */
	public static int adjustDuration( int duration )
	{
		float echelle = Settings.Global.getFloat( WDAppManager.getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f );
		// Example: 300 at a scale of 0.5 gives 150; a scale of 0 gives 0; an unset scale counts as
		// 1.
		return Math.round( duration * echelle );
	}
}
