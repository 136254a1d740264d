package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** A window, control or column that keeps its values: its place in the window. */
public interface PersistentNode
{
	boolean isFenetre();

	boolean isColonne();

	boolean isChamp();

	/** The container. */
	Object getPere();

	String getName();

	WDFenetre getFenetreMere();

	/**
	 * Sets the node name the values are kept under, with its support type.
	 */
	void setNomNoeudPersistance( String nom, int typeSupport );
}
