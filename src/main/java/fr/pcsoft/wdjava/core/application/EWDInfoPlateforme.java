package fr.pcsoft.wdjava.core.application;

/** What the project tells of the platform it was designed for. */
public enum EWDInfoPlateforme
{
	/**
	 * Each value is read through WDProjet.getInfoPlateforme, which the project implements.
	 */
	DPI_ECRAN,
	HAUTEUR_BARRE_SYSTEME,
	HAUTEUR_BARRE_TITRE,
	HAUTEUR_ACTION_BAR,
	HAUTEUR_BARRE_BAS,
	HAUTEUR_ECRAN,
	LARGEUR_ECRAN
}
