package fr.pcsoft.wdjava.core.utils;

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
}
