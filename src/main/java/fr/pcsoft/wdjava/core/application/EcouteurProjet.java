package fr.pcsoft.wdjava.core.application;

/** Told of the project's events; WDProjet.ajouterEcouteurProjet registers one. */
public interface EcouteurProjet
{
	/**
	 * onFermetureProjet comes before the windows close, when finProgramme runs.
	 */
	void onChangementTitre( String titre );

	void onCharsetChanged( String codeIso );

	/** The program ends. */
	void onFermetureProjet();

	void onLowMemory();
}
