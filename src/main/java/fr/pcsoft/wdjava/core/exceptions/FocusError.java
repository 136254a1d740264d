/*
 * Error that carries a UIComponent and can later give it focus. requestFocus either posts a
 * FocusRunnable through UiUtils.post or calls prendreFocus at once, depending on whether the
 * current WDAppelContexte reports hasMode(16, component). After detach, requestFocus does nothing.
 * Its stack-trace and message overrides print or return fixed strings, as in ComponentError.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.UIComponent;
import fr.pcsoft.wdjava.ui.utils.UiUtils;

import java.io.PrintStream;
import java.io.PrintWriter;

public class FocusError extends Error
{
    private UIComponent       component       = null;
	
	public FocusError(UIComponent component)
	{
	    this.component=component;
	}
	/**
	 * Clears the component so that a later requestFocus call does nothing.
	 */
	public void detach()
    {
	    component=null;
    }

	public void requestFocus()
	{
	    if(component!=null)
	    {
	        if(WDAppelContexte.getContexte().hasMode(16, component))
	        {
	            // The runnable keeps the component captured at this point, so a detach after
	            // posting does not cancel the queued focus request.
	            UiUtils.post(new FocusRunnable(this, component));
	        }
	        else
	            component.prendreFocus();
	    }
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
		            key	=	47;
		            break;
		        case 1:
		            key	=	35;
		            break;
		        case 2:
		            key	=	66;
		            break;
		        case 3:
		            key	=	29;
		            break;
		        default:
		            key	=	45;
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
	        result[0]	^=	0x2d;
	    return	result;
	}
}
