package fr.pcsoft.wdjava.core;

/** A call of a procedure given by reference, made now or kept to be made on another thread. */
public class WDCallback
{
	private final CallbackReference procedure;

	private WDCallback( CallbackReference procedure )
	{
		this.procedure = procedure;
	}

	public static WDObjet invoke( CallbackReference procedure, WDObjet... parametres )
	{
		return procedure.apply( parametres );
	}

	public static WDCallback create( CallbackReference procedure, int nbParametres, boolean differe )
	{
		return new WDCallback( procedure );
	}

	public WDObjet execute( WDObjet... parametres )
	{
		// Runs on the thread that calls execute, with the parameters as given.
		return procedure.apply( parametres );
	}
}
