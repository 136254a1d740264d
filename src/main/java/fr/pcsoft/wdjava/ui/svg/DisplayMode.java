package fr.pcsoft.wdjava.ui.svg;

/** A gradient's spreadMethod, by its attribute value. */
enum DisplayMode
{
	/**
	 * The constant names are the spreadMethod keywords themselves, so they stay lower case.
	 */
	pad, reflect, repeat
}
