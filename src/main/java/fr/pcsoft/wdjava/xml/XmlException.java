/*
 * An XML-specific exception that hands a message, and optionally a second system message, to
 * WDBaseException.
 */
package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exceptions.WDBaseException;

public class XmlException extends WDBaseException {

	public XmlException(String str) {
		super(str);
	}
	public XmlException(String str,String systemMessage) {
    	super(str,systemMessage);
    }
}
