/*
 * A window shows one of the project's services, chosen by a number passed when it opens.
 * declarerGlobale stores that number as the window global "service" before init reads it. init
 * handles only service 6: it sets the title and writes each national exam as a line of one tall
 * label. Any other value leaves the label empty under the title "Services".
 */
package com.dorsalin.giesparents.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

public class GWDFFenService extends WDFenetre {
	// Liste des champs
	public GWDLIB_Examens mWD_LIB_Examens;

	public void declarerGlobale(WDObjet[] parametres)
	{
		super.declarerGlobale(parametres);
		// Déclaration de la variable : service (6: the national exam dates)
		vWD_service = (((parametres != null) ? parametres.length : 0) > 0) ? parametres[0] : new WDEntier4(0);
		super.ajouterVariableGlobale("service", vWD_service);
	}

	/**
	 * Service 6 lists the national exam dates that the project holds in examenNationaux, one a
	 * line: the exam's name, then its date.
	 */
	@Override
	public void init()
	{
		super.init();
		if (vWD_service.opEgal(6)) {
			// This runtime title replaces the "Services" title set in initialiserObjet.
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, "Dates des examens nationaux");
			WDObjet vWDL_texte = new WDChaineU();
			IWDParcours vWDL_parcours = null;
			try {
				WDObjet vWDL_examen = WDParcoursFactory.creerVariableParcours(GWDPGies_Parents.ms_Project.vWD_examenNationaux);
				vWDL_parcours = WDParcoursFactory.pourTout(GWDPGies_Parents.ms_Project.vWD_examenNationaux, vWDL_examen, null, null, null, 0, 2);
				while (vWDL_parcours.testParcours()) {
					// The text grows by one line per exam: "libelle : date" plus a newline. Two
					// exams give "Exam A : d1\nExam B : d2\n", with a trailing newline after the
					// last one. An empty collection leaves the text empty.
					vWDL_texte.setValeur(vWDL_texte.opPlus(vWDL_parcours.getVariableParcours().get("libelle")).opPlus(" : ").opPlus(vWDL_parcours.getVariableParcours().get("date")).opPlus("\n"));
				}
			} finally {
				if (vWDL_parcours != null) {
					vWDL_parcours.finParcours();
				}
			}
			// The label is written once, after the walk. The walk itself is closed in finally,
			// even if building a line throws.
			mWD_LIB_Examens.setValeur(vWDL_texte);
		}
	}

	@Override
	protected void creerChamps()
	{
		mWD_LIB_Examens = new GWDLIB_Examens();
	}

	public void initialiserObjet()
	{
		super.setNom("FenService");
		super.setType(1);
		super.setCouleurFond((int)-251658240);
		super.setTailleInitiale((int)360, (int)647);
		super.setTitre(WDChaineMultilangue.getString("Services","Services"));
		activerEcoute();
		mWD_LIB_Examens.initialiserObjet();
		super.ajouter("LIB_Examens", mWD_LIB_Examens);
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

	class GWDLIB_Examens extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("LIB_Examens");
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setPositionInitiale((int)8, (int)16);
			// At 600 units high, the label fills most of the 647-unit window, leaving room for a
			// long list.
			super.setTailleInitiale((int)344, (int)600);
			super.setPlan((int)0);
			super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 0, 0, 2236962);
			
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * The activity resolves its window through the project's single FenService instance.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPGies_Parents.ms_Project.mWD_FenService;
		}
	}
	/**
	 * This field holds the not-allocated reference until declarerGlobale replaces it with the
	 * parameter or with 0.
	 */
	public WDObjet vWD_service = WDVarNonAllouee.ref;
}
