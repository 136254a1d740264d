package fr.pcsoft.wdjava.network;

/** A socket call failed: the message, and the system's own. */
public class ConnectionException extends Exception
{
	public ConnectionException( String message )
	{
		super( message );
	}

	public ConnectionException( String message, String systemMessage )
	{
		// The system's message goes on its own line: ("Connection failed", "timed out") gives
		// "Connection failed\ntimed out".
		super( message + "\n" + systemMessage );
	}
}
