/*
 * Exception carrying an integer code for getCode; the code stays 0 unless the message-and-code
 * constructor is used.
 */
package fr.pcsoft.wdjava.core.exceptions;

public class CodedException extends WDBaseException
{
    private int code = 0;

	public CodedException()
	{
		super("");
	}
	public CodedException(String message)
	{
		super(message);
	}
	public CodedException(String message, int code)
	{
		super(message);
		this.code = code;
	}
    @Override
    public int getCode()
    {
		return code;
	}
	public CodedException(String message,String detail)
    {
	    super(message,detail);
    }
}
