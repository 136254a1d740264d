/*
 * A window offers one button that pulls the parent's children from the server into local storage
 * and then switches to the children list. creerChamps builds the explanatory label and the button,
 * and initialiserObjet configures the window and then each control in turn, registering each one
 * under its name. The button's click handler runs three project procedures in a fixed order before
 * it opens the list window. The nested activity class hands the platform the project's instance of
 * this window.
 */
package com.dorsalin.giesparents.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

public class GWDFFenAddEleve extends WDFenetre {
	// Liste des champs
	public GWDLIB_Explication mWD_LIB_Explication;
	public GWDbtnAjouter mWD_btnAjouter;

	@Override
	protected void creerChamps()
	{
		// Controls exist only once this method has run. initialiserObjet dereferences these
		// fields, so it must be called after creerChamps or it fails on null.
		mWD_LIB_Explication = new GWDLIB_Explication();
		mWD_btnAjouter = new GWDbtnAjouter();
	}

	public void initialiserObjet()
	{
		super.setNom("FenAddEleve");
		super.setType(1);
		super.setCouleurFond((int)-251658240);
		super.setTailleInitiale((int)360, (int)647);
		super.setTitre(WDChaineMultilangue.getString("Ajouter un enfant","Ajouter un enfant"));
		activerEcoute();
		// Each control is configured before it is added, and it is added under the same name it
		// gives itself in setNom, so a lookup by name and a lookup by field reach the same object.
		mWD_LIB_Explication.initialiserObjet();
		super.ajouter("LIB_Explication", mWD_LIB_Explication);
		mWD_btnAjouter.initialiserObjet();
		super.ajouter("btnAjouter", mWD_btnAjouter);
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

	class GWDLIB_Explication extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("LIB_Explication");
			super.setLibelle(WDChaineMultilangue.getString("Les enfants inscrits à votre compte dans l'école et l'année choisies seront ajoutés à votre liste.","Les enfants inscrits à votre compte dans l'école et l'année choisies seront ajoutés à votre liste."));
			super.setPositionInitiale((int)8, (int)24);
			super.setTailleInitiale((int)344, (int)80);
			super.setPlan((int)0);
			super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 0, 0, 2236962);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDbtnAjouter extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("btnAjouter");
			super.setLibelle(WDChaineMultilangue.getString("Ajouter mes enfants","Ajouter mes enfants"));
			super.setPositionInitiale((int)8, (int)120);
			super.setTailleInitiale((int)344, (int)48);
			super.setPlan((int)0);
			super.setStyleLibelleRepos(0xFFFFFF, creerPolice_GEN("Roboto", -16, 1), 0, 2236962);
			super.setImageFond(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",""),1,0,1,1);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
			// Only the button turns on click listening, and the clicSurBoutonGauche override below
			// is what answers it.
			super.activerEcouteurClic();
		}

		/**
		 * Brings the parent's children of the saved school and year from the server into the
		 * local file, then shows the list again.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The steps run in order: local connection, then session data, then the sync. The year
			// and school passed to the sync are read from project fields after both earlier calls
			// have returned, and the list window opens only once the sync call returns.
			GWDCPProceduresConnexion.fWD_connect_local();
			GWDCPProceduresGies.fWD_donneesSession();
			GWDCPProceduresGies.fWD_synchroOldList(GWDPGies_Parents.ms_Project.vWD_rannee, GWDPGies_Parents.ms_Project.vWD_recole);
			WDAPIFenetre.utilise(GWDPGies_Parents.ms_Project.mWD_FenListeMesEnfants);
		}
	}

	/**
	 * The activity resolves its window through the project's single FenAddEleve instance.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPGies_Parents.ms_Project.mWD_FenAddEleve;
		}
	}
}
