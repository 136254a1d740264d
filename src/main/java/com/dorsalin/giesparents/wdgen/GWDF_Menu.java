/*
 * Drives a three-stage start screen on one window: plan 1 invites the user to create an account,
 * plan 2 is the login form and plan 3 chooses a school and a school year. The window picks its
 * starting plan in declarerGlobale, from whether the config file at vWD_lienfic exists, the shared
 * connection flag and the "mode" parameter. The button handlers then move between plans by setting
 * PROP_PLAN. Every server exchange goes through GWDCPProceduresAPI.fWD_resultatApiGies, whose
 * result is split on "|_|" into a status and a payload. The JSON payload is parsed into the
 * project-wide vWD_reponses. Data is shared with the rest of the program only through fields of
 * GWDPGies_Parents.ms_Project: ids, lists, version flags and the login state. Controls must be
 * built in creerChamps before initialiserObjet configures and registers them.
 */
package com.dorsalin.giesparents.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDCaseACocherNatif;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDInterrupteur;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

/**
 * Window class whose inner classes each configure one control. Its handlers reach sibling controls
 * through the mWD_ fields and read and write project state through GWDPGies_Parents.ms_Project, so
 * changes here can affect other windows that read the same fields.
 */
public class GWDF_Menu extends WDFenetre {
	
	/**
	 * Android activity wrapper for this screen; it returns the window instance stored on the
	 * project object rather than creating one, so the activity and the project code always act on
	 * that same instance.
	 */
	public static class WDActiviteFenetre extends WDActivite { 
		@Override
		protected WDFenetre getFenetre() { return GWDPGies_Parents.ms_Project.mWD__Menu; }
	}
	
	/**
	 * Action bar of the window; it is built in creerChamps and registered with ajouterActionBar
	 * rather than ajouter, after all ordinary controls.
	 */
	class GWDActionBar extends WDActionBar {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
		
			super.setNom("ActionBar");
			super.setNote("",WDChaineMultilangue.getString("",""));
			
