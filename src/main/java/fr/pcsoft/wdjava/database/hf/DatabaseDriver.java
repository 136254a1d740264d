/*
 * Base class for the engine drivers. It keeps the state they share: the last error's code and
 * message, and the database name. afterExecute clears the error once a statement succeeds. reset
 * does the same and also empties the name. The native engine's count, record count, filter and
 * prefetch calls throw WDJNIException carrying getDriverName() unless a subclass overrides them.
 * Running SQL, reading rows, transactions, quoting and connection handling are all abstract, so
 * each subclass supplies them.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.database.hf.handle.DatabaseException;
import fr.pcsoft.wdjava.jni.WDJNIException;

/** A database engine under the HF functions: SQL, rows, transactions, and the last error. */
public abstract class DatabaseDriver implements Dialect
{
	/**
	 * Code of the last failed statement; it is 0 again after afterExecute or reset.
	 */
	protected int errorCode = 0;

	protected String errorMessage = "";

	/**
	 * Only reset assigns it in this class, emptying it; subclasses set it.
	 */
	protected String databaseName = "";

	/** A statement succeeded: the last error is over. */
	protected void afterExecute()
	{
		errorCode = 0;
		errorMessage = "";
	}

	public String getTypeName( int type )
	{
		return "TEXT";
	}

	public void reset()
	{
		afterExecute();
		databaseName = "";
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	/** The native engine's count, filter and prefetch of a file loaded by parts; a driver over SQL has none. */
	public boolean isCountSupported( long fichier ) throws DatabaseException, WDJNIException
	{
		// The message is the driver's name, so the failure tells which driver was asked. Each of
		// these four methods fails the same way until a subclass overrides it.
		throw new WDJNIException( getDriverName() );
	}

	public long getRecordCount( long fichier ) throws DatabaseException, WDJNIException
	{
		throw new WDJNIException( getDriverName() );
	}

	public boolean hasFilter( long fichier, long item ) throws DatabaseException, WDJNIException
	{
		throw new WDJNIException( getDriverName() );
	}

	public long prefetch( long fichier, long item, long nombre, int mode ) throws DatabaseException, WDJNIException
	{
		throw new WDJNIException( getDriverName() );
	}

	public abstract boolean executeSql( String sql, boolean queryMode );

	public abstract boolean executeQuery( String sql, String[] args );

	public abstract boolean executeUpdate( String sql, int statementType );

	/**
	 * SourceConfig.deleteCurrent calls this with statement type 0 and the current record's
	 * automatic identifier as its single argument.
	 */
	public abstract boolean executeUpdateWithArgs( String sql, int statementType, Object[] args );

	public abstract boolean executeAll( String sql, Object[] args );

	public abstract boolean executeAll( String[] sqlStatements );

	/**
	 * SourceConfig.count calls executeQuery and then fetchIntValue(1, true). The query's result
	 * therefore stays in the driver between those two calls.
	 */
	public abstract Integer fetchIntValue( int columnIndex, boolean closeCursor );

	public abstract Object[] fetchRowAt( Object[] columns, int columnCount, int rowIndex );

	public abstract boolean openDatabase( String dbPath, String user, String password, String dbName, String param );

	public abstract boolean beginTransaction();

	public abstract boolean commitTransaction();

	public abstract boolean rollbackTransaction();

	public abstract String quoteString( String input );

	public abstract String normalizeTableName( String tableName, String alias );

	public abstract String formatColumn( String prefix, String columnName, String alias, String schema, int flags );

	public abstract String formatDefinition( String name, String type, String extraDef, String nullability, long startValue, long increment, String charset, boolean isNull );

	public abstract boolean isAvailable();

	public abstract String[] getIndexSql( SourceConfig config );

	public abstract boolean isSupported( SourceConfig config, ColumnInfo extra );

	public abstract String getSqlFor( SourceConfig config, ColumnInfo extra );

	public abstract boolean supportsTransactions();

	public abstract boolean supportsBatch();

	public abstract boolean isDatabaseOpen();

	public abstract Object convertValue( Object value, int type );

	public abstract int fetchRows( SourceConfig config, RowHandler handler );

	public abstract long getNextId( SourceConfig config, ColumnInfo column );

	public abstract String getDriverName();

	public abstract String getDatabaseType();

	public abstract Object getLastInsertId();

	public abstract boolean closeConnection();

	public abstract void release();

	public abstract String getSchemaName();

	public abstract int getErrorCode();
}
