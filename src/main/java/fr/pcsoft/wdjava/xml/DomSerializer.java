package fr.pcsoft.wdjava.xml;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;

public class DomSerializer {
	/**
	 * Serialise l'arbre passé en paramètre
	 * @param document le document parent
	 * @param racine le noeud racine à serialiser
	 * @param formate si le texte doit etre formaté / complet
	 * @param strEncoding l'encodage à utiliser, ignoré si null ou vide
	 * @return chaine de caractere represantant le document XML correspondant à l'arbre passé en paramètre
	 * @throws XmlException
	 */
	public static String serialize(Document document, Node racine, boolean formate,String strEncoding) throws XmlException {
		String retour = null;
		StringWriter strTemp = null;
		
		try {
			strTemp = new StringWriter();
			StreamResult streamResult = new StreamResult(strTemp);
			//Save the XML content to the StreamResult using transformer.
			
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			
			Transformer transformer = transformerFactory.newTransformer();
			
			transformer.setOutputProperty(tabDecodageChaine[6], tabDecodageChaine[1]);
            transformer.setOutputProperty(tabDecodageChaine[10], tabDecodageChaine[0]);
            transformer.setOutputProperty(tabDecodageChaine[2], tabDecodageChaine[4]);
            DocumentType docType = document.getDoctype();
            if (docType!=null) {
				if (document.getDoctype().getPublicId()!=null) {
					transformer.setOutputProperty(tabDecodageChaine[5], document.getDoctype().getPublicId());
				}
				if (document.getDoctype().getSystemId()!=null) {
					transformer.setOutputProperty(tabDecodageChaine[9], document.getDoctype().getSystemId());
				}
            }
            
            if (!formate) {
	            transformer.setOutputProperty(tabDecodageChaine[8], tabDecodageChaine[1]);
            }else {
	            transformer.setOutputProperty(tabDecodageChaine[8], tabDecodageChaine[3]);
            }
            
            if (strEncoding!=null && !strEncoding.equals("")) {
            	transformer.setOutputProperty(tabDecodageChaine[7], strEncoding);
            }
            
            DOMSource childSource = new DOMSource(racine);
			transformer.transform(childSource, streamResult);
			retour = strTemp.toString();
		} catch (TransformerException e) {
			throw new XmlException(e.getMessage());
		}finally {
			if (strTemp!=null) {
				try {
					strTemp.close();
				} catch (IOException e) {
				}
			}
		}
		return retour;
	}
	
	/**
	 * Chaines de sérialisation décodées
	 */
	private static final String[] tabDecodageChaine=buildTabDecodage();
	
	/**
	 * @return tableau des chaines de caractere de sérialisation XML
	 */
	private static String[] buildTabDecodage() {
		String[] chaine=new String[] { decodeStrings(toCharArray("")), //$NON-NLS-1$
				 decodeStrings(toCharArray("")), //$NON-NLS-1$
				 decodeStrings(toCharArray("")), //$NON-NLS-1$
				 decodeStrings(toCharArray("")), //$NON-NLS-1$
				 decodeStrings(toCharArray("")), //$NON-NLS-1$
				 decodeStrings(toCharArray("")), //$NON-NLS-1$
				 decodeStrings(toCharArray("")), //$NON-NLS-1$
				 decodeStrings(toCharArray("")), //$NON-NLS-1$
				 decodeStrings(toCharArray("")), //$NON-NLS-1$
				 decodeStrings(toCharArray("")), //$NON-NLS-1$
				 decodeStrings(toCharArray("")), //$NON-NLS-1$
		};
		
		
		return chaine;
	}

	/**
	 * decodage
	 * @param b la chaine à décoder
	 * @return la chaine décodée
	 */
	private static String decodeStrings(final char[] b) {
	    for (int i1 = 0, l = b.length; i1 < l; i1++) {
	      switch (i1 % 5) {
	        case 0:
	          b[i1] ^= 0x40;
	          break;
	        case 2:
	          b[i1] ^= '\013';
	          break;
	        case 1:
	          b[i1] ^= 0x17;
	          break;
	        case 3:
	          b[i1] ^= '6';
	          break;
	        default:
	          b[i1] ^= 0x18;
	      }
	    }
	    return new String(b).intern();
	}
	
	/**
	 * chaine en charArray
	 * @param s la chaine
	 * @return le tableau de caractere
	 */
	private static char[] toCharArray(final String s) {
		final char[] buffer = s.toCharArray();
		if (buffer.length == 1) {
	      buffer[0] ^= 0x18;
	    }
	    return buffer;
	}
}
