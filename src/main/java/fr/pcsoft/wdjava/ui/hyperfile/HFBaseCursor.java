/*
 * Binds a control to a data source by holding the source name and four column names (current,
 * second, first, last) and resolving them to column objects on that source. Names are stored first
 * through init or the setters. openSource or load then fetches the source, and reloadRecords
 * resolves each column and applies the text as a filter on the current column. The cached record
 * count in position drives getPosition and the estimate in scrollBy. release drops every
 * reference, so only the name getters stay usable afterwards.
 */
package fr.pcsoft.wdjava.ui.hyperfile;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.ValueHolder;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.HFItem;
import fr.pcsoft.wdjava.database.hf.SourceConfig;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;

public abstract class HFBaseCursor implements HFBinding {
    /**
     * Computed once at class load by passing a literal through stringToChars and then xorDecode;
     * getSecondText returns it whenever no second column is resolved.
     */
    private static final String defaultString = xorDecode(stringToChars(""));

    public SourceConfig hfSource;
    public ColumnInfo currentRecord;
    protected ColumnInfo firstRecord;
    protected ColumnInfo secondRecord;
    protected ColumnInfo lastRecord;
    /**
     * Slot 0 holds the source name, 1 the current column, 2 the second, 3 the first and 4 the
     * last; openSource and reloadRecords read these slots to resolve columns again.
     */
    protected String[] values;
    /**
     * Holds the record count cached from getCount, not a cursor index; getPosition and
     * getRecordIndex both return it.
     */
    public int position;
    /**
     * Filter text: whenever it is not empty it is applied to the current column with filter mode
     * 2.
     */
    protected WDChaine textValue;
    /**
     * Reading direction; when false, scrollBy mirrors the position ratio and reads the other way.
     */
    protected boolean forward;

    public HFBaseCursor() {
        this.values = new String[5];
        this.position = 0;
        this.textValue = new WDChaine();
        this.forward = true;
    }

    // XOR with a repeating five-character key
    private static String xorDecode(char[] encoded) {
        int j = encoded.length;
        for (int i = 0; j > i; ++i) {
            char xorValue;
            char current = encoded[i];
            switch (i % 5) {
                case 0:
                    xorValue = 0x48;
                    break;
                case 1:
                    xorValue = 0x54;
                    break;
                case 2:
                    xorValue = 0x53;
                    break;
                case 3:
                    xorValue = 0x51;
                    break;
                default:
                    xorValue = 0x6E;
                    break;
            }
            // Decodes in place, so the caller's array is overwritten; interning makes equal
            // results share one String instance.
            encoded[i] = (char) (current ^ xorValue);
        }

        return new String(encoded).intern();
    }

    private static char[] stringToChars(String value) {
        char[] decoded = value.toCharArray();
        // Only a one-character value is XORed here; longer arrays pass through unchanged to
        // xorDecode.
        if (decoded.length == 1) {
            decoded[0] = (char) (decoded[0] ^ 0x6E);
        }

        return decoded;
    }

    /**
     * Subclass hook, run at the start of openSource and setSecondRecordName and at the end of
     * setCurrentRecordName.
     */
    protected abstract void resetState();

    /** Called once the records are loaded, before the current record is given back. */
    protected void onLoaded() {
    }

    /** The file changed: its records are counted again. */
    public void invalidate() {
        this.position = (int) this.getCount();
    }

    public ColumnInfo getCurrentRecord() {
        return this.currentRecord;
    }

    protected long getCount() {
        if (this.hfSource == null) {
            return 0L;
        } else {
            // With no source the count is 0, so invalidate and reloadRecords then set position to
            // 0.
            return this.hfSource.count(0, "", null, true);
        }
    }

    public ColumnInfo getLastRecord() {
        return this.lastRecord;
    }

    @Override
    public SourceConfig getHFSource() {
        // Resolution is lazy and a lookup failure is swallowed, leaving the field null so the next
        // call tries again.
        if (this.hfSource == null) {
            String loc = this.values[0];
            if (!StringUtils.isNullOrEmpty(loc)) {
                try {
                    this.hfSource = WDHF_Manager.getSource(loc);
                } catch (WDException e) {
                    this.hfSource = null;
                }
            }
        }

        return this.hfSource;
    }

    @Override
    public WDObjet evaluate(ValueHolder sourceAndVar) {
        return sourceAndVar.getValue();
    }

