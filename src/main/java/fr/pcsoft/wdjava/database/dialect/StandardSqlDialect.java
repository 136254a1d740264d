/*
 * Provides a generic SQL dialect built from numbered text fragments. Identifiers are quoted
 * through a template filled by StringUtils.format, and numeric type codes map to fixed type
 * fragments. Table statement lists are assembled from per-column definitions plus per-column index
 * statements. All fixed text comes from quoteMarker and the messages table, decoded once in the
 * static initializer by toCharArray and decodeChars. buildCreateStatements drives
 * buildColumnDefinition and buildIndexStatement, and buildSequenceSql reuses buildIndexDefinition.
 * connect sets isolation level 1 on the inherited connection after the base connect succeeds, and
 * queryLong runs a one-off lookup on that same connection.
 */
package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.Dialect;
import fr.pcsoft.wdjava.database.hf.SourceConfig;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class StandardSqlDialect extends AbstractDialect implements Dialect {
    /**
     * Format template for quoteName, which gives it two arguments: the name with outer quotes
     * stripped, then the name as given.
     */
    private static final String quoteMarker;
    /**
     * Fixed text addressed by index; for example, getTypeName uses 31 and 32, and
     * buildCreateStatements uses 26 and 27.
     */
    private static final String[] messages;

    static {
        // quoteMarker is decoded first, then each array slot in order, all with the same two-step
        // decoding.
        String[] ss = new String[42];
        quoteMarker = decodeChars(toCharArray(""));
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
        ss[12] = decodeChars(toCharArray(""));
        ss[13] = decodeChars(toCharArray(""));
        ss[14] = decodeChars(toCharArray(""));
        ss[15] = decodeChars(toCharArray(""));
        ss[16] = decodeChars(toCharArray(""));
        ss[17] = decodeChars(toCharArray(""));
        ss[18] = decodeChars(toCharArray(""));
        ss[19] = decodeChars(toCharArray(""));
        ss[20] = decodeChars(toCharArray(""));
        ss[21] = decodeChars(toCharArray(""));
        ss[22] = decodeChars(toCharArray(""));
        ss[23] = decodeChars(toCharArray(""));
        ss[24] = decodeChars(toCharArray(""));
        ss[25] = decodeChars(toCharArray(""));
        ss[26] = decodeChars(toCharArray(""));
        ss[27] = decodeChars(toCharArray(""));
        ss[28] = decodeChars(toCharArray(""));
        ss[29] = decodeChars(toCharArray(""));
        ss[30] = decodeChars(toCharArray(""));
        ss[31] = decodeChars(toCharArray(""));
        ss[32] = decodeChars(toCharArray(""));
        ss[33] = decodeChars(toCharArray(""));
        ss[34] = decodeChars(toCharArray(""));
        ss[35] = decodeChars(toCharArray(""));
        ss[36] = decodeChars(toCharArray(""));
        ss[37] = decodeChars(toCharArray(""));
        ss[38] = decodeChars(toCharArray(""));
        ss[39] = decodeChars(toCharArray(""));
        ss[40] = decodeChars(toCharArray(""));
        ss[41] = decodeChars(toCharArray(""));
        messages = ss;
    }

    /**
     * Wraps detail in a prefix and suffix chosen by errorCode: 34 uses messages 36 and 33, 11 uses
     * 34 and 38, and 14 uses 37 and 35. Any other code returns the empty buffer's text without
     * using detail.
     */
    public static String buildMessage(String detail, int errorCode) {
        String secondMessage;
        StringBuffer buffer = new StringBuffer();
        if (errorCode == 34) {
            buffer.append(messages[36]);
            buffer.append(detail);
            secondMessage = messages[33];
        } else if (errorCode == 11) {
            buffer.append(messages[34]);
            buffer.append(detail);
            secondMessage = messages[38];
        } else if (errorCode != 14) {
            return buffer.toString();
        } else {
            buffer.append(messages[37]);
            buffer.append(detail);
            secondMessage = messages[35];
        }
        buffer.append(secondMessage);
        return buffer.toString();
    }

    // XOR-decodes a string with a five-value key cycled over the characters
    private static String decodeChars(char[] cs) {
        int i = 0;
        int i2 = cs.length;
        int i3 = i2;
        while (i3 > i) {
            int i4;
            i3 = cs[i];
            int i5 = i % 5;
            if (i5 == 0) {
                i4 = 111;
            } else if (i5 == 1) {
                i4 = 105;
            } else if (i5 == 2) {
                i4 = 18;
            } else if (i5 == 3) {
                i4 = 56;
            } else {
                i4 = 122;
            }
            // Each character is XORed with the key value for its position modulo 5; the five key
            // values differ from those of the other dialect.
            i3 ^= i4;
            cs[i] = (char) i3;
            i++;
            // Resetting i3 to the length makes the loop test equivalent to i below the length
            // after i3 held the character.
            i3 = i2;
        }
        return new String(cs).intern();
    }

    /**
     * A one-character literal is first XORed with 122, the fifth key value; empty and longer
     * literals are returned untouched.
     */
    private static char[] toCharArray(String str) {
        char[] c = str.toCharArray();
        if (c.length != 1) {
            return c;
        }
        c[0] = (char) (c[0] ^ 122);
        return c;
    }

    /**
     * Builds the query from messages 40, the quoted column, messages 39 and the quoted table, and
     * reads the first column of the first row as a long. No row gives 0; an SQLException gives -1
     * with its code and message recorded.
     */
    @Override
    public long queryLong(SourceConfig sourceConfig, ColumnInfo columnInfo) {
        Statement stmt = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(messages[40]);
            sb.append(columnInfo.getSqlName(true, this));
            sb.append(messages[39]);
            sb.append(sourceConfig.getSqlName(true, this));
            stmt = this.connection.createStatement();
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
            // A close failure also returns -1, and a return inside finally overrides whatever the
            // try block returned.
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

    /**
     * Each call returns a new StandardQueryParser bound to this dialect.
     */
    @Override
    public fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParser createParser() {
        return new fr.pcsoft.wdjava.database.hf.requete.parsing.StandardQueryParser(this);
    }

    /**
     * Reads the column with getTimestamp whatever pcsColumn says, so the caller gets a
     * java.sql.Timestamp, or null for SQL NULL.
     */
    @Override
    protected Object readTimestamp(ColumnInfo pcsColumn, ResultSet rs, int index) throws SQLException {
        return rs.getTimestamp(index);
    }

    /**
     * Codes 50 and 51 share messages 31, codes 54 and 55 share messages 32, and all other codes
     * use the base mapping.
     */
    @Override
    public String getTypeName(int type) {
        String retValue;
        switch (type) {
            case 50:
            case 51:
                retValue = messages[31];
                break;
            case 54:
            case 55:
                retValue = messages[32];
                break;
            default:
                retValue = super.getTypeName(type);
                break;
        }
        return retValue;
    }

    @Override
    public String quoteName(String name) {
        String unquotedName = name;
        String quote = getIdentifierQuote();
        // Strip existing quotes before quoting the name again
        if (!(quote == null || quote.equals("") || !name.startsWith(quote) || !name.endsWith(quote) || name.length() <= 1)) {
            // Exactly one character is removed from each end. The length check stops a lone quote
            // character, which both starts and ends with the quote, from reaching substring(1, 0).
            unquotedName = name.substring(1, name.length() - 1);
        }
        // Both forms go to the template, which can use either one; for example, with a
        // one-character quote, a name given as T inside quotes supplies T as the first argument.
        return StringUtils.format(quoteMarker, new String[]{unquotedName, name});
    }

    /**
     * The pieces are joined in the order messages 25, new name, messages 22, old name, messages
     * 23, new name, messages 24, so the new name appears twice.
     */
    @Override
    public String buildRenameSql(String oldTableName, String newTablename) {
        return new StringBuffer(messages[25]).append(newTablename).append(messages[22]).append(oldTableName).append(messages[23]).append(newTablename).append(messages[24]).toString();
    }

    /**
     * A concurrent value of 0 or more is written right after messages 30, while -1 or below
     * selects messages 29 with no number. Then columnName, messages 28, indexName, tnit and
     * options follow in fixed order, with no separators added here.
     */
    @Override
    public String buildIndexDefinition(String columnName, String indexName, String tnit, String options, int concurrent) {
        StringBuffer retValue = new StringBuffer("");
        if (concurrent > -1) {
            retValue.append(messages[30]);
            retValue.append(concurrent);
        } else {
            retValue.append(messages[29]);
        }
        retValue.append(columnName);
        retValue.append(messages[28]);
        retValue.append(indexName);
        retValue.append(tnit);
        retValue.append(options);
        return retValue.toString();
    }

    /**
     * Only an increment of 0 produces text, by reusing buildIndexDefinition with concurrent cast
     * to int; any other increment returns an empty string. startValue and nullable are not read.
     */
    @Override
    public String buildSequenceSql(String columnName, String indexName, String tnit, String options, long increment, long concurrent, String startValue, boolean nullable) {
        if (increment == 0) {
            return buildIndexDefinition(columnName, indexName, tnit, options, (int) concurrent);
        }
        return "";
    }

    /**
     * The base connect result is returned unchanged. An SQLException while checking or setting
     * isolation is reported through WDErreurManager and does not turn a successful connect into a
     * failure.
     */
    @Override
    public boolean connect(String url, String driver, String username, String tableName, String extraOptionsVar) {
        boolean retValue = super.connect(url, driver, username, tableName, extraOptionsVar);
        if (retValue) {
            try {
                // Isolation level 1 is read-uncommitted
                if (this.connection != null && this.connection.getMetaData().supportsTransactionIsolationLevel(1)) {
                    this.connection.setTransactionIsolation(1);
                }
            } catch (SQLException e) {
                // The report joins two formatted lines: messages 2 with url and tableName, then
                // messages 1 with tableName, the driver error code and the exception text.
                WDErreurManager.reportError(MessageResources.getSecondaryFormatted(messages[2], url, tableName) + "\n" + MessageResources.getSecondaryFormatted(messages[1], tableName, String.valueOf(e.getErrorCode()), e.getMessage()));
            }
        }
        return retValue;
    }

    /**
     * Passes straight through to the base implementation.
     */
    @Override
    public boolean prepareStatement(String sql, Object[] vars) {
        return super.prepareStatement(sql, vars);
    }

    /**
     * Virtual columns add no column definition but are still asked for an index statement, and
     * only non-empty index statements are kept. Each non-virtual definition is followed by
     * messages 27.
     */
    @Override
    public String[] buildCreateStatements(SourceConfig struct) {
        String indexStatement;
        ArrayList<String> stmts = new ArrayList<>();
        StringBuffer sbCreate = new StringBuffer(messages[26]);
        sbCreate.append(struct.getSqlName(true, this));
        sbCreate.append("");
        for (ColumnInfo field : struct.getColumns().values()) {
            if (!field.isVirtual()) {
                sbCreate.append(buildColumnDefinition(struct, field));
                sbCreate.append(messages[27]);
            }
            String indexStatement2 = buildIndexStatement(struct, field);
            if (!(indexStatement2 == null || indexStatement2.equals(""))) {
                stmts.add(indexStatement2.toString());
            }
        }
        // Trimming first means trailing whitespace cannot hide a final comma from the check below.
        String stmt = sbCreate.toString().trim();
        // Drop a trailing comma left after the last column
        if (stmt.lastIndexOf(44) == stmt.length() - 1) {
            indexStatement = stmt.substring(0, stmt.length() - 1);
        } else {
            indexStatement = stmt;
        }
        // Inserting at index 0 puts the table statement ahead of the index statements collected in
        // the loop; for example, three columns of which two yield an index statement give an array
        // of three: table, index, index.
        stmts.add(0, indexStatement + "");
        stmts.trimToSize();
        // The list is copied into an array of exactly its size, keeping insertion order.
        String[] retValue = new String[stmts.size()];
        int i = 0;
        for (String str : stmts) {
            retValue[i] = str;
            i++;
        }
        return retValue;
    }

    @Override
    public boolean isAutoIncrement(SourceConfig sourceConfig, ColumnInfo columnInfo) {
        return false;
    }

    /**
     * Builds the quoted column name, a space, then the type fragment for columnInfo.getType().
     * Codes 2 and 39 append messages 16 and code 28 appends messages 10, each followed by the
     * column size; for example, code 2 with size 50 gives the name, a space, messages 16, then 50.
     * A code with no case adds no type text.
     */
    @Override
    public String buildColumnDefinition(SourceConfig sourceConfig, ColumnInfo columnInfo) {
        String type;
        String defaultValue;
        StringBuffer sb = new StringBuffer("");
        sb.append(columnInfo.getSqlName(true, this));
        sb.append(" ");
        // SQL type of the column; some types are followed by the column size
        switch (columnInfo.getType()) {
            case 2:
                type = messages[16];
                sb.append(type);
                sb.append(columnInfo.getSize());
                type = "";
                sb.append(type);
                break;
            case 3:
            case 9:
                type = messages[5];
                sb.append(type);
                break;
            case 4:
                type = messages[4];
                sb.append(type);
                break;
            case 5:
            case 26:
                type = messages[20];
                sb.append(type);
                break;
            case 6:
                type = messages[9];
                sb.append(type);
                break;
            case 7:
            case 41:
                type = messages[13];
                sb.append(type);
                break;
            case 25:
            case 27:
            case 35:
                type = messages[21];
                sb.append(type);
                break;
            // Codes 11, 34 and 14 all map to messages 6, through two separate cases.
            case 11:
            case 34:
                type = messages[6];
                sb.append(type);
                break;
            case 12:
                type = messages[18];
                sb.append(type);
                break;
            case 14:
                type = messages[6];
                sb.append(type);
                break;
            case 17:
                type = messages[8];
                sb.append(type);
                break;
            case 24:
                type = messages[3];
                sb.append(type);
                break;
            case 28:
                type = messages[10];
                sb.append(type);
                sb.append(columnInfo.getSize());
                type = "";
                sb.append(type);
                break;
            case 29:
            case 40:
                type = messages[7];
                sb.append(type);
                break;
            case 30:
                type = messages[14];
                sb.append(type);
                break;
            case 36:
                type = messages[12];
                sb.append(type);
                break;
            case 37:
                type = messages[15];
                sb.append(type);
                break;
            case 38:
                type = messages[11];
                sb.append(type);
                break;
            case 39:
                type = messages[16];
                sb.append(type);
                sb.append(columnInfo.getSize());
                type = "";
                sb.append(type);
                break;
        }
        // A default is written as messages 19 plus the formatValue output, and only when a default
        // exists and is not flagged as ignored.
        if (!(columnInfo.getDefaultValue() == null || columnInfo.isDefaultIgnored())) {
            sb.append(messages[19]);
            defaultValue = formatValue(columnInfo, columnInfo.getDefaultValue(), 0);
            sb.append(defaultValue);
        }
        // Required columns get messages 17 appended last, after any default.
        if (columnInfo.isRequired()) {
            sb.append(messages[17]);
        }
        return sb.toString();
    }

    /**
     * Auto-increment is reported as unsupported, in line with isAutoIncrement, which always
     * answers false.
     */
    @Override
    public boolean hasAutoIncrement() {
        return false;
    }

    @Override
    public String getDriverName() {
        return messages[0];
    }

    @Override
    public Object getDefaultValue() {
        return null;
    }

    /**
     * Always returns 0, whatever queryLong stored in lastErrorCode.
     */
    @Override
    public int getLastErrorCode() {
        return 0;
    }

    /**
     * Savepoints are reported as unsupported.
     */
    @Override
    public boolean supportsSavepoints() {
        return false;
    }

    /**
     * Returns the fixed fragment at messages 41.
     */
    public String getSchemaSeparator() {
        return messages[41];
    }
}
