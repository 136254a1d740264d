package fr.pcsoft.wdjava.core.application;

/** A project for the runtime's tests, with the app's names. */
public class ProjetEssai extends WDProjet
{
	@Override
	public String getPackageRacine()
	{
		return "com.dorsalin.giesparents";
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	@Override
	public String getVersionApplication()
	{
		return "v.0.0-49";
	}

	@Override
	public String getNomAPK()
	{
		return "Gies-Parents";
	}
}
