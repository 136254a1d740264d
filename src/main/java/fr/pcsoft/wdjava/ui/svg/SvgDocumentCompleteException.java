/*
 * A SAXException subclass that adds no state or behaviour of its own.
 */
package fr.pcsoft.wdjava.ui.svg;

import org.xml.sax.SAXException;

public final class SvgDocumentCompleteException extends SAXException {
}
