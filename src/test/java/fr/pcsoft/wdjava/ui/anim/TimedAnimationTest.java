/*
 * Drives an anonymous TimedAnimation through Robolectric's paused main looper and records each
 * progress value its step receives. A full run must climb strictly to exactly 1 and then end. A
 * stop must cut off every later step. With a system animator duration scale of 0, a duration set
 * afterwards must count as none.
 */
package fr.pcsoft.wdjava.ui.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.Looper;
import android.provider.Settings;

import fr.pcsoft.wdjava.core.application.WDAppManager;

@RunWith( RobolectricTestRunner.class )
public class TimedAnimationTest
{
	@Test
	public void anAnimationStepsOverItsDurationAndStops()
	{
		WDAppManager.setContext( RuntimeEnvironment.getApplication() );
		List<Float> pas = new ArrayList<>();
		TimedAnimation animation = new TimedAnimation( 160 )
		{
			@Override
			protected boolean step( float progress )
			{
				pas.add( progress );
				return true;
			}
		};
		animation.start( 0 );
		// Idling 300 ms, nearly twice the 160 ms duration, gives the run room to finish; each
		// frame's call to step lands in pas.
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 300 ) );
		assertFalse( animation.isRunning() );
		assertTrue( pas.size() > 5 );
		for( int i = 1; i < pas.size(); i++ )
		{
			assertTrue( pas.get( i ) > pas.get( i - 1 ) );
		}
		assertEquals( 1f, pas.get( pas.size() - 1 ), 0f );

		pas.clear();
		animation.start( 0 );
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 40 ) );
		animation.stop();
		// Steps taken in the first 40 ms are kept, and the later 300 ms idle must add none once
		// stop has run.
		int avantArret = pas.size();
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 300 ) );
		assertFalse( animation.isRunning() );
		assertEquals( avantArret, pas.size() );

		// The scale of 0 is written before setDuration, and the assertion right after setDuration
		// expects it to have taken effect.
		Settings.Global.putFloat( RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f );
		animation.setDuration( 160 );
		assertFalse( animation.hasDuration() );
	}
}
