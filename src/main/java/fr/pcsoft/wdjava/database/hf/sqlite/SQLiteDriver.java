/*
 * Provides an Android SQLite backend for the DatabaseDriver contract: openDatabase opens one
 * SQLiteDatabase, statements run through compiled SQLiteStatement objects, and query results are
 * read from a single shared cursor field. executeQuery, or executeSql with queryMode set, leaves
 * that cursor open, and fetchRows, fetchRowAt or fetchIntValue then consume it; fetchRows and
 * fetchRowAt always close it afterwards. On a SQLiteException, most operations store errorCode and
 * errorMessage through mapErrorCode and return false, null or -1 instead of throwing. Text for
 * type names, columns, definitions and indexes comes from SQLiteSyntax.
 */
package fr.pcsoft.wdjava.database.hf.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.SizeUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.RowHandler;
import fr.pcsoft.wdjava.database.hf.DatabaseDriver;
import fr.pcsoft.wdjava.database.hf.SourceConfig;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.file.FileLocator;

import java.io.File;
import java.util.Iterator;

/**
 * Keeps at most one open database and one active cursor at a time, so a new query replaces the
 * cursor that any earlier fetch would have read.
 */
public class SQLiteDriver extends DatabaseDriver
{
	/**
	 * Null until openDatabase succeeds, and null again after closeConnection, reset or release;
	 * isDatabaseOpen checks both null and isOpen.
	 */
	private SQLiteDatabase		 database			= null;
	/**
	 * Set by executeQuery and by query-mode executeSql, then read and closed by the fetch methods;
	 * a later query replaces the reference without closing the earlier cursor.
	 */
	private Cursor				 cursor				= null;
	/**
	 * Row id returned by executeInsert on the insert path of executeStatement; getLastInsertId
	 * reports it.
	 */
	private long				 lastInsertId		= 0;


	/**
	 * Returns 70018 when the lower-cased exception message starts with strings[19], and 99 for any
	 * other SQLite failure; getErrorCode returns whichever was stored last.
	 */
	private final int mapErrorCode(SQLiteException ex) {
		boolean constraintMatch = ex.getMessage().toLowerCase().startsWith(strings[19]);
		return constraintMatch ? 70018 : 99;
	}


	/**
	 * columnIndexZeroBased is the cursor position, already shifted for skipped columns by
	 * fetchRowAt. A SQL NULL yields null before the type switch, and types 99 and 100 always yield
	 * null.
	 */
	private final Object readColumn(final int columnIndexZeroBased, final int type) {
		if (cursor.isNull(columnIndexZeroBased))
			return null;

		switch (type) {
		case 9:
		case 36:
		case 37:
			return cursor.getShort(columnIndexZeroBased);
		case 3:
		case 4:
			return cursor.getShort(columnIndexZeroBased);
		case 26:
		case 38:
			return cursor.getInt(columnIndexZeroBased);
		case 24:
		case 25:
		case 27:
			return cursor.getLong(columnIndexZeroBased);
		case 5:
			return cursor.getInt(columnIndexZeroBased);
		case 6:
			return cursor.getFloat(columnIndexZeroBased);
		case 41:
		case 7:
			return cursor.getDouble(columnIndexZeroBased);
		case 99:
		case 100:
			return null;
		case 30:
		case 28:
			// Blob types are wrapped as raw bytes in a WDChaine rather than read as text.
			byte[] blob = cursor.getBlob(columnIndexZeroBased);
			return new WDChaine(blob);
		default:
			return cursor.getString(columnIndexZeroBased);
		}
	}





	/**
	 * SQLite parameters are 1-based, so position i binds args[i - 1]. Binary memos with null or
	 * empty data are bound as NULL. Any Number goes through longValue, so a Double of 2.7 binds as
	 * 2. Every other value binds as its string form.
	 */
	private void bindArguments(SQLiteStatement stmt, Object[] args) throws SQLiteException {
		int argCount = args.length;
    	
    	for (int i = 1; i <= argCount; i++) {
    		Object arg = args[i - 1];
    		if (arg instanceof WDObjet && ((WDObjet) arg).isMemoBinaire()) {
    			byte[] data = ((WDObjet) arg).getDonneeBinaire();
    			if (data == null || data.length <= 0) {
    				stmt.bindNull(i);
    			} else {
    				stmt.bindBlob(i, data);
    			}
    		} else if (arg == null) {
    			stmt.bindNull(i);
    		} else if (arg instanceof Number) {
    			stmt.bindLong(i, ((Number) arg).longValue());
    		} else {
    			stmt.bindString(i, arg instanceof WDObjet ? ((WDObjet) arg).getString() : arg.toString());
    		}
    	}
    }

