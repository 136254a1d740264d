package fr.pcsoft.wdjava.database.hf.requete;

import fr.pcsoft.wdjava.database.hf.SourceConfig;

/** A query as a data source: its rows come when it is executed. */
public class HFQuery extends SourceConfig
{
	/**
	 * False until execute succeeds, so mustExecute is true until then.
	 */
	private boolean executed = false;

	public HFQuery( String name )
	{
		super( name );
	}

	@Override
	public boolean isRequete()
	{
		return true;
	}

	public boolean isExecuted()
	{
		return executed;
	}

	/** The query has to run (again) before it is browsed. */
	public boolean mustExecute()
	{
		return !executed;
	}

	/** Runs the query's SQL; its records become the read. */
	public boolean execute( String sql, int mode, Object parameters, boolean reset )
	{
		// Without a driver the query counts as not executed, even if it had run before.
		executed = getDriver() != null && getDriver().executeQuery( sql, new String[0] );
		return executed;
	}
}
