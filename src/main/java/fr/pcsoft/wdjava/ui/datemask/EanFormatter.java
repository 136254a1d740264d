/*
 * Formats a code typed one character at a time into hyphen-separated groups, using the number of
 * hyphens already shown to know which group is being filled. When a digit completes a group a
 * hyphen is appended, and completing the fourth group also appends a computed check digit; a
 * character that would overflow a group returns "". Input longer than one character, and
 * characters other than digits and '-', pass through untouched; the caret goes through the static
 * ResolverHost.selectionBounds.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class EanFormatter implements TextFormatter
{
	final ResolverHost host;

	EanFormatter( ResolverHost _host )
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

		final char carAdd = add.charAt( 0 );
		{
			if( !( Character.isDigit( carAdd ) || carAdd == '-' ) )
			{
				return add;
			}
		}

		final String ancienTexte = context.getTexteAffiche();
		// The -1 limit keeps a trailing empty segment, so "123-" splits into two parts and the
		// last group measures 0.
		final String[] tokens = ancienTexte.split( "-", -1 );
		final int nbMorceaux = tokens.length - 1;
		final int tailleMorceau = tokens[nbMorceaux].length();

		switch( nbMorceaux )
		{
			case 4:
				if( !Character.isDigit( carAdd ) )
				{
					return "";
				}
				break;

			case 3:

				// The second, third and fourth groups share 9 digits: this cap is 9 less the
				// second and third group lengths, and the first group is left out.
				if( tailleMorceau == 9 - ( tokens[1].length() + tokens[2].length() ) && carAdd != '-' )
				{
					return "";
				}
				if( Character.isDigit( carAdd ) && tailleMorceau == ( 9 - 1 ) - ( tokens[1].length() + tokens[2].length() ) )
				{
					add += "-";
					// Example: display "123-45678-901-" with "2" typed at the end yields str
					// "123456789012", weighted sum 92, check 10 - 2 = 8, so add becomes "2-8" and
					// the caret lands at 14 + 3 = 17.
					final String str = StringUtils.replace( ancienTexte.substring( 0, pos ) + add + ancienTexte.substring( pos ), "-", "" );
					final int len = str.length();

					// check digit: digits weighted alternately by 1 and 3
					int check = 0;
					for( int i = 0; i < len; i++ )
					{
						check += i % 2 == 0 ? Character.digit( str.charAt( i ), 10 ) : Character.digit( str.charAt( i ), 10 ) * 3;
					}
					check = 10 - check % 10;
					if( check == 10 )
					{
						check = 0;
					}

					if( check != 10 )
					{
						add += check;
					}
					else
					{
						add += "";
					}
					ResolverHost.selectionBounds[0] = ancienTexte.length() + add.length();
					ResolverHost.selectionBounds[1] = ancienTexte.length() + add.length();
				}
				break;

			case 2:
				if( tailleMorceau == 8 - tokens[1].length() && carAdd != '-' )
				{
					return "";
				}
				if( Character.isDigit( carAdd ) && tailleMorceau == ( 8 - 1 ) - tokens[1].length() )
				{
					add += "-";
					ResolverHost.selectionBounds[0] = ancienTexte.length() + add.length();
					ResolverHost.selectionBounds[1] = ancienTexte.length() + add.length();
				}
				break;

			case 1:

				if( tailleMorceau == 5 && carAdd != '-' )
				{
					return "";
				}
				if( Character.isDigit( carAdd ) && tailleMorceau == 4 )
				{
					add += "-";
					ResolverHost.selectionBounds[0] = ancienTexte.length() + add.length();
					ResolverHost.selectionBounds[1] = ancienTexte.length() + add.length();
				}
				break;

			case 0:
				if( tailleMorceau == 3 && carAdd != '-' )
				{
					return "";
				}
				if( Character.isDigit( carAdd ) && tailleMorceau == 2 )
				{
					add += "-";
					ResolverHost.selectionBounds[0] = ancienTexte.length() + add.length();
					ResolverHost.selectionBounds[1] = ancienTexte.length() + add.length();
				}
				break;
		}

		return add;

	}
}
