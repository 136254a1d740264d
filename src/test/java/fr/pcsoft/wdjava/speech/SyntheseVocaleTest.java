/*
 * Checks that speaking a text reaches the text-to-speech engine in the project's current language,
 * and that stopping it and closing the project stop it and shut it down. Android's answer to the
 * voice data check and the engine's start are queued on the main looper ahead of the call, so they
 * run in that order.
 */
package fr.pcsoft.wdjava.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import fr.pcsoft.wdjava.api.WDAPISyntheseVocale;
import fr.pcsoft.wdjava.core.application.ProjetEssai;
import fr.pcsoft.wdjava.core.application.WDAppManager;

@RunWith( RobolectricTestRunner.class )
public class SyntheseVocaleTest
{
	@Test
	public void aTextReachesTheEngine()
	{
		WDAppManager.setContext( RuntimeEnvironment.getApplication() );
		ProjetEssai projet = new ProjetEssai();
		// Language 1 is made current, and the engine is expected to speak French.
		projet.setLangueProjet( new int[] { 1, 2 }, new int[] { 0, 0 }, 1, false );
		Activity activite = Robolectric.buildActivity( Activity.class ).setup().get();
		// Robolectric's engine is told French is available, so setting that language succeeds.
		ShadowTextToSpeech.addLanguageAvailability( Locale.FRENCH );
		// Android's answer to the install check, relayed as the runtime's activities relay it
		// (its action and extra names are hidden, so empty on both sides), then the engine's start
		Handler principal = new Handler( Looper.getMainLooper() );
		principal.post( () -> {
			activite.sendBroadcast( new Intent( "" ).putExtra( "", TextToSpeech.Engine.CHECK_VOICE_DATA_PASS ) );
			// The engine's start is posted from inside the first task, so it runs after the
			// broadcast, once the engine created in reply exists.
			principal.post( () -> shadowOf( ShadowTextToSpeech.getLastTextToSpeechInstance() ).getOnInitListener().onInit( TextToSpeech.SUCCESS ) );
		} );

		WDAPISyntheseVocale.syntheseVocaleLitTexte( "Bonjour" );
		ShadowTextToSpeech moteur = shadowOf( ShadowTextToSpeech.getLastTextToSpeechInstance() );
		assertEquals( "Bonjour", moteur.getLastSpokenText() );
		assertEquals( Locale.FRENCH, moteur.getCurrentLanguage() );
		// Stopping does not shut the engine down; closing the project does.
		WDAPISyntheseVocale.syntheseVocaleArrete();
		assertTrue( moteur.isStopped() );
		projet.fermerProjet();
		assertTrue( moteur.isShutdown() );
	}
}
