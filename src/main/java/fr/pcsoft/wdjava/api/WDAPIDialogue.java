package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.dialogue.DialogBox;

/** The WL dialog functions: modal, they give the user's answer to the next line of code. */
public class WDAPIDialogue
{
	/**
	 * Every dialog uses up the title set by titreSuivant. The answer is the button's number
	 * counted from 1, so ouiNon's first button, Oui, gives 1.
	 */
	private static int afficher( String message, String[] boutons, WDObjet saisie )
	{
		return DialogBox.getInstance().show( message, saisie, boutons, new int[boutons.length], 0, 0, 0, WDAPIFenetre.prendreTitreSuivant(), 0, 0 );
	}

	private static String lignes( String message, String[] suite )
	{
		// With no extra lines, the message comes back alone with no trailing newline. For example,
		// "A" with {"b", "c"} gives "A\nb\nc".
		return suite.length == 0 ? message : message + "\n" + String.join( "\n", suite );
	}

	public static void erreur( String message, String[] details )
	{
		afficher( lignes( message, details ), new String[] { "OK" }, null );
	}

	public static void erreur( String message )
	{
		erreur( message, new String[0] );
	}

	public static void info( String message )
	{
		afficher( message, new String[] { "OK" }, null );
	}

	/** True when the user answers yes. */
	public static WDObjet ouiNon( WDObjet question, String[] suite )
	{
		// The button labels follow the language. Only the first button gives true; any other
		// answer is false.
		return new WDBooleen( afficher( lignes( question.getString(), suite ), new String[] { WDChaineMultilangue.getString( "Oui", "Yes" ), WDChaineMultilangue.getString( "Non", "No" ) }, null ) == 1 );
	}

	/** The project's dialog of that number: the button chosen. */
	public static WDObjet dialogue( int numero )
	{
		return WDProjet.getInstance().afficherDialogue( numero );
	}

	/** A dialog: its message (%1 ... are the values), its buttons; gives the button chosen (from 1). */
	public static WDObjet dialogue( String message, String[] boutons, int[] types, int defaut, int annulation, int options, String titre, int image, int icone, String... valeurs )
	{
		return new WDEntier4( afficher( StringUtils.format( message, valeurs ), boutons, null ) );
	}

	/** A dialog that also asks for a value, written into the variable given. */
	public static WDObjet saisie( String message, String[] boutons, int[] types, int defaut, int annulation, int options, String titre, int image, int icone, WDObjet saisie, String... valeurs )
	{
		// saisie is passed to the dialog box, which writes the typed value into it.
		return new WDEntier4( afficher( StringUtils.format( message, valeurs ), boutons, saisie ) );
	}
}
