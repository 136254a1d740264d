package fr.pcsoft.wdjava.core;

/** The value of a declared reference that nothing has been allocated to yet. */
public class WDVarNonAllouee extends WDObjet
{
	/**
	 * There is one shared instance, since the private constructor allows no other. It reads as ""
	 * and is null.
	 */
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee()
	{
	}

	@Override
	public String getString()
	{
		return "";
	}

	@Override
	public boolean isNull()
	{
		return true;
	}
}
