package fr.pcsoft.wdjava.database.dialect;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.Dialect;
import fr.pcsoft.wdjava.database.hf.SourceConfig;
import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParser;

/** A database reached through JDBC: its connection, its last error, and the SQL its dialect writes. */
public abstract class AbstractDialect implements Dialect
{
	protected Connection connection = null;

	protected int lastErrorCode = 0;

	protected String lastErrorMessage = "";

	public abstract long queryLong( SourceConfig source, ColumnInfo column );

	public abstract boolean isAutoIncrement( SourceConfig source, ColumnInfo column );

	public abstract String buildColumnDefinition( SourceConfig source, ColumnInfo column );

	public abstract String[] buildCreateStatements( SourceConfig source );

	public abstract boolean hasAutoIncrement();

	/** The HF error of the last database error: 99 when it has none of its own. */
	public int mapErrorCode()
	{
		// Both forms return 99 unless a subclass overrides them.
		return 99;
	}

	protected int mapErrorCode( SQLException e )
	{
		return 99;
	}

	public String getIdentifier()
	{
		return "";
	}

	public String prefixName( String name )
	{
		return name;
	}

	public String listColumnNames( SourceConfig source )
	{
		// The columns map keeps insertion order, so the names come in the items' order.
		return String.join( ",", source.getColumns().keySet() );
	}

	public String buildClause( String table, String column, String operator, String value, int numeric )
	{
		return "";
	}

	public String buildRangeClause( String table, String column, String operator, String value, long start, long end, String text, boolean ascending )
	{
		return "";
	}

	/** Whether the column's name can take an index number. */
	public boolean appendIndex( String column, int index )
	{
		// An empty column name gives false.
		return !column.isEmpty();
	}

	public Object convertValue( Object value, int type )
	{
		return value;
	}

	public String getTypeName( int type )
	{
		return "TEXT";
	}

	public String quoteName( String name )
	{
		String quote = getIdentifierQuote();
		// With a quote of " the name id gives "id".
		return quote + name + quote;
	}

	public String buildIndexDefinition( String prefix, String column, String alias, String schema, int flags )
	{
		return column;
	}

	public String buildSequenceSql( String prefix, String column, String alias, String schema, long start, long increment, String charset, boolean nullable )
	{
		return "";
	}

	/** Opens the JDBC connection: the driver's class is loaded first when it is given. */
	public boolean connect( String url, String driver, String user, String database, String options )
	{
		try
		{
			// Loading the class lets a driver register itself with DriverManager. A null or empty
			// driver skips this step.
			if( driver != null && !driver.isEmpty() )
			{
				Class.forName( driver );
			}
			Properties proprietes = new Properties();
			// Only a non-empty user goes into the properties.
			if( user != null && !user.isEmpty() )
			{
				proprietes.setProperty( "user", user );
			}
			connection = DriverManager.getConnection( url, proprietes );
			return true;
		}
		catch( ClassNotFoundException e )
		{
			// A missing driver class has no database error code, so the code is 0.
			lastErrorCode = 0;
			lastErrorMessage = e.getMessage();
		}
		catch( SQLException e )
		{
			lastErrorCode = e.getErrorCode();
			lastErrorMessage = e.getLocalizedMessage();
		}
		// On failure the last error is set and the connection field keeps its previous value.
		return false;
	}

	public String getDriverName()
	{
		return getClass().getSimpleName();
	}

	public int getLastErrorCode()
	{
		return lastErrorCode;
	}

	public boolean supportsBatch()
	{
		return false;
	}

	public boolean supportsSavepoints()
	{
		return false;
	}

	public QueryParser createParser()
	{
		return null;
	}

	protected Object readTimestamp( ColumnInfo column, ResultSet resultSet, int index ) throws SQLException
	{
		return resultSet.getTimestamp( index );
	}

	public String buildRenameSql( String oldName, String newName )
	{
		return "";
	}

	/** Runs a statement with its values bound in order. */
	public boolean prepareStatement( String sql, Object[] values )
	{
		// try-with-resources closes the statement on both success and failure. JDBC parameters are
		// numbered from 1, and null values bind nothing.
		try( PreparedStatement statement = connection.prepareStatement( sql ) )
		{
			for( int i = 0; values != null && i < values.length; i++ )
			{
				statement.setObject( i + 1, values[i] );
			}
			statement.execute();
			return true;
		}
		catch( SQLException e )
		{
			lastErrorCode = e.getErrorCode();
			lastErrorMessage = e.getLocalizedMessage();
			return false;
		}
	}

	public Object getDefaultValue()
	{
		return null;
	}

	/** The quote around identifiers that the database gives. */
	protected String getIdentifierQuote()
	{
		try
		{
			// JDBC gives " " when the database does not quote identifiers; trimmed, it becomes
			// empty and names go unquoted. No connection, or a metadata failure, falls back to a
			// double quote.
			return connection == null ? "\"" : connection.getMetaData().getIdentifierQuoteString().trim();
		}
		catch( SQLException e )
		{
			return "\"";
		}
	}

	/** A value as an SQL literal: a number as is, a text quoted. */
	protected String formatValue( ColumnInfo column, Object value, int flags )
	{
		// Single quotes are doubled: O'Neil gives 'O''Neil'.
		return value instanceof Number ? value.toString() : "'" + String.valueOf( value ).replace( "'", "''" ) + "'";
	}

	/** The index of a key item; null when it has none. */
	protected String buildIndexStatement( SourceConfig source, ColumnInfo column )
	{
		// The index is named file_item, for example CLIENT_NOM ON CLIENT (NOM).
		return column.isIndexed() ? "CREATE INDEX " + source.getName() + "_" + column.getName() + " ON " + source.getName() + " (" + column.getName() + ")" : null;
	}
}
