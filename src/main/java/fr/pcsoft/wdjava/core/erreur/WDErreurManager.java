package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.exceptions.WDBaseException;

/**
 * Reports the runtime's errors. An error raises a WDException, unless the running WL call ignores
 * errors: then it sets WDObjet.ErreurDetectee. Either way erreurInfo() gives its text.
 */
public class WDErreurManager
{
	/**
	 * While true, reportError records the error and sets ErreurDetectee instead of throwing.
	 */
	private static boolean ignorerErreurs = false;

	private static String message = "";

	private static String details = "";

	/**
	 * Starts (true) or ends (false) a WL call that ignores errors; starting one clears
	 * ErreurDetectee. Returns the previous state, to be given back at the end of the call.
	 */
	public static boolean setIgnorerErreurs( boolean ignorer )
	{
		boolean precedent = ignorerErreurs;
		ignorerErreurs = ignorer;
		if( ignorer )
		{
			WDObjet.ErreurDetectee.setValeur( false );
		}
		return precedent;
	}

	public static void reportError( String message, String... details )
	{
		// An error without a code gets code 0.
		reportError( 0, message, details );
	}

	/** An error with its code, which the WDException raised keeps. */
	private static void reportError( int code, String message, String... details )
	{
		// Message and details are stored before the throw, so getErreurInfo() still gives them
		// after the WDException has unwound the WL code. A null message is kept as "".
		WDErreurManager.message = message == null ? "" : message;
		// Details are joined one per line. With no details the result is "", and getErreurInfo()
		// gives the message alone.
		WDErreurManager.details = String.join( "\n", details );
		if( !ignorerErreurs )
		{
			throw new WDException( getErreurInfo(), code );
		}
		WDObjet.ErreurDetectee.setValeur( true );
	}

	public static void reportError( Throwable erreur )
	{
		if( erreur instanceof WDBaseException )
		{
			reportError( ( (WDBaseException) erreur ).getCode(), erreur.getMessage(), ( (WDBaseException) erreur ).getDetail() );
		}
		else
		{
			// Any other throwable keeps only its message, with code 0.
			reportError( erreur.getMessage() );
		}
	}

	/** The last error's message, then its details. */
	public static String getErreurInfo()
	{
		return details.isEmpty() ? message : message + "\n" + details;
	}

	public static String getMessage()
	{
		return message;
	}
}