    @Override
    public void setLock(int lockType, boolean b) {
        // A negative lockType means no lock; the flag selects lock mode 2, otherwise 0.
        if (lockType >= 0) {
            WDHF_Manager.lock(lockType, b ? 2 : 0);
        }
    }

    public void goToRecord(Integer position) {
        // Negative positions and a missing source are ignored; currentRecord must already be set,
        // because its observer is read without a null check.
        if (this.hfSource != null && position >= 0) {
            this.hfSource.goTo(position, 0);
            if (this.currentRecord.getObserver() != null) {
                this.currentRecord.getObserver().notifyPosition(position);
            }
        }
    }

    @Override
    public void init(String sourceName, String[] recordNames, String text, boolean forward) {
        // recordNames needs at least four entries, in the order current, second, first, last,
        // filling slots 1 to 4; no column is resolved until openSource or reloadRecords runs.
        this.values[0] = sourceName;
        this.values[1] = recordNames[0];
        this.values[2] = recordNames[1];
        this.values[3] = recordNames[2];
        this.values[4] = recordNames[3];
        this.textValue.setValeur(text);
        this.forward = forward;
    }

    @Override
    public boolean hasFirstRecord() {
        return this.firstRecord != null;
    }

    @Override
    public boolean setValue(WDObjet newValue, boolean overwriteSource) {
        // textValue is null only after release.
        if (this.textValue != null) {
            this.textValue.setValeur(newValue);
        }

        // The filter is touched only when overwriting is asked and both source and current column
        // exist; empty text cancels the filter instead of setting one, and only this path returns
        // true.
        if (overwriteSource && this.hfSource != null && this.currentRecord != null) {
            if (this.textValue.opEgal("")) {
                this.hfSource.cancelFilter();
            } else {
                this.hfSource.setFilter(this.currentRecord, 2, this.textValue);
            }
            return true;
        }
        return false;
    }

    public abstract int navigate(boolean reset);

    @Override
    public void setSourceName(String sourceName) {
        this.openSource(sourceName);
    }

    @Override
    public boolean isForward() {
        return this.forward;
    }

    /**
     * Estimates how many records lie past the current one: a per-mille ratio from the source,
     * scaled by the cached count. Example: ratio 250 with 400 records forward gives 250*400/1000 =
     * 100 and an estimate of 99, which is then counted exactly; ratio 500 with 100000 records
     * gives an estimate of 49999, returned as is.
     */
    public final int scrollBy(boolean savePosition) {
        if (savePosition) {
            // hfSource must be set before calling; there is no null check on this path.
            this.hfSource.saveContext(this.currentRecord, 16384);
        }

        // A first record is read only when the source is uninitialized and has no buffer; a failed
        // read yields -1.
        if (!this.hfSource.isInitialized() && this.hfSource.getBuffer() == null && !this.hfSource.read(this.currentRecord, this.forward, true, 16384L)) {
            return -1;
        }
        int ratio;
        try {
            ratio = this.hfSource.getPosition(this.currentRecord, 1041);
        } catch (WDException e) {
            // Only error 70019 on an initialized source earns one re-read and retry; any other
            // case rethrows.
            if (!this.hfSource.isInitialized() || e.getCode() != 70019) {
                throw e;
            }
            if (!this.hfSource.read(this.currentRecord, this.forward, true, 16384L)) {
                return -1;
            }

            ratio = this.hfSource.getPosition(this.currentRecord, 1041);
        }

        // Reading backwards measures from the other end, so a ratio of 300 becomes 700; -1 stays
        // untouched.
        if (!this.forward && ratio > -1) {
            ratio = 1000 - ratio;
        }

        if (ratio > -1) {
            int approximatePosition = ratio * this.getPosition() / 1000;
            int estimate = this.forward ? approximatePosition - 1 : approximatePosition + 1;
            // Small estimates are replaced by an exact count made by stepping record by record.
            if (estimate < 1000) {
                // counts the records up to the end, then restores the saved record
                int recordNumber = this.getRecordNumber();
                this.hfSource.readNext(this.currentRecord, !this.forward, true, 1L, 0L);
                int skippedCount = 0;
                while (true) {
                    if (this.hfSource.isOut()) {
                        this.hfSource.goTo(recordNumber, 0);
                        break;
                    }

                    // The read before the loop already moved one step, so the count covers only
                    // successful reads before the source reports out.
                    ++skippedCount;
                    this.hfSource.readNext(this.currentRecord, !this.forward, true, 1L, 0L);
                }

                return skippedCount;
            } else {
                return estimate;
            }
        } else {
            return -1;
        }
    }

