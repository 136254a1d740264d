package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.application.WDProjet;

/** Picks, among the values given for each project language, the one of the current language. */
public class WDChaineMultilangue
{
	/** The text of the current language, or the first text that is not null. */
	public static String getString( String... textes )
	{
		int index = getIndexLangue();
		// An index past the texts, or a null at that index, falls back to the first non-null text.
		// All null gives "".
		if( index < textes.length && textes[index] != null )
		{
			return textes[index];
		}
		for( String texte : textes )
		{
			if( texte != null )
			{
				return texte;
			}
		}
		return "";
	}

	public static int getInt( int... valeurs )
	{
		int index = getIndexLangue();
		// An index past the values falls back to the first value. An empty list throws.
		return valeurs[index < valeurs.length ? index : 0];
	}

	private static int getIndexLangue()
	{
		WDProjet projet = WDProjet.getInstance();
		// Without a project, the first language (index 0) is used.
		return projet == null ? 0 : projet.getIndexLangueCourante();
	}
}
