/*
 * Parse error for SVG content, made a SAXException so SAX parsing code can propagate it.
 */
package fr.pcsoft.wdjava.ui.svg;

import org.xml.sax.SAXException;

public final class SvgParseException extends SAXException
{
  public SvgParseException(String message)
  {
    super(message);
  }
}
