/*
 * Keeps only the digits of the inserted text and regroups them into dot-separated pairs, with a
 * lone leading digit when the digit count is odd; the position and field context are ignored.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

class DotPairFormatter implements TextFormatter
{
	final ResolverHost host;

	DotPairFormatter( ResolverHost _host )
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
		// Empty input returns at once; non-empty input with no digits falls through and yields an
		// empty string.
		if( add.equals( "" ) )
		{
			return add;
		}

		final StringBuffer putPoint = new StringBuffer();
		char carAdd;

		final int len = add.length();
		int nbCar;
		final StringBuffer carAcceptable = new StringBuffer();

		for( int i = 0; i < len; i++ )
		{
			carAdd = add.charAt( i );
			if( Character.isDigit( carAdd ) )
			{
				carAcceptable.append( carAdd );
			}
		}

		nbCar = carAcceptable.length();
		int i = 0;
		// Example: "12345" gives "1." then "23." then "45", that is "1.23.45"; a single digit gets
		// no dot.
		if( ( nbCar % 2 ) != 0 )
		{
			putPoint.append( carAcceptable.charAt( i++ ) );
			if( nbCar > 1 )
			{
				putPoint.append( '.' );
			}
		}

		while( i < nbCar )
		{
			putPoint.append( carAcceptable.charAt( i++ ) );
			putPoint.append( carAcceptable.charAt( i++ ) );
			if( i < nbCar )
			{
				putPoint.append( '.' );
			}
		}
		return putPoint.toString();
	}
}
