package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.FinProgrammeException;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

public class WDAPIVM
{
	/** ErreurInfo's errMessage: the message alone. */
	public static final int ERR_MESSAGE = 19;

	/** The runtime runs on Android. */
	public static WDObjet enModeAndroid()
	{
		return new WDBooleen( true );
	}

	/** Not in the development tool's simulator, nor on a Pocket PC or the Windows Phone emulator. */
	public static WDObjet enModeSimulateur()
	{
		return new WDBooleen( false );
	}

	public static WDObjet enModePocket()
	{
		return new WDBooleen( false );
	}

	public static WDObjet enModeEmulateurWindowsPhone()
	{
		return new WDBooleen( false );
	}

	/** ExecuteTraitement's trtClic. */
	public static final int TRT_CLIC = 18;

	/** Ends the program: the project's listeners are told, its windows close, the WL code unwinds. */
	public static void finProgramme()
	{
		// The listeners are told first, while the windows are still open. The exception comes last
		// so that the calls before it run.
		WDProjet.getInstance().fermerProjet();
		WDActivite.fermerAutres( null );
		// Nothing after a call to finProgramme runs. WDAbstractLanceur.onCreate catches this
		// exception.
		throw new FinProgrammeException();
	}

	/** Runs an event of a control now: trtClic runs a button's click. */
	public static void executeTraitement( WDObjet champ, int evenement )
	{
		// Any other event, or a control that is not a button, does nothing.
		if( evenement == TRT_CLIC && champ instanceof WDBouton )
		{
			( (WDBouton) champ ).clicSurBoutonGauche();
		}
	}

	/** The last error: its message and details. */
	public static WDObjet erreurInfo()
	{
		return new WDChaineU( WDErreurManager.getErreurInfo() );
	}

	public static WDObjet erreurInfo( int info )
	{
		// Any other info code gives the whole error info.
		return info == ERR_MESSAGE ? new WDChaineU( WDErreurManager.getMessage() ) : erreurInfo();
	}
}
