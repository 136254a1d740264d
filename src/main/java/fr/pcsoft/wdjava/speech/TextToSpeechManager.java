package fr.pcsoft.wdjava.speech;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.ValueHolder;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.utils.BlockingTask;
import fr.pcsoft.wdjava.core.utils.LanguageUtils;
import fr.pcsoft.wdjava.file.BomInfo;
import fr.pcsoft.wdjava.file.FileLocator;
import fr.pcsoft.wdjava.media.MediaException;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.dialogue.DialogBox;

import java.util.HashMap;
import java.util.Locale;

public class TextToSpeechManager {
	
	private static final int UTTERANCE_PRIORITY = 3;
	private static final int ERROR_LANGUAGE_UNAVAILABLE = 2;
	static TextToSpeech engine;
	private static final int QUEUE_ADD = TextToSpeech.QUEUE_ADD;
	private static float speechRate = 1.0f;
	private static final String[] encodedStrings;
	private static int utteranceCounter;
	// langue initiale du moteur, utilisée en dernier recours
	private static Locale language;
	private static Locale currentLocale;
	
	static HashMap<String, BlockingTask> pendingTasks;
	static {
		encodedStrings = new String[]{decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
				decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
				decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
				decrypt(toChars(""))};
		pendingTasks = new HashMap<String, BlockingTask>();
	}
	
	
	
	/**
	 * Lance la locution d'un contenu textuel.
	 * En mode synchrone, l'instruction attend la fin de la locution.
	 * 
	 * @param texte le contenu textuel à transmettre au TTS.
	 * @param synchronizedCall true pour une locution synchrone.
	 * 
	 * @return l'identifiant du texte transmis dans la queue de locution.
	 * 
	 * @throws MediaException 
	 */
	public static final int speakText(String texte, boolean synchronizedCall) throws MediaException {
		final TextToSpeech tts = initEngine();
		
		final int localUtteranceCounter = ++utteranceCounter;
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(encodedStrings[1], String.valueOf(TextToSpeechManager.UTTERANCE_PRIORITY));
		params.put(encodedStrings[2], String.valueOf(localUtteranceCounter));
		int stateTTS;
		if (synchronizedCall) {
			SpeakTask task = new SpeakTask(tts, texte, params, localUtteranceCounter);
			try {
				task.execute(QUEUE_ADD, "", 0); //$NON-NLS-1$
			} catch (Exception e) {
				WDErreurManager.reportError(e);
			}
			Object result = task.getResult();
			
			stateTTS = ((Integer) result).intValue();
		} else {
			stateTTS = tts.speak(texte, TextToSpeech.QUEUE_ADD, params);
			
			if (stateTTS == TextToSpeech.SUCCESS) {
				pendingTasks.put(String.valueOf(localUtteranceCounter), null);
			}
		}
		
		if (stateTTS != TextToSpeech.SUCCESS) {
			throw new MediaException(MessageResources.getSecondaryFormatted(encodedStrings[0], new String[]{}));
		}
		return localUtteranceCounter;
	}
	
	
	/**
	 * Configure la lecture d'un contenu textuel.
	 * 
	 * @param localizedPrimaryLanguage la langue de lecture (0 pour la langue courante du projet).
	 * @param rate la vitesse de lecture.
	 * 
	 * @throws MediaException 
	 */
	public static final void configure(int localizedPrimaryLanguage, int rate) throws MediaException {
		if (localizedPrimaryLanguage == 0) {
			localizedPrimaryLanguage = LanguageUtils.toLanguageId(WDProjet.getInstance().getLangueCourante());
		}
		
		TextToSpeech tts = initEngine();
		speechRate = Math.max(0.1f, Math.min(2.0f, 2.0f * rate / 10.0f));
		tts.setSpeechRate(speechRate);
		
		Locale locale = LanguageUtils.getLocale(localizedPrimaryLanguage, 0);
		
		int stateTTS;
		
		if (currentLocale == null || !locale.equals(currentLocale)) {
			currentLocale = locale;
			
			stateTTS = tts.isLanguageAvailable(currentLocale);
			if (stateTTS < 0) {
				currentLocale = resolveLocale(tts);
			}
			
			tts.setLanguage(currentLocale);
		} else {
			stateTTS = 0;
		}
		
		if (stateTTS < 0) {
			throw new MediaException(MessageResources.getSecondaryFormatted(encodedStrings[11],
					LanguageUtils.getLanguageName(localizedPrimaryLanguage, 0)), 1);
		}
	}
	
	
	/**
	 * Determines the locale to use with the {@link android.speech.tts.TextToSpeech} engine.
	 * Tries in order the current language of the project, the default system locale,
	 * {@link Locale#UK} and finally the initial language of the engine.
	 * 
	 * @param engine the Text To Speech instance used to check the availability of the locales.
	 * @return the locale to use.
	 * @throws MediaException if no locale can be used.
	 */
	private static final Locale resolveLocale(TextToSpeech engine) throws MediaException {
		Locale retour = LanguageUtils.getLocale(LanguageUtils.toLanguageId(WDProjet.getInstance().getLangueCourante()), 0);
		if (engine.isLanguageAvailable(retour) < 0) {
			retour = Locale.getDefault();
			
			if (engine.isLanguageAvailable(retour) < 0) {
				retour = Locale.UK;
				
				if (engine.isLanguageAvailable(retour) < 0) {
					retour = language;
					
					if (retour == null) {
						throw new MediaException(MessageResources.getSecondaryFormatted(encodedStrings[10], new String[]{}),
								ERROR_LANGUAGE_UNAVAILABLE);
					}
				}
			}
		}
		return retour;
	}
	
	
	
