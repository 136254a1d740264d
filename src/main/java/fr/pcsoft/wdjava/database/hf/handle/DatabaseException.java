package fr.pcsoft.wdjava.database.hf.handle;

/** An HF error reported by a data source or the engine. */
public class DatabaseException extends Exception
{
	/**
	 * The message is the whole error: no code or detail is kept.
	 */
	public DatabaseException( String message )
	{
		super( message );
	}
}
