/*
 * Declares the contract for a database handle as a single interface, whose methods take long keys,
 * names, query strings, WDObjet values and WDJaugeJNI objects, and return booleans, counts,
 * strings, RowBuffer records or further long values. Most methods take a long mainKey first.
 * Several methods, such as prepareQuery, openView, mergeViews, executeQuery and getTableHandle,
 * return a long, the same type the other methods accept as keys or references. RowBuffer is how
 * records pass between the read, seek, save and cancel methods. Nearly every method declares both
 * DatabaseException and WDJNIException, so callers must catch or propagate both checked
 * exceptions.
 */
package fr.pcsoft.wdjava.database.hf.handle;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJaugeJNI;

/**
 * Implementations inherit whatever HandleBase declares and are marked Cloneable, a marker
 * interface with no methods. The copy operation this contract exposes is duplicate(boolean), which
 * returns another DatabaseHandle.
 */
public interface DatabaseHandle extends HandleBase , Cloneable {
  /**
   * These state queries each take only the mainKey and answer with a boolean or a String. Callers
   * therefore need a key in hand before they can ask about open, locked, outside, found or
   * modified state.
   */
  boolean isOpen(long mainKey) throws DatabaseException, WDJNIException;
  boolean isLocked(long mainKey)throws DatabaseException, WDJNIException;
  boolean isOutside(long mainKey)throws DatabaseException, WDJNIException;
  String getDescription(long mainKey)throws DatabaseException, WDJNIException;
  String getFilePath(long mainKey)throws DatabaseException, WDJNIException;
  boolean isFound(long mainKey)throws DatabaseException, WDJNIException;
  boolean isModified(long mainKey)throws DatabaseException, WDJNIException;
  /**
   * Returns the record as a RowBuffer. Its values array may be null, and its dirty, saved and
   * pending flags are independent booleans that start false on a newly constructed buffer.
   */
  RowBuffer getCurrentRow(long mainKey)throws DatabaseException, WDJNIException;
  String getLastError(long mainKey)throws DatabaseException, WDJNIException;
  /**
   * Unlike most methods here, this takes no long key, only two int arguments. The int it returns
   * can be used to size the maxlen argument of readMemoChunk.
   */
  int getMemoSize(int lmemo, int loffset)throws DatabaseException, WDJNIException;
  /**
   * Takes a maximum length, two long arguments and an int offset, and returns an int. A caller
   * reading a large memo in pieces would advance loffset between calls.
   */
  int readMemoChunk(int maxlen, long lpJDBCConnector, long mainKey, int loffset)throws DatabaseException, WDJNIException;
  int getColumnOffset(long mainKey, int lcol ,int loffset)throws DatabaseException, WDJNIException;
  /**
   * This is the first of several methods that accept a WDJaugeJNI from the jni package alongside
   * the key. The same object type is passed to the other WithProgress, script, copy and import
   * operations.
   */
  int reindexWithProgress(long mainKey, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  int copyTable(long mainKey, String chemin, String cheminDest, boolean modeSync, String nomTable, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  /**
   * Takes only strings and no key, so it can be called without any handle key obtained beforehand.
   */
  int synchronizeDatabase(String nomBase, String repLocal, String repBase, String syncName, String repSync, String nomSync, String repConn)throws DatabaseException, WDJNIException;
  /**
   * Returns a long rather than a boolean. The result has the same type as the mainKey arguments
   * elsewhere in this interface.
   */
  long openView(long plancheAssociee, int peek1, boolean peek2)throws DatabaseException, WDJNIException;
  /**
   * Takes two keys plus another long and an int, and yields a new long. The two input keys stay
   * separate arguments rather than being passed as a combined value.
   */
  long mergeViews(long peek1, long mainKey1, long mainKey2, int doc)throws DatabaseException, WDJNIException;
  /**
   * Binds a single WDObjet name and value against a key and a pstRef.
   */
  long bindParameter(long mainKey, long pstRef, WDObjet nompar, WDObjet valpar)throws DatabaseException, WDJNIException;
  /**
   * The plural form takes two WDObjet arrays in place of the single pair of bindParameter. Any
   * matching of the two arrays by index is left to the implementation.
   */
  long bindParameters(long mainKey, long pstRef, WDObjet[] nompar, WDObjet[] valpar)throws DatabaseException, WDJNIException;
  /**
   * Returns a long, the same type that bindParameter, getParameterType, setParameterValue and
   * executePrepared accept as pstRef. The parameters are described by a QueryParameter array.
   */
  long prepareQuery(String requete, QueryParameter[] nompar)throws DatabaseException, WDJNIException;
  /**
   * Returns a WDObjet result. This form takes the parameters as one WDObjet;
   * callProcedureWithArguments takes them as an array instead.
   */
  WDObjet callProcedure(long mainKey, String chemin, WDObjet tabParametres)throws DatabaseException, WDJNIException;
  WDObjet callProcedureWithArguments(long mainKey, String chemin, WDObjet[] tabParametres)throws DatabaseException, WDJNIException;
  /**
   * The boolean selects between behaviours chosen by the implementation. The result is typed as
   * the interface, so callers keep working through DatabaseHandle either way.
   */
  DatabaseHandle duplicate(boolean clone)throws DatabaseException, WDJNIException;
  /**
   * The read family returns RowBuffer records. The Next, Previous and Between forms also take an
   * existing RowBuffer as their first argument, alongside an int and one or two keys.
   */
  RowBuffer readRow(long peek1, long mainKey, int doc)throws DatabaseException, WDJNIException;
  RowBuffer readNextRow(RowBuffer peek0, int i, long mainKey1, int doc)throws DatabaseException, WDJNIException;
  RowBuffer readRowBetween(RowBuffer peek0, int i, long mainKey1, long mainKey2, int doc)throws DatabaseException, WDJNIException;
  /**
   * readFirstRow, readLastRow, readNextRowDeferred and readRowDeferred share the same shape: a
   * boolean, a key and two ints. A caller choosing among them changes only the method name.
   */
  RowBuffer readFirstRow(boolean i, long mainKey, int doc1, int doc2)throws DatabaseException, WDJNIException;
  /**
   * The seek variants share a boolean, a key and an int request, and differ only in the type of
   * the value sought: a long here, a String next, a byte[] after that. Each returns a RowBuffer.
   */
  RowBuffer seekRowByNumber(boolean ecrase, long mainKey, int req, long pcsuiteref, int doc)throws DatabaseException, WDJNIException;
  RowBuffer seekRowByText(boolean ecrase, long mainKey, int req, String plancheOrig, int planche)throws DatabaseException, WDJNIException;
  RowBuffer seekRowByBytes(boolean ecrase, long mainKey, int req, byte[] plentete, int doc1)throws DatabaseException, WDJNIException;
  /**
   * Takes an int, a field name and a boolean, and returns text. describeColumn at the later
   * declaration has the same shape without the int.
   */
  String describeField(int doc1, String nomchamp, boolean withinfo)throws DatabaseException, WDJNIException;
  String getFieldName(long mainKey1, int doc1)throws DatabaseException, WDJNIException;
  String getColumnProperty(long mainKey, int lpColMetier, String nomCol)throws DatabaseException, WDJNIException;
  /**
   * The memo and binary writers all return a String rather than a status flag. Callers that need
   * success or failure must therefore interpret the returned text or rely on the declared
   * exceptions.
   */
  String readMemoText(long mainKey, long doc, String doc2, String nomCol, String nomObj)throws DatabaseException, WDJNIException;
  String writeMemoBytes(long mainKey, long doc, String nomCol, byte[] doc2, String type)throws DatabaseException, WDJNIException;
  String writeBinary(long mainKey, long doc, byte[] doc2)throws DatabaseException, WDJNIException;
  String writeBinaryColumn(long mainKey, long doc, byte[] doc2, String nomCol, String nomObj)throws DatabaseException, WDJNIException;
  String writeBinaryPair(long mainKey, long doc, byte[] doc2, byte[] doc3, String type)throws DatabaseException, WDJNIException;
  /**
   * Takes two keys and a WDObjet array, and produces a single String from them.
   */
  String formatValues(long mainKey1, long mainKey2, WDObjet[] tab)throws DatabaseException, WDJNIException;
  String listSpecifiedNames(long mainKey, long doc1, String[] nomsspecifies)throws DatabaseException, WDJNIException;
  String getColumnValueAt(long mainKey, String nomCol, long doc)throws DatabaseException, WDJNIException;
  /**
   * buildFilter, buildFilterAt, buildCriterion and buildCriterionFromSource each extend the
   * previous signature by one argument: first a position, then a criterion name, then a source
   * string. All of them return String.
   */
  String buildFilter(long mainKey, String nomCol, String valeurCol)throws DatabaseException, WDJNIException;
  String buildFilterAt(long mainKey, String nomCol, String valeurCol, int pos)throws DatabaseException, WDJNIException;
  String buildCriterion(long mainKey, String nomCol, String valeurCol, String nomCritere, int pos)throws DatabaseException, WDJNIException;
  String buildCriterionFromSource(long mainKey, String nomCol, String valeurCol, String nomCritere, String src, int pos)throws DatabaseException, WDJNIException;
  /**
   * getColumnInfo and getColumnValueInfo take no key, only names, values and an int position.
   */
  String getColumnInfo(String nomCol, int pos)throws DatabaseException, WDJNIException;
  String getColumnValueInfo(String nomCol, String valeurCol, int pos)throws DatabaseException, WDJNIException;
  String describeColumn(String nomCol, boolean withinfo)throws DatabaseException, WDJNIException;
  /**
   * Takes two booleans and no key. Its text therefore depends only on those flags and the
   * implementing object.
   */
  String getStatusText(boolean differe, boolean huge)throws DatabaseException, WDJNIException;
  /**
   * Writes a WDObjet under an int index. getParameter(int) takes the same int type back out.
   */
  void setParameter(int doc, WDObjet nom)throws DatabaseException, WDJNIException;
  /**
   * Returns nothing, so failure can surface only through the declared exceptions. closeTable, by
   * contrast, reports a boolean.
   */
  void close(long mainKey)throws DatabaseException, WDJNIException;
  void declareKeys(String nomCol, int nbcols, String nomCles)throws DatabaseException, WDJNIException;
  /**
   * isConnected takes no key, so it answers for the implementing handle as a whole.
   */
  boolean isConnected()throws DatabaseException, WDJNIException;
  boolean isColumnNull(int doc1)throws DatabaseException, WDJNIException;
  boolean setAlias(int lpNomEntite, String nomPseudo)throws DatabaseException, WDJNIException;
  boolean attachDirectory(int detachAfterGet, String planche, String repLogique)throws DatabaseException, WDJNIException;
  /**
   * This and assignValue both pair a key and int arguments with a WDObjet and report success as a
   * boolean.
   */
  boolean readColumnValue(long mainKey, int lpSql, int numsql, WDObjet nomCol)throws DatabaseException, WDJNIException;
  boolean assignValue(long mainKey, int nomEntite, WDObjet valeurAffectee)throws DatabaseException, WDJNIException;
  /**
   * executeScriptFrom differs from this method only by the trailing int deb.
   */
  boolean executeScript(long mainKey, int lpszRequetes, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  boolean executeScriptFrom(long mainKey, int lpszRequetes, WDJaugeJNI jauge, int deb)throws DatabaseException, WDJNIException;
  /**
   * The execute variants share a key, an int numsql and a query string. They differ in whether
   * they add a WDObjet, a WDJaugeJNI, a column name, or both a column name and a WDJaugeJNI.
   */
  boolean executeWithValue(long mainKey, int numsql, String requete, WDObjet nomCol)throws DatabaseException, WDJNIException;
  boolean executeWithProgress(long mainKey, int numsql, String requete, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  boolean executeOnColumn(long mainKey, int numsql, String requete, String nomCol)throws DatabaseException, WDJNIException;
  boolean executeOnColumnWithProgress(long mainKey, int numsql, String requete, String nomCol, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  /**
   * Takes a String array of column names instead of a single name and no query string.
   */
  boolean executeOnColumns(long mainKey, int numsql, String[] nomCol)throws DatabaseException, WDJNIException;
  /**
   * This and the following methods take two keys, mainKey and mainKey2. Argument order matters,
   * since both have the same type and the compiler cannot catch a swap.
   */
  boolean linkHandles(long mainKey, long mainKey2)throws DatabaseException, WDJNIException;
  boolean copyRecord(long mainKey, long mainKey2, int peek1, int doc)throws DatabaseException, WDJNIException;
  boolean applyOperation(long mainKey, long mainKey2, int doc1, String op)throws DatabaseException, WDJNIException;
  boolean copyColumns(long mainKey, long mainKey2, int peek1, String[] nomCol)throws DatabaseException, WDJNIException;
  boolean copyAllRecords(long mainKey, long mainKey2, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  /**
   * Takes a key name, an int count and an operator string along with the two keys.
   */
  boolean compareKeys(long mainKey, long mainKey2, String nomCle, int nbcles, String op)throws DatabaseException, WDJNIException;
  boolean setLinked(long mainKey, long mainKey2, boolean peek1)throws DatabaseException, WDJNIException;
  /**
   * Takes a single key and a boolean. setLinked, just above, takes two keys and a boolean.
   */
  boolean setEnabled(long mainKey1, boolean peek1)throws DatabaseException, WDJNIException;
  boolean hasColumn(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  boolean setReplicationDirectory(long mainKey, String repEntrantes, int repWeb)throws DatabaseException, WDJNIException;
  /**
   * This long signature mixes String, long, int and WDJaugeJNI arguments. Positional mistakes
   * between the several String parameters compile without error.
   */
  boolean importTable(long mainKey, String pstRef, long ps, String nomPseudo, int detachAfterGet, WDJaugeJNI jauge, String nomTable)throws DatabaseException, WDJNIException;
  boolean executeQueryWithProgress(long mainKey, String requete, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  boolean transferQuery(long mainKey, String requeteSrc, String requeteCible, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  /**
   * updateColumn, renameColumn and the executeOnConnection pair all take a key followed only by
   * strings and ints. Each reports a boolean.
   */
  boolean updateColumn(long mainKey, String chemin, String nomCol, int columnIndex, String primaryKey, String operation)throws DatabaseException, WDJNIException;
  boolean renameColumn(long mainKey, String table, String nomCol, String jauge)throws DatabaseException, WDJNIException;
  boolean executeOnConnection(long mainKey, String table, String nomCol, String conn, String fullReq)throws DatabaseException, WDJNIException;
  /**
   * Identical to executeOnConnection apart from the trailing nomTable string.
   */
  boolean executeOnConnectionTable(long mainKey, String table, String nomCol, String conn, String fullReq, String nomTable)throws DatabaseException, WDJNIException;
  boolean exportColumnWithProgress(long mainKey, String chemin, String nomCol, int columnIndex, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  boolean importColumnWithProgress(long mainKey, String chemin, String nomCol, String request, int columnIndex, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  boolean executeColumnRequest(long mainKey, String chemin, String nomCol, String request, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  /**
   * Shares most parameters with createIndex, but takes a leading mainKey and has no op string.
   */
  boolean createIndexOnHandle(long mainKey, String chemin, String nomCol, String secondaryKey, String table, String type, int columnIndex, String table2, int modeCreationIndex)throws DatabaseException, WDJNIException;
  /**
   * setPathOption and setPathFlag have exactly the same parameter types and order.
   */
  boolean setPathOption(long mainKey1, String chemin, boolean peek1)throws DatabaseException, WDJNIException;
  /**
   * Takes the RowBuffer first, then a key and an int. saveRowBetween takes two keys and cancelRow
   * mirrors this shape.
   */
  boolean saveRow(RowBuffer peek0, long mainKey, int numsql)throws DatabaseException, WDJNIException;
  boolean saveRowBetween(RowBuffer peek0, long mainKey1, long mainKey2, int nosquencebase)throws DatabaseException, WDJNIException;
  /**
   * exists, checkPath, addSecondaryKey, declareExternalTable and createIndex take no key. They
   * work from names and paths alone.
   */
  boolean exists(String nomEntite)throws DatabaseException, WDJNIException;
  boolean checkPath(String chemin, long columnIndex, int tagSql, boolean typeNo)throws DatabaseException, WDJNIException;
  boolean addSecondaryKey(String nomCol, String secondaryKey)throws DatabaseException, WDJNIException;
  boolean declareExternalTable(String nomCol, String repExecutable, String fullReq, String table, String nomTable)throws DatabaseException, WDJNIException;
  /**
   * Compared with createIndexOnHandle, this adds the op string and has no leading key.
   */
  boolean createIndex(String chemin, String nomCol, String secondaryKey, String table, String type, String op, int columnIndex, String table2, int modeCreationIndex)throws DatabaseException, WDJNIException;
  /**
   * The two blob readers return raw bytes and differ only in how the entry is addressed: a long
   * index or an index name.
   */
  byte[] readBlobAt(String chemin, String nomCol, long index)throws DatabaseException, WDJNIException;
  byte[] readBlobByIndex(String chemin, String nomCol, String indexName)throws DatabaseException, WDJNIException;
  /**
   * Maps one String array to another. The result length is not fixed by this signature.
   */
  String[] resolveStacks(String[] piles)throws DatabaseException, WDJNIException;
  /**
   * Returns an int from two keys rather than a boolean, so callers can distinguish more than two
   * outcomes.
   */
  int compareHandles(long mainKey1, long mainKey2)throws DatabaseException, WDJNIException;
  int getParameterType(long mainKey, long pstRef, int nompar)throws DatabaseException, WDJNIException;
  /**
   * The parameter methods reuse the same mainKey and pstRef pair as bindParameter, and return an
   * int.
   */
  int setParameterValue(long mainKey, long pstRef, WDObjet parametres, WDObjet nomColLong)throws DatabaseException, WDJNIException;
  int executePrepared(long mainKey, long pstRef, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  /**
   * executeQuery and parseQuery each return a long from a query string alone.
   */
  long executeQuery(String requete)throws DatabaseException, WDJNIException;
  WDObjet getParameter(int doc)throws DatabaseException, WDJNIException;
  /**
   * Takes a key and two ints and returns a WDObjet.
   */
  WDObjet getFilteredValue(long mainKey1, int filtreIdentifiant, int filtreValeur)throws DatabaseException, WDJNIException;
  RowBuffer readRowAt(long mainKey, int i)throws DatabaseException, WDJNIException;
  /**
   * Mirrors readNextRow parameter for parameter.
   */
  RowBuffer readPreviousRow(RowBuffer peek0, int i, long mainKey1, int doc)throws DatabaseException, WDJNIException;
  RowBuffer readLastRow(boolean i, long mainKey, int doc1, int doc2)throws DatabaseException, WDJNIException;
  /**
   * The search variants repeat the seek signatures for String and byte[] keys. No long-keyed
   * search exists alongside seekRowByNumber.
   */
  RowBuffer searchRowByText(boolean ecrase, long mainKey, int req, String conn, int doc)throws DatabaseException, WDJNIException;
  RowBuffer searchRowByBytes(boolean ecrase, long mainKey, int req, byte[] plentete, int doc1)throws DatabaseException, WDJNIException;
  /**
   * Declared to return Object, so callers must cast the result. This is the only method typed this
   * way.
   */
  Object getProperty(String chemin, String nomCol)throws DatabaseException, WDJNIException;
  String getVersion()throws DatabaseException, WDJNIException;
  String formatValue(long mainKey, int nom, WDObjet valeur)throws DatabaseException, WDJNIException;
  String readBinary(long mainKey, long doc, byte[] doc2)throws DatabaseException, WDJNIException;
  String joinSpecifiedNames(long mainKey, long doc1, String[] nomsspecifies)throws DatabaseException, WDJNIException;
  /**
   * buildInsert, buildUpdate, buildSelect and buildDelete take a key, a query and column strings.
   * buildInsert takes its values as an int, while the others take a String.
   */
  String buildInsert(long mainKey, String requete, String colonnes, int valeurs)throws DatabaseException, WDJNIException;
  String buildUpdate(long mainKey, String requete, String colonnes, String valeurs, String tabnum, int offset)throws DatabaseException, WDJNIException;
  /**
   * getConnectionSource, getConnectionInfo, getServerInfo and getConnectionLanguage all take a
   * connection string and an int. configureConnection takes the same pair and returns nothing.
   */
  String getConnectionSource(String conn, int sourceMode)throws DatabaseException, WDJNIException;
  boolean deleteRecord(long mainKey)throws DatabaseException, WDJNIException;
  boolean setIdentity(long mainKey, int lpIdent, String nomCol)throws DatabaseException, WDJNIException;
  boolean openPath(long mainKey, String path, int peek1)throws DatabaseException, WDJNIException;
  boolean setQueryParameter(long mainKey1, String requete, WDObjet valeur)throws DatabaseException, WDJNIException;
  boolean executeRequestWithProgress(long mainKey, String requete, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  boolean sortByColumn(long mainKey, String requete, String nomCol)throws DatabaseException, WDJNIException;
  boolean checkIntegrity(long mainKey, String nomEntite, String butoir, int adresseMax, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  boolean applyFilterWithProgress(long mainKey, String colFiltre, String filtre, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  boolean renameEntity(long mainKey, String nomEntite, String orig, String dest)throws DatabaseException, WDJNIException;
  boolean linkColumn(long mainKey, String nomCol, String table, String nomTable, int columnIndex)throws DatabaseException, WDJNIException;
  boolean linkColumnWithProgress(long mainKey, String nomCol, String table, String nomTable, int columnIndex, WDJaugeJNI jauge)throws DatabaseException, WDJNIException;
  boolean searchValue(long mainKey, String nomCol, String table, String valeurCol, String critere)throws DatabaseException, WDJNIException;
  boolean importFromConnection(long mainKey, String chemin, String nomCol, String primaryKey, String fullReq, String nomTable)throws DatabaseException, WDJNIException;
  boolean setPathFlag(long mainKey1, String chemin, boolean peek1)throws DatabaseException, WDJNIException;
  /**
   * Takes the same RowBuffer, key and int shape as saveRow.
   */
  boolean cancelRow(RowBuffer peek0, long mainKey, int numsql)throws DatabaseException, WDJNIException;
  /**
   * Takes a single boolean and no key.
   */
  boolean setMode(boolean mode)throws DatabaseException, WDJNIException;
  String[] listColumns(long mainKey, String requete)throws DatabaseException, WDJNIException;
  int getColumnType(int peek1)throws DatabaseException, WDJNIException;
  long parseQuery(String requete)throws DatabaseException, WDJNIException;
  WDObjet getTaggedValue(long mainKey, int nom, String tag)throws DatabaseException, WDJNIException;
  /**
   * Returns WDChaine, the only use of that import in this interface.
   */
  WDChaine concatenateValues(long mainKey1, long mainKey2, String[] tab)throws DatabaseException, WDJNIException;
  RowBuffer readRowWithOption(long mainKey, int i, int doc1)throws DatabaseException, WDJNIException;
  RowBuffer readNextRowDeferred(boolean differe, long mainKey, int doc1, int doc2)throws DatabaseException, WDJNIException;
  String getColumnLabel(long mainKey, long lpColMetier, int nomCol)throws DatabaseException, WDJNIException;
  String getColumnValue(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  String getTableInfo(long mainKey, String table, String fullReq, int infoTable)throws DatabaseException, WDJNIException;
  String buildSelect(long mainKey, String requete, String colonnes, String valeurs)throws DatabaseException, WDJNIException;
  String getConnectionInfo(String conn, int normalMode)throws DatabaseException, WDJNIException;
  /**
   * The only method here besides getNativeHandle that does not declare WDJNIException. Callers
   * therefore need only handle DatabaseException.
   */
  boolean isTransactionActive()throws DatabaseException;
  boolean unlock(long mainKey)throws DatabaseException, WDJNIException;
  boolean setLockMode(long mainKey, int peek1)throws DatabaseException, WDJNIException;
  boolean setPosition(long mainKey, long peek1)throws DatabaseException, WDJNIException;
  boolean openTable(long mainKey, String table, int doc)throws DatabaseException, WDJNIException;
  boolean attachColumn(long mainKey, String nomCol, String nomTable)throws DatabaseException, WDJNIException;
  boolean createTableInDirectory(long mainKey, String repertoire, String nomCol, String nomTable, int peek1)throws DatabaseException, WDJNIException;
  boolean createDatabase(String nomBase, String repLocal)throws DatabaseException, WDJNIException;
  int getRowCount(long ps, long doc, int peek1)throws DatabaseException, WDJNIException;
  /**
   * Returns a long from a key and an int. That long has the same type as the mainKey arguments
   * elsewhere.
   */
  long getTableHandle(long mainKey1, int nomtable)throws DatabaseException, WDJNIException;
  RowBuffer readRowDeferred(boolean i, long mainKey, int doc1, int doc2)throws DatabaseException, WDJNIException;
  String getTableName(long mainKey)throws DatabaseException, WDJNIException;
  String buildQueryForTable(long mainKey, String nomTable, String requete)throws DatabaseException, WDJNIException;
  String openCursor(long mainKey, String requete, String nomTable, int cursorOptions)throws DatabaseException, WDJNIException;
  String getDirectoryValue(long mainKey, String repertoire, String valeurCol, String table)throws DatabaseException, WDJNIException;
  String getConnectionLanguage(String conn, int langue)throws DatabaseException, WDJNIException;
  /**
   * release, free, clearRecord, dropEntity and similar void methods give no return value. Errors
   * reach the caller only as declared exceptions.
   */
  void release(long mainKey, long doc)throws DatabaseException, WDJNIException;
  void dropEntity(String nomEntite)throws DatabaseException, WDJNIException;
  /**
   * The transaction calls beginTransaction, commitTransaction and rollbackTransaction take no key
   * and return booleans. isTransactionActive and getTransactionLevel read the related state
   * without arguments.
   */
  boolean beginTransaction()throws DatabaseException, WDJNIException;
  boolean setOption(int peek1)throws DatabaseException, WDJNIException;
  boolean lockEntity(long mainKey, String nomEntite)throws DatabaseException, WDJNIException;
  boolean closeTable(long mainKey, String table, int tagSql)throws DatabaseException, WDJNIException;
  boolean connectDatabase(String conn, String nomBase)throws DatabaseException, WDJNIException;
  /**
   * getErrorCode takes nothing, while getErrorCodeFor maps a message string to an int code.
   */
  int getErrorCode()throws DatabaseException, WDJNIException;
  int getErrorCodeFor(String messageErreur)throws DatabaseException, WDJNIException;
  long getRecordNumber(long mainKey1, int peek1)throws DatabaseException, WDJNIException;
  String getMessageAt(int offset)throws DatabaseException, WDJNIException;
  String getDocument(long mainKey, long doc)throws DatabaseException, WDJNIException;
  String openCursorOnTable(long mainKey, String requete, String nomTable, int cursorOptions)throws DatabaseException, WDJNIException;
  String buildDelete(long mainKey, String requete, String colonnes, String valeurs)throws DatabaseException, WDJNIException;
  String getServerInfo(String conn, int normalMode)throws DatabaseException, WDJNIException;
  /**
   * Takes only a long and returns nothing.
   */
  void free(long doc)throws DatabaseException, WDJNIException;
  boolean bindHandle(long mainKey, long lpfprHandle, int numsql)throws DatabaseException, WDJNIException;
  boolean unlockEntity(long mainKey, String nomEntite)throws DatabaseException, WDJNIException;
  boolean executeTagged(long mainKey, String requete, int tagSql)throws DatabaseException, WDJNIException;
  boolean executeOnTable(long mainKey, String requete, String table)throws DatabaseException, WDJNIException;
  boolean disconnectDatabase(String conn, String nomsspecies)throws DatabaseException, WDJNIException;
  WDObjet fetchValue(long mainKey, String requete, int tagSql)throws DatabaseException, WDJNIException;
  String getDocumentName(long mainKey, long doc)throws DatabaseException, WDJNIException;
  String getTableColumn(long mainKey1, long table, int nomCol)throws DatabaseException, WDJNIException;
  void clearEntity(String nomEntite)throws DatabaseException, WDJNIException;
  void configureConnection(String conn, int p)throws DatabaseException, WDJNIException;
  boolean commitTransaction()throws DatabaseException, WDJNIException;
  boolean isEmpty(long doc)throws DatabaseException, WDJNIException;
  boolean setReadMode(long mainKey, int  peek2)throws DatabaseException, WDJNIException;
  boolean createEntity(long mainKey, String nomEntite)throws DatabaseException, WDJNIException;
  boolean addColumn(long mainKey, String table, String nomCol)throws DatabaseException, WDJNIException;
  boolean tableExists(String nomBase, String nomTable)throws DatabaseException, WDJNIException;
  String getKeyName(long mainKey, int doc)throws DatabaseException, WDJNIException;
  String getKeyValue(long mainKey, long doc)throws DatabaseException, WDJNIException;
  String getColumnDefinition(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  String getColumnSubstring(long mainKey, String nomCol, int offset)throws DatabaseException, WDJNIException;
  String getDatabaseInfo(String conn, String nomBase)throws DatabaseException, WDJNIException;
  boolean rollbackTransaction()throws DatabaseException, WDJNIException;
  boolean isNew(long doc)throws DatabaseException, WDJNIException;
  boolean attachTagged(long mainKey1, long nomEntite, int tagSql)throws DatabaseException, WDJNIException;
  boolean filterByColumn(long mainKey, String requete, String nomCol)throws DatabaseException, WDJNIException;
  boolean dropTable(String nomTable)throws DatabaseException, WDJNIException;
  byte[] readResource(String repExecutable, int lpfprHandle)throws DatabaseException, WDJNIException;
  String getCurrentDatabase()throws DatabaseException, WDJNIException;
  String getKeyExpression(long mainKey1, int doc1)throws DatabaseException, WDJNIException;
  void setKeyCount(String nomCol, int nbcles)throws DatabaseException, WDJNIException;
  /**
   * readFirst and readLast take only a key. Their WithOption and From variants add an int or a
   * long and still report just a boolean.
   */
  boolean readFirst(long mainKey)throws DatabaseException, WDJNIException;
  boolean attachHandle(long mainKey, long lpfprHandle)throws DatabaseException, WDJNIException;
  boolean attachHandleWithMode(long mainKey, long lpfprHandle, int mode)throws DatabaseException, WDJNIException;
  boolean setPath(long mainKey, String path)throws DatabaseException, WDJNIException;
  boolean setDirectory(String repertoire)throws DatabaseException, WDJNIException;
  boolean selectDatabase(String conn, String nomBase)throws DatabaseException, WDJNIException;
  /**
   * Takes no arguments and returns nothing. Its effect is limited to the implementing object.
   */
  void reset()throws DatabaseException, WDJNIException;
  /**
   * readNext and readPrevious take a single long named doc rather than mainKey. The type is the
   * same, so either value compiles in this position.
   */
  boolean readNext(long doc)throws DatabaseException, WDJNIException;
  boolean readNextWithOption(long mainKey, int peek1)throws DatabaseException, WDJNIException;
  boolean readNextFrom(long mainKey, long peek1)throws DatabaseException, WDJNIException;
  boolean readNextFromWithOption(long mainKey1, long doc, int peek1)throws DatabaseException, WDJNIException;
  boolean clearTable(long mainKey, String nomTable)throws DatabaseException, WDJNIException;
  boolean validateQuery(String requete)throws DatabaseException, WDJNIException;
  boolean setPrimaryKey(String nomCol, String primaryKey)throws DatabaseException, WDJNIException;
  String getLinkedValue(long mainKey, long nomCol)throws DatabaseException, WDJNIException;
  boolean isAutoCommit()throws DatabaseException, WDJNIException;
  boolean readLast(long mainKey)throws DatabaseException, WDJNIException;
  boolean readLastWithOption(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  boolean readLastFrom(long mainKey, long peek1, int peek2)throws DatabaseException, WDJNIException;
  boolean hasIndex(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  boolean columnExists(String nomCol)throws DatabaseException, WDJNIException;
  boolean isPrimaryKey(String nomCol, String primaryKey)throws DatabaseException, WDJNIException;
  int getConnectionCount()throws DatabaseException, WDJNIException;
  int compareColumns(String nomCol, String primaryKey)throws DatabaseException, WDJNIException;
  String getColumnFormat(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  void removeColumn(String nomCol)throws DatabaseException, WDJNIException;
  boolean readPrevious(long doc)throws DatabaseException, WDJNIException;
  boolean readPreviousFrom(long mainKey, long nomCol)throws DatabaseException, WDJNIException;
  boolean readPreviousWithOption(long mainKey, long peek1, int peek2)throws DatabaseException, WDJNIException;
  boolean isIndexed(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  int getColumnSize(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  /**
   * getRecordCount takes one key, while countRecords takes an extra long before the key. Both
   * return long.
   */
  long getRecordCount(long mainKey)throws DatabaseException, WDJNIException;
  long countRecords(long peek1, long mainKey1)throws DatabaseException, WDJNIException;
  void addIndex(String nomCol)throws DatabaseException, WDJNIException;
  boolean isReadOnly()throws DatabaseException, WDJNIException;
  boolean seekRecord(long mainKey, long nomCol, int peek2)throws DatabaseException, WDJNIException;
  boolean setCurrentKey(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  int getState(long mainKey)throws DatabaseException, WDJNIException;
  long getRecordId(long peek1, long mainKey, int peek2)throws DatabaseException, WDJNIException;
  String getColumnCaption(long mainKey, long nomCol)throws DatabaseException, WDJNIException;
  boolean isDebugMode()throws DatabaseException, WDJNIException;
  boolean setColumnNull(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  boolean clearColumn(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  boolean openDatabase(String nomBase)throws DatabaseException, WDJNIException;
  WDObjet getColumnObject(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  String getColumnTypeName(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  boolean isReplicationEnabled()throws DatabaseException, WDJNIException;
  boolean addRecord(long mainKey)throws DatabaseException, WDJNIException;
  boolean addRecordTo(long mainKey, long nomCol)throws DatabaseException, WDJNIException;
  boolean prepareStatement(String requete)throws DatabaseException, WDJNIException;
  String getColumnMask(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  String getRecordText(long mainKey, long nomCol)throws DatabaseException, WDJNIException;
  void clearRecord(long doc)throws DatabaseException, WDJNIException;
  void freeQuery(String requete)throws DatabaseException, WDJNIException;
  boolean hasPendingChanges()throws DatabaseException, WDJNIException;
  boolean setSortColumn(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  int getColumnCount(long mainKey)throws DatabaseException, WDJNIException;
  String getRecordKey(long mainKey, long nomCol)throws DatabaseException, WDJNIException;
  /**
   * Takes no arguments and returns nothing, like reset. Any teardown is up to the implementation.
   */
  void shutdown()throws DatabaseException, WDJNIException;
  boolean setSecurityLevel(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  boolean setBackupDirectory(long peek1, String repertoire)throws DatabaseException, WDJNIException;
  int getRecordSize(long mainKey, long nomCol)throws DatabaseException, WDJNIException;
  String getLogin()throws DatabaseException, WDJNIException;
  String getRecordState(long doc)throws DatabaseException, WDJNIException;
  String getColumnAlias(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  boolean resetColumn(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  int getLockTimeout()throws DatabaseException, WDJNIException;
  String getIndexName(long mainKey)throws DatabaseException, WDJNIException;
  String getColumnName(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  String getRecordLabel(long mainKey, long nomCol)throws DatabaseException, WDJNIException;
  /**
   * The four filter methods setFilter, activateFilter, deactivateFilter and cancelFilter share the
   * same (long, String) parameters and boolean result.
   */
  boolean setFilter(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  int getLanguage()throws DatabaseException, WDJNIException;
  long getRecordPosition(long mainKey, long nomCol)throws DatabaseException, WDJNIException;
  boolean modifyRecord(long mainKey)throws DatabaseException, WDJNIException;
  boolean setColumnVisible(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  boolean cancelFilter(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  String getColumnDefault(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  boolean isCaseSensitive()throws DatabaseException, WDJNIException;
  boolean cancelRecord(long mainKey)throws DatabaseException, WDJNIException;
  boolean activateFilter(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  /**
   * The only method that declares no exceptions at all. It can be called from code that handles
   * neither DatabaseException nor WDJNIException.
   */
  long getNativeHandle();
  long findRecord(long peek1, String peek2)throws DatabaseException, WDJNIException;
  String getColumnCollation(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  boolean crossRecord(long doc)throws DatabaseException, WDJNIException;
  int getRecordStatus(long mainKey)throws DatabaseException, WDJNIException;
  int getColumnPrecision(long mainKey, int nomCol)throws DatabaseException, WDJNIException;
  boolean isServerMode()throws DatabaseException, WDJNIException;
  boolean deactivateFilter(long mainKey, String nomCol)throws DatabaseException, WDJNIException;
  int getColumnScale(long mainKey, int peek1)throws DatabaseException, WDJNIException;
  boolean isEncrypted()throws DatabaseException, WDJNIException;
  boolean restoreFromDirectory(long mainKey, String repertoire)throws DatabaseException, WDJNIException;
  /**
   * Declares WDJNIException before DatabaseException. Order in a throws clause has no effect in
   * Java, so callers handle it the same as the rest.
   */
  ItemDescriptor[] listItems(long mainKey)throws WDJNIException, DatabaseException;
  int getTransactionLevel()throws DatabaseException, WDJNIException;
  /**
   * lockRecord and unlockRecord take only a key. lockEntity and unlockEntity also take an entity
   * name.
   */
  boolean lockRecord(long mainKey)throws DatabaseException, WDJNIException;
  boolean backupToDirectory(long mainKey, String repertoire)throws DatabaseException, WDJNIException;
  boolean unlockRecord(long mainKey)throws DatabaseException, WDJNIException;
  boolean executeSql(long mainKey, String requete)throws DatabaseException, WDJNIException;
  /**
   * Returns a String array and takes no arguments.
   */
  String[] listDatabases()throws DatabaseException, WDJNIException;
  long getCurrentRecordNumber(long mainKey)throws DatabaseException, WDJNIException;
  /**
   * The last declaration is a no-argument boolean query, like isEncrypted and isServerMode.
   */
  boolean isCompressed()throws DatabaseException, WDJNIException;
}
