package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** What a procedure without a return value gives back. */
public class WDVoid extends WDObjet
{
	public WDVoid( String nomProcedure )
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
		// Always null, with empty text.
		return true;
	}
}
