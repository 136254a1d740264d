package fr.pcsoft.wdjava.core.context;

/** The context of the WL call that runs. */
public class WDAppelContexte
{
	/**
	 * One context for the whole runtime, made when the class loads.
	 */
	private static final WDContexte contexte = new WDContexte();

	public static WDContexte getContexte()
	{
		return contexte;
	}
}
