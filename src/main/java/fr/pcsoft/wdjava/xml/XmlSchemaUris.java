/*
 * Declares as constants the XML Schema namespace URIs for the 1999, 2000 and 2001 versions, plus
 * the W3C root URI.
 */
package fr.pcsoft.wdjava.xml;

public interface XmlSchemaUris {
	public static final String EMPTY="";  
	
    public static final String XSD_2000_NAMESPACE = "http://www.w3.org/2000/10/XMLSchema"; //$NON-NLS-1$

    public static final String XSD_2001_NAMESPACE = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

    public static final String W3C_NAMESPACE = "http://www.w3.org"; //$NON-NLS-1$

    public static final String XSD_1999_NAMESPACE = "http://www.w3.org/1999/XMLSchema"; //$NON-NLS-1$

    /**
     * EMPTY, BLANK and NO_VALUE hold the same value, so any comparison against one behaves
     * identically against the others.
     */
    public static final String BLANK = ""; //$NON-NLS-1$

    public static final String NO_VALUE = ""; //$NON-NLS-1$
}
