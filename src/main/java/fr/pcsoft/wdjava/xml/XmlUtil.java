/*
 * Static DOM helpers that create and reuse namespace-aware document builders and parse XML from a
 * value object, a resource or a file, using a BOM when one is present to choose the encoding.
 * Other helpers walk direct children by index or by type, pull the leading text of an element, and
 * resolve a prefixed attribute value to a namespace through its ancestors. Shared state is a
 * per-thread builder holder and a string table that the static initializer fills at class load.
 * Methods use that table by fixed index for message keys, attribute and field names, a regex and
 * an encoding. Parse and I/O failures reach callers as XmlException.
 */
package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.annotations.AndroidVersion;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.file.BomInfo;
import fr.pcsoft.wdjava.file.BomInputStream;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileLocator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlUtil {

    /**
     * getDocumentBuilder assigns this holder whenever the field is unset or its lookup gives no
     * builder.
     */
    private static ThreadLocal<DocumentBuilder> builderThreadLocal = null;
    private static final String COMMENT_NAME;
    /**
     * Filled in the static initializer. The array order fixes the indexes 0 to 10 used throughout
     * the class.
     */
    private static final String[] STRINGS;
    
    /**
     * Splits the attribute value at its first colon into a prefix and a local part. For example,
     * "xs:int" gives prefix "xs" and local part "int", and the namespace is then looked up from
     * the element and its ancestors. Returns null when the attribute is absent or when no
     * namespace resolves.
     */
    public static final QualifiedName resolveQualifiedAttribute(Element elem, String attrName, String namespace, String uri) {
        String val = getAttributeValue(attrName, uri, elem);

        if(val == null) return null;

        String prefix = null;
        int index=val.indexOf(':');
        if(index!=-1) {
            prefix = val.substring(0,index);
        }
        // With no colon, index is -1, so substring(0) keeps the whole value.
        val=val.substring(index+1);						
        
        // A prefix always replaces the caller's namespace, even a non-null one. With no prefix,
        // the inherited default is searched only when no namespace was given.
        if ((prefix != null) || (namespace == null)) {
            namespace = findInheritedAttribute(elem, prefix);
         }
        
        if(namespace!=null) {
            return new QualifiedName(namespace,val);
        }		
        
        return null;
    }
    
    /**
     * Each character that isValidNameChar rejects becomes an underscore, so the length of the
     * normalized string is kept. Example: "1a b" becomes "_a_b", because a digit cannot start a
     * name and a space is never allowed.
     */
    public static final String toValidXmlName(String name) {
    	name = StringUtils.normalize(name);
    	
        StringBuffer sbuf = new StringBuffer(name);
        int n=sbuf.length();
        for(int i=0;i<n;i++) {
        	if(!isValidNameChar(sbuf.charAt(i),i==0)) {
        		sbuf.setCharAt(i,'_');
        	}
        }
        return sbuf.toString();
    }
    
    /**
     * Uses the namespace-aware lookup when uri is given and the plain name lookup otherwise. An
     * absent attribute gives null, not an empty string.
     */
    public static final String getAttributeValue(String attrName, String uri, Element elem) {
		Attr attr = null;

		if (uri != null) {
		        attr = elem.getAttributeNodeNS(uri, attrName);
		} else {
		        attr = elem.getAttributeNode(attrName);
		}

		if (attr != null) {
		        return attr.getValue();
		}

		return null;

    }
    
    
    /**
     * Starts at an attribute's owner element, at the element itself, or at another node's parent,
     * then climbs element ancestors and returns the first value found. It stops at the first
     * non-element ancestor, such as the Document. With no prefix it reads the attribute STRINGS[9]
     * without a namespace; with a prefix it reads the attribute named by the prefix within
     * namespace STRINGS[10].
     */
    public static String findInheritedAttribute(Node node, String prefix) {
		String value = null;
		
		switch (node.getNodeType()) {
		case Node.ATTRIBUTE_NODE:
		        node = ((Attr) node).getOwnerElement();
		        break;
		case Node.ELEMENT_NODE:
		        break;
		default:
		        node = node.getParentNode();
		}
		for (; node != null; node = node.getParentNode()) {
		        if (node.getNodeType() != Node.ELEMENT_NODE)
		                break;
		        if (prefix == null) {
		                value = getAttributeValue(XmlUtil.STRINGS[9], null,
		                                (Element) node);
		        } else {
		                value = getAttributeValue(prefix, XmlUtil.STRINGS[10],
		                                (Element) node);
		        }
		        if (value != null)
		                break;
		}
	
		return value;
	}
    
	/**
	 * Named node types give their local name when qualified is false and a local name exists, and
	 * otherwise their full node name including any prefix. Comments give COMMENT_NAME, and every
	 * other type, such as text, gives an empty string.
	 */
	public final static String getNameOrLocalName(Node n, boolean qualified) {
        switch(n.getNodeType()) {
            case Node.ATTRIBUTE_NODE :
            case Node.ELEMENT_NODE:
            case Node.ENTITY_NODE:
            case Node.ENTITY_REFERENCE_NODE:
            case Node.DOCUMENT_NODE:
            case Node.NOTATION_NODE:
                if ( !qualified && n.getLocalName() != null )
                    return n.getLocalName();
                else
                    return n.getNodeName();
            case Node.COMMENT_NODE:
                return COMMENT_NAME;
        }
        return "";
    }
	
	
	
	/**
	 * Builds a fresh builder on each call instead of reusing the thread-local one.
	 */
	public static Document createDocument() {
        return createDocumentBuilder().newDocument();
    }

    /**
     * Text values are trimmed and parsed through a StringReader. Binary values take their encoding
     * from a detected BOM first, then STRINGS[8] for Unicode data, and otherwise from the caller.
     * Empty text or empty bytes give a new empty document, and any exception is rethrown as
     * XmlException carrying the original message.
     */
    public static Document parseFromObject(DocumentBuilder builder, WDObjet wdElem, String encoding) throws XmlException {
    	 Document document=null;
    	 try {

		        if(!wdElem.isMemoBinaire()) {
		        	// Le XML à intégrer est fourni au format textuel
		        	String xmlText=wdElem.getString();
		        	if ( xmlText == null ) 
		                xmlText="";
		            else 
		            	xmlText = xmlText.trim();
		            if ( !xmlText.equals("") ) {
		                // Avec un instance de lecture
		                StringReader sr = new StringReader(xmlText); 
		                document = builder.parse( new InputSource(sr) );     
		                
	                    sr.close();
		            }
		        } else {
		        	// Le XML à intégrer est fourni au format Donnée Binaire
		        	byte[] bytes=wdElem.getDonneeBinaire();
		        	BomInfo fileInfo = FileLocator.detectBom(bytes);
		        	if(fileInfo!=null) {
		        		encoding=fileInfo.getEncoding();
		        	} else if(wdElem.isUnicode()) encoding=STRINGS[8];
		        	
		        	// An unsupported encoding falls back to the system property STRINGS[7].
		        	// Charset.isSupported throws on an illegal name, and the catch below turns
		        	// that into an XmlException.
		        	if ( encoding != null && !Charset.isSupported( encoding ) ) encoding=System.getProperty(STRINGS[7]);
		        	
		        		
		            if ( bytes != null && bytes.length > 0 ) {

		            	ByteArrayInputStream bis=null;
		            	try {
	                        // Avec un instance de lecture
		            		bis = new ByteArrayInputStream(bytes);
                            // Lecture de l'en-tête si présent
	                        if(fileInfo!=null) {
	                            // Reads past the BOM bytes so the parser starts at the content,
	                            // with the encoding given explicitly.
	                            byte[] header=new byte[fileInfo.getLength()]; // Longueur de l'en-tête
	                            bis.read(header);
	                        } 
	                        InputSource inputSource=new InputSource(bis);
	                        if(encoding!=null) inputSource.setEncoding(encoding);
	                        document = builder.parse( inputSource );
		            	} finally {
		            		if(bis!=null) {
                                bis.close();    
                            }	    
		            	}
		            } 
		        }
		        // Covers both empty-input branches so the caller always receives a Document.
		        if(document==null) document=builder.newDocument();
		        return document;
            } catch ( Exception e ) {
                throw new XmlException(MessageResources.getSecondaryFormatted(STRINGS[1],new String[0]),e.getMessage());
            }
    }
    
    /**
     * Ouverture du document chargé en ressources à partir de son nom.
     */
	public static Document loadDocumentFromPath(DocumentBuilder builder, String resourceName) throws XmlException {
        Document document = null;
	    // Tries the raw resource first and falls back to a URL resolved by FileLocator. If neither
	    // is found, XmlException(STRINGS[6]) is thrown.
	    InputStream stream = ResourceHelper.openRawResourceStream( resourceName );
	    if(stream==null) {
	    	try {
                URL ressource=FileLocator.getUrl(resourceName, null);
                if(ressource!=null) {
                	stream=ressource.openStream();
                } else {
                	throw new XmlException(STRINGS[6]);
                }
            } catch (IOException e) {
                throw new XmlException(e.getMessage());
            } 
	    }
	    try {
		// readHeader consumes any BOM and exposes its encoding. Without a BOM no encoding is set,
		// and the parser decides it.
		stream=new BomInputStream(stream);
                    try {
                    	BomInputStream fis=(BomInputStream)stream;
                    	fis.readHeader();
                    	
                        InputSource inputSource = new InputSource(stream);
                        // Gives the parser a base identifier for this input.
                        inputSource.setSystemId(resourceName);
                        if(fis.getBomInfo()!=null) {
                            inputSource.setEncoding(fis.getBomInfo().getEncoding());
                        }
                        document = builder.parse( inputSource );
                    } catch (SAXException e) {
                        throw new XmlException(MessageResources.getSecondaryFormatted(STRINGS[1],new String[0]),e.getMessage());
                    }
	      }  catch (IOException e) {
                throw new XmlException(e.getMessage());
            } finally {
                // Close errors are swallowed so they cannot replace the parse result or an earlier
                // exception.
                try {
                    if ( stream != null ) stream.close();
                } catch (IOException e) {                
                }
            }
    	return document;
    }
	
	public static Document loadDocumentFromFile(DocumentBuilder builder, String path) throws XmlException, FileException {
		Document document = null;
        BomInputStream stream = null;
            try {
                File f=FileLocator.getFile(path);
                // A missing file raises FileException with message STRINGS[2] formatted with the
                // path. Every other failure, including I/O and parse errors, becomes XmlException.
                if ( f.exists() ) {

                    stream = new BomInputStream(new FileInputStream(f));
                        // Analyse de l'en-tête pour récupérer l'encodage et la position du contenu
	                    stream.readHeader();
	                    InputSource inputSource = new InputSource(stream);
	                    if(stream.getBomInfo()!=null) {
	                        inputSource.setEncoding(stream.getBomInfo().getEncoding());
	                    }
                        document = builder.parse( inputSource );
                } else {
                    throw new FileException(MessageResources.getSecondaryFormatted(STRINGS[2], path));
                }
            } catch (FileException e) {
                throw e;
            } catch (Exception e) {
                throw new XmlException(MessageResources.getSecondaryFormatted(STRINGS[1],new String[0]),e.getMessage());
            } finally {
                try {
                    if ( stream != null ) stream.close();
                } catch (IOException e) {                
                }
            }
    	return document;
    }
	
	
    /**
     * Returns the child at zero-based position val, counting only non-comment children when com is
     * true. Example: for children [comment, A, B] and val 1, it gives A when com is false and B
     * when com is true. Returns null when val is negative or past the end.
     */
    public final static Node getChildByIndex(Node n, int val,boolean com) {
        
    	int i=0;
    	
        Node child = n.getFirstChild();

        while (child!=null) {
            if(!com||child.getNodeType()!=Node.COMMENT_NODE) {
	            if(i==val) {
	                return child;
	            }
	            i++;
            }
            child = child.getNextSibling();
        }
        
        return null;
    }
    
    /**
     * Only direct children are checked. The first one that is an instance of type, such as
     * Element.class, is returned, or null if none is.
     */
    public final static <T extends Node> T findChildOfType(Node n, Class<T> type) {
        Node child = n.getFirstChild();
        while (child!=null) {
           if(type.isInstance(child)) return (T) child;
           child = child.getNextSibling();
        }
        return null;
    }
    

    /**
     * ASCII letters, underscore and any char above 191 except 215 and 247 are accepted in every
     * position. Hyphen, dot and ASCII digits are accepted only after the first position, and
     * anything else, such as space or colon, is rejected.
     */
    private final static boolean isValidNameChar(char c,boolean firstChar) {

        if(c=='_'|| (c>='A'&&c<='Z')|| (c>='a'&&c<='z')) return true; 
        if(c>191&&c!=215&&c!=247) return true;
        if(firstChar) return false;
        if(c=='-'||c=='.') return true;
        return c>='0'&&c<='9';
    }
    
    public final static boolean isTextNode(Node n) {
        short nodetype = n.getNodeType();
        // CDATA counts as text here, unlike getTextContent called with allowCDATA false.
        return nodetype==Node.TEXT_NODE || nodetype == Node.CDATA_SECTION_NODE; 
    }
    
    /**
     * @return le nombre d'enfants d'un noeud XML.
     */
    public static int countChildren(Node node,boolean com) {
        // Uses the same counting rule as getChildByIndex, so any index from 0 to the count minus
        // one finds a child there.
        int n=0;
        Node elem = node.getFirstChild();
        while ( elem != null ) {
            if ( com==false||elem.getNodeType() != Node.COMMENT_NODE ) {
                ++n;
            }

            elem = elem.getNextSibling();
        }
        return n;
    }

    public final static QualifiedName getQualifiedName(Node node) {
        // The prefix is dropped. A node built without namespace support has a null local name,
        // which QualifiedName turns into its default.
        return new QualifiedName(node.getNamespaceURI(),node.getLocalName());
    }
    
    public final static DocumentBuilder getDocumentBuilder() {
        // When the field is unset or gives null for this thread, a new DocumentBuilderThreadLocal
        // replaces the field and is queried again.
        DocumentBuilder builder = builderThreadLocal!=null ? (DocumentBuilder)builderThreadLocal.get() : null;
        if(builder==null) {
            builderThreadLocal=new DocumentBuilderThreadLocal();
            builder=(DocumentBuilder)builderThreadLocal.get();
        }
        return builder;
    }
    
    /**
     * Retourne le prochain noeud frère correspondant au type recherché.
     * @return Le noeud si trouvé, sinon null.
     */
    public final static <T extends Node> T findNextSiblingOfType(Node n, Class<T> type) {
        // Starts at the next sibling, never at n itself, and skips siblings until one is an
        // instance of type. Returns null at the end of the list.
        do {
            n=n.getNextSibling();
            if(n==null) return null;
            if(type.isInstance(n)) break;
        } while(true);
        return (T)n;
    }
    
    /**
     * @return le texte d'un noeud XML.
     */
    private final static String getTextContent(Node node, boolean allowCDATA) {
        // Concatenates the leading run of text: text nodes, CDATA when allowed, and entity
        // references whose names match STRINGS[3]. Non-text nodes before any text are skipped, but
        // once text has started the first other node ends the scan. Example: children [element,
        // "ab", comment, "cd"] give "ab".
        NodeList children=node.getChildNodes();
        if ( children != null ) {
            
        	if(children.getLength()==0) return "";
          
            StringBuffer sb = new StringBuffer();
            
            boolean textNodeFound = false;

            for (int i = 0; i < children.getLength(); i++) {
                Node n = children.item(i);
                short nodetype = n.getNodeType();
                if(nodetype==Node.TEXT_NODE || (allowCDATA && nodetype == Node.CDATA_SECTION_NODE)) {
                    sb.append(n.getNodeValue());
                    textNodeFound = true;
                } else {
                    String name;
                    if (n.getNodeType() == Node.ENTITY_REFERENCE_NODE&& (name=n.getNodeName()) != null&&name.matches(STRINGS[3])) {
                        // The entity name without its first character is parsed as a number and
                        // appended as a single char.
                        int n_cp = CoreStrings.toInt(name.substring(1));
                        sb.append((char) n_cp);
                        textNodeFound = true;
                    } else if(textNodeFound) {
                        break;
                    }
                }
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Entity references are kept as nodes rather than expanded, which lets getTextContent see
     * them. Comments are kept, parsing is namespace-aware and non-validating, and entities are
     * resolved through XmlEntityResolver. On a configuration error the error is reported and null
     * is returned.
     */
    static final DocumentBuilder createDocumentBuilder() {
        DocumentBuilder documentBuilder=null;
        DocumentBuilderFactory documentBuilderFactory;
        try {
            documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setExpandEntityReferences(false);
            documentBuilderFactory.setIgnoringComments(false);
            documentBuilderFactory.setNamespaceAware(true);
            documentBuilderFactory.setValidating(false);
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
            documentBuilder.setEntityResolver(new XmlEntityResolver());
        } catch (ParserConfigurationException e) {
            WDErreurManager.reportError(e.getMessage(), new String[]{MessageResources.getSecondaryFormatted(STRINGS[0],new String[0])});
        }
        return documentBuilder;
    }

    /**
     * Removes only the direct text and CDATA children. Elements, comments and nested text stay.
     */
    public final static void removeTextNodes(Node n) {
    	NodeList nl=n.getChildNodes();
    	Node elem;
        int size=nl.getLength();
        // Parcours à rebours : la liste est modifiée par les suppressions
        for(int i=size-1;i>=0;i--) {
        	elem=nl.item(i);
        	short nodeType = elem.getNodeType();
        	if(nodeType == Node.TEXT_NODE || nodeType == Node.CDATA_SECTION_NODE) {
        		n.removeChild(elem);
        	}
        }
    }
    
    
    /**
     * Retourne le texte d'un noeud XML
     */
    public final static String getNodeValueText(Node node, boolean cDataAsText) {
        // Text, CDATA and attribute nodes give their own value. Elements give the leading text
        // run, including CDATA only when cDataAsText is true. Documents, comments and other types
        // give an empty string, and a null value also becomes empty.
        String text = "";
    
        switch ( node.getNodeType() ) {
            case Node.DOCUMENT_NODE:
                break;
            case Node.TEXT_NODE:
                text = node.getNodeValue();
                break;
            case Node.CDATA_SECTION_NODE:
                text = node.getNodeValue();
                break;
            case Node.ATTRIBUTE_NODE:
                text = node.getNodeValue();
                break;
            case Node.ELEMENT_NODE:
                text = XmlUtil.getTextContent(node,cDataAsText);
                break;
            case Node.COMMENT_NODE:
                text = "";
                break;
        }
        if ( text == null ) text="";
        return text;
    }
    
    /**
     * Active par réflexion un champ interne du noeud sur les versions antérieures à Honeycomb.
     */
    public static final <T extends Node> T applyHoneycombWorkaround(T view) {
        // The field STRINGS[5] is set to true by reflection only when the project is not
        // Honeycomb-compatible. Any error, such as a node class without that field, is logged with
        // STRINGS[4], and the node is returned as is.
        if(!WDProjet.getInstance().isVersionCompatible(AndroidVersion.HONEYCOMB.getNumero())) {
            try {
                    Field field=view.getClass().getDeclaredField(STRINGS[5]);
                    field.setAccessible(true);
                    field.set(view, Boolean.TRUE);
            } catch (Exception e) {
                DebugLog.logError(STRINGS[4], e);
            } 
            
        }
        return view;

}
    
    static {
    	// Runs at class load, before any static method reads these fields. Each entry passes
    	// through toCharArrayXor and then decrypt.
    	COMMENT_NAME = decrypt(XmlUtil.toCharArrayXor(""));
    	STRINGS=new String[]{ 
    			decrypt(XmlUtil.toCharArrayXor("")),
    			decrypt(XmlUtil.toCharArrayXor("")),
    			decrypt(XmlUtil.toCharArrayXor("")),
    			decrypt(XmlUtil.toCharArrayXor("")),
    			decrypt(XmlUtil.toCharArrayXor("")),
    			decrypt(XmlUtil.toCharArrayXor("")),
    			decrypt(XmlUtil.toCharArrayXor("")),
    			decrypt(XmlUtil.toCharArrayXor("")),
    			decrypt(XmlUtil.toCharArrayXor("")),
    			decrypt(XmlUtil.toCharArrayXor("")),
    			decrypt(XmlUtil.toCharArrayXor(""))};
    }
    
    
    /**
     * XORs each char in place with a key picked by its position modulo 5 (0x27, 0x5e, 0x0f, 0x2d,
     * 0x73, then repeating), and returns the interned result. Example: index 7 gives 7 % 5 = 2, so
     * key 0x0f.
     */
    private static String decrypt(char[] s) {
        int i,len=s.length;
        int m;
        for(i=0;len>i;i++) {
            switch(i%5) {
                default:m=0x73;break;
                case 0: m=0x27;break;
                case 1: m=0x5e;break;
                case 2: m=0x0f;break;
                case 3: m=0x2d;break;
            }
            s[i]^=m;
                
        }
        return new String(s).intern();
    }

    /**
     * toCharArray gives a new array that decrypt may change. Only a one-character input gets an
     * extra XOR with 0x73 here.
     */
    private static char[] toCharArrayXor(String s) {
        char[] q=s.toCharArray();
        int n=q.length;
        if(n==1) q[0]^=0x73;
        return q;
    }
}
