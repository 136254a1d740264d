/*
 * Formats a code typed one character at a time into four hyphen-separated groups: the first holds
 * up to 5 digits, the first two up to 8 together, and the first three 9 together. A digit that
 * completes a group gets a hyphen appended, and completing the third group also appends a modulo
 * 11 check digit; a character that would overflow a group returns "". Multi-character input and
 * characters other than digits and '-' come back unchanged, and the caret is set via the static
 * ResolverHost.selectionBounds.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class IsbnFormatter implements TextFormatter
{
	final ResolverHost host;

	IsbnFormatter( final ResolverHost _host )
	{
		this.host = _host;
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
		if( add.length() != 1 )
		{
			return add;
		}

		char carAdd = add.charAt( 0 );
		{
			if( !( Character.isDigit( carAdd ) || carAdd == '-' ) )
			{
				return add;
			}
		}

		String add2 = add;

		final String ancienTexte = context.getTexteAffiche();
		final String[] separateurs = ancienTexte.split( "-", -1 );
		final int morceau = separateurs.length - 1;
		final int tailleDernier = separateurs[morceau].length();

		switch( morceau )
		{
			case 3:
				if( !Character.isDigit( carAdd ) && carAdd != 'X' )
				{
					return "";
				}

				break;

			case 2:
				if( tailleDernier == 9 - ( separateurs[0].length() + separateurs[1].length() ) && carAdd != '-' )
				{
					return "";
				}
				if( Character.isDigit( carAdd ) && tailleDernier == ( 9 - 1 ) - ( separateurs[0].length() + separateurs[1].length() ) )
				{
					add2 = add + "-";

					// Example: "12345-678-" with "0" typed at the end gives digits 123456780,
					// weighted sum 192, 192 mod 11 = 5, check 6, so add2 is "0-6" and the caret
					// goes to 10 + 3 = 13.
					final String str = StringUtils.replace( ancienTexte.substring( 0, pos ) + add2 + ancienTexte.substring( pos ), "-", "" );
					final int len = str.length();

					// check digit: modulo 11 with decreasing weights
					int check = 0;
					for( int i = 0; i < len; i++ )
					{
						check += Character.digit( str.charAt( i ), 10 ) * ( 10 - i );
					}

					// A result of 10 has no single digit, so only the hyphen is added and the last
					// character is left to the user.
					check = 11 - check % 11;
					if( check == 11 )
					{
						check = 0;
					}

					if( check != 10 )
					{
						add2 += check;
					}
					else
					{
						add2 += "";
					}

					ResolverHost.selectionBounds[0] = ancienTexte.length() + add2.length();
					ResolverHost.selectionBounds[1] = ancienTexte.length() + add2.length();
				}
				break;

			case 1:
				if( tailleDernier == 8 - separateurs[0].length() && carAdd != '-' )
				{
					return "";
				}
				if( Character.isDigit( carAdd ) && tailleDernier == ( 8 - 1 ) - separateurs[0].length() )
				{
					add2 = add + "-";

					ResolverHost.selectionBounds[0] = ancienTexte.length() + add2.length();
					ResolverHost.selectionBounds[1] = ancienTexte.length() + add2.length();
				}

				break;

			case 0:
				if( tailleDernier == 5 && carAdd != '-' )
				{
					return "";
				}
				if( Character.isDigit( carAdd ) && tailleDernier == 4 )
				{
					add2 = add + "-";

					ResolverHost.selectionBounds[0] = ancienTexte.length() + add2.length();
					ResolverHost.selectionBounds[1] = ancienTexte.length() + add2.length();
				}

				break;

			default:
				break;
		}

		return add2;
	}
}
