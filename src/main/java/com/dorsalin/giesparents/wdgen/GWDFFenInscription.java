/*
 * A sign-up window collects a country, an account (an e-mail or a phone number) and a password
 * typed twice, then asks the server to create the account. init fills the country combo from two
 * parallel project arrays, pairing each country label with a hidden code. The Valider click
 * handler checks the fields one by one and stops at the first failure. It then builds the account
 * string, calls the API and, on a positive answer, writes the session file and opens the menu
 * window. The parsed server reply stays in the project-wide vWD_reponses.
 */
package com.dorsalin.giesparents.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

public class GWDFFenInscription extends WDFenetre {
	// Liste des champs
	public GWDLIB_Pays mWD_LIB_Pays;
	public GWDcmb_pays mWD_cmb_pays;
	public GWDLIB_Compte mWD_LIB_Compte;
	public GWDCompte mWD_Compte;
	public GWDmotdepasse mWD_motdepasse;
	public GWDconfirmMotPass mWD_confirmMotPass;
	public GWDValider mWD_Valider;

	/**
	 * The country codes, from the project's tables: each country's name, its code hidden behind
	 * it (the continents' headers have none).
	 */
	@Override
	public void init()
	{
		super.init();
		// The combo is cleared first so that it does not gain a second copy of every country if
		// init runs again.
		WDAPIListe.listeSupprimeTout(mWD_cmb_pays);
		IWDParcours vWDL_parcours = null;
		try {
			WDObjet vWDL_pays = WDParcoursFactory.creerVariableParcours(GWDPGies_Parents.vWD_tableauLibellePays);
			// The walk runs over tableauLibellePays and uses its index to read tableauCodePays.
			// The two arrays must therefore list the countries in the same order and in the same
			// count.
			vWDL_parcours = WDParcoursFactory.pourTout(GWDPGies_Parents.vWD_tableauLibellePays, vWDL_pays, null, null, null, 0, 2);
			while (vWDL_parcours.testParcours()) {
				// Each entry is the visible label followed by gLien(code). For example, a label
				// "France" with code "+33" gives a row that shows France and carries +33.
				WDAPIListe.listeAjoute(mWD_cmb_pays, vWDL_parcours.getVariableParcours().opPlus(WDAPIDessin.gLien(GWDPGies_Parents.vWD_tableauCodePays.get(new WDEntier4(vWDL_parcours.getIndex())).getString())).getString());
			}
		} finally {
			// finParcours runs in finally, so the walk is closed even when adding a row throws.
			if (vWDL_parcours != null) {
				vWDL_parcours.finParcours();
			}
		}
	}

	@Override
	protected void creerChamps()
	{
		mWD_LIB_Pays = new GWDLIB_Pays();
		mWD_cmb_pays = new GWDcmb_pays();
		mWD_LIB_Compte = new GWDLIB_Compte();
		mWD_Compte = new GWDCompte();
		mWD_motdepasse = new GWDmotdepasse();
		mWD_confirmMotPass = new GWDconfirmMotPass();
		mWD_Valider = new GWDValider();
	}