    @Override
    public void unlock(int lockType) {
        if (lockType >= 0) {
            WDHF_Manager.unlock(lockType);
        }

    }

    @Override
    public final boolean isSecondRecordSet() {
        // True only when the source, current column and second column are all resolved.
        return this.hfSource != null && this.currentRecord != null && this.secondRecord != null;
    }

    @Override
    public boolean setFirstRecordName(String firstRecordName) {
        // The name is kept even without a source; the result is false when there is no source, the
        // name is empty or the column is not found.
        this.values[3] = firstRecordName;
        this.firstRecord = null;
        if (this.hfSource != null && !firstRecordName.equals("")) {
            this.firstRecord = this.hfSource.findColumn(firstRecordName);
        }

        return this.firstRecord != null;
    }

    @Override
    public int getRecordIndex() {
        return this.getPosition();
    }

    @Override
    public boolean setSecondRecordName(String secondRecordName) {
        // An empty name reuses the current column; with no source the call still succeeds and the
        // name waits in slot 2.
        this.resetState();
        this.values[2] = secondRecordName;
        this.secondRecord = null;
        if (this.hfSource != null) {
            if (!secondRecordName.equals("")) {
                this.secondRecord = this.hfSource.findColumn(secondRecordName);
            } else {
                this.secondRecord = this.currentRecord;
            }
        }

        return this.secondRecord != null || this.hfSource == null;
    }

    @Override
    public boolean openSource(String sourceName) throws WDException {
        this.resetState();
        // An empty name detaches the source and fails.
        if (!sourceName.equals("")) {
            // The name is lowercased and normalized before lookup, while load and getHFSource pass
            // slot 0 unchanged.
            this.hfSource = WDHF_Manager.getSource(StringUtils.normalize(sourceName.toLowerCase()));
            // A failed open check reports an error, and execution continues with column
            // resolution.
            if (!this.hfSource.checkOpen(null, 3)) {
                WDErreurManager.reportError(WDAPIHF.hErreurInfo(1089).getString(), new String[]{WDAPIHF.hErreurInfo(1070).getString()});
            }

            // The last column is left to setLastRecordName or reloadRecords.
            this.firstRecord = this.hfSource.findColumn(this.values[3]);
            if (this.values[1].equals("")) {
                this.currentRecord = this.hfSource.getDefaultColumn();
            } else {
                this.setCurrentRecordName(this.values[1]);
            }

            this.secondRecord = this.hfSource.findColumn(this.values[2]);
            if (this.currentRecord != null) {
                // A named second column that cannot be found fails the open, while an empty name
                // leaves secondRecord null.
                if (this.secondRecord == null && !this.values[2].equals("")) {
                    return false;
                }

                if (this.textValue != null && !this.textValue.opEgal("")) {
                    this.hfSource.setFilter(this.currentRecord, 2, this.textValue);
                }

                return true;
            }
            // Without a current column the open fails even though the source stays attached.
            return false;
        } else {
            this.hfSource = null;
            return false;
        }
    }

    @Override
    public String getName() {
        return this.getSourceName();
    }

    @Override
    public boolean setLastRecordName(String lastRecordName) {
        this.values[4] = lastRecordName;
        this.lastRecord = null;
        if (this.hfSource != null && !lastRecordName.equals("")) {
            this.lastRecord = this.hfSource.findColumn(lastRecordName);
        }

        return this.lastRecord != null;
    }

    @Override
    public void load() throws WDException {
        // Same lazy lookup as getHFSource, but here a WDException from the manager propagates.
        if (this.hfSource == null) {
            String loc = this.values[0];
            if (!StringUtils.isNullOrEmpty(loc)) {
                this.hfSource = WDHF_Manager.getSource(loc);
            }
        }

        if (this.hfSource != null) {
            // A query source is executed once, before its first load; a failed execution is
            // reported as an error.
            if (this.hfSource.isRequete() && !((HFQuery) this.hfSource).isExecuted() && !((HFQuery) this.hfSource).execute("", 0, null, false)) {
                WDErreurManager.reportError(WDAPIHF.hErreurInfo(1089).getString(), new String[]{WDAPIHF.hErreurInfo(1070).getString()});
            }

            WDHF_Contexte.getInstance().register(this.hfSource, true);
            // The current record number is taken before reloading and restored afterwards; -1
            // means there was none, so no jump is made.
            int recordNumber = this.getRecordNumber();
            this.reloadRecords();
            this.onLoaded();
            if (recordNumber >= 0) {
                this.hfSource.goTo(recordNumber, 0);
            }

        }
    }

