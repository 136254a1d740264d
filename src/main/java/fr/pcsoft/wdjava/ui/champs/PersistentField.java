package fr.pcsoft.wdjava.ui.champs;

/** A control whose value is kept: the node it is kept under, and what identifies its design. */
public interface PersistentField
{
	String getNomNoeudPersistance();

	/**
	 * The support type given along with the node name.
	 */
	int getTypeSupportPersistance();

	void setNomNoeudPersistance( String nom, int typeSupport );

	long getQUID();

	String getChecksum();
}
