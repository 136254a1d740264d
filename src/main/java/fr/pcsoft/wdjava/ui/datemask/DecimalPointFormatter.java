/*
 * Appends a decimal point when a digit is typed right behind another digit at the end of the
 * displayed text, and moves the caret past it through the static ResolverHost.selectionBounds
 * shared by the formatters.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

class DecimalPointFormatter implements TextFormatter
{
	final ResolverHost host;

	DecimalPointFormatter( ResolverHost _host )
	{
		host = _host;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * fr.pcsoft.wdjava.ui.datemask.TextFormatter#format(java.lang.String, int,
	 * fr.pcsoft.wdjava.ui.champs.FieldContext)
	 */
	@Override
	public String format( String add, final int pos, final FieldContext context )
	{
		if( add.length() != 1 )
		{
			return add;
		}

		final String texte = context.getTexteAffiche();
		char carPrec = 0;
		if( ( context.getDebutSelection() == context.getFinSelection() ) && pos >= 1 && pos == texte.length() )
		{
			carPrec = texte.charAt( pos - 1 );
		}

		// Example: display "7", caret collapsed at 1, typing "3" gives "3." and a caret at 1 + 2 =
		// 3, as long as the grown text stays under 14 characters.
		if( carPrec != 0 && Character.isDigit( carPrec ) && Character.isDigit( add.charAt( 0 ) ) && texte.length() + 1 < 14 )
		{
			add += ".";
			ResolverHost.selectionBounds[0] = context.getDebutSelection() + 2;
			ResolverHost.selectionBounds[1] = context.getDebutSelection() + 2;
		}

		return add;
	}
}
