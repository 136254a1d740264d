/*
 * Exception tied to a WDObjet, whose describe method turns a numeric code into a localized message
 * about that object. Codes from 1000 to 1999 are treated as component errors. Objects in that
 * range whose isObjetAPCode is false get a generic type message, and the others get a message
 * chosen by code from the component's name and type. Codes outside the range, and unlisted codes
 * inside it, fall back to text from CoreStrings.fromCode.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.ui.UIComponent;

public class ObjectErrorException extends WDBaseException
{
    /**
     * Null only when the constructor was given null, in which case describe returns an empty
     * string.
     */
    private WDObjet object   = null;

	public ObjectErrorException(WDObjet object)
	{
		super("");
		this.object = object;
	}
	public String describe(int code)
	{
		// The explicit null test after the debug check lets describe return an empty string rather
		// than dereference a null object.
		DebugLog.check(object!=null, strings[14]);
		if(object==null)
			return "";
		
		// Example: code 1004 lands here and, for an object whose isObjetAPCode is true, yields two
		// formatted lines joined by a newline; code 2000 goes straight to the final else.
		if(code>=1000 && code < 2000 )
		{
			// This test comes before the switch, so objects for which isObjetAPCode is false never
			// reach the UIComponent casts below.
			if(object.isObjetAPCode()==false)
				return MessageResources.getFormatted(strings[18],object.getNomType(),MessageResources.getPrimaryString(strings[19]));
			// Every branch casts object to UIComponent to read its name, so an object in this
			// range is expected to be a UIComponent, and any other type throws ClassCastException.
			switch (code)
			{
				case	1000:
					return MessageResources.getFormatted(strings[9],object.getString());
				case	1001:
					return MessageResources.getFormatted(strings[6],((UIComponent)object).getName(),MessageResources.getPrimaryString(strings[4]));
				case	1004:
					return MessageResources.getFormatted(strings[3],((UIComponent)object).getName())+"\n"+MessageResources.getFormatted(strings[11],object.getNomType());
				case	1005:
					return MessageResources.getFormatted(strings[16],((UIComponent)object).getName());
				case	1007:
					return MessageResources.getFormatted(strings[6],((UIComponent)object).getName(),MessageResources.getPrimaryString(strings[13]));
				case	1008:
				    return MessageResources.getFormatted(strings[17],((UIComponent)object).getName());
				case	1010:
					return MessageResources.getFormatted(strings[6],((UIComponent)object).getName(),MessageResources.getPrimaryString(strings[0]));
				case	1011:
				// Codes 1011, 1019 and 1020 share one message built from the component name and
				// type.
				case	1019:
				case	1020:
					return MessageResources.getFormatted(strings[7],((UIComponent)object).getName(),object.getNomType());
				case	1012:
					return MessageResources.getFormatted(strings[6],((UIComponent)object).getName(),MessageResources.getPrimaryString(strings[5]));
				case	1014:
					return MessageResources.getFormatted(strings[2],((UIComponent)object).getName(),object.getNomType());
				case	1015:
					return MessageResources.getFormatted(strings[1],((UIComponent)object).getName(),object.getNomType());
				case	1016:
					return MessageResources.getFormatted(strings[15],((UIComponent)object).getName(),object.getNomType());
				case	1017:
					return MessageResources.getFormatted(strings[8],((UIComponent)object).getName(),MessageResources.getPrimaryString(strings[12]));
				case	1018:
				    return MessageResources.getFormatted(strings[10],((UIComponent)object).getName(),object.getNomType());
                default: 
                    break;
			}
			// Unlisted codes in the range, such as 1002, reuse the strings[6] pattern with the
			// text CoreStrings.fromCode gives for that code.
			return MessageResources.getFormatted(strings[6],((UIComponent)object).getName(),CoreStrings.fromCode(code));
				
		}
		else
			return MessageResources.getFormatted(strings[18],object.getNomType(), CoreStrings.fromCode(code));
	}
	/**
	 * describe indexes this array directly: entry 14 is the debug-check message and entry 19 feeds
	 * getPrimaryString.
	 */
	private static final String[] strings = new String[]{
	    		decode(decode("")), decode(decode("")),
	    		decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")),
	    		decode(decode("")), decode(decode("")), decode(decode("")),
	    		decode(decode("")), decode(decode("")), decode(decode("")),
	    		decode(decode("")), decode(decode("")),
	    		decode(decode("")),
	    		decode(decode("")), decode(decode("")), decode(decode("")),
	    		decode(decode("")), decode(decode(""))
	    };
	    
    static	private	String	decode(char[] src)
    {
		for(int i=0, size=src.length;size>i;i++)
		{
		    int	key;
		    switch(i%5)
		    {
		        case 0:
		            key	=	9;
		            break;
		        case 1:
		            key	=	31;
		            break;
		        case 2:
		            key	=	98;
		            break;
		        case 3:
		            key	=	22;
		            break;
		        default:
		            key	=	25;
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
	        result[0]	^=	0x19;
	    return	result;
	}
}
