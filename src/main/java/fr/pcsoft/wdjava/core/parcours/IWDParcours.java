package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;

/** A FOR EACH loop: each testParcours() moves to the next element and says whether there is one. */
public interface IWDParcours
{
	boolean testParcours();

	/**
	 * Here the implementations give the current element's rank counted from 1.
	 */
	int getIndex();

	void reset();

	void release();

	WDObjet getVariableParcours();

	void finParcours();
}