			// Configures the left action-bar button with the "Identifiez-vous" text; the right
			// button gets empty texts and a false first argument.
			super.setParamBoutonGauche(false,2,WDChaineMultilangue.getString("Identifiez-vous","Identifiez-vous"),WDChaineMultilangue.getString("",""));
			super.setParamBoutonDroit(false,0,WDChaineMultilangue.getString("",""),WDChaineMultilangue.getString("",""));
			super.setStyleActionBar(0xffffff, 4022588, true);
			super.setImageFond(WDChaineMultilangue.getString("",""));
			terminerInitialisation();
		}
	}
	
	/**
	 * Update-notice label, created invisible. declarerGlobale makes it visible and rewrites its
	 * text only when a new version is flagged and the window is on plan 2 or 3.
	 */
	class GWDVous_avez_une_notification extends WDLibelle {
		
		@Override
		public void activerEcoute() {
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2441009947020918469l);
			super.setChecksum("1128315322");
			super.setNom("Vous_avez_une_notification");
			super.setType(3);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			super.setLibelle(WDChaineMultilangue.getString("Vous avez une notification","Vous avez une notification"));
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			super.setPositionInitiale(8,499);
			super.setTailleInitiale(344,26);
			super.setPlan(0);
			super.setCadrageHorizontal(1);
			super.setCadrageVertical(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(false);
			super.setAltitude(2);
			super.setAncrageInitial(9,1000,1000,1000,1000,0);
			super.setEllipse(0);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(-184549376,-1,creerPolice_GEN("Roboto Condensed",-16.0,1),3,0,2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,0,1),0,0,0,0);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Download button, created invisible and shown together with the update-notice label by
	 * declarerGlobale.
	 */
	class GWDbtndownload extends WDBouton {
		
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Hands the fixed download address to the application the device associates with it;
			// nothing in this handler checks whether that launch succeeded.
			WDAPIDiversSTD.lanceAppliAssociee("https://downloads.example/setups/app.apk");
		}
		
		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2511084310185662315l);
			super.setChecksum("1485146219");
			super.setNom("btndownload");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("Télécharger","Download"));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(43,532);
			super.setTailleInitiale(261,23);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(2);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(false);
			super.setAltitude(1);
			super.setAncrageInitial(9,1000,1000,1000,1000,0);
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(4);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("",""),0,2,1,null,null,null);
			super.setStyleLibelleRepos(255,creerPolice_GEN("Roboto Condensed",-16.0,1),0,2236962);
			super.setStyleLibelleSurvol(255,creerPolice_GEN("Roboto Condensed",-16.0,1),0,2236962);
			super.setStyleLibelleEnfonce(255,creerPolice_GEN("Roboto Condensed",-16.0,1),0,2236962);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,0,1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,0,1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,0,1));
			super.setImageFond9Images();
			super.setImageFond(WDChaineMultilangue.getString("",""),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Login identifier field (e-mail or phone) on plan 2; its text is read by GWDValider and
	 * prefilled by declarerGlobale when vWD_conect is 1.
	 */
	class GWDCompte extends WDChampSaisieSimple {
		
		/**
		 * Runs on each edit and undoes the red error marking that GWDValider applies:
		 * LIB_Identification goes back to green rvb(76,175,80) and the field being edited
		 * (getMoiMeme) back to black. Only colors change; no value is touched.
		 */
		@Override
		public void modification() {
			super.modification();
			mWD_LIB_Identification.setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(76,175,80));
			WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(0,0,0));
		}
		
		@Override
		public void activerEcoute() {
			activerEcouteurModification();
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setRectCompPrincipal(0,2,346,34);
			super.setQuid(2440999437163112415l);
			super.setChecksum("1055479677");
			super.setNom("Compte");
			super.setType(20001);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setTaille(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(6,181);
			super.setTailleInitiale(346,38);
			super.setValeurInitiale(WDChaineMultilangue.getString("",""));
			super.setPlan(2);
			super.setCadrageHorizontal(0);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(8,1000,1000,300,1000,0);
			super.setEllipse(0);
			// Sets the placeholder hint shown while the field is empty; the same text is used in
			// both language slots.
			super.setIndication(WDChaineMultilangue.getString("E-mail ou téléphone","E-mail ou téléphone"));
			super.setNumTab(6);
			super.setModeAscenseur(2,2);
			super.setEffacementAutomatique(false);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("","")));
			super.setParamBtnActionClavier(0,WDChaineMultilangue.getString("",""));
			super.setRetraitGauche(5);
			super.setMiseABlancSiZero(true);
			super.setVerifieOrthographe(true);
			super.setTauxParallaxe(0,0);
			super.setBoutonSuppression(0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(16760705,creerPolice_GEN("Roboto",-16.0,1),-1,0,2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,1,1),0,0,0,0);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
			super.setStyleSaisie(2236962,creerPolice_GEN("Roboto",-13.0,0));
			super.setStyleJeton(WDCadreFactory.creerCadre_GEN(2,5287756,12032,5287756,4.0,4.0,1,1),16777215,"",1);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Password field on plan 2. It is masked by setMotDePasse(true), and declarerGlobale blanks it
	 * whenever it prefills the account field.
	 */
	class GWDmotdepasse extends WDChampSaisieSimple {
		
		/**
		 * Same color reset as the account field: typing here clears the red marking from both the
		 * identification label and this field.
		 */
		@Override
		public void modification() {
			super.modification();
			mWD_LIB_Identification.setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(76,175,80));
			WDContexte.getMoiMeme().setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(0,0,0));
		}
		
		@Override
		public void activerEcoute() {
			activerEcouteurModification();
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setRectCompPrincipal(0,2,346,34);
			super.setQuid(2440999437163177951l);
			super.setChecksum("1055545300");
			super.setNom("motdepasse");
			super.setType(20001);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setTaille(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(6,243);
			super.setTailleInitiale(346,38);
			super.setValeurInitiale(WDChaineMultilangue.getString("",""));
			super.setPlan(2);
			super.setCadrageHorizontal(0);
			super.setMotDePasse(true);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(8,1000,1000,300,1000,0);
			super.setEllipse(0);
			super.setIndication(WDChaineMultilangue.getString("Mot de passe","Mot de passe"));
			super.setNumTab(7);
			super.setModeAscenseur(2,2);
			super.setEffacementAutomatique(true);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("","")));
			super.setParamBtnActionClavier(0,WDChaineMultilangue.getString("",""));
			super.setRetraitGauche(5);
			super.setMiseABlancSiZero(true);
			super.setVerifieOrthographe(true);
			super.setTauxParallaxe(0,0);
			super.setBoutonSuppression(0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(16760705,creerPolice_GEN("Roboto",-16.0,1),-1,0,2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,1,1),0,0,0,0);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
			super.setStyleSaisie(2236962,creerPolice_GEN("Roboto",-13.0,0));
			super.setStyleJeton(WDCadreFactory.creerCadre_GEN(2,5287756,12032,5287756,4.0,4.0,1,1),16777215,"",1);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Login button of plan 2. It checks the two fields, asks the server to authenticate, stores
	 * the session, and on success moves the window to plan 3.
	 */
	class GWDValider extends WDBouton {
		
		/**
		 * Order of work: local checks first, then the network check, then one API call, then the
		 * decision on vWDL_connecte. Each early return leaves every project field unchanged.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Déclaration des variables
			final WDObjet vWDL_connecte = new WDBooleen();
			final WDObjet vWDL_compte = new WDChaineU();
			final WDObjet vWDL_motdepasse = new WDChaineU();
			final WDObjet vWDL_message = new WDChaineU();
			final WDObjet vWDL_connexion_automatique = new WDBooleen();
			final WDObjet vWDL_resultat = new WDChaineU();
			
			// The single "|" evaluates both tests, so an empty string and a null value both count
			// as missing. The field and its label turn red, a toast appears, focus moves to the
			// field and the handler stops before any network work.
			if (mWD_Compte.opEgal("")|mWD_Compte.isNull()) {
				mWD_LIB_Identification.setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(247,102,119));
				mWD_Compte.setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(247,102,119));
				WDAPIToast.toastAffiche("Veuillez saisir votre compte.",0,1,1);
				WDAPIDivers.donneFocus(mWD_Compte);
				return;
			}
			// The password is checked only after the account passes, so at most one missing-field
			// toast appears per click.
			if (mWD_motdepasse.opEgal("")|mWD_motdepasse.isNull()) {
				mWD_LIB_Identification.setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(247,102,119));
				mWD_motdepasse.setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(247,102,119));
				WDAPIToast.toastAffiche("Veuillez saisir votre mot de passe.",0,1,1);
				WDAPIDivers.donneFocus(mWD_motdepasse);
				return;
			}
			
			// Initialisation des variables
			vWDL_connecte.setValeur(false);
			// Removes every "+" from the identifier before sending and storing it. For example
			// "+123456789" becomes "123456789", while an e-mail with no "+" is unchanged.
			vWDL_compte.setValeur(WDAPIChaine.remplace(mWD_Compte,new WDChaineU("+"),new WDChaineU("")));
			vWDL_motdepasse.setValeur(mWD_motdepasse);
			// Copies the remember-me switch value so it can be written into the config file on
			// success.
			vWDL_connexion_automatique.setValeur(mWD_connexionAuto);
			
			// Without network access the handler shows a toast and returns; vWD_connecter keeps
			// its previous value.
			if (GWDCPProceduresAPI.fWD_verifierConnexionInternet().opEgal(false)) {
				WDAPIToast.toastAffiche("La connexion internet n'est pas disponible sur votre appareil",1,1,1);
				return;
			}
			
			// Builds the path "authentificationByCompte/" + encoded account + "/" + encoded
			// password. URL-encoding keeps reserved characters in either value from being read as
			// extra path segments.
			vWDL_resultat.setValeur(GWDCPProceduresAPI.fWD_resultatApiGies(((WDObjet)new WDChaineU("authentificationByCompte/")).opPlus(WDAPIChaine.urlEncode(vWDL_compte)).opPlus("/").opPlus(WDAPIChaine.urlEncode(vWDL_motdepasse))));
			// The API result has the form "status|_|payload". Status 1 means the payload is JSON
			// from the server; any other status means the payload is a message to show.
			if (WDAPIChaine.extraitChaine(vWDL_resultat,1,new WDChaineU("|_|")).opEgal(1)) {
				// Overwrites the shared vWD_reponses, so the fields below must be read right away,
				// before another API call in any window replaces it.
				GWDPGies_Parents.ms_Project.vWD_reponses.setValeur(WDAPIVariant.jsonVersVariant(WDAPIChaine.extraitChaine(vWDL_resultat,2,new WDChaineU("|_|"))));
				// The server code is compared as the string "200". Any other code takes the outer
				// else branch and only keeps the message.
				if (GWDPGies_Parents.ms_Project.vWD_reponses.get("code").opEgal("200")) {
					// Inside a 200 response, "connexion" equal to 1 marks accepted credentials;
					// anything else is a refusal whose message is shown.
					if (GWDPGies_Parents.ms_Project.vWD_reponses.get("connexion").opEgal(1)) {
						final WDObjet vWDL_token = new WDChaineU();
						vWDL_token.setValeur(GWDPGies_Parents.ms_Project.vWD_reponses.get("token"));
						final WDObjet vWDL_motdepasse_crypte = new WDChaineU();
						// The password is encrypted with the project key vWD_nclecryptage before
						// it is stored, so the config file never receives the typed password as
						// entered.
						vWDL_motdepasse_crypte.setValeur(WDAPICrypt.crypte(vWDL_motdepasse,GWDPGies_Parents.ms_Project.vWD_nclecryptage.getString()));
						// Writes the session to the config file: token, "+"-free account,
						// encrypted password, remember-me flag, and the school and year ids
						// currently held on the project. Those ids may still be from an earlier
						// session until GWDValider1 updates them.
						GWDCPProceduresGies.fWD_create_config_file(vWDL_token,vWDL_compte,vWDL_motdepasse_crypte,vWDL_connexion_automatique,GWDPGies_Parents.ms_Project.vWD_etbs_id,GWDPGies_Parents.ms_Project.vWD_an_id);
						// Keeps the server-announced app version; the success branch below
						// compares it with the running version to decide on the update notice.
						GWDPGies_Parents.ms_Project.vWD_versionApp.setValeur(GWDPGies_Parents.ms_Project.vWD_reponses.get("libelleversion"));
						GWDPGies_Parents.ms_Project.vWD_versionBase.setValeur(GWDPGies_Parents.ms_Project.vWD_reponses.get("versionBdd"));
						GWDPGies_Parents.ms_Project.vWD_iduser.setValeur(GWDPGies_Parents.ms_Project.vWD_reponses.get("id"));
						vWDL_message.setValeur(GWDPGies_Parents.ms_Project.vWD_reponses.get("message"));
						vWDL_connecte.setValeur(true);
					}
					
					else {
						// Credentials refused: the server message is kept for the toast, and the
						// login flag stays false.
						vWDL_message.setValeur(GWDPGies_Parents.ms_Project.vWD_reponses.get("message"));
						vWDL_connecte.setValeur(false);
					}
					
				}
				
				else {
					vWDL_message.setValeur(GWDPGies_Parents.ms_Project.vWD_reponses.get("message"));
					vWDL_connecte.setValeur(false);
				}
				
			}
			
			else {
				// Non-success status: the text after "|_|" is the error message. vWDL_connecte is
				// still false from its initialisation.
				vWDL_message.setValeur(WDAPIChaine.extraitChaine(vWDL_resultat,2,new WDChaineU("|_|")));
			}
			
			// Only a full success sets the project-wide vWD_connecter. declarerGlobale reads that
			// flag later to decide whether the account-creation plan is needed.
			if (vWDL_connecte.opEgal(true)) {
				GWDPGies_Parents.ms_Project.vWD_connecter.setValeur(true);
				// Compares the installed version with the server label as strings, so any
				// difference raises the update flag, newer or older. For example "2.0.1" against
				// "2.0.2" sets it to true, and identical strings set it to false.
				final WDChaine vWDL_version = WDAPIExe.exeInfo("VERSION");
				if (vWDL_version.opDiff(GWDPGies_Parents.ms_Project.vWD_versionApp)) {
					GWDPGies_Parents.ms_Project.vWD_notificationversion.setValeur(true);
				}
				
				else {
					GWDPGies_Parents.ms_Project.vWD_notificationversion.setValeur(false);
				}
				
				// Moves the current window to plan 3, where the user picks a school and a year.
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 3);
				
			}
			
			else {
				// Failure path: clears the shared login flag and shows whichever message the
				// branches above collected.
				GWDPGies_Parents.ms_Project.vWD_connecter.setValeur(false);
				WDAPIToast.toastAffiche(vWDL_message.getString(),1,1,1);
			}
			
		}
		
		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2440999437163243487l);
			super.setChecksum("1055611661");
			super.setNom("Valider");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("Se connecter","Se connecter"));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(19,361);
			super.setTailleInitiale(318,48);
			super.setPlan(2);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(8,1000,1000,300,1000,0);
			super.setNumTab(9);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Pict_Save_16_5@dpi160.png","D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Pict_Save_16_5@dpi160.png"),0,1,1,null,null,null);
			super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-16.0,0),0,2236962);
			super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-16.0,0),0,2236962);
			super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-16.0,0),0,2236962);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,4022588,0,4022588,2.0,2.0,1,1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,4022588,0,4022588,2.0,2.0,1,1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,4022588,0,4022588,2.0,2.0,1,1));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Btn_Std@dpi160.png?E5_3NP_10_10_10_10","D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Btn_Std@dpi160.png?E5_3NP_10_10_10_10"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Heading label above the identifier field. Its tooltip asks for the country code before phone
	 * numbers. The login handlers turn it red, and edits in the two fields turn it back to green.
	 */
	class GWDLIB_Identification extends WDLibelle {
		
		@Override
		public void activerEcoute() {
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2440999437163309023l);
			super.setChecksum("1055676741");
			super.setNom("LIB_Identification");
			super.setType(3);
			super.setBulle(WDChaineMultilangue.getString("Le numéro téléphone doit être précédé du code du pays","Le numéro téléphone doit être précédé du code du pays"));
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			super.setLibelle(WDChaineMultilangue.getString("E-mail / N° Téléphone","E-mail / N° Téléphone"));
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			super.setPositionInitiale(9,158);
			super.setTailleInitiale(341,22);
			super.setPlan(2);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(8,1000,1000,300,1000,0);
			super.setEllipse(0);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(5287756,-1,creerPolice_GEN("Roboto",-13.0,1),3,0,2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(25,5287756,12032,-1,2.0,2.0,0,1),0,0,0,0);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * School combo on plan 3. init fills it with the placeholder row plus one row per entry in
	 * vWD_cmbets. Because it returns the programmed value, reading it gives the school id attached
	 * with gLien rather than the visible text.
	 */
	class GWDcmb_ets extends WDCombo {
		
		@Override
		public void activerEcoute() {
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setRectCompPrincipal(2,2,344,34);
			super.setQuid(2441000450784281273l);
			super.setChecksum("1070196393");
			super.setNom("cmb_ets");
			super.setType(10002);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("École","École"));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(6,182);
			super.setTailleInitiale(346,38);
			super.setValeurInitiale(WDChaineMultilangue.getString("",""));
			super.setPlan(3);
			super.setCadrageHorizontal(0);
			super.setContenuInitial(WDChaineMultilangue.getString("",""));
			super.setTriee(false);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(7);
			super.setAncrageInitial(8,1000,1000,300,1000,0);
			super.setNumTab(11);
			super.setLettreAppel(65535);
			super.setRetourneValeurProgrammation(true);
			super.setPersistant(false);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2236962,creerPolice_GEN("Roboto",-13.0,0),-1,0,2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,14933728,6512224,-1,2.0,2.0,1,1),0,0,0,0);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
			super.setStyleElement(2236962,-251658240,creerPolice_GEN("Roboto",-13.0,0),30);
			super.setStyleSelection(2236962,-234881024,creerPolice_GEN("Roboto",-13.0,0));
			super.setStyleBouton(WDCadreFactory.creerCadre_GEN(2,-1,-1,-1,2.0,2.0,1,1),-150994944);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Year combo on plan 3, filled by init from vWD_cmban the same way. Its value is the year id,
	 * not the label.
	 */
	class GWDcmb_annee extends WDCombo {
		
		@Override
		public void activerEcoute() {
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setRectCompPrincipal(2,2,344,34);
			super.setQuid(2441000450784543417l);
			super.setChecksum("1072858537");
			super.setNom("cmb_annee");
			super.setType(10002);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("Année scolaire","Année scolaire"));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(6,257);
			super.setTailleInitiale(346,38);
			super.setValeurInitiale(WDChaineMultilangue.getString("",""));
			super.setPlan(3);
			super.setCadrageHorizontal(0);
			super.setContenuInitial(WDChaineMultilangue.getString("",""));
			super.setTriee(false);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(8);
			super.setAncrageInitial(8,1000,1000,300,1000,0);
			super.setNumTab(12);
			super.setLettreAppel(65535);
			super.setRetourneValeurProgrammation(true);
			super.setPersistant(false);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2236962,creerPolice_GEN("Roboto",-13.0,0),-1,0,2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,14933728,6512224,-1,2.0,2.0,1,1),0,0,0,0);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
			super.setStyleElement(2236962,-251658240,creerPolice_GEN("Roboto",-13.0,0),30);
			super.setStyleSelection(2236962,-234881024,creerPolice_GEN("Roboto",-13.0,0));
			super.setStyleBouton(WDCadreFactory.creerCadre_GEN(2,-1,-1,-1,2.0,2.0,1,1),-150994944);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Remember-me switch on plan 2. Its value is copied into the config file by GWDValider and
	 * restored from vWD_conect by init.
	 */
	class GWDconnexionAuto extends WDInterrupteur {
		
		/**
		 * The single option is created with the switch but attached only in initialiserSousObjets,
		 * after the switch itself is configured.
		 */
		public GWDconnexionAuto_Option_0 mWD_connexionAuto_Option_0 = new GWDconnexionAuto_Option_0();
		
		class GWDconnexionAuto_Option_0 extends WDCaseACocherNatif {
			
			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				
				super.setLibelle(WDChaineMultilangue.getString("Se souvenir de moi","Se souvenir de moi"));
				super.setHauteurOption(0);
				super.setStyleLibelleOption(2236962,GWDconnexionAuto.this.creerPolice_GEN("Roboto",-13.0,1));
				super.terminerInitialisation();
			}
			
		}
		
		@Override
		public void activerEcoute() {
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setRectCompPrincipal(0,0,346,38);
			super.setQuid(2442410638828243298l);
			super.setChecksum("1021526483");
			super.setNom("connexionAuto");
			super.setType(5);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("Interrupteur","Interrupteur"));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(6,301);
			super.setTailleInitiale(346,38);
			// Starts as "0", unchecked, until init copies vWD_conect into it.
			super.setValeurInitiale("0");
			super.setPlan(2);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(14);
			super.setAncrageInitial(8,1000,1000,300,1000,0);
			super.setNumTab(8);
			super.setLettreAppel(65535);
			super.setPersistant(false);
			super.setParamOptions(false,1,true,true,false);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2236962,creerPolice_GEN("Roboto",-16.0,1),-1,0,2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,1,1),0,0,0,0);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,1,1));
			super.setParamAnimationChamp(18,19,300);
			super.setParamAnimationChamp(19,20,300);
			super.setImageCoche("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_CBox@dpi160.png?E12_Radio",1);
			activerEcoute();
			// Sub-objects are attached after the listeners are activated and before
			// terminerInitialisation closes the setup.
			initialiserSousObjets();
			terminerInitialisation();
		}
		
		@Override
		public void initialiserSousObjets() {
			super.initialiserSousObjets();
			// The option must be added before positionnerOptions, which lays out the options
			// already attached.
			super.ajouterOption(mWD_connexionAuto_Option_0);
			positionnerOptions();
		}
		
	}
	
	/**
	 * Button of plan 1 that sends the user on to account creation.
	 */
	class GWDaddprofil extends WDBouton {
		
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Has the runtime execute process 18 of the mWD_Lien button instead of repeating code.
			// Lien's only overridden handler opens FenInscription, so both buttons share that
			// action.
			WDAPIVM.executeTraitement(mWD_Lien,18);
		}
		
		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2441010496778170780l);
			super.setChecksum("1129754329");
			super.setNom("addprofil");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("COMMENCER PAR CREER VOTRE COMPTE","COMMENCER PAR CREER VOTRE COMPTE"));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(8,169);
			super.setTailleInitiale(344,30);
			super.setPlan(1);
			super.setImageEtat(5);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(13);
			super.setAncrageInitial(8,1000,1000,500,500,0);
			super.setNumTab(4);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("",""),0,2,5,null,null,null);
			super.setStyleLibelleRepos(2171169,creerPolice_GEN("Roboto",-16.0,1),0,8421504);
			super.setStyleLibelleSurvol(2171169,creerPolice_GEN("Roboto",-16.0,1),0,8421504);
			super.setStyleLibelleEnfonce(2171169,creerPolice_GEN("Roboto",-16.0,1),0,8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1,-1,-1,-1,2.0,2.0,0,1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1,-1,-1,15790320,2.0,2.0,0,1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1,-1,-1,14869218,2.0,2.0,0,1));
			super.setImageFond(WDChaineMultilangue.getString("",""),1,0,2,1);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Main menu of the window with four options. Each option is built as a field of the menu and
	 * attached in initialiserSousObjets.
	 */
	class GWDM_Parametres extends WDMenuPrincipal {
		
		class GWDMCreer_un_compte extends WDOptionMenu {
			
			/**
			 * Each option passes its flag through to the base menu option together with a fixed
			 * true.
			 */
			public GWDMCreer_un_compte(boolean option) {
				super(option, true);
			}
			
			@Override
			public void selectionOptionMenu() {
				super.selectionOptionMenu();
				// Opens the account-creation window through utilise, the same call used by the
				// Lien button.
				WDAPIFenetre.utilise(GWDPGies_Parents.ms_Project.mWD_FenInscription);
			}
			
			public void activerEcoute() {
				activerEcouteurSelectionMenu();
			}
			
			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Parametres.this);
				super.setQuid(2442503255199294900l);
				super.setNom("Créer_un_compte");
				super.setType(40001);
				super.setLibelle(WDChaineMultilangue.getString("Créer un compte","Créer un compte"));
				super.setEtat(0);
				super.setImage("");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero(4);
				super.setAffichageDansActionBar(false);
				super.setIconePredefinie(-1);
				activerEcoute();
			}
			
		}
		
		/**
		 * Documents option; it overrides no selection handler, so choosing it runs only the base
		 * WDOptionMenu behaviour.
		 */
		class GWDMDocuments extends WDOptionMenu {
			
			public GWDMDocuments(boolean option) {
				super(option, true);
			}
			
			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Parametres.this);
				super.setQuid(2595725573546350134l);
				super.setNom("Documents");
				super.setType(40001);
				super.setLibelle(WDChaineMultilangue.getString("Documents","Documents"));
				super.setEtat(0);
				super.setImage("");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero(1);
				super.setAffichageDansActionBar(false);
				super.setIconePredefinie(-1);
				GWDF_Menu.this.activerEcoute();
			}
			
		}
		
		class GWDMDeconnexion extends WDOptionMenu {
			
			public GWDMDeconnexion(boolean option) {
				super(option, true);
			}
			
			@Override
			public void selectionOptionMenu() {
				super.selectionOptionMenu();
				// Hands logout entirely to fWD_deconnectegies; this window does no cleanup of its
				// own here.
				GWDCPProceduresConnexion.fWD_deconnectegies();
			}
			
			public void activerEcoute() {
				activerEcouteurSelectionMenu();
			}
			
			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Parametres.this);
				super.setQuid(2442411923053058519l);
				super.setNom("Déconnexion");
				super.setType(40001);
				super.setLibelle(WDChaineMultilangue.getString("Déconnexion","Déconnexion"));
				super.setEtat(0);
				super.setImage("");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero(3);
				super.setAffichageDansActionBar(false);
				super.setIconePredefinie(-1);
				activerEcoute();
			}
			
		}
		
		class GWDMA_propos extends WDOptionMenu {
			
			public GWDMA_propos(boolean option) {
				super(option, true);
			}
			
			@Override
			public void selectionOptionMenu() {
				super.selectionOptionMenu();
				// Opens the about window as a child through ouvreFille, unlike the
				// account-creation option, which uses utilise.
				WDAPIFenetre.ouvreFille(GWDPGies_Parents.ms_Project.mWD_FenApropos);
			}
			
			public void activerEcoute() {
				activerEcouteurSelectionMenu();
			}
			
			@Override
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Parametres.this);
				super.setQuid(2441886107146182285l);
				super.setNom("A_propos");
				super.setType(40001);
				super.setLibelle(WDChaineMultilangue.getString("A propos","A propos"));
				super.setEtat(0);
				super.setImage("");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero(2);
				super.setAffichageDansActionBar(false);
				super.setIconePredefinie(-1);
				activerEcoute();
			}
			
		}
		
		/**
		 * Options are created when the menu object is constructed, so they exist before
		 * initialiserSousObjets initialises and attaches them.
		 */
		public GWDMCreer_un_compte mWD_Creer_un_compte = new GWDMCreer_un_compte(true);
		
		public GWDMDocuments mWD_Documents = new GWDMDocuments(true);
		
		public GWDMDeconnexion mWD_Deconnexion = new GWDMDeconnexion(true);
		
		public GWDMA_propos mWD_A_propos = new GWDMA_propos(true);
		
		/**
		 * Each option is initialised before it is attached, so its container and window are set by
		 * the time the menu holds it. Options are attached in this order even though their
		 * setNumero values are 4, 1, 3 and 2.
		 */
		@Override
		public void initialiserSousObjets() {
			mWD_Creer_un_compte.initialiserObjet();
			super.ajouterMenu(mWD_Creer_un_compte);
			mWD_Documents.initialiserObjet();
			super.ajouterMenu(mWD_Documents);
			mWD_Deconnexion.initialiserObjet();
			super.ajouterMenu(mWD_Deconnexion);
			mWD_A_propos.initialiserObjet();
			super.ajouterMenu(mWD_A_propos);
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(3024189436375393722l);
			super.setNom("_Paramètres");
			super.setType(40001);
			super.setStyleOptionRepos(-150994944,-16777215,GWDF_Menu.this.creerPolice_GEN("Tahoma",-22.0,0));
			super.setStyleOptionSurvol(-150994944,-16777215,GWDF_Menu.this.creerPolice_GEN("Tahoma",-22.0,0));
			GWDF_Menu.this.activerEcoute();
			initialiserSousObjets();
		}
		
	}
	/**
	 * Control fields stay null until creerChamps creates them. The click handlers and
	 * declarerGlobale use them directly, so they cannot run before that.
	 */
	public GWDImage1 mWD_Image1;
	public GWDLIB_Annee_Scolaire mWD_LIB_Annee_Scolaire;
	
	public GWDaddprofil mWD_addprofil;
	
	public GWDLIB_Ecole mWD_LIB_Ecole;
	
	public GWDLien mWD_Lien;
	
	public GWDcmb_ets mWD_cmb_ets;
	
	public GWDmotdepasse mWD_motdepasse;
	
	public GWDCompte mWD_Compte;
	
	public GWDLien2 mWD_Lien2;
	
	public GWDVous_avez_une_notification mWD_Vous_avez_une_notification;
	
	public GWDbtndateexamenNationaux mWD_btndateexamenNationaux;
	
	public GWDbtndownload mWD_btndownload;
	
	public GWDLIB_Identification mWD_LIB_Identification;
	
	public GWDValider mWD_Valider;
	
	public GWDValider1 mWD_Valider1;
	
	public GWDcmb_annee mWD_cmb_annee;
	
	public GWDLien1 mWD_Lien1;
	
	public GWDconnexionAuto mWD_connexionAuto;
	
	public GWDlienconnexion mWD_lienconnexion;
	
	public GWDforcing_texte mWD_forcing_texte;
	
	public GWDActionBar mWD_ActionBar;
	
	public GWDM_Parametres mWD__Parametres;
	
	/**
	 * Window parameter stored by declarerGlobale: the first argument, or 0 when none is given. A
	 * value of 3 opens the window straight on plan 3 once a session exists.
	 */
	public WDObjet vWD_mode = WDVarNonAllouee.ref;
	/**
	 * Raw "status|_|payload" string of the "liste" request made in declarerGlobale. It stays
	 * unallocated if that method returns early for lack of network.
	 */
	public WDObjet vWD_respets = WDVarNonAllouee.ref;
	
	@Override
	public int getModeActionBar() { return 1; }
	
	/**
	 * Plan 3 button that fetches the national exam dates for the chosen school and year and shows
	 * them in the service window.
	 */
	class GWDbtndateexamenNationaux extends WDBouton {
		
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Local copies of the two combo values, which are ids because both combos return
			// programmed values.
			WDObjet vWDL_ets = new WDChaineU();
			WDObjet vWDL_annee = new WDChaineU();
			WDObjet vWDL_resultat = new WDChaineU();
			
			vWDL_ets.setValeur(mWD_cmb_ets);
			vWDL_annee.setValeur(mWD_cmb_annee);
			
			// Stops with a toast when offline, before building any request.
			if (GWDCPProceduresAPI.fWD_verifierConnexionInternet().opEgal(false)) {
				WDAPIToast.toastAffiche("La connexion internet n'est pas disponible sur votre appareil",1,1,1);
				return;
			}
			
			// Path order is token, year, school. For example, a year id 5 and a school id 12 give
			// "examens/<token>/5/12". chaineVersUTF8 converts each part's encoding but does not
			// URL-escape it.
			vWDL_resultat.setValeur(GWDCPProceduresAPI.fWD_resultatApiGies(((WDObjet)new WDChaineU("examens/")).opPlus(WDAPIChaine.chaineVersUTF8(GWDPGies_Parents.ms_Project.vWD_tokenKey,0)).opPlus("/").opPlus(WDAPIChaine.chaineVersUTF8(vWDL_annee,0)).opPlus("/").opPlus(WDAPIChaine.chaineVersUTF8(vWDL_ets,0))));
			
			// Same status split as the login: 1 means a JSON payload, anything else is an error
			// message shown by the final else.
			if (WDAPIChaine.extraitChaine(vWDL_resultat,1,new WDChaineU("|_|")).opEgal(1)) {
				GWDPGies_Parents.ms_Project.vWD_reponses.setValeur(WDAPIVariant.jsonVersVariant(WDAPIChaine.extraitChaine(vWDL_resultat,2,new WDChaineU("|_|"))));
				if (GWDPGies_Parents.ms_Project.vWD_reponses.get("code").opEgal("200")) {
					// Stores the "examens" array on the project, where the service window opened
					// next can read it.
					GWDPGies_Parents.ms_Project.vWD_examenNationaux.setValeur(GWDPGies_Parents.ms_Project.vWD_reponses.get("examens"));
					// Opens FenService as a child window, passing the integer 6 as its only
					// parameter.
					WDAPIFenetre.ouvreFille(GWDPGies_Parents.ms_Project.mWD_FenService,new WDObjet[]{new WDEntier4(6)});
				}
				
				else if (GWDPGies_Parents.ms_Project.vWD_reponses.get("Code").opEgal("205")) {
					// This branch runs fWD_msg first and then shows the server message in an error
					// dialog instead of a toast.
					GWDCPProceduresGies.fWD_msg();
					WDAPIDialogue.erreur(GWDPGies_Parents.ms_Project.vWD_reponses.get("message").getString());
				}
				
				else {
					// Any other server code only shows the server's message as a toast.
					WDAPIToast.toastAffiche(GWDPGies_Parents.ms_Project.vWD_reponses.get("message").getString(),1,1);
				}
				
			}
			
			else {
				// Non-success status: the text after "|_|" is shown as a toast.
				WDAPIToast.toastAffiche(WDAPIChaine.extraitChaine(vWDL_resultat,2,new WDChaineU("|_|")).getString(),1,1);
			}
			
		}
		
		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2586840475765079707l);
			super.setChecksum("612029296");
			super.setNom("btndateexamenNationaux");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("Consulter les dates des examens nationaux","Download"));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(8,370);
			super.setTailleInitiale(344,23);
			super.setPlan(3);
			super.setImageEtat(1);
			super.setImageFondEtat(2);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(19);
			super.setAncrageInitial(9,1000,1000,1000,1000,0);
			super.setNumTab(14);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(4);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("",""),0,2,1,null,null,null);
			super.setStyleLibelleRepos(16711680,creerPolice_GEN("Roboto Condensed",-16.0,1),0,2236962);
			super.setStyleLibelleSurvol(16711680,creerPolice_GEN("Roboto Condensed",-16.0,1),0,2236962);
			super.setStyleLibelleEnfonce(16711680,creerPolice_GEN("Roboto Condensed",-16.0,1),0,2236962);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,0,1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,0,1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,0,1));
			super.setImageFond9Images();
			super.setImageFond(WDChaineMultilangue.getString("",""),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Year heading on plan 3; GWDValider1 turns it red when no year is chosen.
	 */
	class GWDLIB_Annee_Scolaire extends WDLibelle {
		
		@Override
		public void activerEcoute() {
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2441003203900574259l);
			super.setChecksum("1106624262");
			super.setNom("LIB_Annee_Scolaire");
			super.setType(3);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			super.setLibelle(WDChaineMultilangue.getString("Année scolaire","Année scolaire"));
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			super.setPositionInitiale(11,236);
			super.setTailleInitiale(341,22);
			super.setPlan(3);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(10);
			super.setAncrageInitial(8,1000,1000,300,1000,0);
			super.setEllipse(0);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(5287756,-1,creerPolice_GEN("Roboto",-13.0,1),3,0,2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(25,5287756,12032,-1,2.0,2.0,0,1),0,0,0,0);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * School heading on plan 3; GWDValider1 turns it red when no school is chosen.
	 */
	class GWDLIB_Ecole extends WDLibelle {
		
		@Override
		public void activerEcoute() {
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2441002993445227321l);
			super.setChecksum("1104674779");
			super.setNom("LIB_Ecole");
			super.setType(3);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			super.setLibelle(WDChaineMultilangue.getString("École","École"));
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			super.setPositionInitiale(11,159);
			super.setTailleInitiale(341,22);
			super.setPlan(3);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(9);
			super.setAncrageInitial(8,1000,1000,300,1000,0);
			super.setEllipse(0);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(5287756,-1,creerPolice_GEN("Roboto",-13.0,1),3,0,2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(25,5287756,12032,-1,2.0,2.0,0,1),0,0,0,0);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Plan 1 link for users who already have an account: it sets the title to "Connexion" and
	 * switches the same window to plan 2 without any network call.
	 */
	class GWDlienconnexion extends WDBouton {
		
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, "Connexion");
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 2);
		}
		
		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2442413705592696605l);
			super.setChecksum("1179330704");
			super.setNom("lienconnexion");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("J'ai un compte","J'ai un compte"));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(8,204);
			super.setTailleInitiale(344,20);
			super.setPlan(1);
			super.setImageEtat(5);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(15);
			super.setAncrageInitial(8,1000,1000,500,500,0);
			super.setNumTab(5);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(0);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("",""),0,2,5,null,null,null);
			super.setStyleLibelleRepos(6736998,creerPolice_GEN("Roboto",-13.0,7),0,8421504);
			super.setStyleLibelleSurvol(6736998,creerPolice_GEN("Roboto",-13.0,7),0,8421504);
			super.setStyleLibelleEnfonce(6736998,creerPolice_GEN("Roboto",-13.0,7),0,8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1,-1,-1,-1,2.0,2.0,0,1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1,-1,-1,15790320,2.0,2.0,0,1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1,-1,-1,14869218,2.0,2.0,0,1));
			super.setImageFond(WDChaineMultilangue.getString("",""),1,0,2,1);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Small button that opens the account-creation window. init hides it when vWD_rmp is
	 * non-empty, and addprofil triggers its process.
	 */
	class GWDLien extends WDBouton {
		
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDAPIFenetre.utilise(GWDPGies_Parents.ms_Project.mWD_FenInscription);
		}
		
		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2441009225464999229l);
			super.setChecksum("1126902098");
			super.setNom("Lien");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(312,528);
			super.setTailleInitiale(37,30);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(11);
			super.setAncrageInitial(5,1000,1000,1000,1000,0);
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Ecrans\\plus1.png?E5","D:\\Mes Projets Mobile\\Gies-Parents-V2\\Ecrans\\plus1.png?E5"),0,2,5,null,null,null);
			super.setStyleLibelleRepos(2171169,creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setStyleLibelleSurvol(2171169,creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setStyleLibelleEnfonce(2171169,creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1,-1,-1,-1,2.0,2.0,0,1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1,-1,-1,15790320,2.0,2.0,0,1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1,-1,-1,14869218,2.0,2.0,0,1));
			super.setImageFond(WDChaineMultilangue.getString("",""),1,0,2,1);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Warning label on plan 3, created invisible. declarerGlobale shows it only when an update is
	 * flagged and vWD_forcing equals 1.
	 */
	class GWDforcing_texte extends WDLibelle {
		
		@Override
		public void activerEcoute() {
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2668785703687038281l);
			super.setChecksum("1324456214");
			super.setNom("forcing_texte");
			super.setType(3);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			super.setLibelle(WDChaineMultilangue.getString("Vous avez obligation de faire une mise à jour pour continuer","Vous avez obligation de faire une mise à jour pour continuer"));
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			super.setPositionInitiale(8,413);
			super.setTailleInitiale(344,43);
			super.setPlan(3);
			super.setCadrageHorizontal(1);
			super.setCadrageVertical(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(false);
			super.setAltitude(20);
			super.setAncrageInitial(9,1000,1000,1000,1000,0);
			super.setEllipse(32768);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(255,-1,creerPolice_GEN("Roboto Condensed",-13.0,1),3,0,2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,0,1),0,0,0,0);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Logo image at the top of the window; it has no handlers.
	 */
	class GWDImage1 extends WDChampImage {
		
		@Override
		public void activerEcoute() {
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2529227161968725363l);
			super.setChecksum("881064551");
			super.setNom("Image1");
			super.setType(30001);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(100,17);
			super.setTailleInitiale(160,127);
			super.setValeurInitiale(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\icone.png","D:\\Mes Projets Mobile\\Gies-Parents-V2\\icone.png"));
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(17);
			super.setAncrageInitial(4,1000,1000,500,1000,0);
			super.setTransparence(1);
			super.setParamImage(2097158,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(1,1,false,300,true,false);
			super.setAnimationInitiale(false);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2236962,creerPolice_GEN("Roboto",-16.0,0),-1,0,2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,0,1),0,0,0,0);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Plan 3 button that checks both combos, saves the chosen ids to the project and the settings
	 * file, then opens the children list.
	 */
	class GWDValider1 extends WDBouton {
		
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Déclaration des variables
			final WDObjet vWDL_id_etablissement = new WDChaineU();
			final WDObjet vWDL_id_annee = new WDChaineU();
			
			// A value of 0 is rejected as well as empty or null, because the placeholder row added
			// by init carries 0 as its stored value. Choosing " -- Écoles -- " therefore fails
			// this check.
			if (mWD_cmb_ets.opEgal("")|mWD_cmb_ets.isNull()|mWD_cmb_ets.opEgal(0)) {
				mWD_LIB_Ecole.setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(247,102,119));
				mWD_cmb_ets.setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(247,102,119));
				WDAPIToast.toastAffiche("Veuillez choisir l\'école.",0,1,1);
				WDAPIDivers.donneFocus(mWD_cmb_ets);
				return;
			}
			
			// Checked only after the school passes, so one toast at a time, with the same color
			// marking and focus move.
			if (mWD_cmb_annee.opEgal("")|mWD_cmb_annee.isNull()|mWD_cmb_annee.opEgal(0)) {
				mWD_LIB_Annee_Scolaire.setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(247,102,119));
				mWD_cmb_annee.setProp(EWDPropriete.PROP_COULEUR, WDAPIDessin.rvb(247,102,119));
				WDAPIToast.toastAffiche("Veuillez choisir l\'année scolaire.",0,1,1);
				WDAPIDivers.donneFocus(mWD_cmb_annee);
				return;
			}
			
			// Initialisation des variables
			GWDPGies_Parents.ms_Project.vWD_etbs_id.setValeur(mWD_cmb_ets);
			GWDPGies_Parents.ms_Project.vWD_name_etbs.setValeur(mWD_cmb_ets.getProp(EWDPropriete.PROP_VALEURAFFICHEE));
			GWDPGies_Parents.ms_Project.vWD_an_id.setValeur(mWD_cmb_annee);
			vWDL_id_etablissement.setValeur(GWDPGies_Parents.ms_Project.vWD_etbs_id);
			vWDL_id_annee.setValeur(GWDPGies_Parents.ms_Project.vWD_an_id);
			// Writes the two ids into section "COMPTE" of the settings file at vWD_lienfic, the
			// same path whose existence declarerGlobale checks. Keys are "ECOLE" and "ANNEE".
			WDAPIReg.iniEcrit("COMPTE",new WDChaineU("ECOLE"),vWDL_id_etablissement,GWDPGies_Parents.ms_Project.vWD_lienfic.getString());
			WDAPIReg.iniEcrit("COMPTE",new WDChaineU("ANNEE"),vWDL_id_annee,GWDPGies_Parents.ms_Project.vWD_lienfic.getString());
			// Opens the children-list window through utilise once both ids are saved.
			WDAPIFenetre.utilise(GWDPGies_Parents.ms_Project.mWD_FenListeMesEnfants);
		}
		
		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2528252680904916708l);
			super.setChecksum("651849327");
			super.setNom("Valider1");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("",""));
			// Language slots differ: the first reads "Continuer" and the second "Se connecter".
			super.setLibelle(WDChaineMultilangue.getString("Continuer","Se connecter"));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(19,309);
			super.setTailleInitiale(318,48);
			super.setPlan(3);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(16);
			super.setAncrageInitial(8,1000,1000,300,1000,0);
			super.setNumTab(13);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Pict_Save_16_5@dpi160.png","D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Pict_Save_16_5@dpi160.png"),0,1,1,null,null,null);
			super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-16.0,0),0,2236962);
			super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-16.0,0),0,2236962);
			super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-16.0,0),0,2236962);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,4022588,0,4022588,2.0,2.0,1,1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,4022588,0,4022588,2.0,2.0,1,1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,4022588,0,4022588,2.0,2.0,1,1));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Btn_Std@dpi160.png?E5_3NP_10_10_10_10","D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Btn_Std@dpi160.png?E5_3NP_10_10_10_10"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Forgotten-password link on plan 2; it opens fenInitCompte through utilise.
	 */
	class GWDLien2 extends WDBouton {
		
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDAPIFenetre.utilise(GWDPGies_Parents.ms_Project.mWD_fenInitCompte);
		}
		
		@Override
		public void activerEcoute() {
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2539281422678418080l);
			super.setChecksum("851198144");
			super.setNom("Lien2");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("Mot de passe oublié","www.windev.com"));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(32649);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(19,417);
			super.setTailleInitiale(318,19);
			super.setPlan(2);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(18);
			super.setAncrageInitial(9,1000,1000,1000,1000,0);
			super.setNumTab(10);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(true);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("",""),0,1,1,null,null,null);
			super.setStyleLibelleRepos(16760705,creerPolice_GEN("Roboto Light",-13.0,4),0,2236962);
			super.setStyleLibelleSurvol(16760705,creerPolice_GEN("Roboto Light",-13.0,4),0,2236962);
			super.setStyleLibelleEnfonce(16760705,creerPolice_GEN("Roboto Light",-13.0,4),0,2236962);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,0,1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,0,1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,0,1));
			super.setImageFond(WDChaineMultilangue.getString("",""),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
	
	/**
	 * Creates every control object without configuring it. initialiserObjet later configures and
	 * registers each one, so adding a control means changes in both methods. The action bar and
	 * the main menu are created last.
	 */
	@Override
	protected void creerChamps() {
		
		mWD_btndownload = new GWDbtndownload();
		
		mWD_Vous_avez_une_notification = new GWDVous_avez_une_notification();
		
		mWD_Compte = new GWDCompte();
		
		mWD_motdepasse = new GWDmotdepasse();
		
		mWD_Valider = new GWDValider();
		
		mWD_LIB_Identification = new GWDLIB_Identification();
		
		mWD_cmb_ets = new GWDcmb_ets();
		
		mWD_cmb_annee = new GWDcmb_annee();
		
		mWD_LIB_Ecole = new GWDLIB_Ecole();
		
		mWD_LIB_Annee_Scolaire = new GWDLIB_Annee_Scolaire();
		
		mWD_Lien = new GWDLien();
		
		mWD_Lien1 = new GWDLien1();
		
		mWD_addprofil = new GWDaddprofil();
		
		mWD_connexionAuto = new GWDconnexionAuto();
		
		mWD_lienconnexion = new GWDlienconnexion();
		
		mWD_Valider1 = new GWDValider1();
		
		mWD_Image1 = new GWDImage1();
		
		mWD_Lien2 = new GWDLien2();
		
		mWD_btndateexamenNationaux = new GWDbtndateexamenNationaux();
		
		mWD_forcing_texte = new GWDforcing_texte();
		
		mWD_ActionBar = new GWDActionBar();
		// Menu principal
		mWD__Parametres = new GWDM_Parametres();
		
	}
	
	/**
	 * Sets the window's own properties, then initialises each control and registers it under the
	 * same name its setNom uses. The action bar and the main menu go through their own
	 * registration calls. terminerInitialisation comes only after everything is attached.
	 */
	@Override
	public void initialiserObjet() {
		setQuid(2440999437163046879l);
		setChecksum("1062243238");
		setNom("_Menu");
		setType(1);
		setBulle(WDChaineMultilangue.getString("",""));
		setMenuContextuelSysteme();
		setCurseurSouris(0);
		setNote("Identifiez-vous",WDChaineMultilangue.getString("",""));
		setCouleur(0);
		setCouleurFond(0xffffff);
		setPositionInitiale(0,0);
		setTailleInitiale(360,647);
		setTitre(WDChaineMultilangue.getString("",""));
		
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		setVisibleInitial(true);
		setPositionFenetre(1);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("",""),1,0,1);
		setCouleurTexteAutomatique(0xf4000000);
		setCouleurBarreSysteme(3158064);
		
		// The window's activerEcoute is empty; each control enables its own listeners in its
		// initialiserObjet.
		activerEcoute();
		// Création des objets contenus dans la fenêtre
		mWD_btndownload.initialiserObjet();
		ajouter("btndownload",mWD_btndownload);
		mWD_Vous_avez_une_notification.initialiserObjet();
		ajouter("Vous_avez_une_notification",mWD_Vous_avez_une_notification);
		mWD_Compte.initialiserObjet();
		ajouter("Compte",mWD_Compte);
		mWD_motdepasse.initialiserObjet();
		ajouter("motdepasse",mWD_motdepasse);
		mWD_Valider.initialiserObjet();
		ajouter("Valider",mWD_Valider);
		mWD_LIB_Identification.initialiserObjet();
		ajouter("LIB_Identification",mWD_LIB_Identification);
		mWD_cmb_ets.initialiserObjet();
		ajouter("cmb_ets",mWD_cmb_ets);
		mWD_cmb_annee.initialiserObjet();
		ajouter("cmb_annee",mWD_cmb_annee);
		mWD_LIB_Ecole.initialiserObjet();
		ajouter("LIB_Ecole",mWD_LIB_Ecole);
		mWD_LIB_Annee_Scolaire.initialiserObjet();
		ajouter("LIB_Annee_Scolaire",mWD_LIB_Annee_Scolaire);
		mWD_Lien.initialiserObjet();
		ajouter("Lien",mWD_Lien);
		mWD_Lien1.initialiserObjet();
		ajouter("Lien1",mWD_Lien1);
		mWD_addprofil.initialiserObjet();
		ajouter("addprofil",mWD_addprofil);
		mWD_connexionAuto.initialiserObjet();
		ajouter("connexionAuto",mWD_connexionAuto);
		mWD_lienconnexion.initialiserObjet();
		ajouter("lienconnexion",mWD_lienconnexion);
		mWD_Valider1.initialiserObjet();
		ajouter("Valider1",mWD_Valider1);
		mWD_Image1.initialiserObjet();
		ajouter("Image1",mWD_Image1);
		mWD_Lien2.initialiserObjet();
		ajouter("Lien2",mWD_Lien2);
		mWD_btndateexamenNationaux.initialiserObjet();
		ajouter("btndateexamenNationaux",mWD_btndateexamenNationaux);
		mWD_forcing_texte.initialiserObjet();
		ajouter("forcing_texte",mWD_forcing_texte);
		mWD_ActionBar.initialiserObjet();
		// The action bar is registered through ajouterActionBar, not ajouter, so it is not listed
		// with the ordinary controls.
		super.ajouterActionBar(mWD_ActionBar);
		// Enregistrement des objets "menu principal" dans le conteneur fenêtre
		mWD__Parametres.initialiserObjet();
		// The main menu initialises its own options before it is attached here.
		ajouterMenuPrincipal(mWD__Parametres);
		
		terminerInitialisation();
		
	}
	
	/**
	 * Chooses the starting plan, loads the school and year lists, sets the update notice and
	 * prefills the login. The project fields it writes are read later by init and by the buttons.
	 */
	@Override
	public void declarerGlobale(WDObjet[] parametres) {
		super.declarerGlobale(parametres);
		// A null or empty parameter array gives 0. For example, opening the window with (3) gives
		// mode 3, which later selects plan 3.
		vWD_mode = (((parametres != null) ?parametres.length:0)>0)?parametres[0]:new WDEntier4(0);
		// Registers the value as the window global "mode" so window code can read it by that name.
		super.ajouterVariableGlobale("mode",vWD_mode);
		// When offline the method stops here. The plan choice, list download, update notice and
		// login prefill are all skipped, so the window stays on its initial plan and vWD_respets
		// stays unallocated.
		if (GWDCPProceduresAPI.fWD_verifierConnexionInternet().opEgal(false)) {
			WDAPIToast.toastAffiche("La connexion internet n'est pas disponible sur votre appareil",1,1,1);
			return;
		}
		
		WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, "Gies-Parents");
		// The single "&" evaluates both sides. The account-creation plan is used only when the
		// config file is missing and no login is recorded, so either a file or a login leads to
		// plans 2 or 3.
		if (!WDAPIFichier.fFichierExiste(GWDPGies_Parents.ms_Project.vWD_lienfic.getString()).getBoolean() & GWDPGies_Parents.ms_Project.vWD_connecter.opEgal(false)) {
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, "Création de compte");
			GWDPGies_Parents.ms_Project.mWD__Menu.setProp(EWDPropriete.PROP_PLAN, 1);
		}
		
		else {
			// Session data is loaded before choosing between plan 3 and the login plan.
			GWDCPProceduresGies.fWD_donneesSession();
			// Only mode 3 opens directly on the school and year choice. Any other mode, including
			// the default 0, shows the login plan.
			if (vWD_mode.opEgal(3)) {
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, "Choix de l\'école et de l\'année");
				GWDPGies_Parents.ms_Project.mWD__Menu.setProp(EWDPropriete.PROP_PLAN, 3);
			}
			
			else {
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, "Connexion");
				GWDPGies_Parents.ms_Project.mWD__Menu.setProp(EWDPropriete.PROP_PLAN, 2);
			}
			
		}
		
		vWD_respets = new WDChaineU();
		// The "liste" request runs whatever plan was chosen, so plan 1 also pays for this call.
		vWD_respets.setValeur(GWDCPProceduresAPI.fWD_resultatApiGies(new WDChaineU("liste")));
		super.ajouterVariableGlobale("respets",vWD_respets);
		// On status 1 and code "200" the school and year arrays are stored on the project for init
		// to turn into combo rows. Any failure leaves the previous values unchanged and shows no
		// message.
		if (WDAPIChaine.extraitChaine(vWD_respets,1,new WDChaineU("|_|")).opEgal(1)) {
			GWDPGies_Parents.ms_Project.vWD_reponses.setValeur(WDAPIVariant.jsonVersVariant(WDAPIChaine.extraitChaine(vWD_respets,2,new WDChaineU("|_|"))));
			if (GWDPGies_Parents.ms_Project.vWD_reponses.get("code").opEgal("200")) {
				GWDPGies_Parents.ms_Project.vWD_cmbets.setValeur(GWDPGies_Parents.ms_Project.vWD_reponses.get("dataEts"));
				GWDPGies_Parents.ms_Project.vWD_cmban.setValeur(GWDPGies_Parents.ms_Project.vWD_reponses.get("dataAn"));
			}
			
		}
		
		// The flag is set by the login handler after comparing versions, or by other code through
		// the project object.
		if (GWDPGies_Parents.ms_Project.vWD_notificationversion.opEgal(true)) {
			WDObjet vWDL_plan = GWDPGies_Parents.ms_Project.mWD__Menu.getProp(EWDPropriete.PROP_PLAN);
			// The notice and download button appear only on plans 2 and 3. On plan 1 they keep
			// their initial hidden state.
			if (vWDL_plan.opEgal(2)||vWDL_plan.opEgal(3)) {
				mWD_Vous_avez_une_notification.setProp(EWDPropriete.PROP_VISIBLE, true);
				mWD_btndownload.setProp(EWDPropriete.PROP_VISIBLE, true);
				// Builds the notice text. For example, a versionApp of "3.1" gives "Version 3.1 de
				// Gies-Parents disponible".
				mWD_Vous_avez_une_notification.setProp(EWDPropriete.PROP_LIBELLE, ((WDObjet)new WDChaineU("Version ")).opPlus(GWDPGies_Parents.ms_Project.vWD_versionApp).opPlus(" de Gies-Parents disponible"));
			}
			
			// When vWD_forcing is 1, Valider1 is set to state 4 and the forcing text is shown.
			// Otherwise both are returned to state 0 and hidden.
			if (GWDPGies_Parents.ms_Project.vWD_forcing.opEgal(1)) {
				mWD_Valider1.setProp(EWDPropriete.PROP_ETAT, 4);
				mWD_forcing_texte.setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			
			else {
				mWD_Valider1.setProp(EWDPropriete.PROP_ETAT, 0);
				mWD_forcing_texte.setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			
		}
		
		else {
			// No update flagged: hides the notice and the download button and restores Valider1
			// and the forcing text, undoing a previous forcing.
			mWD_Vous_avez_une_notification.setProp(EWDPropriete.PROP_VISIBLE, false);
			mWD_btndownload.setProp(EWDPropriete.PROP_VISIBLE, false);
			mWD_Valider1.setProp(EWDPropriete.PROP_ETAT, 0);
			mWD_forcing_texte.setProp(EWDPropriete.PROP_VISIBLE, false);
		}
		
		// Copies vWD_rcmpt into vWD_emailconnect each time the window runs its declarations.
		GWDPGies_Parents.ms_Project.vWD_emailconnect.setValeur(GWDPGies_Parents.ms_Project.vWD_rcmpt);
		// When vWD_conect is 1 the identifier is prefilled from vWD_rcmpt and the password is
		// blanked, so the user only has to type the password.
		if (GWDPGies_Parents.ms_Project.vWD_conect.opEgal(1)) {
			mWD_Compte.setValeur(GWDPGies_Parents.ms_Project.vWD_rcmpt);
			mWD_motdepasse.setValeur("");
		}
		
	}
	
	@Override
	public String getNomGabarit() { return "210 MATERIAL DESIGN GREEN#WM"; }
	
	@Override
	public boolean isAvecAscenseurAuto() { return true; }
	
	@Override
	public boolean isAvecBarreDeTitre() { return true; }
	
	@Override
	public boolean isMaximisee() { return true; }
	
	@Override
	public boolean isMasquageAutomatiqueActionBar() { return false; }
	
	@Override
	public boolean isThemeDark() { return false; }
	
	@Override
	public boolean isUniteAffichageLogique() { return true; }
	
	@Override
	public void activerEcoute() {
	}
	
	@Override
	public int getModeBarreSysteme() { return 1; }
	
	/**
	 * Rebuilds both combos from the arrays stored on the project, preselects the saved ids, then
	 * applies the values restored from vWD_rmp when it is non-empty.
	 */
	@Override
	public void init() {
		super.init();
		// Remplissage de la listbox "cmb_ets"
		WDAPIListe.listeSupprimeTout(mWD_cmb_ets);
		// Placeholder row whose stored value is 0; GWDValider1 rejects 0, so leaving this row
		// selected fails validation.
		WDAPIListe.listeAjoute(mWD_cmb_ets,((WDObjet)new WDChaineU(" -- Écoles -- ")).opPlus(WDAPIDessin.gLien(new WDEntier4(0).getString())).getString());
		
		// Starts as null so the finally block can tell whether a traversal was actually opened.
		IWDParcours vWDL_parcours = null;
		try {
			WDObjet vWDL_variableParcours = WDParcoursFactory.creerVariableParcours(GWDPGies_Parents.ms_Project.vWD_cmbets);
			// Iterates over every element of vWD_cmbets, filled by declarerGlobale from "dataEts".
			vWDL_parcours = WDParcoursFactory.pourTout(GWDPGies_Parents.ms_Project.vWD_cmbets,vWDL_variableParcours,null,null,null,0,2);
			while (vWDL_parcours.testParcours()) {
				// Each row shows "enseigne (sigle)" and carries the id as its stored value. For
				// example, enseigne "Lycée A", sigle "LA" and id 12 give a row shown as "Lycée A
				// (LA)" whose value is 12.
				WDAPIListe.listeAjoute(mWD_cmb_ets,vWDL_parcours.getVariableParcours().get("enseigne").opPlus(" (").opPlus(vWDL_parcours.getVariableParcours().get("sigle")).opPlus(")").opPlus(WDAPIDessin.gLien(vWDL_parcours.getVariableParcours().get("id").getString())).getString());
			}
			
		}
		
		finally {
			// finParcours runs in finally, so the traversal is closed even when adding a row
			// throws.
			if (vWDL_parcours!=null) {
				vWDL_parcours.finParcours( );
			}
			
		}
		
		// Preselects the row whose stored value equals the saved school id.
		mWD_cmb_ets.setValeur(GWDPGies_Parents.ms_Project.vWD_etbs_id);
		// Remplissage de la listbox "cmb_annee"
		WDAPIListe.listeSupprimeTout(mWD_cmb_annee);
		// Year placeholder, also carrying 0 so GWDValider1 can detect that no year was chosen.
		WDAPIListe.listeAjoute(mWD_cmb_annee,((WDObjet)new WDChaineU(" --  Année académique -- ")).opPlus(WDAPIDessin.gLien(new WDEntier4(0).getString())).getString());
		
		IWDParcours vWDL_parcours1 = null;
		try {
			WDObjet vWDL_variableParcours = WDParcoursFactory.creerVariableParcours(GWDPGies_Parents.ms_Project.vWD_cmban);
			vWDL_parcours1 = WDParcoursFactory.pourTout(GWDPGies_Parents.ms_Project.vWD_cmban,vWDL_variableParcours,null,null,null,0,2);
			while (vWDL_parcours1.testParcours()) {
				// Each year row shows its "libelle" and stores its "id".
				WDAPIListe.listeAjoute(mWD_cmb_annee,vWDL_parcours1.getVariableParcours().get("libelle").opPlus(WDAPIDessin.gLien(vWDL_parcours1.getVariableParcours().get("id").getString())).getString());
			}
			
		}
		
		finally {
			if (vWDL_parcours1!=null) {
				vWDL_parcours1.finParcours( );
			}
			
		}
		
		// Preselects the saved year id; it may be replaced just below.
		mWD_cmb_annee.setValeur(GWDPGies_Parents.ms_Project.vWD_an_id);
		// A non-empty vWD_rmp replaces both preselections with vWD_rannee and vWD_recole, sets the
		// remember-me switch from vWD_conect and hides the Lien button. An empty vWD_rmp shows
		// Lien instead.
		if (GWDPGies_Parents.ms_Project.vWD_rmp.opDiff("")) {
			mWD_cmb_annee.setValeur(GWDPGies_Parents.ms_Project.vWD_rannee);
			mWD_cmb_ets.setValeur(GWDPGies_Parents.ms_Project.vWD_recole);
			mWD_connexionAuto.setValeur(GWDPGies_Parents.ms_Project.vWD_conect);
			mWD_Lien.setProp(EWDPropriete.PROP_VISIBLE, false);
		}
		
		else {
			mWD_Lien.setProp(EWDPropriete.PROP_VISIBLE, true);
		}
		
	}
	
	/**
	 * After the base redraw request, derives comparable forms of two project version strings into
	 * local variables.
	 */
	@Override
	public void demandeMAJAffichage() {
		super.demandeMAJAffichage();
		final WDObjet vWDL_version_reference = new WDChaineU();
		final WDObjet vWDL_version_app = new WDChaineU();
		
		// Takes vWD_versionReference from its second character on, then strips every "." and "-".
		// For example "v1.2-3" becomes "1.2-3" and then "123".
		vWDL_version_reference.setValeur(WDAPIChaine.milieu(GWDPGies_Parents.ms_Project.vWD_versionReference,2));
		vWDL_version_reference.setValeur(WDAPIChaine.remplace(vWDL_version_reference,new WDSerie(new WDObjet[]{new WDChaineU("."),new WDChaineU("-")}),new WDChaineU("")));
		// Applies the same trimming to vWD_ver, so both values end up in the same digits-only
		// form.
		vWDL_version_app.setValeur(WDAPIChaine.milieu(GWDPGies_Parents.ms_Project.vWD_ver,2));
		vWDL_version_app.setValeur(WDAPIChaine.remplace(vWDL_version_app,new WDSerie(new WDObjet[]{new WDChaineU("."),new WDChaineU("-")}),new WDChaineU("")));
	}
	
	/**
	 * Button with an empty label and no handlers; its activerEcoute is empty, so clicks trigger no
	 * code in this window.
	 */
	class GWDLien1 extends WDBouton {
		
		@Override
		public void activerEcoute() {
		}
		
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDF_Menu.this.getWDFenetreThis());
			super.setQuid(2441009560473050808l);
			super.setChecksum("1127504667");
			super.setNom("Lien1");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("",""));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(10,588);
			super.setTailleInitiale(341,30);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(12);
			super.setAncrageInitial(9,1000,1000,1000,1000,0);
			super.setNumTab(3);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("",""),0,2,1,null,null,null);
			super.setStyleLibelleRepos(2171169,creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setStyleLibelleSurvol(2171169,creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setStyleLibelleEnfonce(2171169,creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1,-1,-1,-1,2.0,2.0,0,1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1,-1,-1,15790320,2.0,2.0,0,1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1,-1,-1,14869218,2.0,2.0,0,1));
			super.setImageFond(WDChaineMultilangue.getString("",""),1,0,2,1);
			activerEcoute();
			terminerInitialisation();
		}
		
	}
}
