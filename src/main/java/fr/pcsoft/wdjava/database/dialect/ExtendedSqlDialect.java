/*
 * Supplies a database dialect that hands most DDL text, value conversion and name quoting to
 * static SQLiteSyntax helpers, while building its own lookup queries and connection URL here. All
 * fixed SQL, URL and type-name text comes from the sqlFragments table, which the static
 * initializer fills once by passing each literal through toCharArray and then decodeChars.
 * queryLong and isAutoIncrement each run one statement on the inherited connection field. On
 * failure they store the driver's code and message in the inherited lastErrorCode and
 * lastErrorMessage fields, which getLastErrorCode exposes.
 */
package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.Dialect;
import fr.pcsoft.wdjava.database.hf.SourceConfig;
import fr.pcsoft.wdjava.database.hf.sqlite.SQLiteSyntax;

import java.sql.SQLException;
import java.sql.Statement;

public class ExtendedSqlDialect extends AbstractDialect implements Dialect {
    /**
     * Fixed text looked up by position, each index read by a specific method below; for example,
     * queryLong wraps the column name and table name with entries 3 and 4.
     */
    private static final String[] sqlFragments;

    static {
        // Each entry is built the same way: toCharArray adjusts one-character literals, then
        // decodeChars applies the cyclic key and interns the result.
        String[] ss = new String[12];
        ss[0] = decodeChars(toCharArray(""));
        ss[1] = decodeChars(toCharArray(""));
        ss[2] = decodeChars(toCharArray(""));
        ss[3] = decodeChars(toCharArray(""));
        ss[4] = decodeChars(toCharArray(""));
        ss[5] = decodeChars(toCharArray(""));
        ss[6] = decodeChars(toCharArray(""));
        ss[7] = decodeChars(toCharArray(""));
        ss[8] = decodeChars(toCharArray(""));
        ss[9] = decodeChars(toCharArray(""));
        ss[10] = decodeChars(toCharArray(""));
        ss[11] = decodeChars(toCharArray(""));
        sqlFragments = ss;
    }

    // XOR-decodes a string with a five-value key cycled over the characters
    private static String decodeChars(char[] cs) {
        // The loop runs while the index is below the length. i3 holds the current character during
        // a pass and is reset to the length at its end, so the loop test reads the length again.
        int i = 0;
        int i2 = cs.length;
        int i3 = i2;
        while (i3 > i) {
            int i4;
            i3 = cs[i];
            // The key position cycles 0 to 4, so characters 0, 5 and 10 share the first key value.
            int i5 = i % 5;
            if (i5 == 0) {
                i4 = 53;
            } else if (i5 == 1) {
                i4 = 115;
            } else if (i5 == 2) {
                i4 = 14;
            } else if (i5 == 3) {
                i4 = 120;
            } else {
                i4 = 57;
            }
            i3 ^= i4;
            cs[i] = (char) i3;
            i++;
            i3 = i2;
        }
        // Interning lets equal fragments share one String instance.
        return new String(cs).intern();
    }

    /**
     * Only a one-character literal is XORed here, with the same value as the fifth key entry;
     * empty or longer literals go to decodeChars unchanged.
     */
    private static char[] toCharArray(String str) {
        char[] c = str.toCharArray();
        if (c.length != 1) {
            return c;
        }
        c[0] = (char) (c[0] ^ 57);
        return c;
    }

    /**
     * Classifies a driver exception by its lowercased message. A prefix match on fragment 6 yields
     * 70018, otherwise a substring match on fragment 5 yields 1, and anything else yields 99. The
     * prefix test comes first, so a message matching both yields 70018.
     */
    @Override
    protected int mapErrorCode(SQLException e) {
        String message = e.getMessage().toLowerCase();
        if (message.startsWith(sqlFragments[6])) {
            return 70018;
        }
        if (message.indexOf(sqlFragments[5]) >= 0) {
            return 1;
        }
        return 99;
    }

