/*
 * Callbacks told when a frame animation starts and when it ends.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

public interface FrameAnimationListener
{
	void onAnimationStart( FrameAnimation animation );

	void onAnimationEnd( FrameAnimation animation );
}
