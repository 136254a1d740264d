package fr.pcsoft.wdjava.ui.hyperfile;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.ValueHolder;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.database.hf.HFItem;
import fr.pcsoft.wdjava.database.hf.SourceConfig;

/**
 * A control's browse of a data file: the file, the item it is browsed by (current), the item
 * shown (second), the item stored (first), the last one, and a filter text.
 */
public interface HFBinding
{
	SourceConfig getHFSource();

	/** The value, in the current record, of what the control binds. */
	WDObjet evaluate( ValueHolder sourceAndVar );

	void setLock( int lockType, boolean b );

	/**
	 * Sets the file, item names and filter text in one call, before load or openSource.
	 */
	void init( String sourceName, String[] recordNames, String text, boolean forward );

	boolean hasFirstRecord();

	boolean setValue( WDObjet newValue, boolean overwriteSource );

	void setSourceName( String sourceName );

	boolean isForward();

	void unlock( int lockType );

	boolean isSecondRecordSet();

	/**
	 * The first item is the one stored, the second the one shown, the current one the browse
	 * order.
	 */
	boolean setFirstRecordName( String name );

	int getRecordIndex();

	boolean setSecondRecordName( String name );

	boolean openSource( String sourceName ) throws WDException;

	String getName();

	boolean setLastRecordName( String name );

	void load() throws WDException;

	boolean setCurrentRecordName( String name );

	void reloadRecords();

	void release();

	int getPosition();

	String getSourceName();

	HFItem getSecondRecord();

	HFItem getFirstRecord();

	String getFirstRecordName();

	String getSecondRecordName();

	String getText();

	String getCurrentRecordName();

	int getRecordNumber();
}