	public void initialiserObjet()
	{
		super.setNom("FenInscription");
		super.setType(1);
		super.setCouleurFond((int)-251658240);
		super.setTailleInitiale((int)360, (int)647);
		super.setTitre(WDChaineMultilangue.getString("Création de compte","Account creation"));
		activerEcoute();
		mWD_LIB_Pays.initialiserObjet();
		super.ajouter("LIB_Pays", mWD_LIB_Pays);
		mWD_cmb_pays.initialiserObjet();
		super.ajouter("cmb_pays", mWD_cmb_pays);
		mWD_LIB_Compte.initialiserObjet();
		super.ajouter("LIB_Compte", mWD_LIB_Compte);
		mWD_Compte.initialiserObjet();
		super.ajouter("Compte", mWD_Compte);
		mWD_motdepasse.initialiserObjet();
		super.ajouter("motdepasse", mWD_motdepasse);
		mWD_confirmMotPass.initialiserObjet();
		super.ajouter("confirmMotPass", mWD_confirmMotPass);
		mWD_Valider.initialiserObjet();
		super.ajouter("Valider", mWD_Valider);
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


	class GWDLIB_Pays extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("LIB_Pays");
			super.setLibelle(WDChaineMultilangue.getString("Pays (pour un numéro de téléphone)","Pays (pour un numéro de téléphone)"));
			super.setPositionInitiale((int)8, (int)16);
			super.setTailleInitiale((int)344, (int)20);
			super.setPlan((int)0);
			super.setStyleLibelle(5287756, -1, creerPolice_GEN("Roboto", -13, 1), 0, 0, 2236962);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDcmb_pays extends WDCombo
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("cmb_pays");
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setPositionInitiale((int)8, (int)38);
			super.setTailleInitiale((int)344, (int)40);
			super.setPlan((int)0);
			super.setStyleElement(2236962,-251658240,creerPolice_GEN("Roboto",-16.0,0),30);
			// The click handler uses this combo's value as the country code it puts before a phone
			// number, in the form init stored it.
			super.setRetourneValeurProgrammation(true);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDLIB_Compte extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("LIB_Compte");
			super.setLibelle(WDChaineMultilangue.getString("E-mail / N° Téléphone","E-mail / N° Téléphone"));
			super.setPositionInitiale((int)8, (int)90);
			super.setTailleInitiale((int)344, (int)20);
			super.setPlan((int)0);
			super.setStyleLibelle(5287756, -1, creerPolice_GEN("Roboto", -13, 1), 0, 0, 2236962);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDCompte extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("Compte");
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setPositionInitiale((int)8, (int)112);
			super.setTailleInitiale((int)344, (int)40);
			super.setPlan((int)0);
			super.setStyleSaisie(2236962,creerPolice_GEN("Roboto",-16.0,0));
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
			super.setIndication(WDChaineMultilangue.getString("E-mail ou téléphone","E-mail or phone"));
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDmotdepasse extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("motdepasse");
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setPositionInitiale((int)8, (int)164);
			super.setTailleInitiale((int)344, (int)40);
			super.setPlan((int)0);
			super.setStyleSaisie(2236962,creerPolice_GEN("Roboto",-16.0,0));
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
			super.setMotDePasse(true);
			super.setIndication(WDChaineMultilangue.getString("Mot de passe","Password"));
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDconfirmMotPass extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("confirmMotPass");
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setPositionInitiale((int)8, (int)216);
			super.setTailleInitiale((int)344, (int)40);
			super.setPlan((int)0);
			super.setStyleSaisie(2236962,creerPolice_GEN("Roboto",-16.0,0));
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
			super.setMotDePasse(true);
			super.setIndication(WDChaineMultilangue.getString("Confirmation du mot de passe","Password confirmation"));
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	class GWDValider extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(getWDFenetreThis());
			super.setNom("Valider");
			super.setLibelle(WDChaineMultilangue.getString("Créer mon compte","Créer mon compte"));
			super.setPositionInitiale((int)8, (int)276);
			super.setTailleInitiale((int)344, (int)48);
			super.setPlan((int)0);
			super.setStyleLibelleRepos(0xFFFFFF, creerPolice_GEN("Roboto", -16, 1), 0, 2236962);
			super.setImageFond(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",""),1,0,1,1);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
			// Only this button turns on click listening, which is what leads to the handler below.
			super.activerEcouteurClic();
		}

		/**
		 * Checks the form like the sign-in's, then creates the account: an e-mail as it is, a
		 * phone number after its country's code, without "+". On success the session file keeps
		 * the account and its crypted password, and the sign-in page opens.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// vWDL_compte holds the account exactly as it will be sent and stored. That is either
			// the typed text or, for a phone number, the code-prefixed form built below.
			WDObjet vWDL_compte = new WDChaineU();
			WDObjet vWDL_resultat = new WDChaineU();
			// The checks run in this order: empty account, empty password, mismatched
			// confirmation, then a missing country for phone numbers only. Each failure shows a
			// toast and returns, so a click reports at most one problem.
			if (mWD_Compte.opEgal("")) {
				// The account's caption is recoloured with RGB 247, 102, 119 to point at the empty
				// field.
				mWD_LIB_Compte.setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(247,102,119));
				WDAPIToast.toastAffiche("Veuillez saisir votre compte.",0,1,1);
				WDAPIDivers.donneFocus(mWD_Compte);
				return;
			}
			if (mWD_motdepasse.opEgal("")) {
				WDAPIToast.toastAffiche("Veuillez saisir votre mot de passe.",0,1,1);
				WDAPIDivers.donneFocus(mWD_motdepasse);
				return;
			}
			if (mWD_motdepasse.opDiff(mWD_confirmMotPass)) {
				WDAPIToast.toastAffiche("La confirmation du mot de passe est incorrect.",0,1,1);
				// Only the confirmation is cleared. The password stays, so the user retypes just
				// the second field.
				mWD_confirmMotPass.setValeur("");
				return;
			}
			vWDL_compte.setValeur(mWD_Compte);
			// Piece 2 of a split at "@" is empty when there is no "@", and the input then counts
			// as a phone number. By the same split, "name@" with nothing after the "@" is also
			// treated as a phone number, while "a@b" gives "b" and counts as an e-mail.
			if (WDAPIChaine.extraitChaine(mWD_Compte,2,new WDChaineU("@")).opEgal("")) {
				if (mWD_cmb_pays.opEgal("")) {
					mWD_LIB_Pays.setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(247,102,119));
					WDAPIToast.toastAffiche("Veuillez choisir le pays.",0,1,1);
					WDAPIDivers.donneFocus(mWD_cmb_pays);
					return;
				}
				// The country code and the number are joined, then every "+" in the result is
				// removed. Code "+33" and number "612345678" give "33612345678". A "+" typed
				// inside the number is removed as well.
				vWDL_compte.setValeur(WDAPIChaine.remplace(mWD_cmb_pays.opPlus(mWD_Compte),new WDChaineU("+"),new WDChaineU("")));
			}
			// Connectivity is checked before the request, so an offline device gets a toast and no
			// call is made.
			if (GWDCPProceduresAPI.fWD_verifierConnexionInternet().opEgal(false)) {
				WDAPIToast.toastAffiche("La connexion internet n'est pas disponible sur votre appareil",1,1,1);
				return;
			}
			vWDL_resultat.setValeur(GWDCPProceduresAPI.fWD_resultatApiGies(((WDObjet)new WDChaineU("inscription/")).opPlus(WDAPIChaine.urlEncode(vWDL_compte)).opPlus("/").opPlus(WDAPIChaine.urlEncode(mWD_motdepasse)), new WDChaineU("create")));
			// The result is read as "<status>|_|<payload>". A status equal to 0 means failure, and
			// the payload is shown as the message, so "0|_|Serveur indisponible" shows "Serveur
			// indisponible".
			if (WDAPIChaine.extraitChaine(vWDL_resultat,1,new WDChaineU("|_|")).opEgal(0)) {
				WDAPIToast.toastAffiche(WDAPIChaine.extraitChaine(vWDL_resultat,2,new WDChaineU("|_|")).getString(),1,1);
				return;
			}
			// Otherwise the payload is parsed as JSON into the shared project variable. Its
			// "message" field is shown whatever the outcome.
			GWDPGies_Parents.ms_Project.vWD_reponses.setValeur(WDAPIVariant.jsonVersVariant(WDAPIChaine.extraitChaine(vWDL_resultat,2,new WDChaineU("|_|"))));
			WDAPIToast.toastAffiche(GWDPGies_Parents.ms_Project.vWD_reponses.get("message").getString(),1,1);
			// The handler needs both "code" equal to "200" and "connexion" equal to 1. The
			// non-short-circuit & evaluates both lookups every time. Any other reply leaves the
			// user on this window after the toast.
			if (GWDPGies_Parents.ms_Project.vWD_reponses.get("code").opEgal("200") & GWDPGies_Parents.ms_Project.vWD_reponses.get("connexion").opEgal(1)) {
				// The session file gets three things: the returned token, the account in its sent
				// form (a phone number without "+"), and the password crypted with the project's
				// key rather than the typed text.
				GWDCPProceduresGies.fWD_create_config_file(GWDPGies_Parents.ms_Project.vWD_reponses.get("token"), vWDL_compte, WDAPICrypt.crypte(mWD_motdepasse,GWDPGies_Parents.ms_Project.vWD_nclecryptage.getString()));
				WDAPIFenetre.utilise(GWDPGies_Parents.ms_Project.mWD__Menu);
			}
		}
	}

	/**
	 * The activity resolves its window through the project's single FenInscription instance.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPGies_Parents.ms_Project.mWD_FenInscription;
		}
	}
}