    /**
     * Builds the query from fragment 3, the quoted column name, fragment 4 and the quoted table
     * name, and returns the first column of the first row as a long. No row gives 0; an
     * SQLException gives -1 after recording its code and message.
     */
    @Override
    public long queryLong(SourceConfig sourceConfig, ColumnInfo columnInfo) {
        Statement stmt = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(sqlFragments[3]);
            sb.append(columnInfo.getSqlName(true, this));
            sb.append(sqlFragments[4]);
            sb.append(sourceConfig.getSqlName(true, this));
            stmt = connection.createStatement();
            stmt.executeQuery(sb.toString());
            long r1;
            boolean bool = stmt.getResultSet().next();
            if (bool) {
                r1 = stmt.getResultSet().getLong(1);
            } else {
                r1 = 0;
            }
            return r1;
        } catch (SQLException e) {
            lastErrorCode = e.getErrorCode();
            lastErrorMessage = e.getLocalizedMessage();
            return -1;
        } finally {
            // A close failure also records the error and returns -1, and a return inside finally
            // replaces whatever the try block returned.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e2) {
                lastErrorCode = e2.getErrorCode();
                lastErrorMessage = e2.getLocalizedMessage();
                return -1;
            }
        }
    }

    @Override
    public Object convertValue(Object itemValue, int itemType) {
        return SQLiteSyntax.convertValue(itemValue, itemType);
    }

    /**
     * Type codes 42 and 44 share fragment 11; every other code falls back to the base class
     * mapping.
     */
    @Override
    public String getTypeName(int type) {
        String retValue;
        if (!(type == 42 || type == 44)) {
            return super.getTypeName(type);
        }
        retValue = sqlFragments[11];
        return retValue;
    }

    @Override
    public String quoteName(String name) {
        return SQLiteSyntax.quoteString(name);
    }

    @Override
    public String buildIndexDefinition(String indexNamePrefix, String indexName, String tableName, String indexColumn, int columnLen) {
        return SQLiteSyntax.formatColumn(indexNamePrefix, indexName, tableName, indexColumn, columnLen);
    }

    @Override
    public String buildSequenceSql(String indexNamePrefix, String indexName, String tableName, String indexColumn, long increment, long columnLen, String startValue, boolean nullable) {
        return SQLiteSyntax.formatDefinition(indexNamePrefix, indexName, tableName, indexColumn, increment, columnLen, startValue, nullable);
    }

    @Override
    public boolean connect(String url, String driver, String username, String tableName, String extraOptionsVar) {
        String newUrl;
        String newTableName = tableName;
        // Three cases. An empty url is derived from the database name. A url whose lowercase form
        // does not start with fragment 8 gets fragment 9 prefixed. Otherwise the url is used as
        // given.
        if (url.equals("")) {
            // No URL given: build one from the database name, defaulting to the application name
            if (newTableName.equals("")) {
                newTableName = WDProjet.getInstance().getNomAPK() + sqlFragments[7];
            }
            // A name with no dot gets fragment 7 appended; for example, orders becomes orders plus
            // fragment 7, and the URL becomes fragment 9 followed by that name.
            if (newTableName.indexOf('.') == -1) {
                newTableName = newTableName + sqlFragments[7];
            }
            newUrl = sqlFragments[9] + newTableName;
        } else if (!url.toLowerCase().startsWith(sqlFragments[8])) {
            newUrl = sqlFragments[9] + url;
        } else {
            newUrl = url;
        }
        // The rewritten name differs from tableName only when url was empty; otherwise tableName
        // is passed through unchanged.
        return super.connect(newUrl, driver, username, newTableName, extraOptionsVar);
    }

    @Override
    public String[] buildCreateStatements(SourceConfig sourceConfig) {
        return SQLiteSyntax.getIndexSql(sourceConfig);
    }

    /**
     * Builds the query from fragment 1, the column name, fragment 0, the table name and fragment
     * 2, then asks the result metadata whether its first column auto-increments. No row is read,
     * only metadata. Any SQLException leaves the answer false and records the error.
     */
    @Override
    public boolean isAutoIncrement(SourceConfig sourceConfig, ColumnInfo columnInfo) {
        Statement stmt = null;
        boolean autoIncrement = false;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(sqlFragments[1]);
            sb.append(columnInfo.getSqlName(true, this));
            sb.append(sqlFragments[0]);
            sb.append(sourceConfig.getSqlName(true, this));
            sb.append(sqlFragments[2]);
            stmt = connection.createStatement();
            stmt.executeQuery(sb.toString());
            autoIncrement = stmt.getResultSet().getMetaData().isAutoIncrement(1);
        } catch (SQLException e) {
            lastErrorCode = e.getErrorCode();
            lastErrorMessage = e.getLocalizedMessage();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e2) {
                    lastErrorCode = e2.getErrorCode();
                    lastErrorMessage = e2.getLocalizedMessage();
                }
            }
        }
        return autoIncrement;
    }

    @Override
    public String buildColumnDefinition(SourceConfig constraint, ColumnInfo columnInfo) {
        return SQLiteSyntax.getSqlFor(constraint, columnInfo);
    }

    @Override
    public boolean hasAutoIncrement() {
        return true;
    }

    @Override
    public String getDriverName() {
        return sqlFragments[10];
    }

    /**
     * Returns the code stored by a failing queryLong or isAutoIncrement call, or whatever else
     * last wrote the inherited field.
     */
    @Override
    public int getLastErrorCode() {
        return lastErrorCode;
    }

    /**
     * Batch execution and savepoints are both reported as unsupported.
     */
    @Override
    public boolean supportsBatch() {
        return false;
    }

    @Override
    public boolean supportsSavepoints() {
        return false;
    }
}
