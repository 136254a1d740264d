/*
 * Exception tied to an AndroidVersion, whose message falls back to formatted resource text when
 * the caller gives none.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.annotations.AndroidVersion;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.utils.StringUtils;

public class MessageException extends WDBaseException
{
    /**
     * Argument for MessageResources.getFormatted when no message is supplied; it is built once at
     * class load.
     */
    private static final    String                strings             =   decode(decode(""));
    /**
     * Stored exactly as passed, possibly null, and returned by getVersion.
     */
    private                	AndroidVersion        version             = null;
	public	MessageException(AndroidVersion version)
	{
		// Delegates with an empty message, which the next constructor replaces with the formatted
		// resource text.
		this("",version);
	}
	public	MessageException(String message,AndroidVersion version)
	{
		// A null or an empty message both take the fallback, so a blank caller message never
		// becomes the exception's message.
		super(StringUtils.isNullOrEmpty(message) ? MessageResources.getFormatted(strings) : message);
		this.version = version;
	}
	
	public final AndroidVersion getVersion()
    {
    	return version;
    }
    
    static	private	String	decode(char[] src)
    {
		for(int i=0, size=src.length;size>i;i++)
		{
		    int	key;
		    switch(i%5)
		    {
		        case 0:
		            key	=	112;
		            break;
		        case 1:
		            key	=	87;
		            break;
		        case 2:
		            key	=	94;
		            break;
		        case 3:
		            key	=	73;
		            break;
		        default:
		            key	=	118;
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
	        result[0]	^=	0x76;
	    return	result;
	}
}
