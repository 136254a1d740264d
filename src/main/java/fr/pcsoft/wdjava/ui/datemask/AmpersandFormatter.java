/*
 * Rewrites text being inserted by asking StringUtils.replace to put "1" in place of "&", returning
 * null unchanged; the insert position and field context play no part.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class AmpersandFormatter implements TextFormatter
{
	final ResolverHost host;

	AmpersandFormatter( ResolverHost _host )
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
		return add != null ? StringUtils.replace( add, "&", "1" ) : add;
	}
}
