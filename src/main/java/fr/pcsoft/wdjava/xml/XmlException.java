package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exceptions.WDException2;

public class XmlException extends WDException2 {

	public XmlException(String str) {
		super(str);
	}
	public XmlException(String str,String systemMessage) {
    	super(str,systemMessage);
    }
}
