/*
 * Builds connection, source and column-item objects from a SAX event stream and passes finished
 * connections and sources to the context given to the constructor. startElement creates objects
 * and sets the nesting flags. characters then routes trimmed text into the open object by the last
 * recorded element name. endElement clears the flags and registers completed objects. The root
 * element's version attribute, read before any nested text, decides whether parameter values are
 * decoded. clear() drops all object references, including the context, so the handler is not meant
 * for another parse afterwards.
 */
package fr.pcsoft.wdjava.database.hf.xml;

import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.Dialect;
import fr.pcsoft.wdjava.database.hf.SourceConfig;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ConnectionXmlHandler extends DefaultHandler implements Dialect {
	/**
	 * Nesting flags are set in startElement and reset in endElement. characters and startElement
	 * read them to decide which open object an element or its text belongs to.
	 */
	private boolean inRoot = false;
	private boolean inSource = false;
	private boolean inItem = false;
	private boolean inConnection = false;
	private boolean inOption = false;
	private boolean inParam = false;
	/**
	 * Holds the local name of the latest element started inside a connection or item. Elements at
	 * root level do not update it.
	 */
	private String currentElement = "";
	private WDHF_Connexion connection = null;
	private SourceConfig source = null;
	private ColumnInfo item = null;
	/**
	 * Stays 1 when the root has no version attribute. At 2 or more, parameter-value text is
	 * decoded before it is stored.
	 */
	private int version = 1;
	/**
	 * Set by a param start only while empty and reset on its end, so a nested param keeps the
	 * outer name.
	 */
	private String paramName = "";
	private WDHF_Contexte context = null;
	/**
	 * Each name is computed once at class load by passing through toXorChars and then decodeChars.
	 */
	private static final String decodeKey = decodeChars(toXorChars(""));
	private static final String contextAttribute = decodeChars(toXorChars(""));
	private static final String connectionTextTag = decodeChars(toXorChars(""));
	private static final String itemNameAttribute = decodeChars(toXorChars(""));
	private static final String sourceTypeAttribute = decodeChars(toXorChars(""));
	private static final String versionAttribute = decodeChars(toXorChars(""));
	private static final String nameAttribute = decodeChars(toXorChars(""));
	private static final String emptyFlagAttribute = decodeChars(toXorChars(""));
	private static final String itemEmptyAttribute = decodeChars(toXorChars(""));
	private static final String itemIndexTag = decodeChars(toXorChars(""));
	private static final String itemCountTag = decodeChars(toXorChars(""));
	private static final String optionTag = decodeChars(toXorChars(""));
	private static final String sourceTag = decodeChars(toXorChars(""));
	private static final String itemTag = decodeChars(toXorChars(""));
	private static final String paramValueTag = decodeChars(toXorChars(""));
	private static final String itemModeTag = decodeChars(toXorChars(""));
	private static final String paramTag = decodeChars(toXorChars(""));
	private static final String portAttribute = decodeChars(toXorChars(""));
	private static final String rootTag = decodeChars(toXorChars(""));
	private static final String rootVersionTag = decodeChars(toXorChars(""));
	private static final String itemValueAttribute = decodeChars(toXorChars(""));
	private static final String itemSectionTag = decodeChars(toXorChars(""));
	private static final String itemNumberTag = decodeChars(toXorChars(""));
	private static final String emptyString = decodeChars(toXorChars(""));
	private static final String optionFlagTag = decodeChars(toXorChars(""));
	private static final String connectionTag = decodeChars(toXorChars(""));
	private static final String sourceDescAttribute = decodeChars(toXorChars(""));
	private static final String valueTag = decodeChars(toXorChars(""));
	private static final String sourceExtraAttribute = decodeChars(toXorChars(""));
	private static final String connectionValueTag = decodeChars(toXorChars(""));

	/**
	 * XORs every char in place with one of five constants chosen by index mod 5; for example,
	 * index 7 gives 7 % 5 = 2, so 0x31. The result is interned so it can be compared by reference.
	 */
	private static String decodeChars(char[] data) {
		for (int i=0, size=data.length ; size>i ; i++) {
			switch (i %5) {
				case 0:
					data[i] ^= 0x47;
					break;
				case 1:
					data[i] ^= 0x78;
					break;
				case 2:
					data[i] ^= 0x31;
					break;
				case 3:
					data[i] ^= 0x11;
					break;
				default:
					data[i] ^= 0x3c;
					break;
			}
		}
		return new String(data).intern();
	}

	/**
	 * Only a one-character string gets its char XORed here, with 0x3c. decodeChars then XORs index
	 * 0 again with 0x47.
	 */
	private static char[] toXorChars(String t) {
		char data[]= t.toCharArray();
		if (data.length==1) {
			data[0] ^= 0x3c;
		}
		return data;
	}
	
	/**
	 * The context receives every completed connection and source, plus the root's context value.
	 */
	public ConnectionXmlHandler(WDHF_Contexte ctx) {
		context = ctx;
	}
	
	/**
	 * Flags and version are not reset here, only references.
	 */
	public void clear() {
		currentElement = null;
		connection = null;
		source = null;
		item = null;
		paramName = null;
		context = null;
	}
	
	@Override
	public void characters(char[] ch,
			int start,
			int length) throws SAXException {
		// Whitespace-only chunks such as indentation are skipped. Each chunk SAX delivers is
		// trimmed and handled on its own.
		String val = new String(ch, start, length).trim();
		if (val.equals("")) {
			return;
		}
		// Outside a connection, text is used only for an item inside a source. Anything else is
		// dropped.
		if (inRoot) {
			if (inConnection == false) {
				if (inSource) {
					if (inItem) {
						// The parsed boolean is inverted before being stored under paramName, so
						// "true" stores false. currentElement is reset so later text is not
						// applied again.
						if (inOption && inParam) {
							if (currentElement == emptyString) {
								item.setOption(paramName, !Boolean.parseBoolean(val));
								currentElement = "";
							}
							return;
						} else if (currentElement.equals(itemIndexTag)) {
							item.setIndex(Integer.parseInt(val));
							return;
						} else if (currentElement.equals(itemCountTag)) {
							item.setCount(Integer.parseInt(val));
							return;
						} if (currentElement.equals(emptyString)) {
							item.setFlag(!Boolean.parseBoolean(val));
							return;
						} if (currentElement.equals(itemNumberTag)) {
							item.setNumber(Integer.parseInt(val));
							return;
						}
					}
				}
				return;
			} else if (connection != null) {
				if (currentElement.equals(connectionValueTag))
				{
					connection.setConnectionValue(val);
					return;
				}
				if (currentElement.equals(connectionTextTag))
				{
					connection.setConnectionText(val);
					return;
				}
				if (currentElement.equals(paramValueTag))
				{
					String value = val;
					// from format version 2 on, this value is stored encoded
					if (version>=2) {
						// The key is applied first, then the result is decoded and converted to
						// text.
						value = CoreStrings.toText(StringUtils.decode(CoreStrings.applyKey(value, decodeKey)));
					}
					connection.setParamValue(value);
					return;
				}
				if (currentElement.equals(valueTag))
				{
					connection.setValue(val);
					return;
				}
			}
		}
		return;
	}

	@Override
	public void endElement(String uri,
			String localName,
			String qName) throws SAXException {
		// Elements are matched by localName, which SAX fills only when the parser is namespace
		// aware.
		if (localName.equals(rootTag)) {
			inRoot = false;
			return;
		} else if (localName.equals(connectionTag)) {
			inConnection = false;
			// The reference is cleared after hand-off so the next connection element builds a
			// fresh object.
			if (connection != null) {
				context.addConnection(connection);
				connection = null;
			}
		} else if (localName.equals(sourceTag)) {
			inSource = false;
			if (source != null) {
				context.addSource(source);
				source = null;
			}
		} else if (localName.equals(itemSectionTag)) {
			inItem = false;
			// An item is kept only when a source is open. In either case the reference is cleared.
			if (source != null) {
				source.addItem(item);
			}
			item = null;
		} else if (localName.equals(optionFlagTag)) {
			inOption = false;
		} else if (localName.equals(paramTag)) {
			inParam = false;
			// Resetting lets the next param element capture its own name.
			paramName = "";
		}
	}

	@Override
	public void startElement(String uri,
			String localName,
			String qName,
			Attributes attributes) throws SAXException {
		// Until the root element opens, every other element is ignored.
		if (inRoot) {
			// At root level only connection, source and item-section elements start objects. A
			// repeated start before the matching end keeps the existing object.
			if (inConnection == false && inItem == false) {
				if (localName.equals(connectionTag)) {
					if (connection == null) {
						// The port attribute is parsed with Integer.parseInt, so non-numeric text
						// throws.
						connection = new WDHF_Connexion(attributes.getValue(nameAttribute),
								Integer.parseInt(attributes.getValue(portAttribute)));
					}
					inConnection = true;
					return;
				} else if (localName.equals(sourceTag)) {
					inSource = true;
					if (source == null) {
						source = new SourceConfig(attributes.getValue(nameAttribute));
						// A missing description is stored as an empty string.
						if (attributes.getValue(sourceDescAttribute)==null) {
							source.setDescription("");
						} else {
							source.setDescription(attributes.getValue(sourceDescAttribute));
						}
						source.setType(attributes.getValue(sourceTypeAttribute));
						if (attributes.getValue(emptyFlagAttribute) != null)
							source.setEmptyFlag(attributes.getValue(emptyFlagAttribute).equals(""));
						if (attributes.getValue(sourceExtraAttribute) != null)
							source.setExtra(attributes.getValue(sourceExtraAttribute));
					}
					return;
				} else if (localName.equals(itemSectionTag)) {
					inItem = true;
					if (item == null) {
						item = new ColumnInfo(attributes.getValue(nameAttribute));
					}
					return;
				}
				return;
			}
			// From here on, the element name is recorded for characters to route text.
			currentElement=localName;
			if (inItem) {
				if (localName.equals(itemTag)) {
					// An item element with a non-empty name attribute only marks the item as named
					// and skips its value and empty state.
					if (attributes.getValue(itemNameAttribute).equals("")==false)
					{
						item.setNamed(true);
						return;
					}
					item.setValue(attributes.getValue(itemValueAttribute));
					item.setEmpty(attributes.getValue(itemEmptyAttribute).equals(""));
					return;
				} else if (localName.equals(optionFlagTag)) {
					inOption = true;
					return;
				} else if (localName.equals(paramTag)) {
					inParam = true;
					if (paramName.equals("")) {
						paramName=attributes.getValue(nameAttribute);
					}
					return;
				}
				// The mode is set to 1 or 2 by element name.
				if (currentElement.equals(itemModeTag)) {
					item.setMode(1);
					return;
				} else if (currentElement.equals(optionTag)) {
					item.setMode(2);
					return;
				}
			}
		} else if (localName.equals(rootTag)) {
			inRoot = true;
			String vVersion = attributes.getValue(versionAttribute);
			if (vVersion != null) {
				// Converted with CoreStrings.toInt. Without the attribute, version keeps its
				// default of 1.
				version = CoreStrings.toInt(vVersion);
			}
			String value = attributes.getValue(contextAttribute);
			if (value != null) {
				context.setContextValue(value);
				return;
			}
		}
		return;
	}
}
