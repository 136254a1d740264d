package fr.pcsoft.wdjava.jni;

/** A failure reported by the native HF engine. */
public class WDJNIException extends Exception
{
	/**
	 * The message is the whole error: no code or detail is kept.
	 */
	public WDJNIException( String message )
	{
		super( message );
	}
}
