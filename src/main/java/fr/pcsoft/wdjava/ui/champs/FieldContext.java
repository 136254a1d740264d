package fr.pcsoft.wdjava.ui.champs;

/** An edit field as an input mask sees it: its text, its selection and its value. */
public interface FieldContext
{
	String getTexteAffiche();

	/**
	 * Selection bounds are offsets in the displayed text.
	 */
	int getDebutSelection();

	int getFinSelection();

	boolean isFinSaisieAutomatique();

	void selectionnerTout();

	/** The field's value, as the mask makes it of the text typed. */
	void modifValeurInterne( String valeur );

	boolean isMiseABlancSiZero();
}
