/*
 * A window shows the application's identity in four stacked labels. creerChamps creates the labels
 * and initialiserObjet lays them out with empty captions. init then fills them from project
 * getters and from the executable's version, so their text exists only after init has run. The
 * nested activity class gives the platform the project's instance of this window.
 */
package com.dorsalin.giesparents.wdgen;

import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

public class GWDFFenApropos extends WDFenetre {
	// Liste des champs
	public GWDLIB_Application mWD_LIB_Application;
	public GWDLIB_Version mWD_LIB_Version;
	public GWDLIB_Societe mWD_LIB_Societe;
	public GWDLIB_Contact mWD_LIB_Contact;

	/**
	 * Shows the application's name, version, publisher and contact address, as the project gives
	 * them.
	 */
	@Override
	public void init()
	{
		// The parent's init runs before the labels are filled, so the values below are the last
		// ones this method writes.
		super.init();
		mWD_LIB_Application.setValeur(GWDPGies_Parents.ms_Project.getNomAPK());
		// The version text is built by concatenation. If exeInfo("VERSION") returns 1.4.2, the
		// label reads "Version 1.4.2".
		mWD_LIB_Version.setValeur(((WDObjet) new WDChaineU("Version ")).opPlus(WDAPIExe.exeInfo("VERSION")));
		mWD_LIB_Societe.setValeur(GWDPGies_Parents.ms_Project.getNomSociete());
		mWD_LIB_Contact.setValeur(GWDPGies_Parents.ms_Project.getAdresseEmail());
	}

	@Override
	protected void creerChamps()
	{
		// All four labels must be built here, because initialiserObjet calls into each of them.
		mWD_LIB_Application = new GWDLIB_Application();
		mWD_LIB_Version = new GWDLIB_Version();
		mWD_LIB_Societe = new GWDLIB_Societe();
		mWD_LIB_Contact = new GWDLIB_Contact();
	}

	public void initialiserObjet()
	{
		super.setNom("FenApropos");
		super.setType(1);
		super.setCouleurFond((int)-251658240);
		super.setTailleInitiale((int)360, (int)647);
		super.setTitre(WDChaineMultilangue.getString("À propos","À propos"));
		activerEcoute();
		// Labels are added in the same order as their vertical positions: application, version,
		// publisher, contact.
		mWD_LIB_Application.initialiserObjet();
		super.ajouter("LIB_Application", mWD_LIB_Application);
		mWD_LIB_Version.initialiserObjet();
		super.ajouter("LIB_Version", mWD_LIB_Version);
		mWD_LIB_Societe.initialiserObjet();
		super.ajouter("LIB_Societe", mWD_LIB_Societe);
		mWD_LIB_Contact.initialiserObjet();
		super.ajouter("LIB_Contact", mWD_LIB_Contact);
		super.terminerInitialisation();
	}

	public void activerEcoute()
	{
	}

	public String getNomGabarit()
	{
		return "210 MATERIAL DESIGN GREEN#WM";
	}

	public int getModeActionBar()
	{
		return 1;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public int getModeBarreSysteme()
	{
		return 1;
	}

	public boolean isAvecAscenseurAuto()
	{
		return true;
	}

	public boolean isUniteAffichageLogique()
	{
		return true;
	}

	class GWDLIB_Application extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("LIB_Application");
			// The caption starts empty and init replaces it.
			super.setLibelle(WDChaineMultilangue.getString("",""));
			// The layout stacks the labels 10 units apart. Application ends at 24 + 36 = 60 and
			// version starts at 70; version ends at 70 + 30 = 100 and publisher starts at 110;
			// publisher ends at 140 and contact starts at 150. Making one label taller means
			// shifting every label below it.
			super.setPositionInitiale((int)8, (int)24);
			super.setTailleInitiale((int)344, (int)36);
			super.setPlan((int)0);
			super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 0, 0, 2236962);
			super.setCadrageHorizontal(1);
			super.setStyleLibelle(5287756, -1, creerPolice_GEN("Roboto", -22, 1), 0, 0, 2236962);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDLIB_Version extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("LIB_Version");
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setPositionInitiale((int)8, (int)70);
			super.setTailleInitiale((int)344, (int)30);
			super.setPlan((int)0);
			super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 0, 0, 2236962);
			super.setCadrageHorizontal(1);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDLIB_Societe extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("LIB_Societe");
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setPositionInitiale((int)8, (int)110);
			super.setTailleInitiale((int)344, (int)30);
			super.setPlan((int)0);
			super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 0, 0, 2236962);
			super.setCadrageHorizontal(1);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDLIB_Contact extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("LIB_Contact");
			// Contact shows whatever getAdresseEmail returns, and init writes it there.
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setPositionInitiale((int)8, (int)150);
			super.setTailleInitiale((int)344, (int)30);
			super.setPlan((int)0);
			super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 0, 0, 2236962);
			super.setCadrageHorizontal(1);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * The activity resolves its window through the project's single FenApropos instance.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			// Any activity created for this window renders the object the project already holds,
			// not a new one.
			return GWDPGies_Parents.ms_Project.mWD_FenApropos;
		}
	}
}
