package fr.pcsoft.wdjava.xml;

import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/** Resolves every external entity (a DTD ...) to nothing: parsing never fetches one. */
public class XmlEntityResolver implements EntityResolver
{
	@Override
	public InputSource resolveEntity( String publicId, String systemId )
	{
		// Returning null would make the parser open the system identifier itself. A new empty
		// reader is made each call because a reader can be read only once.
		return new InputSource( new StringReader( "" ) );
	}
}