    @Override
    public boolean setCurrentRecordName(String currentRecordName) {
        this.values[1] = currentRecordName;
        boolean reversed;
        if (this.hfSource != null) {
            reversed = currentRecordName.startsWith("");
            if (reversed) {
                currentRecordName = currentRecordName.substring(1, currentRecordName.length());
            }

            // Same column, compared case-insensitively, and same direction means nothing changes,
            // so it returns early without resetState.
            if (this.currentRecord != null && this.currentRecord.getName().equalsIgnoreCase(currentRecordName) && this.forward == !reversed) {
                return false;
            }

            // An empty name falls back to the default column and keeps the current direction.
            if (!currentRecordName.equals("")) {
                this.forward = !reversed;
                this.currentRecord = this.hfSource.findColumn(currentRecordName);
            } else {
                this.currentRecord = this.hfSource.getDefaultColumn();
            }
        } else {
            // With no source the column is cleared and the call still succeeds, keeping the name
            // for later resolution.
            this.currentRecord = null;
        }

        this.resetState();
        return this.currentRecord != null || this.hfSource == null;
    }

    @Override
    public void reloadRecords() {
        // Requires a source. Each column is resolved again only when it is missing or released, so
        // live columns are kept.
        if (this.currentRecord == null || this.currentRecord.isReleased()) {
            if (this.values[1].equals("")) {
                this.currentRecord = this.hfSource.getDefaultColumn();
            } else {
                this.currentRecord = this.hfSource.findColumn(this.values[1]);
            }
        }

        if (this.secondRecord == null || this.secondRecord.isReleased()) {
            // A second name that is empty or equal to the current name shares the current column
            // object.
            if (!this.values[2].equals(this.values[1]) && !StringUtils.isNullOrEmpty(this.values[2])) {
                this.secondRecord = this.hfSource.findColumn(this.values[2]);
            } else {
                this.secondRecord = this.currentRecord;
            }
        }

        if (this.firstRecord == null || this.firstRecord.isReleased()) {
            if (!this.values[3].equals("")) {
                this.firstRecord = this.hfSource.findColumn(this.values[3]);
            }
        }

        if (this.lastRecord == null || this.lastRecord.isReleased()) {
            if (!this.values[4].equals("")) {
                this.lastRecord = this.hfSource.findColumn(this.values[4]);
            }
        }

        // textValue must not be null here, so this is not valid after release.
        if (!this.textValue.opEgal("")) {
            this.hfSource.setFilter(this.currentRecord, 2, this.textValue);
        }

        this.position = (int) this.getCount();
    }

    @Override
    public void release() {
        // After this, methods that index values, such as init, openSource and reloadRecords, must
        // not be called; the name getters fall back to "".
        this.values = null;
        this.hfSource = null;
        this.currentRecord = null;
        this.secondRecord = null;
        this.firstRecord = null;
        this.lastRecord = null;
        this.textValue = null;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public String getSourceName() {
        // An attached source reports its own name, otherwise the stored name from slot 0 is
        // returned.
        return this.hfSource != null ? this.hfSource.getName() : this.values[0];
    }

    @Override
    public HFItem getSecondRecord() {
        return this.secondRecord;
    }

    @Override
    public HFItem getFirstRecord() {
        return this.firstRecord;
    }

    @Override
    public String getFirstRecordName() {
        if (this.firstRecord != null) {
            return this.firstRecord.getName();
        } else {
            // values is null after release, hence the "" fallback.
            return this.values != null ? this.values[3] : "";
        }
    }

    @Override
    public String getSecondRecordName() {
        if (this.secondRecord != null) {
            return this.secondRecord.getName();
        } else {
            return this.values != null ? this.values[2] : "";
        }
    }

    @Override
    public String getText() {
        return this.textValue != null ? this.textValue.getString() : "";
    }

    @Override
    public String getCurrentRecordName() {
        String recordName = "";
        if (this.currentRecord != null) {
            recordName = this.currentRecord.getName();
        } else if (this.values != null) {
            recordName = this.values[1];
        }

        if (!this.forward) {
            recordName = "" + recordName;
        }

        return recordName;
    }

    @Override
    public int getRecordNumber() {
        // -1 signals that no source is attached.
        return this.hfSource != null ? this.hfSource.getRecordNumber(this.currentRecord) : -1;
    }

    protected final String getSecondText() {
        return this.secondRecord != null ? this.secondRecord.getString() : defaultString;
    }
}
