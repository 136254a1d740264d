package fr.pcsoft.wdjava.ui.datemask;

/**
 * The free text mask the formatters read ('?' any, '9' digit, 'A'/'a' letter or digit, 'L'/'l'
 * letter, 'C' digit or space; anything else is a literal the typing inserts), and the selection
 * a formatter sets when the cursor must move.
 */
class ResolverHost
{
	/**
	 * Every other character of a mask is a literal.
	 */
	private static final String CARACTERES_MASQUE = "?9ALCal";

	/** The new selection's start and end, after a format() that moved the cursor (else -1). */
	static final int[] selectionBounds = { -1, -1 };

	final String mask;

	final int maxLength;

	ResolverHost( String mask )
	{
		this.mask = mask;
		// Literals count in the length, one place each.
		maxLength = mask.length();
	}

	static boolean isMaskChar( ResolverHost host, char c )
	{
		// The host is not read; the character alone decides.
		return CARACTERES_MASQUE.indexOf( c ) >= 0;
	}
}
