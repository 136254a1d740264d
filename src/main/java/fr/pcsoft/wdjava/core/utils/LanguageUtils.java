package fr.pcsoft.wdjava.core.utils;

import java.nio.charset.Charset;
import java.util.Locale;

public class LanguageUtils
{
	/** The language id (LANG_FRENCH 12, LANG_ENGLISH 9) of a project language (1 French, 2 English); 0 for another. */
	public static int toLanguageId( int langue )
	{
		switch( langue )
		{
			case 1:
				return 12;
			case 2:
				return 9;
			default:
				return 0;
		}
	}

	/** The locale of a language id (12 French, 9 English); the system's for another. */
	public static Locale getLocale( int langue, int sousLangue )
	{
		// Only 12 and 9 are mapped; the sub-language does not change the locale.
		return langue == 12 ? Locale.FRENCH : langue == 9 ? Locale.ENGLISH : Locale.getDefault();
	}

	public static String getLanguageName( int langue, int sousLangue )
	{
		// The name is written in the device's default language.
		return getLocale( langue, sousLangue ).getDisplayLanguage();
	}

	/** The charset of the texts of a language id: the system's. */
	public static String getCharsetName( int langue )
	{
		// The same charset whatever the language id.
		return Charset.defaultCharset().name();
	}
}
