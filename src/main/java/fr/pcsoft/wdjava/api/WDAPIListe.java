package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;

/** The WL list functions, on the combos. */
public class WDAPIListe
{
	/** Adds an item: its text, then its hidden value if it has gLien's mark. */
	public static void listeAjoute( WDCombo liste, String element )
	{
		// The element is passed whole, with gLien's mark and hidden value included.
		liste.ajouter( element );
	}

	public static void listeSupprimeTout( WDCombo liste )
	{
		liste.vider();
	}
}
