/*
 * Error whose reporting is reduced to fixed text. printStackTrace with no argument or with a
 * PrintWriter prints nothing, and the PrintStream form prints a single fixed string. getMessage
 * also returns a fixed string, so no detail from the throw site reaches these outputs.
 */
package fr.pcsoft.wdjava.core.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;

public class SilentError extends Error
{
	/**
	 * Passes no message or cause to Error.
	 */
	public SilentError()
	{
	}
	@Override
	public void printStackTrace()
	{
	}
	@Override
	public void printStackTrace(PrintStream s)
	{
	    s.println(strings[0]);
	}
	@Override
	public void printStackTrace(PrintWriter s)
	{
	}
	
	@Override
    public String getMessage()
    {
        return strings[1];
    }
    
    private	static	final	String[]	strings	=	new String[]{
	        decode(decode("")),
	        decode(decode(""))
	};

    static	private	String	decode(char[] src)
    {
		for(int i=0, size=src.length;size>i;i++)
		{
		    int	key;
		    switch(i%5)
		    {
		        case 0:
		            key	=	20;
		            break;
		        case 1:
		            key	=	112;
		            break;
		        case 2:
		            key	=	41;
		            break;
		        case 3:
		            key	=	72;
		            break;
		        default:
		            key	=	124;
		            break;
		    }
		    src[i]	^=	key;
		}
        return	new	String(src).intern();
    }
	static	private	char[]	decode(String src)
	{
	    char[]	result	=	src.toCharArray();
	    if(result.length==1)
	        result[0]	^=	0x7c;
	    return	result;
	}
}
