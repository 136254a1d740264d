package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.media.MediaException;
import fr.pcsoft.wdjava.speech.TextToSpeechManager;

/** The WL text to speech functions, on the platform's engine. */
public class WDAPISyntheseVocale
{
	/** Starts speaking the text; it goes on while the WL code runs. */
	public static void syntheseVocaleLitTexte( String texte )
	{
		try
		{
			// An engine failure is recorded, not raised, so the WL code goes on.
			TextToSpeechManager.speakText( texte, false );
		}
		catch( MediaException e )
		{
			WDErreurManager.reportError( e );
		}
	}

	public static WDObjet syntheseVocaleEnCours()
	{
		return new WDBooleen( TextToSpeechManager.isSpeaking() );
	}

	public static void syntheseVocaleArrete()
	{
		TextToSpeechManager.stop();
	}
}
