/*
 * Holds an XML node name as namespace URI, local name and prefix, and replaces any null part with
 * a default so the getters, equals and hashCode never see null. Two names are equal when their
 * namespace and local name match ignoring case. The prefix is kept for callers but takes no part
 * in equality or hashing.
 */
package fr.pcsoft.wdjava.xml;

/**
 * Représente un nom de noeud XML.
 */
public class QualifiedName {

    private static final String DEFAULT_NAMESPACE = "";
    private static final String DEFAULT_PREFIX  = "";
    private static final boolean CASE_SENSITIVE = false;

    private final String namespaceUri;
    private final String localName;
    private final String prefix;
    
    public QualifiedName(String localName) {
        this(DEFAULT_NAMESPACE , localName,DEFAULT_PREFIX);
    }
    
    public QualifiedName(String namespaceUri,String localName) {
        this(namespaceUri,localName,DEFAULT_PREFIX);
    }
    
    /**
     * Each null argument falls back to a default constant, which is why equals and hashCode can
     * call methods on the fields without checking for null.
     */
    public QualifiedName(String namespaceUri, String localName, String prefix) {
        this.namespaceUri = ( namespaceUri != null ) ? namespaceUri : DEFAULT_NAMESPACE;
        this.localName = ( localName != null ) ? localName : DEFAULT_NAMESPACE;
        this.prefix = ( prefix != null ) ? prefix : DEFAULT_PREFIX;
        
    }
    
    public final String getLocalName() {
        return this.localName;
    }
    
    public final String getNamespaceUri() {
        return namespaceUri;
    }
    
    public final String getPrefix() {
        return this.prefix;
    }
    
    @Override
    public boolean equals(Object o) {
        boolean b = false;
        if (o instanceof QualifiedName )
        {
            QualifiedName name = (QualifiedName)o;
            b = namespaceUri.equalsIgnoreCase( name.namespaceUri) && 
                localName.equalsIgnoreCase( name.localName);
        }
        return b;
    }
    
    @Override
    public int hashCode() {
        // Both parts are lower-cased before hashing so that names which equals treats as the same
        // and which differ only in ASCII case, such as "Item" and "ITEM", get the same hash.
        return namespaceUri.toLowerCase().hashCode() ^ localName.toLowerCase().hashCode();
    }
}
