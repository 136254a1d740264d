package fr.pcsoft.wdjava.core.application;

/** The base of the project's collections of global procedures. */
public class WDCollProcAndroid
{
	/** A global procedure starts; the runtime keeps nothing per procedure. */
	protected static void initExecProcGlobale( String nom )
	{
	}

	/**
	 * Pairs with initExecProcGlobale and likewise keeps nothing.
	 */
	protected static void finExecProcGlobale()
	{
	}
}