	/**
	 * Each char is XORed with a key that cycles through five values by position (i % 5), and the
	 * result is interned. The array is changed in place.
	 */
	private static String decryptString(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char originalChar = chars[i];
			int xorKey;
			switch (i % 5) {
			case 0:
				xorKey = 25;
				break;
			case 1:
				xorKey = 44;
				break;
			case 2:
				xorKey = 42;
				break;
			case 3:
				xorKey = 52;
				break;
			default:
				xorKey = 21;
				break;
			}
			chars[i] = (char) (originalChar ^ xorKey);
		}
		return new String(chars).intern();
	}

	/**
	 * A one-char input has its single char XORed with 21 before decryptString applies its own
	 * position-0 key.
	 */
	private static char[] toCharArray(String input) {
				char[] result = input.toCharArray();
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 21);
		}
		return result;
	}


	/**
	 * When useExecuteUpdate is true, the statement runs through execute(). When it is false, it
	 * runs through executeInsert(), and the resulting row id is kept for getLastInsertId. The
	 * statement is closed in finally on both success and failure, and afterExecute runs only on
	 * success.
	 */
	public boolean executeStatement(String sql, Object[] args, int statementType, boolean useExecuteUpdate) {
		if (!isDatabaseOpen()) {
			DebugLog.log(strings[21]);
			return false;
		}
		SQLiteStatement stmt = null;


		try {
        	stmt = database.compileStatement(sql);
        	if (args != null && args.length > 0) {
        		bindArguments(stmt, args);
        	}
            if (useExecuteUpdate) {
            	stmt.execute();
            } else {
            	lastInsertId = stmt.executeInsert();
            }
        } catch (SQLiteException ex) {
        	errorCode = mapErrorCode(ex);
            errorMessage = ex.getLocalizedMessage();
            return false;
        } finally {
        	if (stmt != null) {
        		stmt.close();
        	}
        }
		afterExecute();
		return true;
	}


	@Override
	public boolean executeSql(String sql, boolean queryMode) {
		if (!isDatabaseOpen()) {
			DebugLog.log(strings[21]);
			return false;
		}

		Cursor tempCursor = null;
		try {
			if (queryMode || sql.trim().toUpperCase().startsWith(strings[20])) {
				cursor = tempCursor = database.rawQuery(sql, null);
			} else {
				database.execSQL(sql);
			}
		} catch (SQLiteException ex) {
			errorCode = mapErrorCode(ex);
            errorMessage = ex.getLocalizedMessage();
            return false;
        }
		if (!queryMode && tempCursor != null) {
			cursor = null;
			try {
				tempCursor.close();
			} catch (SQLiteException ex) {
				errorCode = mapErrorCode(ex);
				errorMessage = ex.getLocalizedMessage();
				return false;
			}
		}
		afterExecute();
		return true;
	}




	@Override
	public boolean executeQuery(String sql, String[] args) {
		if (!isDatabaseOpen()) {
			DebugLog.log(strings[21]);
			return false;
		}
		try {
			cursor = database.rawQuery(sql, args);
		} catch (SQLiteException ex) {
			errorCode = mapErrorCode(ex);
			errorMessage = ex.getLocalizedMessage();
			return false;
		}
		afterExecute();
		return true;
	}

	@Override
	public boolean executeUpdate(String sql, int statementType) {
		return executeStatement(sql, null, statementType, true);
	}

	@Override
	public boolean executeUpdateWithArgs(String sql, int statementType, Object args[]) {
		return executeStatement(sql, args, statementType, true);
	}

	@Override
	public boolean executeAll(String sql, Object args[]) {
		return executeStatement(sql, args, 0, false);
	}

	@Override
	public boolean executeAll(String sqlStatements[]) {
		int count= sqlStatements.length;
		for (int i = 0; i < count; i++) {
			if (!executeSql(sqlStatements[i], false))
				return false;
		}
		return true;
	}

	@Override
	public Integer fetchIntValue(int columnIndex, boolean closeCursor) {
		int columnIndexZeroBased = columnIndex - 1;
		if (!isDatabaseOpen()) {
			DebugLog.log(strings[17]);
			return 0;
		}
		if (cursor == null || cursor.isClosed()) {
			DebugLog.log(strings[16]);
			return 0;
		}

		try {
			if (!cursor.moveToNext()) {
				return null;
			}
			int value = cursor.getInt(columnIndexZeroBased);
			return value;
		} catch (SQLiteException ex) {
			errorCode = mapErrorCode(ex);
            errorMessage = ex.getLocalizedMessage();
            return null;
        } finally {
			 if (closeCursor && cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
	}

	@Override
    public Object[] fetchRowAt(Object[] columns, int columnCount, int rowIndex) {
    	if (!isDatabaseOpen()) {
			DebugLog.log(strings[17]);
			return null;
		}
		if (cursor == null || cursor.isClosed()) {
			DebugLog.log(strings[16]);
			return null;
		}

		Object[] resultRow = null;
		try {
			boolean hasNext = true;
			int currentIndex = 0;
			while (hasNext && currentIndex < rowIndex) {
				hasNext = cursor.moveToNext();
				currentIndex++;
			}
			if (hasNext && currentIndex >= rowIndex) {
				resultRow = new Object[columnCount];
				int nullCount = 0;
				for (int i = 0; i < columns.length; i++) {
					ColumnInfo column = (ColumnInfo) columns[i];
					if (column.isSkipped()) {
						nullCount++;
					} else {
						int indexInResult = column.getIndex();
						// Each skipped column seen earlier shifts the cursor position down by one.
						// For example, with columns at indexes 0, 1 (skipped) and 2, index 2 is
						// read from cursor column 1.
						int cursorIndex = indexInResult - nullCount;
						resultRow[column.getIndex()] = readColumn(cursorIndex, column.getType());
					}
				}
			}
		} catch (SQLiteException ex) {
			errorCode = mapErrorCode(ex);
            errorMessage = ex.getLocalizedMessage();
            return null;
        } finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		afterExecute();
		return resultRow;
    }




	@Override
	public boolean openDatabase(String dbPath, String user, String password, String dbName, String param) {
		try {
			if (database != null) {
				DebugLog.log(strings[15]);
				database.close();
				database = null;
			}
			// With no name given, the name is built from the APK file name plus strings[10].
			if (dbName.equals(""))
				dbName = CoreStrings.toFileName(WDProjet.getInstance().getNomAPK(), null) + strings[10];


			SQLiteDatabase db = null;

			// An explicit dbPath that differs from dbName is opened as a file. Otherwise the
			// database is opened by name through the application context.
			if (!dbName.equalsIgnoreCase(dbPath) && !dbPath.equals("")) {


				String PLACES_DIR = WDHF_Contexte.getInstance().getDataDirectory();
				String placesDirectory = FileLocator.toDirectoryPath(PLACES_DIR);
				// Occurrences of strings[14] in the path are replaced by the data directory.
				String normalizedPath = StringUtils.replace(dbPath, strings[14], placesDirectory);
				File file = FileLocator.getFile(normalizedPath);
				// A relative path whose file does not exist yet is resolved against the
				// application's default directory.
				if (file.exists() || normalizedPath.length() <= 0
					|| normalizedPath.charAt(0) == File.separatorChar)
				{
					// path is used as given
				} else {
					file = new File(FileLocator.toDirectoryPath(WDAppManager.getDefaultDirectory().getPath()) + normalizedPath);
				}
				// Parent directories and an empty file are created first. If creation fails, an
				// error is reported, but the open below is still attempted.
				if (!file.exists()) {
					boolean created = false;
					try {
						file.getParentFile().mkdirs();
						created = file.createNewFile();
					} catch (Exception ex) {
						DebugLog.logError(strings[12], ex);
					}
					if (!created) {
						WDErreurManager.reportError(MessageResources.getSecondaryFormatted(strings[13], file.getPath()));
					}
				}


				int openFlags = SQLiteDatabase.CREATE_IF_NECESSARY
						| SQLiteDatabase.NO_LOCALIZED_COLLATORS
						| SQLiteDatabase.OPEN_READWRITE;


				db = SQLiteDatabase.openDatabase(file.getPath(), null, openFlags);
			} else {


				String dbFileName = CoreStrings.toFileName(dbName, null);
				File dbFile = new File(WDAppManager.getDefaultDirectory(), dbFileName);
				// The file-name form of dbName is preferred when a file of that name already
				// exists in the default directory.
				if (dbFile.exists()) {
					dbName = dbFileName;
				}
				db = WDAppManager.getContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			}
			this.database = db;
			databaseName = dbName;
        } catch (SQLiteException ex) {
        	WDErreurManager.reportError(MessageResources.getSecondaryFormatted(strings[11], "", dbName) + "\n"
                    			+ MessageResources.getSecondaryFormatted(strings[2], dbName, "", ex.getMessage()));
        }
		return this.database != null;
	}


	@Override
	public boolean rollbackTransaction() {
		if (!database.inTransaction())
			return false;
		try {
			database.endTransaction();
			return true;
		} catch (IllegalStateException e) {
			DebugLog.logError(strings[0], e);
		}
		return false;
	}







	@Override
	public String getTypeName(int wxType) {
		String result;
		switch (wxType) {
		case 97:
			result = strings[5];
			break;
		case 42:
		case 44:
			result = strings[4];
			break;
		default:
			result = super.getTypeName(wxType);
			break;
		}
		return result;
	}

	@Override
	public String quoteString(String input) {
		return SQLiteSyntax.quoteString(input);
	}

	@Override
	public String normalizeTableName(String tableName, String alias) {
		return tableName;
	}

	@Override
	public String formatColumn(String prefix, String columnName, String alias, String schema, int flags) {
		return SQLiteSyntax.formatColumn(prefix, columnName, alias, schema, flags);
	}

	@Override
	public String formatDefinition(String name, String type, String extraDef, String nullability, long startValue, long increment, String charset, boolean isNull) {
		return SQLiteSyntax.formatDefinition(name, type, extraDef, nullability, startValue, increment, charset, isNull);
	}
	@Override
	public boolean isAvailable() {
		return isDatabaseOpen();
	}

	@Override
	public String[] getIndexSql(SourceConfig config) {
		return SQLiteSyntax.getIndexSql(config);
	}

	@Override
	public boolean isSupported(SourceConfig config, ColumnInfo extra) {
		return true;
	}



	@Override
	public String getSqlFor(SourceConfig config, ColumnInfo extra) {
		return SQLiteSyntax.getSqlFor(config, extra);
	}

	@Override
	public boolean supportsTransactions() {
		return true;
	}

	@Override
	public boolean supportsBatch() {
		return true;
	}

	@Override
	public boolean isDatabaseOpen() {
		return database != null && database.isOpen();
	}

	@Override
	public boolean beginTransaction() {
		try {
			database.beginTransaction();
			return true;
		} catch (IllegalStateException e) {
			DebugLog.logError(strings[0], e);
		}
		return false;
	}

	@Override
	public boolean commitTransaction() {
		if (!database.inTransaction())
			return false;
		try {
			database.setTransactionSuccessful();
			database.endTransaction();
			return true;
		} catch (IllegalStateException e) {
			DebugLog.logError(strings[0], e);
		}
		return false;
	}

    @Override
    public Object convertValue(Object value, int type) {
        return SQLiteSyntax.convertValue(value, type);
    }

	@Override
	public int fetchRows(final SourceConfig config, final RowHandler handler) {
		if (!isDatabaseOpen()) {
			DebugLog.log(strings[7]);
			return 0;
		}
		if (cursor == null || cursor.isClosed()) {
			DebugLog.log(strings[6]);
			return 0;
		}
		int fetchedCount = 0;
		int byteSize = 0;
		try {
			while (cursor.moveToNext()) {
				Object[] rowData = new Object[config.getColumns().size()];
				// Despite its name, this counts the skipped columns seen so far in the row.
				int visibleColIndex = 0;
				int currentByteSize = 0;
				Iterator<ColumnInfo> colIt = config.getColumns().values().iterator();
				while (colIt.hasNext()) {
					ColumnInfo col = colIt.next();
					if (!col.isSkipped()) {
						// skipped columns are not in the result set, so they shift the cursor index
						int declIndex = col.getIndex();
						int cursorIndex = (declIndex - visibleColIndex);
						byte[] rawData;
						switch (col.getType()) {
						case 9:
						case 36:
						case 37:
						case 3:
						case 4:
							rowData[declIndex] = cursor.getShort(cursorIndex);
							// Fixed-width values count as 16 bytes each, blobs by their WDChaine
							// size, and strings by SizeUtils.sizeOf.
							currentByteSize += 16;
							break;
						case 6:
							rowData[declIndex] = cursor.getFloat(cursorIndex);
							currentByteSize += 16;
							break;
						case 5:
							rowData[declIndex] = cursor.getInt(cursorIndex);
							currentByteSize += 16;
							break;
						case 41:
						case 7:
							rowData[declIndex] = cursor.getDouble(cursorIndex);
							currentByteSize += 16;
							break;
						case 30:
						case 28:
							rawData = cursor.getBlob(cursorIndex);
							WDChaine rawChaine = new WDChaine(rawData);
							rowData[declIndex] = rawChaine;
							currentByteSize += rawChaine.getSize();
							break;
						case 24:
						case 25:
						case 27:
							rowData[declIndex] = cursor.getLong(cursorIndex);
							currentByteSize += 16;
							break;
						case 26:
							rowData[declIndex] = cursor.getInt(cursorIndex);
							currentByteSize += 16;
							break;
						case 38:
							rowData[declIndex] = cursor.getInt(cursorIndex);
							currentByteSize += 16;
							break;
						case 100:
							rowData[declIndex] = cursor.getDouble(cursorIndex);
							currentByteSize += 16;
							break;
						case 99:
							break;
						default:
							String str = cursor.getString(cursorIndex);
							rowData[declIndex] = str;
							currentByteSize = (int) (currentByteSize + SizeUtils.sizeOf(str));
							break;
						}
						// A NULL column value overrides whatever was read for it just above.
						if (cursor.isNull(cursorIndex)) {
							rowData[declIndex] = null;
							currentByteSize = 0;
						}
					} else {
						visibleColIndex++;
					}
				}
				byteSize += currentByteSize;
				handler.addRow(rowData, fetchedCount);
				fetchedCount++;
			}

			if (byteSize != 0 && fetchedCount != 0) {
				// rows to buffer: about 0.9 MB divided by the average row size, kept between 10 and 500
				int avgByteSize = byteSize / fetchedCount;
				// For example, an average row of 4000 bytes gives 943718.4 / 4000 ≈ 235 rows. An
				// average of 1000 bytes gives 943, capped at 500. An average of 200000 bytes gives
				// 4, raised to 10.
				int optimalSize = (int) Math.min(500F, 943718.4F / avgByteSize);
				int bufferSize = (int) Math.max(10F, optimalSize);

				handler.setBufferSize(bufferSize);
			}
		} catch (IllegalStateException ex) {
			WDErreurManager.reportError(MessageResources.getSecondaryFormatted(strings[8], config.getName()));
			return fetchedCount;
		} catch (SQLiteException ex) {
            errorCode = mapErrorCode(ex);
            errorMessage = ex.getLocalizedMessage();
            return -1;
        } finally {
        	if (cursor != null) {
        		cursor.close();
        		cursor = null;
        	}
        }
		return fetchedCount;
	}

	@Override
	public long getNextId(final SourceConfig config, final ColumnInfo wxinfo) {
		if (!isDatabaseOpen()) {
			DebugLog.log(strings[21]);
			return -1;
		}
		long result = -1;

		SQLiteStatement stmt = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append(strings[23]);
			sql.append(wxinfo.getSqlName(true, this));
			sql.append(strings[24]);
			sql.append(config.getSqlName(true, this));

			stmt = database.compileStatement(sql.toString());
			long d = stmt.simpleQueryForLong();

			result = d + 1;
		} catch (SQLiteException ex) {
			errorCode = mapErrorCode(ex);
            errorMessage = ex.getLocalizedMessage();
            return -1;
        } finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		return result;
	}




	@Override
	public String getDriverName() {
		return strings[9];
	}

	@Override
	public String getDatabaseType() {
        return strings[18];
	}

	@Override
	public Object getLastInsertId() {
		return new Long(lastInsertId);
	}

	@Override
	public void reset() {
		super.reset();
		if (isAvailable())
			closeConnection();
		cursor = null;
		database = null;
	}

	@Override
	public boolean closeConnection() {
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		if (isDatabaseOpen()) {
			database.close();
		} else {
            DebugLog.log(strings[1]);
		}
		boolean closed = database == null || !database.isOpen();
		if (closed) {
			database = null;
		}
		return closed;
	}

	@Override
    public void release() {
        try {
			if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            if (database != null) {
                database.close();
                database = null;
            }
        } catch (SQLiteException ex) {
        	WDErreurManager.reportError(MessageResources.getSecondaryFormatted(strings[3], new String[0]) + "\n"
                    			+ MessageResources.getSecondaryFormatted(strings[2], "", "0", ex.getMessage()));
        }
    }

	@Override
	public String getSchemaName() {
		return "";
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Text constants referenced by index throughout the class. Each one is built once, at class
	 * initialization, by passing it through toCharArray and then decryptString.
	 */
	private static final String[] strings = {
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray("")), 
			decryptString(toCharArray(""))
	};
}
