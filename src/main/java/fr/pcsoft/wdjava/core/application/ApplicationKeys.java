package fr.pcsoft.wdjava.core.application;

/** The groups of the application's settings. */
public enum ApplicationKeys
{
	/**
	 * The constant's name is the key's prefix: BUILD with MAJOR reads "BUILD.MAJOR".
	 */
	BUILD
}
