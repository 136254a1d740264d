/*
 * An error of sound or speech, built with a message alone, with a numeric code, or with a detail
 * text, each passed on to CodedException.
 */
package fr.pcsoft.wdjava.media;

import fr.pcsoft.wdjava.core.exceptions.CodedException;

/** Sound or speech could not be played. */
public class MediaException extends CodedException
{
	public MediaException( String message )
	{
		super( message );
	}

	public MediaException( String message, int code )
	{
		super( message, code );
	}

	public MediaException( String message, String detail )
	{
		super( message, detail );
	}
}
