package fr.pcsoft.wdjava.ui.champs;

/** A list's display. */
public interface ListDisplay
{
	/** Shows the item of that rank (from 1). */
	void getPosition( int rang );

	/** Shows the items again. */
	void listeAffiche( int options );
}
