package fr.pcsoft.wdjava.speech;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.utils.BlockingTask;
import fr.pcsoft.wdjava.media.MediaException;

final class CheckTtsInstallTask extends BlockingTask {
	private static final String[] encodedStrings;
	final Activity activity;
	
	static {
		encodedStrings = new String[]{decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars(""))};
	}
	
	
	CheckTtsInstallTask(Activity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * Transmet le résultat de la vérification à la tâche.
	 */
	static void notifyResult(CheckTtsInstallTask task, Object result) {
		task.setResult(result);
	}
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.core.utils.BlockingTask#onExecute()
	 */
	@Override
	protected void onExecute() {
		Intent intent = new Intent(encodedStrings[2]);
		
		BroadcastReceiver onResult = new ActivityResultReceiver(this);
		
		activity.registerReceiver(onResult, new IntentFilter(encodedStrings[1]));
		
		try {
			activity.startActivityForResult(intent, 4103);
		} catch (ActivityNotFoundException e) {
			setError(new MediaException(MessageResources
					.getSecondaryFormatted(encodedStrings[0], new String[]{}), 3));
			finish();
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
					charTmp ^= (char) 23;
					break;
				case 1:
					charTmp ^= (char) 31;
					break;
				case 2:
					charTmp ^= (char) 58;
					break;
				case 3:
					charTmp ^= (char) 83;
					break;
				default:
					charTmp ^= (char) 81;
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
			tabChar[0] ^= 'Q';
		}
		return tabChar;
	}
	
}
