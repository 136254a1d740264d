package fr.pcsoft.wdjava.ui.champs;

/** An item of a list that shows a record: the record's number. */
public interface BoundListItem extends ListItem
{
	int getRecordPosition();

	/**
	 * Ties the item to another record of the source.
	 */
	void setRecordPosition( int position );
}
