/*
 * Error subclass that hands a UIComponent to whoever catches it. Its reporting is reduced to fixed
 * text: printStackTrace with no argument or a PrintWriter prints nothing, the PrintStream form
 * prints one fixed string, and getMessage returns another fixed string. No message is ever passed
 * to Error itself.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.ui.UIComponent;

import java.io.PrintStream;
import java.io.PrintWriter;

public class ComponentError extends Error
{
    /**
     * Set only by the constructor, with no setter, so it is null only when null was passed in.
     */
    private UIComponent       component       = null;
    
	public ComponentError(UIComponent component)
	{
	    this.component=component;
	}
    public final UIComponent       getComponent()
    {
        return component;
    }
	
	@Override
	public void printStackTrace()
	{
	}
	@Override
	public void printStackTrace(PrintStream s)
	{
	    s.println(strings[1]);
	}
	@Override
	public void printStackTrace(PrintWriter s)
	{
	}
	@Override
    public String getMessage()
    {
        return strings[0];
    }
    
    private	static	final	String[]	strings	=	new String[]{
    	        decode(decode("")),
    	        decode(decode(""))
    	};
	
    /**
     * Same scheme as the other decode helpers: each character is XORed with a key picked by its
     * index modulo 5, then interned.
     */
    static	private	String	decode(char[] src)
    {
		for(int i=0, size=src.length;size>i;i++)
		{
		    int	key;
		    switch(i%5)
		    {
		        case 0:
		            key	=	82;
		            break;
		        case 1:
		            key	=	50;
		            break;
		        case 2:
		            key	=	110;
		            break;
		        case 3:
		            key	=	36;
		            break;
		        default:
		            key	=	19;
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
	        result[0]	^=	0x13;
	    return	result;
	}
}
