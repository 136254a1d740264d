package fr.pcsoft.wdjava.xml;

import javax.xml.parsers.DocumentBuilder;

/**
 * Classe de gestion des {@link DocumentBuilder} pour un usage thread-safe.
 */
final class DocumentBuilderThreadLocal extends ThreadLocal<DocumentBuilder> {
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected DocumentBuilder initialValue() {
		return XmlUtil.createDocumentBuilder();
	}
}