	/**
	 * Lance la locution du contenu d'un fichier.
	 * En mode synchrone, l'instruction attend la fin de la locution.
	 * 
	 * @param fichierATextePropre le fichier dont le contenu est à lire.
	 * @param synchronizedCall true pour une locution synchrone.
	 * 
	 * @return L'identifiant du texte transmis dans la queue de locution.
	 * 
	 * @throws MediaException 
	 */
	public static final int speakFileText(String fichierATextePropre, boolean synchronizedCall) throws MediaException {
		try {
			ValueHolder<BomInfo> dec = new ValueHolder<BomInfo>();
			byte[] binText = FileLocator.readBytes(fichierATextePropre, dec);
			String encoding;
			BomInfo enc = dec.get();
			if (enc != null) {
				encoding = enc.getEncoding();
			} else {
				encoding = LanguageUtils.getCharsetName(0);
			}
			return TextToSpeechManager.speakText(CoreStrings.decode(binText, encoding), synchronizedCall);
		} catch (Exception e) {
			if (e instanceof MediaException) {
				throw (MediaException) e;
			}
			throw new MediaException(e.getMessage());
		}
	}
	
	
	/**
	 * Indique si une locution est en cours.
	 */
	public static final boolean isSpeaking() {
		if (engine != null) {
			return engine.isSpeaking();
		}
		return false;
	}
	
	
	/**
	 * Arrête la locution d'un contenu textuel.
	 */
	public static final void stop() {
		if (engine != null) {
			engine.stop();
		}
	}
	
	
	/**
	 * Initialise le moteur TextToSpeech si nécessaire
	 * 
	 * @return le moteur TextToSpeech
	 * 
	 * @throws MediaException 
	 */
	private static final TextToSpeech initEngine() throws MediaException {
		if (engine == null) {
			ensureTtsInstalled();
			
			TtsInitTask task = new TtsInitTask();
			try {
				task.execute(0, "", 0); //$NON-NLS-1$
				if (engine != null) {
					language = engine.getLanguage();
					
					engine.setSpeechRate(speechRate);
					engine.setLanguage(currentLocale != null ? currentLocale : resolveLocale(engine));
					
					WDProjet.getInstance().ajouterEcouteurProjet(new TtsProjectListener());
					
					engine.setOnUtteranceCompletedListener(new UtteranceCompletedListener());
				}
			} catch (Exception e) {
				shutdownEngine();
				throw new MediaException(MessageResources.getSecondaryFormatted(encodedStrings[9], new String[]{}),
						e.getMessage());
			}
		}
		
		return engine;
	}
	
	
	/**
	 * Arrête le moteur TextToSpeech s'il est démarré ; il sera recréé au prochain appel.
	 */
	static void shutdownEngine() {
		if (engine != null) {
			engine.shutdown();
			engine = null;
		}
	}
	
	
	/**
	 * Vérifie que le moteur Text To Speech est correctement installé
	 * 
	 * @throws MediaException 
	 */
	private static final void ensureTtsInstalled() throws MediaException {
		Activity context = ActivityProvider.getCurrentActivity();
		
		CheckTtsInstallTask task = new CheckTtsInstallTask(context);
		
		try {
			task.execute(0, "", 0); //$NON-NLS-1$
		} catch (Exception e) {
			if (e instanceof MediaException) {
				throw (MediaException) e;
			}
			WDErreurManager.reportError(e);
		}
		
		Boolean result = (Boolean) task.getResult();
		
		if (!result) {
			if (DialogBox.getInstance().show(MessageResources.getTextFormatted(encodedStrings[8], new String[]{}), null,
					new String[]{MessageResources.getTextFormatted(encodedStrings[6], new String[]{}),
							MessageResources.getTextFormatted(encodedStrings[5], new String[]{})},
					new int[]{1, 0}, 0, 1, 1, "", 0, 0) == 1) { //$NON-NLS-1$
				Intent intent = new Intent(encodedStrings[3]);
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					DebugLog.logError(encodedStrings[4], e);
				}
			}
			
			throw new MediaException(MessageResources.getSecondaryFormatted(encodedStrings[7], new String[]{}), 3);
		}
	}
	
	
	/**
	 * Décrypte un tableau de caractères.
	 *
	 * @param tabChar le tableau des caractères à décoder.
	 *
	 * @return la chaîne correspondant au tableau des caractères envoyé en paramètre.
	 */
	private static String decrypt(char[] tabChar) {
		char charTmp = 0;
		int nbCar = tabChar.length;
		for (int i = 0; i < nbCar; i++) {
			charTmp = tabChar[i];
			switch (i % 5) {
				case 0:
					charTmp ^= (char) 107;
					break;
				case 1:
					charTmp ^= (char) 26;
					break;
				case 2:
					charTmp ^= (char) 28;
					break;
				case 3:
					charTmp ^= (char) 50;
					break;
				default:
					charTmp ^= (char) 53;
					break;
			}
			tabChar[i] = charTmp;
		}
		return new String(tabChar).intern();
	}
	
	
	/**
	 * Convertit une String en tableau de caractères.
	 *
	 * @param string la chaîne de caractère à décrypter.
	 *
	 * @return le tableau de caractères correspondant à la chaîne de caractères envoyée en paramètre.
	 */
	private static char[] toChars(String string) {
		char[] tabChar = string.toCharArray();
		if (tabChar.length == 1) {
			tabChar[0] ^= '5';
		}
		return tabChar;
	}

}
