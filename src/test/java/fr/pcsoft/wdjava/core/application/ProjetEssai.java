/*
 * Gives the runtime a concrete project to test against. Every override returns a fixed answer: no
 * initialisation, no declared resources and no WDM file, with steady package, names, version and
 * number formats. Code that queries the project therefore behaves the same on every run.
 */
package fr.pcsoft.wdjava.core.application;

/** A project for the runtime's tests, with the app's names and no windows. */
public class ProjetEssai extends WDProjet
{
	// @formatter:off
	@Override public void initProjet() { }
	@Override protected void declarerRessources() { }
	@Override public int getInfoPlateforme( EWDInfoPlateforme information ) { return 0; }
	@Override public String getPackageRacine() { return "com.dorsalin.giesparents"; }
	@Override public String getNomAPK() { return "Gies-Parents"; }
	@Override public String getNomSociete() { return ""; }
	@Override public String getAdresseEmail() { return ""; }
	/**
	 * No WDM file is named, so this returns null rather than a path.
	 */
	@Override public String getFichierWDM() { return null; }
	@Override public String getVersionApplication() { return "v.0.0-49"; }
	@Override public int getIdIconeApplication() { return 0; }
	@Override public int getIdNomApplication() { return 0; }
	@Override public String getFormatMasqueDate() { return ""; }
	@Override public String getJourSemaine() { return ""; }
	@Override public String getMoisAnnee() { return ""; }
	/**
	 * Numbers use a decimal comma and a space between thousands. Monetary numbers use the same
	 * separators and zero decimals.
	 */
	@Override public String getSeparateurDecimale() { return ","; }
	@Override public String getSeparateurMillier() { return " "; }
	@Override public String getSeparateurDecimaleMonetaire() { return ","; }
	@Override public String getSeparateurMillierMonetaire() { return " "; }
	@Override public String getSymboleMonetaire() { return "XOF"; }
	@Override public int getNombreDecimaleMonetaire() { return 0; }
	@Override public boolean isActiveThemeMaterialDesign() { return true; }
	@Override public boolean isAffectationTableauParCopie() { return true; }
	@Override public boolean isAssistanceAutoHFActive() { return true; }
	@Override public boolean isIgnoreErreurCertificatHTTPS() { return false; }
	@Override public boolean isModeAnsi() { return false; }
	@Override public boolean isUniteAffichageLogique() { return false; }
	// @formatter:on
}
