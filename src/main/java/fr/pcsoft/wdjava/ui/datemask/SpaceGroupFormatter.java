/*
 * Splits the inserted text into groups of three with spaces, looking only at that text and
 * ignoring the caret and field context.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

class SpaceGroupFormatter implements TextFormatter
{
	final ResolverHost host;

	SpaceGroupFormatter( ResolverHost _host )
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
	public String format( final String add, final int pos, final FieldContext context )
	{
		// insert a space every 3 characters, up to the 10th character
		char carAdd;

		final int len = add.length();
		final StringBuffer separateur = new StringBuffer( len + 3 );

		int nbCar = 0;
		for( int i = 0; i < len; i++ )
		{
			carAdd = add.charAt( i );
			// Spaces go before the 4th, 7th and 10th characters only, so "123456789012" becomes
			// "123 456 789 012"; at most three spaces, matching the buffer's extra capacity.
			if( ( nbCar > 0 && nbCar % 3 == 0 ) && ( nbCar <= 9 ) )
			{
				separateur.append( ' ' );
			}
			separateur.append( carAdd );
			nbCar++;
		}
		return separateur.toString();
	}
}
