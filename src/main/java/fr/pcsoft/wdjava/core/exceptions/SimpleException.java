/*
 * Exception that only passes its message on to WDBaseException, which turns a null message into an
 * empty one.
 */
package fr.pcsoft.wdjava.core.exceptions;

public class SimpleException extends WDBaseException
{
	public SimpleException(String message)
	{
		super(message);
	}
}
