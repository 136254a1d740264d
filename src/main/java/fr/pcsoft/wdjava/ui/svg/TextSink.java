package fr.pcsoft.wdjava.ui.svg;

/** Receives the runs of a text element. */
interface TextSink
{
	/**
	 * Each call hands over one run of the element's text.
	 */
	void addText( String text );
}
