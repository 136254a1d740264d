/*
 * A window shows the child selected in the children list window and can read that child aloud.
 * declarerGlobale stores the first parameter as the window global "mode". init reads the selected
 * row of that list's repeating zone and copies three of its columns into labels, so the list
 * window must exist and have a selection before this window opens. The speaker button joins the
 * three label values into one sentence for the project's speech procedures, which stop or start a
 * reading on each click.
 */
package com.dorsalin.giesparents.wdgen;

import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

public class GWDFMenuEnfant extends WDFenetre {
	// Liste des champs
	public GWDLIB_Nom mWD_LIB_Nom;
	public GWDLIB_Ecole mWD_LIB_Ecole;
	public GWDLIB_Niveau mWD_LIB_Niveau;
	public GWDhaut_parleur mWD_haut_parleur;

	public void declarerGlobale(WDObjet[] parametres)
	{
		super.declarerGlobale(parametres);
		// Déclaration de la variable : mode (the list gives "1")
		vWD_mode = (((parametres != null) ? parametres.length : 0) > 0) ? parametres[0] : new WDChaineU("");
		super.ajouterVariableGlobale("mode", vWD_mode);
	}

	/**
	 * The child is the row selected in the children list: its name, school and level.
	 */
	@Override
	public void init()
	{
		super.init();
		WDObjet vWDL_ligne = new WDEntier4();
		// The selected row is taken through getFenListeMesEnfants(), while the rows below are read
		// through the mWD_FenListeMesEnfants field. Both must refer to the same list window for
		// the row rank to match.
		vWDL_ligne.setValeur(WDAPIZoneRepetee.zoneRepeteeSelect(GWDPGies_Parents.ms_Project.getFenListeMesEnfants().mWD_zlisteEleves));
		// A rank of 0 or less means no row is selected. init then returns, and the three labels
		// keep the empty captions set in initialiserObjet.
		if (vWDL_ligne.opInfEgal(0)) {
			return;
		}
		// Each label takes one column of the selected row: nom_de_l_etudiant for the name,
		// nameetbs for the school, libniveau for the level.
		mWD_LIB_Nom.setValeur(GWDPGies_Parents.ms_Project.mWD_FenListeMesEnfants.mWD_zlisteEleves.get(vWDL_ligne).get("nom_de_l_etudiant"));
		mWD_LIB_Ecole.setValeur(GWDPGies_Parents.ms_Project.mWD_FenListeMesEnfants.mWD_zlisteEleves.get(vWDL_ligne).get("nameetbs"));
		mWD_LIB_Niveau.setValeur(GWDPGies_Parents.ms_Project.mWD_FenListeMesEnfants.mWD_zlisteEleves.get(vWDL_ligne).get("libniveau"));
	}

	@Override
	protected void creerChamps()
	{
		mWD_LIB_Nom = new GWDLIB_Nom();
		mWD_LIB_Ecole = new GWDLIB_Ecole();
		mWD_LIB_Niveau = new GWDLIB_Niveau();
		mWD_haut_parleur = new GWDhaut_parleur();
	}

	public void initialiserObjet()
	{
		super.setNom("MenuEnfant");
		super.setType(1);
		super.setCouleurFond((int)-251658240);
		super.setTailleInitiale((int)360, (int)647);
		super.setTitre(WDChaineMultilangue.getString("Mon enfant","Mon enfant"));
		activerEcoute();
		mWD_LIB_Nom.initialiserObjet();
		super.ajouter("LIB_Nom", mWD_LIB_Nom);
		mWD_LIB_Ecole.initialiserObjet();
		super.ajouter("LIB_Ecole", mWD_LIB_Ecole);
		mWD_LIB_Niveau.initialiserObjet();
		super.ajouter("LIB_Niveau", mWD_LIB_Niveau);
		mWD_haut_parleur.initialiserObjet();
		super.ajouter("haut_parleur", mWD_haut_parleur);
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

	class GWDLIB_Nom extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("LIB_Nom");
			super.setLibelle(WDChaineMultilangue.getString("",""));
			// Name, school and level are stacked at 24, 70 and 110. The speaker button sits at
			// 160, below the level label, which ends at 140.
			super.setPositionInitiale((int)8, (int)24);
			super.setTailleInitiale((int)344, (int)36);
			super.setPlan((int)0);
			super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 0, 0, 2236962);
			super.setStyleLibelle(5287756, -1, creerPolice_GEN("Roboto", -22, 1), 0, 0, 2236962);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDLIB_Ecole extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("LIB_Ecole");
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setPositionInitiale((int)8, (int)70);
			super.setTailleInitiale((int)344, (int)30);
			super.setPlan((int)0);
			super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 0, 0, 2236962);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDLIB_Niveau extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("LIB_Niveau");
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setPositionInitiale((int)8, (int)110);
			super.setTailleInitiale((int)344, (int)30);
			super.setPlan((int)0);
			super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 0, 0, 2236962);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDhaut_parleur extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("haut_parleur");
			super.setLibelle(WDChaineMultilangue.getString("Écouter","Écouter"));
			super.setPositionInitiale((int)8, (int)160);
			super.setTailleInitiale((int)120, (int)40);
			super.setPlan((int)0);
			super.setStyleLibelleRepos(0xFFFFFF, creerPolice_GEN("Roboto", -16, 1), 0, 2236962);
			super.setImageFond(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",""),1,0,1,1);
			super.setImage(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Ecrans\\haut-parleur.png?E5",""),0,1,5,null,null,null);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
			// Only the speaker button turns on click listening, which is what leads to the handler
			// below.
			super.activerEcouteurClic();
		}

		/**
		 * Reads the child's name, school and level aloud, or stops a reading in progress.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The stop procedure is called first on every click. A new reading starts only when it
			// reports false, so a click during a reading ends there rather than starting another
			// reading over it.
			if (GWDCPProceduresGies.fWD_lectureVocaleArret().opEgal(false)) {
				// The spoken text is the three labels joined with ", ", as in "<name>, <school>,
				// <level>". If init returned early, the labels are empty and the text is just ", ,
				// ".
				GWDCPProceduresGies.fWD_lectureVocaleDemarrer(mWD_LIB_Nom.opPlus(", ").opPlus(mWD_LIB_Ecole).opPlus(", ").opPlus(mWD_LIB_Niveau), new WDBooleen(false));
			}
		}
	}

	/**
	 * The activity resolves its window through the project's single MenuEnfant instance.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPGies_Parents.ms_Project.mWD_MenuEnfant;
		}
	}
	/**
	 * This field holds the not-allocated reference until declarerGlobale assigns the parameter or
	 * an empty string.
	 */
	public WDObjet vWD_mode = WDVarNonAllouee.ref;
}
