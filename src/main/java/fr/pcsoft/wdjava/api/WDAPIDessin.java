package fr.pcsoft.wdjava.api;

public class WDAPIDessin
{
	/** Starts the hidden value of a list item: "text" + gLien(value). */
	public static final char DEBUT_GLIEN = '\u0001';

	/** A WL colour, 0x00BBGGRR. */
	public static int rvb( int rouge, int vert, int bleu )
	{
		return ( rouge & 0xFF ) | ( vert & 0xFF ) << 8 | ( bleu & 0xFF ) << 16;
	}

	public static String gLien( String valeur )
	{
		return DEBUT_GLIEN + valeur;
	}
}
