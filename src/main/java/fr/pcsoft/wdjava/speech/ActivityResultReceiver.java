package fr.pcsoft.wdjava.speech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

class ActivityResultReceiver extends BroadcastReceiver {
	private static final String EXTRA_STATE = decrypt(toChars("")); //$NON-NLS-1$
	final CheckTtsInstallTask task;
	
	
	ActivityResultReceiver(CheckTtsInstallTask task) {
		this.task = task;
	}
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			int state = intent.getIntExtra(EXTRA_STATE, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
			CheckTtsInstallTask.notifyResult(task, state == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
		} finally {
			task.activity.unregisterReceiver(this);
			task.finish();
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
					charTmp ^= (char) 38;
					break;
				case 1:
					charTmp ^= (char) 96;
					break;
				case 2:
					charTmp ^= (char) 25;
					break;
				case 3:
					charTmp ^= (char) 59;
					break;
				default:
					charTmp ^= (char) 110;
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
			tabChar[0] ^= 'n';
		}
		return tabChar;
	}
	
}
