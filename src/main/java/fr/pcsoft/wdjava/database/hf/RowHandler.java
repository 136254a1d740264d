package fr.pcsoft.wdjava.database.hf;

/** Receives the rows a driver reads. */
public interface RowHandler
{
	void addRow( Object[] row, int index );

	void setBufferSize( int size );
}
