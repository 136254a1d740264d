package fr.pcsoft.wdjava.core.erreur;

/** A WL runtime error: it unwinds the running WL code. */
public class WDException extends RuntimeException
{
	private final int code;

	public WDException( String message )
	{
		// Code 0 when none is given.
		this( message, 0 );
	}

	public WDException( String message, int code )
	{
		super( message );
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
