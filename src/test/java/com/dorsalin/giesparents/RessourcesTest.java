/*
 * Checks that the app's resources load under Robolectric: the application name string, and a
 * state-list button drawable whose pressed and disabled states each draw a bitmap that differs
 * from the enabled one at pixel (2, 2).
 */
package com.dorsalin.giesparents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;

@RunWith( RobolectricTestRunner.class )
public class RessourcesTest
{
	@Test
	public void appNameAndButtonStatesLoad()
	{
		Context context = RuntimeEnvironment.getApplication();
		assertEquals( "Gies-Parents", context.getString( R.string.app_name ) );
		StateListDrawable bouton = (StateListDrawable) context.getDrawable( R.drawable.supprimer_10_selector );
		// The enabled-only state picks the normal image, and its pixel becomes the reference.
		bouton.setState( new int[] { android.R.attr.state_enabled } );
		int normal = ( (BitmapDrawable) bouton.getCurrent() ).getBitmap().getPixel( 2, 2 );
		bouton.setState( new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed } );
		assertNotEquals( normal, ( (BitmapDrawable) bouton.getCurrent() ).getBitmap().getPixel( 2, 2 ) );
		// An empty state set lacks state_enabled, so this selects the disabled image.
		bouton.setState( new int[] {} );
		assertNotEquals( normal, ( (BitmapDrawable) bouton.getCurrent() ).getBitmap().getPixel( 2, 2 ) );
	}
}
