package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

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

	/** The last error: its message and details. */
	public static WDObjet erreurInfo()
	{
		return new WDChaineU( WDErreurManager.getErreurInfo() );
	}

	public static WDObjet erreurInfo( int info )
	{
		return info == ERR_MESSAGE ? new WDChaineU( WDErreurManager.getMessage() ) : erreurInfo();
	}
}
