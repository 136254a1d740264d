package fr.pcsoft.wdjava.core.application;

/** Unwinds the running WL code once the program has ended (finProgramme). */
public class FinProgrammeException extends RuntimeException
{
	public FinProgrammeException()
	{
		// It is unchecked, so it passes through WL code with no throws clause.
		// WDAbstractLanceur.onCreate catches it.
		super( "End of the program" );
	}
}
