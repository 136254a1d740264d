package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.dialect.StandardSqlDialect;

/** The query reader of the standard SQL dialect. */
public class StandardQueryParser extends QueryParser
{
	public StandardQueryParser( StandardSqlDialect dialect )
	{
	}
}
