package fr.pcsoft.wdjava.core.exceptions;

public class SimpleException extends WDException2
{
	public SimpleException(String message)
	{
		super(message);
	}
}
