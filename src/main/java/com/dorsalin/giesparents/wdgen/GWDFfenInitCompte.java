/*
 * Runs a mobile form that resets a parent account from a school, an academic year, a child's
 * registration number, a parent key, a login and a new password typed twice. creerChamps allocates
 * the controls and initialiserObjet configures them and registers each one with the window.
 * declarerGlobale then fills both combos from GWDPGies_Parents lists and preselects the stored
 * ids. The Valider click checks the fields in a fixed order and calls the initCompte endpoint. On
 * success it updates GWDPGies_Parents globals, writes a config file and opens the menu window. The
 * modification and selection handlers undo the red marks that failed checks leave.
 */
package com.dorsalin.giesparents.wdgen;

/**
 * Every control field below is null until creerChamps runs, and declarerGlobale, init and
 * initialiserObjet all dereference them, so the allocation step must come first. The inner control
 * classes reach the window through GWDFfenInitCompte.this.
 */
public class GWDFfenInitCompte extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre {
	
	/**
	 * School combo: holds a placeholder plus one item per entry of GWDPGies_Parents.vWD_cmbets,
	 * and its value becomes the school id sent to the server and saved in vWD_etbs_id.
	 */
	public GWDcmb_ets mWD_cmb_ets;

	public GWDLIB_cmb_ets1 mWD_LIB_cmb_ets1;

	public GWDLIB_NewPassord mWD_LIB_NewPassord;

	/**
	 * Free-text field for the child's registration number, sent URL-encoded as the fourth path
	 * segment of the initCompte request.
	 */
	public GWDmatriculeEnfant mWD_matriculeEnfant;

	public GWDLIB_CletParentEnfant mWD_LIB_CletParentEnfant;

	/**
	 * Masked entry whose content must equal mWD_confirmMotPass before any request is sent. It
	 * becomes the password segment of the request and is stored only after crypte.
	 */
	public GWDnouveauMotPass mWD_nouveauMotPass;

	/**
	 * Year combo: holds a placeholder plus one item per entry of GWDPGies_Parents.vWD_cmban, and
	 * its value becomes the year id sent to the server and saved in vWD_an_id.
	 */
	public GWDcmb_annee mWD_cmb_annee;

	public GWDLIB_identite1 mWD_LIB_identite1;

	/**
	 * Label shared by several paths: every input's modification handler turns it to RGB 76,175,80,
	 * while a missing year or registration number turns it to RGB 247,102,119.
	 */
	public GWDLIB_Identification mWD_LIB_Identification;

	/**
	 * Single-checkbox switch; its value is copied into sondesouvenir and handed to
	 * fWD_create_config_file together with the token and login.
	 */
	public GWDconnexionAuto mWD_connexionAuto;

	/**
	 * Login entry (e-mail or phone); every "+" is stripped from it before it is URL-encoded and
	 * sent, and the stripped form is also what the config file receives.
	 */
	public GWDCompte mWD_Compte;

	/**
	 * Submit button; all validation, the network call and the navigation to the menu happen in its
	 * click handler.
	 */
	public GWDValider mWD_Valider;

	public GWDLIB_Identification1 mWD_LIB_Identification1;

	/**
	 * Parent key entry, sent URL-encoded as the third path segment of the request.
	 */
	public GWDcleparentEnfant mWD_cleparentEnfant;

	/**
	 * Confirmation entry compared with mWD_nouveauMotPass; it is cleared when the two differ, and
	 * is otherwise never sent.
	 */
	public GWDconfirmMotPass mWD_confirmMotPass;

	public GWDLIB_Identification4 mWD_LIB_Identification4;

	/**
	 * Action bar registered through ajouterActionBar instead of ajouter, so no name lookup is
	 * created for it.
	 */
	public GWDActionBar mWD_ActionBar;

	/**
	 * Gestion des menus
	 */
	public GWDM_Menu mWD__Menu;
	/**
	 * Allocation des variables globales
	 */
	public fr.pcsoft.wdjava.core.WDObjet vWD_modefenetre = fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	
	/**
	 * Receives the window's opening parameters, stores the first one, then rebuilds both combos so
	 * they reflect the current project lists and stored selections.
	 */
	@Override
	public void declarerGlobale(fr.pcsoft.wdjava.core.WDObjet[] parametre) {
		super.declarerGlobale(parametre);
		// A null parameter array is treated like an empty one, so opening the window without
		// arguments falls through to the default.
		int nTailleTab = parametre != null ? parametre.length : 0;
		if( nTailleTab > 0 ) {
			// Only the first parameter is read; any extra arguments are ignored.
			vWD_modefenetre = parametre[0];
		} else {
			// With no argument the mode defaults to the integer 0.
			vWD_modefenetre = new fr.pcsoft.wdjava.core.types.WDEntier4(0);
		}
		// Registers the value under the name "modefenetre" so code addressing window globals by
		// name can find it.
		super.ajouterVariableGlobale("modefenetre", vWD_modefenetre);
		// Clearing first guarantees the combo holds exactly the placeholder plus the items added
		// below, whatever it held before this call.
		fr.pcsoft.wdjava.api.WDAPIListe.listeSupprimeTout(mWD_cmb_ets);
		// Placeholder item " -- Écoles -- " whose gLien part attaches the stored value "0",
		// separate from the displayed text.
		fr.pcsoft.wdjava.api.WDAPIListe.listeAjoute(mWD_cmb_ets,new fr.pcsoft.wdjava.core.types.WDChaineU(" -- Écoles -- ").opPlus(fr.pcsoft.wdjava.api.WDAPIDessin.gLien(new fr.pcsoft.wdjava.core.types.WDEntier4(0).getString())).getString());
		// Declared outside the try so the finally block can end the traversal; it stays null if
		// creating the traversal throws.
		fr.pcsoft.wdjava.core.parcours.IWDParcours parcoursEcoles = null;
		try {
			// Creates the loop variable that each iteration of the school list is bound to.
			fr.pcsoft.wdjava.core.WDObjet ecoleCourante = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.creerVariableParcours(GWDPGies_Parents.vWD_cmbets);
			// Starts a traversal over every element of GWDPGies_Parents.vWD_cmbets, with the loop
			// variable created just above.
			parcoursEcoles = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.pourTout(GWDPGies_Parents.vWD_cmbets, ecoleCourante, null, null, null, 0, 2);
			// Loops while the traversal reports another element; an empty list adds no items and
			// leaves only the placeholder.
			while(parcoursEcoles.testParcours()) {
				// Builds one item per school as enseigne + " (" + sigle + ")" with the id attached
				// through gLien; for enseigne "Lycée A", sigle "LA" and id 12 the combo shows
				// "Lycée A (LA)" and keeps 12 as its value.
				fr.pcsoft.wdjava.api.WDAPIListe.listeAjoute(mWD_cmb_ets,parcoursEcoles.getVariableParcours().get("enseigne").opPlus(" (").opPlus(parcoursEcoles.getVariableParcours().get("sigle")).opPlus(")").opPlus(fr.pcsoft.wdjava.api.WDAPIDessin.gLien(parcoursEcoles.getVariableParcours().get("id").getString())).getString());
			}
		} finally {
			// The null test covers a failure before pourTout returned; otherwise finParcours
			// always ends the traversal, even when listeAjoute throws.
			if( parcoursEcoles != null ) {
				parcoursEcoles.finParcours();
			}
		}
		// Selects the item whose stored value matches the global school id; because the combo
		// returns the programmed value, this compares against the gLien ids, not the displayed
		// text.
		mWD_cmb_ets.setValeur((GWDPGies_Parents.vWD_etbs_id));
		// Same rebuild as the school combo, applied to the academic years.
		fr.pcsoft.wdjava.api.WDAPIListe.listeSupprimeTout(mWD_cmb_annee);
		// Year placeholder, also carrying the stored value "0".
		fr.pcsoft.wdjava.api.WDAPIListe.listeAjoute(mWD_cmb_annee,new fr.pcsoft.wdjava.core.types.WDChaineU(" --  Année académique -- ").opPlus(fr.pcsoft.wdjava.api.WDAPIDessin.gLien(new fr.pcsoft.wdjava.core.types.WDEntier4(0).getString())).getString());
		fr.pcsoft.wdjava.core.parcours.IWDParcours parcoursAnnees = null;
		try {
			fr.pcsoft.wdjava.core.WDObjet anneeCourante = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.creerVariableParcours(GWDPGies_Parents.vWD_cmban);
			// Traverses GWDPGies_Parents.vWD_cmban in the same way as the school list.
			parcoursAnnees = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.pourTout(GWDPGies_Parents.vWD_cmban, anneeCourante, null, null, null, 0, 2);
			while(parcoursAnnees.testParcours()) {
				// Each year item shows libelle and stores id; libelle "2023-2024" with id 3 is
				// displayed as "2023-2024" and yields 3.
				fr.pcsoft.wdjava.api.WDAPIListe.listeAjoute(mWD_cmb_annee,parcoursAnnees.getVariableParcours().get("libelle").opPlus(fr.pcsoft.wdjava.api.WDAPIDessin.gLien(parcoursAnnees.getVariableParcours().get("id").getString())).getString());
			}
		} finally {
			// Ends the year traversal whether the loop finished or threw.
			if( parcoursAnnees != null ) {
				parcoursAnnees.finParcours();
			}
		}
		// Preselects the stored academic year id.
		mWD_cmb_annee.setValeur((GWDPGies_Parents.vWD_an_id));
	}
	/**
	 * Runs the base initialisation, then forces the year combo back to the global year id, so that
	 * id is what stays selected after super.init().
	 */
	@Override
	public void init() {
		super.init();
		mWD_cmb_annee.setValeur((GWDPGies_Parents.vWD_an_id));
	}
	@Override
	protected void creerChamps() {
		mWD_LIB_identite1 = new GWDLIB_identite1();
		mWD_LIB_cmb_ets1 = new GWDLIB_cmb_ets1();
		mWD_cmb_annee = new GWDcmb_annee();
		mWD_cmb_ets = new GWDcmb_ets();
		mWD_LIB_Identification = new GWDLIB_Identification();
		mWD_matriculeEnfant = new GWDmatriculeEnfant();
		mWD_LIB_Identification1 = new GWDLIB_Identification1();
		mWD_Compte = new GWDCompte();
		mWD_cleparentEnfant = new GWDcleparentEnfant();
		mWD_LIB_CletParentEnfant = new GWDLIB_CletParentEnfant();
		mWD_LIB_NewPassord = new GWDLIB_NewPassord();
		mWD_nouveauMotPass = new GWDnouveauMotPass();
		mWD_LIB_Identification4 = new GWDLIB_Identification4();
		mWD_confirmMotPass = new GWDconfirmMotPass();
		mWD_connexionAuto = new GWDconnexionAuto();
		mWD_Valider = new GWDValider();
		mWD_ActionBar = new GWDActionBar();
		mWD__Menu = new GWDM_Menu();
	}
	/**
	 * Initialisation de la fenêtre et de tous les objets fils.
	 */
	@Override
	public void initialiserObjet() {
		// Identity values (quid, checksum, name, type) the window runtime uses to identify the
		// window.
		super.setQuid(2539283114910344358L);
		super.setChecksum("872838377");
		super.setNom("fenInitCompte");
		super.setType(1);
		super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		// Design size is 360 by 647 units; setTailleMax(20000,20000) below leaves room to grow.
		super.setTailleInitiale(360,647);
		// WDChaineMultilangue.getString receives one string per project language and returns the
		// one for the current language.
		super.setTitre(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Réinitialisation de compte","Initialize Count"));
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(2);
		// Marks the window as persistent.
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),1,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(3158064);
		// The window-level activerEcoute is empty, so this call subscribes to nothing.
		activerEcoute();
		// Each control is initialised before ajouter registers it under its name; a control added
		// before initialiserObjet would be registered unconfigured.
		mWD_LIB_identite1.initialiserObjet();
		// The string passed to ajouter is the name the control is looked up by, and it matches the
		// setNom each control sets.
		super.ajouter("LIB_identite1",mWD_LIB_identite1);
		mWD_LIB_cmb_ets1.initialiserObjet();
		super.ajouter("LIB_cmb_ets1",mWD_LIB_cmb_ets1);
		mWD_cmb_annee.initialiserObjet();
		super.ajouter("cmb_annee",mWD_cmb_annee);
		mWD_cmb_ets.initialiserObjet();
		super.ajouter("cmb_ets",mWD_cmb_ets);
		mWD_LIB_Identification.initialiserObjet();
		super.ajouter("LIB_Identification",mWD_LIB_Identification);
		mWD_matriculeEnfant.initialiserObjet();
		super.ajouter("matriculeEnfant",mWD_matriculeEnfant);
		mWD_LIB_Identification1.initialiserObjet();
		super.ajouter("LIB_Identification1",mWD_LIB_Identification1);
		mWD_Compte.initialiserObjet();
		super.ajouter("Compte",mWD_Compte);
		mWD_cleparentEnfant.initialiserObjet();
		super.ajouter("cleparentEnfant",mWD_cleparentEnfant);
		mWD_LIB_CletParentEnfant.initialiserObjet();
		super.ajouter("LIB_CletParentEnfant",mWD_LIB_CletParentEnfant);
		mWD_LIB_NewPassord.initialiserObjet();
		super.ajouter("LIB_NewPassord",mWD_LIB_NewPassord);
		mWD_nouveauMotPass.initialiserObjet();
		super.ajouter("nouveauMotPass",mWD_nouveauMotPass);
		mWD_LIB_Identification4.initialiserObjet();
		super.ajouter("LIB_Identification4",mWD_LIB_Identification4);
		mWD_confirmMotPass.initialiserObjet();
		super.ajouter("confirmMotPass",mWD_confirmMotPass);
		mWD_connexionAuto.initialiserObjet();
		super.ajouter("connexionAuto",mWD_connexionAuto);
		mWD_Valider.initialiserObjet();
		super.ajouter("Valider",mWD_Valider);
		// The action bar goes through ajouterActionBar, so it is not in the named-control set.
		mWD_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ActionBar);
		// The menu is initialised before ajouterMenuPrincipal so its option already exists when it
		// is attached.
		mWD__Menu.initialiserObjet();
		ajouterMenuPrincipal(mWD__Menu);
		// Called only after every child is registered, closing the window's setup.
		super.terminerInitialisation();
	}
	/**
	 * Procédure d'activation des écouteurs de la fenêtre
	 */
	@Override
	public void activerEcoute() {
	}
	@Override
	public int getModeActionBar() {
		// Fixed action bar mode passed to the window runtime.
		return 1;
	}
	@Override
    public int getModeBarreSysteme() {
        return 1;
    }
	/**
	 * Retourne le nom du gabarit.
	 */
	@Override
	public String getNomGabarit() {
		// Template name read by the runtime for this window's style.
		return "210 MATERIAL DESIGN GREEN#WM";
	}
	@Override
    public boolean isAvecAscenseurAuto() {
        // The window reports automatic scrolling, so the 647-unit layout can be scrolled on
        // screens shorter than that.
        return true;
    }
	@Override
	public boolean isAvecBarreDeTitre() {
		return true;
	}
	@Override
	public boolean isMasquageAutomatiqueActionBar() {
		return true;
	}
	@Override
	public boolean isMaximisee() {
		// The window reports itself as maximised.
		return true;
	}
	@Override
    public boolean isUniteAffichageLogique() {
        return true;
    }
	@Override
	public boolean isThemeDark() {
		return false;
	}
	/**
	 * Activité Android associée à cette fenêtre
	 */
	public static class WDActiviteFenetre extends fr.pcsoft.wdjava.ui.activite.WDActivite {
		@Override
		protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre() {
			// Returns the shared window instance held in GWDPGies_Parents.ms_Project rather than
			// building a new one, so the activity and the project use the same controls and state.
			return GWDPGies_Parents.ms_Project.mWD_fenInitCompte;
		}
	}	
	/**
	 * The left button is enabled (setParamBoutonGauche(true,...)) and the right one disabled;
	 * setStyleActionBar takes its colors as integer values.
	 */
	class GWDActionBar extends fr.pcsoft.wdjava.ui.actionbar.WDActionBar {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setNom("ActionBar");
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setParamBoutonGauche(true,1,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setParamBoutonDroit(false,0,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setStyleActionBar(16777215,4022588,true);
	   	super.setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.terminerInitialisation();
		}
	}
	/**
	 * Static caption placed above the year combo at (9,69); it has no event handlers and is never
	 * recolored by the code shown.
	 */
	class GWDLIB_cmb_ets1 extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setQuid(2539283114912965798L);
	   	super.setChecksum("868631176");
	   	super.setNom("LIB_cmb_ets1");
	   	super.setType(3);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setTypeSaisie(0);
	   	super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Année scolaire","Année scolaire"));
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(9,69);
	   	super.setTailleInitiale(342,17);
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	super.setCadrageVertical(0);
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(2);
	   	super.setAncrageInitial(8,1000,1000,1000,0,0);
	   	super.setEllipse(0);
	   	super.setTauxParallaxe(0,0);
	   	super.setPresenceLibelle(true);
	   	// Label style given as integer colors plus a bold 13-size Roboto font; the negative size
	   	// is passed through to creerPolice_GEN as is.
	   	super.setStyleLibelle(5287756,-1,creerPolice_GEN("Roboto",-13.0,1),3,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(25,5287756,12032,-1,2.0,2.0,0,1),0,0,0,0);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void activerEcoute() {
	   }
	}
	/**
	 * Caption above the confirmation field at (9,382); the confirmation-mismatch path does not
	 * recolor it.
	 */
	class GWDLIB_Identification4 extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setQuid(2539284459272055458L);
	   	super.setChecksum("902957501");
	   	super.setNom("LIB_Identification4");
	   	super.setType(3);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Le numéro téléphone doit être précédé du code du pays","Le numéro téléphone doit être précédé du code du pays"));
	   	super.setTypeSaisie(0);
	   	super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Confirmation","E-mail / N° Téléphone"));
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(9,382);
	   	super.setTailleInitiale(341,17);
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	super.setCadrageVertical(0);
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(13);
	   	super.setAncrageInitial(8,1000,1000,300,1000,0);
	   	super.setEllipse(0);
	   	super.setTauxParallaxe(0,0);
	   	super.setPresenceLibelle(true);
	   	super.setStyleLibelle(5287756,-1,creerPolice_GEN("Roboto",-13.0,1),3,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(25,5287756,12032,-1,2.0,2.0,0,1),0,0,0,0);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void activerEcoute() {
	   }
	}
	/**
	 * Caption above the registration-number field; it is the label recolored by most handlers in
	 * the window.
	 */
	class GWDLIB_Identification extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setQuid(2539283333984005242L);
	   	super.setChecksum("896338575");
	   	super.setNom("LIB_Identification");
	   	super.setType(3);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Le numéro téléphone doit être précédé du code du pays","Le numéro téléphone doit être précédé du code du pays"));
	   	super.setTypeSaisie(0);
	   	super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Matricule enfant","E-mail / N° Téléphone"));
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(11,129);
	   	super.setTailleInitiale(341,17);
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	super.setCadrageVertical(0);
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(5);
	   	super.setAncrageInitial(8,1000,1000,300,1000,0);
	   	super.setEllipse(0);
	   	super.setTauxParallaxe(0,0);
	   	super.setPresenceLibelle(true);
	   	super.setStyleLibelle(5287756,-1,creerPolice_GEN("Roboto",-13.0,1),3,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(25,5287756,12032,-1,2.0,2.0,0,1),0,0,0,0);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void activerEcoute() {
	   }
	}
	/**
	 * Year combo placed second in tab order (setNumTab(2)), just below the school combo at y 23.
	 */
	class GWDcmb_annee extends fr.pcsoft.wdjava.ui.champs.combo.WDCombo {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setRectCompPrincipal(0,2,346,34);
	   	super.setQuid(2539283114913031334L);
	   	super.setChecksum("871421736");
	   	super.setNom("cmb_annee");
	   	// Type 10002 is the control type code shared by both combos.
	   	super.setType(10002);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Année scolaire","Année scolaire"));
	   	super.setMenuContextuelSysteme();
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setNavigable(true);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(8,85);
	   	super.setTailleInitiale(346,38);
	   	super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	super.setContenuInitial(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setTriee(false);
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(3);
	   	super.setAncrageInitial(8,1000,1000,1000,1000,0);
	   	// Tab order across the form runs school 1, year 2, registration number 3, parent key 4,
	   	// login 5, new password 6, confirmation 7, remember-me 8, Valider 9.
	   	super.setNumTab(2);
	   	super.setLettreAppel(65535);
	   	// Makes the combo's value the gLien-attached id rather than the displayed text, which is
	   	// what Valider copies into annneId and what setValeur in declarerGlobale matches against.
	   	super.setRetourneValeurProgrammation(true);
	   	// Not persistent, so the window does not keep the last choice between runs; the selection
	   	// comes from the globals instead.
	   	super.setPersistant(false);
	   	super.setTauxParallaxe(0,0);
	   	super.setPresenceLibelle(false);
	   	super.setStyleLibelle(2236962,creerPolice_GEN("Roboto",-13.0,0),-1,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,14933728,6512224,-1,2.0,2.0,1,1),0,0,0,0);
	   	super.setCadreInterne(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
	   	super.setStyleElement(2236962,-251658240,creerPolice_GEN("Roboto",-13.0,0),30);
	   	super.setStyleSelection(2236962,-234881024,creerPolice_GEN("Roboto",-13.0,0));
	   	super.setStyleBouton(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,-1,-1,-1,2.0,2.0,1,1),-150994944);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void selectionLigne() {
	   	super.selectionLigne();
	   	fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(0,0,0));
	   }
	   @Override
	   public void activerEcoute() {
	       // Subscribes to selection events; without it selectionLigne would not fire and the
	       // error color would stay.
	       super.activerEcouteurSelection();
	   }
	}
	/**
	 * School combo at the top of the form (y 23), first in tab order; otherwise configured like
	 * the year combo.
	 */
	class GWDcmb_ets extends fr.pcsoft.wdjava.ui.champs.combo.WDCombo {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setRectCompPrincipal(0,2,346,34);
	   	super.setQuid(2539283114913293478L);
	   	super.setChecksum("869699880");
	   	super.setNom("cmb_ets");
	   	super.setType(10002);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Année scolaire","Année scolaire"));
	   	super.setMenuContextuelSysteme();
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setNavigable(true);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(8,23);
	   	super.setTailleInitiale(346,38);
	   	super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	super.setContenuInitial(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setTriee(false);
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(4);
	   	super.setAncrageInitial(8,1000,1000,1000,1000,0);
	   	super.setNumTab(1);
	   	super.setLettreAppel(65535);
	   	super.setRetourneValeurProgrammation(true);
	   	super.setPersistant(false);
	   	super.setTauxParallaxe(0,0);
	   	super.setPresenceLibelle(false);
	   	super.setStyleLibelle(2236962,creerPolice_GEN("Roboto",-13.0,0),-1,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,14933728,6512224,-1,2.0,2.0,1,1),0,0,0,0);
	   	super.setCadreInterne(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
	   	super.setStyleElement(2236962,-251658240,creerPolice_GEN("Roboto",-13.0,0),30);
	   	super.setStyleSelection(2236962,-234881024,creerPolice_GEN("Roboto",-13.0,0));
	   	super.setStyleBouton(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,-1,-1,-1,2.0,2.0,1,1),-150994944);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void selectionLigne() {
	   	super.selectionLigne();
	   	// Restores black on the school combo after a selection, undoing the red set when Valider
	   	// finds no school.
	   	fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(0,0,0));
	   }
	   @Override
	   public void activerEcoute() {
	       super.activerEcouteurSelection();
	   }
	}
	/**
	 * Plain single-line entry; like the other inputs it has a modification handler that clears
	 * error colors as the user types.
	 */
	class GWDmatriculeEnfant extends fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setRectCompPrincipal(0,2,346,34);
	   	super.setQuid(2539283333984136330L);
	   	super.setChecksum("896469207");
	   	super.setNom("matriculeEnfant");
	   	super.setType(20001);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setMenuContextuelSysteme();
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setTaille(0);
	   	super.setNavigable(true);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(8,150);
	   	super.setTailleInitiale(346,38);
	   	super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	// Not masked, unlike the two password fields.
	   	super.setMotDePasse(false);
	   	super.setTypeSaisie(0);
	   	super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(6);
	   	super.setAncrageInitial(8,1000,1000,300,1000,0);
	   	super.setEllipse(0);
	   	// Placeholder hint shown while the field is empty; the second string is the other-language
	   	// variant.
	   	super.setIndication(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Matricule de l'enfant","ID of child"));
	   	super.setNumTab(3);
	   	super.setModeAscenseur(2,2);
	   	super.setEffacementAutomatique(false);
	   	super.setFinSaisieAutomatique(false);
	   	super.setLettreAppel(65535);
	   	super.setSelectionEnAffichage(true);
	   	super.setPersistant(false);
	   	super.setClavierEnSaisie(true);
	   	super.setMasqueAffichage(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","")));
	   	super.setParamBtnActionClavier(0,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setRetraitGauche(5);
	   	// Shows the field blank when its value is zero.
	   	super.setMiseABlancSiZero(true);
	   	super.setVerifieOrthographe(true);
	   	super.setTauxParallaxe(0,0);
	   	super.setBoutonSuppression(0);
	   	super.setPresenceLibelle(false);
	   	super.setStyleLibelle(16760705,creerPolice_GEN("Roboto",-16.0,1),-1,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,1,1),0,0,0,0);
	   	super.setCadreInterne(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
	   	super.setStyleSaisie(2236962,creerPolice_GEN("Roboto",-13.0,0));
	   	super.setStyleJeton(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 5287756, 12032, 5287756, 4.0d, 4.0d, 1, 1),16777215,"",1);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void modification() {
	   	super.modification();
	   	GWDFfenInitCompte.this.mWD_LIB_Identification.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR,fr.pcsoft.wdjava.api.WDAPIDessin.rvb(76,175,80));
	   	fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(0,0,0));
	   }
	   @Override
	   public void activerEcoute() {
	       // Subscribes to modification events so the handler above runs on each change.
	       super.activerEcouteurModification();
	   }
	}
	/**
	 * Parent key entry; its modification handler also recolors mWD_LIB_Identification, not the
	 * key's own label mWD_LIB_CletParentEnfant.
	 */
	class GWDcleparentEnfant extends fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setRectCompPrincipal(0,2,346,34);
	   	super.setQuid(2539283986824166611L);
	   	super.setChecksum("901470648");
	   	super.setNom("cleparentEnfant");
	   	super.setType(20001);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setMenuContextuelSysteme();
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setTaille(0);
	   	super.setNavigable(true);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(7,209);
	   	super.setTailleInitiale(346,38);
	   	super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	super.setMotDePasse(false);
	   	super.setTypeSaisie(0);
	   	super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(9);
	   	super.setAncrageInitial(8,1000,1000,300,1000,0);
	   	super.setEllipse(0);
	   	// Placeholder hint for the parent key, identical in both languages.
	   	super.setIndication(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Clé parent de l'enfant","Clé parent de l'enfant"));
	   	super.setNumTab(4);
	   	super.setModeAscenseur(2,2);
	   	super.setEffacementAutomatique(false);
	   	super.setFinSaisieAutomatique(false);
	   	super.setLettreAppel(65535);
	   	super.setSelectionEnAffichage(true);
	   	super.setPersistant(false);
	   	super.setClavierEnSaisie(true);
	   	super.setMasqueAffichage(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","")));
	   	super.setParamBtnActionClavier(0,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setRetraitGauche(5);
	   	super.setMiseABlancSiZero(true);
	   	super.setVerifieOrthographe(true);
	   	super.setTauxParallaxe(0,0);
	   	super.setBoutonSuppression(0);
	   	super.setPresenceLibelle(false);
	   	super.setStyleLibelle(16760705,creerPolice_GEN("Roboto",-16.0,1),-1,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,1,1),0,0,0,0);
	   	super.setCadreInterne(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
	   	super.setStyleSaisie(2236962,creerPolice_GEN("Roboto",-13.0,0));
	   	super.setStyleJeton(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 5287756, 12032, 5287756, 4.0d, 4.0d, 1, 1),16777215,"",1);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void modification() {
	   	super.modification();
	   	GWDFfenInitCompte.this.mWD_LIB_Identification.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR,fr.pcsoft.wdjava.api.WDAPIDessin.rvb(76,175,80));
	   	fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(0,0,0));
	   }
	   @Override
	   public void activerEcoute() {
	       super.activerEcouteurModification();
	   }
	}
	/**
	 * Caption for the parent key; Valider turns it red when the key is empty, and no handler shown
	 * turns it back.
	 */
	class GWDLIB_CletParentEnfant extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setQuid(2539283986824297683L);
	   	super.setChecksum("901602176");
	   	super.setNom("LIB_CletParentEnfant");
	   	super.setType(3);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Le numéro téléphone doit être précédé du code du pays","Le numéro téléphone doit être précédé du code du pays"));
	   	super.setTypeSaisie(0);
	   	super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Clé parent de l'enfant","E-mail / N° Téléphone"));
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(10,194);
	   	super.setTailleInitiale(341,17);
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	super.setCadrageVertical(0);
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(10);
	   	super.setAncrageInitial(8,1000,1000,300,1000,0);
	   	super.setEllipse(0);
	   	super.setTauxParallaxe(0,0);
	   	super.setPresenceLibelle(true);
	   	super.setStyleLibelle(5287756,-1,creerPolice_GEN("Roboto",-13.0,1),3,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(25,5287756,12032,-1,2.0,2.0,0,1),0,0,0,0);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void activerEcoute() {
	   }
	}
	/**
	 * Masked field for the new password; setMotDePasse(true) hides the typed characters.
	 */
	class GWDnouveauMotPass extends fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setRectCompPrincipal(0,2,346,34);
	   	super.setQuid(2539284429206753473L);
	   	super.setChecksum("902426212");
	   	super.setNom("nouveauMotPass");
	   	super.setType(20001);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setMenuContextuelSysteme();
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setTaille(0);
	   	super.setNavigable(true);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(6,334);
	   	super.setTailleInitiale(346,38);
	   	super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	// Masking the input applies both here and on the confirmation field.
	   	super.setMotDePasse(true);
	   	super.setTypeSaisie(0);
	   	super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(12);
	   	super.setAncrageInitial(8,1000,1000,300,1000,0);
	   	super.setEllipse(0);
	   	super.setIndication(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Nouveau mot de passe","New password"));
	   	super.setNumTab(6);
	   	super.setModeAscenseur(2,2);
	   	super.setEffacementAutomatique(false);
	   	super.setFinSaisieAutomatique(false);
	   	super.setLettreAppel(65535);
	   	super.setSelectionEnAffichage(true);
	   	super.setPersistant(false);
	   	super.setClavierEnSaisie(true);
	   	super.setMasqueAffichage(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","")));
	   	super.setParamBtnActionClavier(0,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setRetraitGauche(5);
	   	super.setMiseABlancSiZero(true);
	   	super.setVerifieOrthographe(true);
	   	super.setTauxParallaxe(0,0);
	   	super.setBoutonSuppression(0);
	   	super.setPresenceLibelle(false);
	   	super.setStyleLibelle(16760705,creerPolice_GEN("Roboto",-16.0,1),-1,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,1,1),0,0,0,0);
	   	super.setCadreInterne(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
	   	super.setStyleSaisie(2236962,creerPolice_GEN("Roboto",-13.0,0));
	   	super.setStyleJeton(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 5287756, 12032, 5287756, 4.0d, 4.0d, 1, 1),16777215,"",1);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void modification() {
	   	super.modification();
	   	// Same recoloring as the other inputs: mWD_LIB_Identification turns RGB 76,175,80 and this
	   	// field turns black.
	   	GWDFfenInitCompte.this.mWD_LIB_Identification.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR,fr.pcsoft.wdjava.api.WDAPIDessin.rvb(76,175,80));
	   	fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(0,0,0));
	   }
	   @Override
	   public void activerEcoute() {
	       super.activerEcouteurModification();
	   }
	}
	/**
	 * Caption for the new-password field, turned red by Valider when that field is empty.
	 */
	class GWDLIB_NewPassord extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setQuid(2539284429206622401L);
	   	super.setChecksum("902295509");
	   	super.setNom("LIB_NewPassord");
	   	super.setType(3);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Le numéro téléphone doit être précédé du code du pays","Le numéro téléphone doit être précédé du code du pays"));
	   	super.setTypeSaisie(0);
	   	super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Nouveau mot de passe","E-mail / N° Téléphone"));
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(9,318);
	   	super.setTailleInitiale(341,17);
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	super.setCadrageVertical(0);
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(11);
	   	super.setAncrageInitial(8,1000,1000,300,1000,0);
	   	super.setEllipse(0);
	   	super.setTauxParallaxe(0,0);
	   	super.setPresenceLibelle(true);
	   	super.setStyleLibelle(5287756,-1,creerPolice_GEN("Roboto",-13.0,1),3,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(25,5287756,12032,-1,2.0,2.0,0,1),0,0,0,0);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void activerEcoute() {
	   }
	}
	/**
	 * Confirmation entry, masked like the new password; Valider compares the two and empties this
	 * one on mismatch.
	 */
	class GWDconfirmMotPass extends fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setRectCompPrincipal(0,2,346,34);
	   	super.setQuid(2539284459272186530L);
	   	super.setChecksum("903088204");
	   	super.setNom("confirmMotPass");
	   	super.setType(20001);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setMenuContextuelSysteme();
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setTaille(0);
	   	super.setNavigable(true);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(6,401);
	   	super.setTailleInitiale(346,38);
	   	super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	// Masked so the confirmation is hidden while typed.
	   	super.setMotDePasse(true);
	   	super.setTypeSaisie(0);
	   	super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(14);
	   	super.setAncrageInitial(8,1000,1000,300,1000,0);
	   	super.setEllipse(0);
	   	super.setIndication(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Confirmation du mot de passe","Confirm password"));
	   	super.setNumTab(7);
	   	super.setModeAscenseur(2,2);
	   	super.setEffacementAutomatique(false);
	   	super.setFinSaisieAutomatique(false);
	   	super.setLettreAppel(65535);
	   	super.setSelectionEnAffichage(true);
	   	super.setPersistant(false);
	   	super.setClavierEnSaisie(true);
	   	super.setMasqueAffichage(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","")));
	   	super.setParamBtnActionClavier(0,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setRetraitGauche(5);
	   	super.setMiseABlancSiZero(true);
	   	super.setVerifieOrthographe(true);
	   	super.setTauxParallaxe(0,0);
	   	super.setBoutonSuppression(0);
	   	super.setPresenceLibelle(false);
	   	super.setStyleLibelle(16760705,creerPolice_GEN("Roboto",-16.0,1),-1,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,1,1),0,0,0,0);
	   	super.setCadreInterne(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
	   	super.setStyleSaisie(2236962,creerPolice_GEN("Roboto",-13.0,0));
	   	super.setStyleJeton(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 5287756, 12032, 5287756, 4.0d, 4.0d, 1, 1),16777215,"",1);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void modification() {
	   	super.modification();
	   	GWDFfenInitCompte.this.mWD_LIB_Identification.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR,fr.pcsoft.wdjava.api.WDAPIDessin.rvb(76,175,80));
	   	fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(0,0,0));
	   }
	   @Override
	   public void activerEcoute() {
	       super.activerEcouteurModification();
	   }
	}
	/**
	 * Login entry (e-mail or phone number) sent as the first path segment of the request after its
	 * "+" signs are removed.
	 */
	class GWDCompte extends fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setRectCompPrincipal(0,2,346,34);
	   	super.setQuid(2539283570211652137L);
	   	super.setChecksum("900783789");
	   	super.setNom("Compte");
	   	super.setType(20001);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setMenuContextuelSysteme();
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setTaille(0);
	   	super.setNavigable(true);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(6,272);
	   	super.setTailleInitiale(346,38);
	   	super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	super.setMotDePasse(false);
	   	super.setTypeSaisie(0);
	   	super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(8);
	   	super.setAncrageInitial(8,1000,1000,300,1000,0);
	   	super.setEllipse(0);
	   	// Hint text shown in the empty login field.
	   	super.setIndication(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("E-mail ou téléphone","E-mail ou téléphone"));
	   	super.setNumTab(5);
	   	super.setModeAscenseur(2,2);
	   	super.setEffacementAutomatique(false);
	   	super.setFinSaisieAutomatique(false);
	   	super.setLettreAppel(65535);
	   	super.setSelectionEnAffichage(true);
	   	super.setPersistant(false);
	   	super.setClavierEnSaisie(true);
	   	super.setMasqueAffichage(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","")));
	   	super.setParamBtnActionClavier(0,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setRetraitGauche(5);
	   	super.setMiseABlancSiZero(true);
	   	super.setVerifieOrthographe(true);
	   	super.setTauxParallaxe(0,0);
	   	super.setBoutonSuppression(0);
	   	super.setPresenceLibelle(false);
	   	super.setStyleLibelle(16760705,creerPolice_GEN("Roboto",-16.0,1),-1,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,1,1),0,0,0,0);
	   	super.setCadreInterne(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,7697781,0,-251658240,5.0,5.0,1,1));
	   	super.setStyleSaisie(2236962,creerPolice_GEN("Roboto",-13.0,0));
	   	super.setStyleJeton(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2, 5287756, 12032, 5287756, 4.0d, 4.0d, 1, 1),16777215,"",1);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void modification() {
	   	super.modification();
	   	GWDFfenInitCompte.this.mWD_LIB_Identification.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR,fr.pcsoft.wdjava.api.WDAPIDessin.rvb(76,175,80));
	   	fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(0,0,0));
	   }
	   @Override
	   public void activerEcoute() {
	       super.activerEcouteurModification();
	   }
	}
	/**
	 * Caption at the top of the form (y 4) over the school combo; Valider turns it red when no
	 * school is chosen.
	 */
	class GWDLIB_identite1 extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setQuid(2539283114912900262L);
	   	super.setChecksum("868565640");
	   	super.setNom("LIB_identite1");
	   	super.setType(3);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setTypeSaisie(0);
	   	super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("École","École"));
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(9,4);
	   	super.setTailleInitiale(342,17);
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	super.setCadrageVertical(0);
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(1);
	   	// Anchoring values differ from the other captions (12,400 instead of 8,1000), so this
	   	// label resizes differently.
	   	super.setAncrageInitial(12,400,1000,300,1000,0);
	   	super.setEllipse(0);
	   	super.setTauxParallaxe(0,0);
	   	super.setPresenceLibelle(true);
	   	super.setStyleLibelle(5287756,-1,creerPolice_GEN("Roboto",-13.0,1),3,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(25,5287756,12032,-1,2.0,2.0,0,1),0,0,0,0);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void activerEcoute() {
	   }
	}
	/**
	 * Caption above the login field, turned red by Valider when the login is empty.
	 */
	class GWDLIB_Identification1 extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setQuid(2539283570211521065L);
	   	super.setChecksum("900653173");
	   	super.setNom("LIB_Identification1");
	   	super.setType(3);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Le numéro téléphone doit être précédé du code du pays","Le numéro téléphone doit être précédé du code du pays"));
	   	super.setTypeSaisie(0);
	   	super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("E-mail / N° Téléphone","E-mail / N° Téléphone"));
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(9,255);
	   	super.setTailleInitiale(341,17);
	   	super.setPlan(0);
	   	super.setCadrageHorizontal(0);
	   	super.setCadrageVertical(0);
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(7);
	   	super.setAncrageInitial(8,1000,1000,300,1000,0);
	   	super.setEllipse(0);
	   	super.setTauxParallaxe(0,0);
	   	super.setPresenceLibelle(true);
	   	super.setStyleLibelle(5287756,-1,creerPolice_GEN("Roboto",-13.0,1),3,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(25,5287756,12032,-1,2.0,2.0,0,1),0,0,0,0);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void activerEcoute() {
	   }
	}
	/**
	 * Submit button placed last in tab order (9) at (21,518).
	 */
	class GWDValider extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton {
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setQuid(2539285013327684765L);
	   	super.setChecksum("907806209");
	   	super.setNom("Valider");
	   	super.setType(4);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Valider","Se connecter"));
	   	super.setMenuContextuelSysteme();
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setNavigable(true);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(21,518);
	   	super.setTailleInitiale(318,48);
	   	super.setPlan(0);
	   	super.setImageEtat(1);
	   	super.setImageFondEtat(5);
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(134217727,134217727);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(16);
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
	   	super.setImage(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Pict_Save_16_5@dpi160.png","D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Pict_Save_16_5@dpi160.png"),0,1,1,null,null,null);
	   	super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-16.0,0),0,2236962);
	   	super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-16.0,0),0,2236962);
	   	super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-16.0,0),0,2236962);
	   	super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,4022588,0,4022588,2.0,2.0,1,1));
	   	super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,4022588,0,4022588,2.0,2.0,1,1));
	   	super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,4022588,0,4022588,2.0,2.0,1,1));
	   	// Nine-cell pattern with 10-unit margins on each side used to stretch the background image
	   	// to the button size.
	   	super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
	   	super.setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Btn_Std@dpi160.png?E5_3NP_10_10_10_10","D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Btn_Std@dpi160.png?E5_3NP_10_10_10_10"),1,0,1,1);
	   	activerEcoute();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void clicSurBoutonGauche() {
	   	super.clicSurBoutonGauche();
		    // auth records the outcome and decides between opening the menu and showing mess as a
		    // toast.
		    fr.pcsoft.wdjava.core.WDObjet auth=new fr.pcsoft.wdjava.core.types.WDBooleen();
	       fr.pcsoft.wdjava.core.WDObjet loginC=new fr.pcsoft.wdjava.core.types.WDChaineU();
	       fr.pcsoft.wdjava.core.WDObjet passC=new fr.pcsoft.wdjava.core.types.WDChaineU();
	       fr.pcsoft.wdjava.core.WDObjet ecoleId=new fr.pcsoft.wdjava.core.types.WDChaineU();
	       fr.pcsoft.wdjava.core.WDObjet annneId=new fr.pcsoft.wdjava.core.types.WDChaineU();
	       fr.pcsoft.wdjava.core.WDObjet matEnf=new fr.pcsoft.wdjava.core.types.WDChaineU();
	       fr.pcsoft.wdjava.core.WDObjet cle=new fr.pcsoft.wdjava.core.types.WDChaineU();
	       fr.pcsoft.wdjava.core.WDObjet mess=new fr.pcsoft.wdjava.core.types.WDChaineU();
	       // Receives the remember-me switch value, later stored through fWD_create_config_file.
	       fr.pcsoft.wdjava.core.WDObjet sondesouvenir=new fr.pcsoft.wdjava.core.types.WDBooleen();
	       fr.pcsoft.wdjava.core.WDObjet reponse=new fr.pcsoft.wdjava.core.types.WDChaineU();
	       // The single | evaluates both the empty-string test and the null test before combining
	       // them. The first failing field gets its caption and itself colored RGB 247,102,119, a
	       // toast and the focus, and no request is sent.
	       if(mWD_cmb_ets.opEgal("") | mWD_cmb_ets.isNull()) {
	           mWD_LIB_identite1.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR,fr.pcsoft.wdjava.api.WDAPIDessin.rvb(247,102,119));
	           mWD_cmb_ets.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(247,102,119));
	           fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche("Veuillez choisir votre une école.",0,1,1);
	           fr.pcsoft.wdjava.api.WDAPIDivers.donneFocus(mWD_cmb_ets);
	       }else if(mWD_cmb_annee.opEgal("") | mWD_cmb_annee.isNull()) {
	           mWD_LIB_Identification.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR,fr.pcsoft.wdjava.api.WDAPIDessin.rvb(247,102,119));
	           mWD_cmb_annee.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(247,102,119));
	           fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche("Veuillez choisir une année.",0,1,1);
	           fr.pcsoft.wdjava.api.WDAPIDivers.donneFocus(mWD_cmb_annee);
	       }else if(mWD_matriculeEnfant.opEgal("") | mWD_matriculeEnfant.isNull()) {
	           mWD_LIB_Identification.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR,fr.pcsoft.wdjava.api.WDAPIDessin.rvb(247,102,119));
	           mWD_matriculeEnfant.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(247,102,119));
	           fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche("Veuillez saisir le matricule d'un de vos enfants.",0,1,1);
	           fr.pcsoft.wdjava.api.WDAPIDivers.donneFocus(mWD_matriculeEnfant);
	       }else if(mWD_cleparentEnfant.opEgal("") | mWD_cleparentEnfant.isNull()) {
	           mWD_LIB_CletParentEnfant.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR,fr.pcsoft.wdjava.api.WDAPIDessin.rvb(247,102,119));
	           mWD_cleparentEnfant.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(247,102,119));
	           fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche("Veuillez saisir le code secret parent pour l'enfant.",0,1,1);
	           fr.pcsoft.wdjava.api.WDAPIDivers.donneFocus(mWD_cleparentEnfant);
	       }
	       else if(mWD_Compte.opEgal("") | mWD_Compte.isNull()) {
	           mWD_LIB_Identification1.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR,fr.pcsoft.wdjava.api.WDAPIDessin.rvb(247,102,119));
	           mWD_Compte.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(247,102,119));
	           fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche("Veuillez saisir le matricule d'un de vos enfants.",0,1,1);
	           fr.pcsoft.wdjava.api.WDAPIDivers.donneFocus(mWD_Compte);
	       }else if(mWD_nouveauMotPass.opEgal("") | mWD_nouveauMotPass.isNull()) {
	           mWD_LIB_NewPassord.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR,fr.pcsoft.wdjava.api.WDAPIDessin.rvb(247,102,119));
	           mWD_nouveauMotPass.setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_COULEUR, fr.pcsoft.wdjava.api.WDAPIDessin.rvb(247,102,119));
	           fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche("Veuillez saisir votre mot de passe.",0,1,1);
	           fr.pcsoft.wdjava.api.WDAPIDivers.donneFocus(mWD_nouveauMotPass);
	       }else{
	           // Both fields must hold the same value; an empty confirmation against a non-empty
	           // password fails here and lands in the mismatch branch.
	           if( mWD_nouveauMotPass.opEgal(mWD_confirmMotPass) ) {
	               // Starts from failure so that every path not reaching the success branch ends
	               // with the error toast.
	               auth.setValeur(false);
	               // Removes every "+" from the login, so a login of "+123456" is sent and saved
	               // as "123456".
	               loginC.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(mWD_Compte,new fr.pcsoft.wdjava.core.types.WDChaineU("+"),new fr.pcsoft.wdjava.core.types.WDChaineU("")));
	               passC.setValeur(mWD_nouveauMotPass);
	               // Takes the combo values, which are the gLien-attached ids, not the displayed
	               // names.
	               ecoleId.setValeur(mWD_cmb_ets);
	               annneId.setValeur(mWD_cmb_annee);
	               matEnf.setValeur(mWD_matriculeEnfant);
	               cle.setValeur(mWD_cleparentEnfant);
	               sondesouvenir.setValeur(mWD_connexionAuto);
	               // Test connexion internet
	               if(GWDCPProceduresAPI.fWD_verifierConnexionInternet().opEgal(false)){
	                   fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche("La connexion internet n'est pas disponible sur votre appareil",1,1,1);
	               }else{
	                   // The request path puts login, password, key and registration number
	                   // through urlEncode, and year and school ids through chaineVersUTF8, in
	                   // that order. Login "123456", password "secret", key "K1", number "M7",
	                   // year 3 and school 5 give "initCompte/123456/secret/K1/M7/3/5".
	                   reponse.setValeur(GWDCPProceduresAPI.fWD_resultatApiGies(new fr.pcsoft.wdjava.core.types.WDChaineU("initCompte/").opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.urlEncode(loginC)).opPlus("/").opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.urlEncode(passC)).opPlus("/").opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.urlEncode(cle)).opPlus("/").opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.urlEncode(matEnf)).opPlus("/").opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.chaineVersUTF8(annneId,0)).opPlus("/").opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.chaineVersUTF8(ecoleId,0))));
	                   // The reply is split on "|_|": a first segment equal to 1 means a usable
	                   // reply whose second segment is JSON, as in "1|_|{...}"; any other first
	                   // segment means the second segment is an error text.
	                   if(fr.pcsoft.wdjava.api.WDAPIChaine.extraitChaine(reponse,1,new fr.pcsoft.wdjava.core.types.WDChaineU("|_|")).opEgal(1)) {
	                       // Parses the JSON into the shared GWDPGies_Parents.vWD_reponses, so
	                       // other code reading that global sees the latest reply.
	                       GWDPGies_Parents.vWD_reponses.setValeur((fr.pcsoft.wdjava.api.WDAPIVariant.jsonVersVariant(fr.pcsoft.wdjava.api.WDAPIChaine.extraitChaine(reponse, 2, new fr.pcsoft.wdjava.core.types.WDChaineU("|_|")))));
	                       // Only a "code" of "200" counts as accepted; any other code uses the
	                       // reply's "message" as the toast text.
	                       if (GWDPGies_Parents.vWD_reponses.get("code").opEgal("200")) {
	                           // Inside an accepted reply, "connexion" must equal 1 to count as
	                           // success.
	                           if (GWDPGies_Parents.vWD_reponses.get("connexion").opEgal(1)) {
	                               fr.pcsoft.wdjava.core.WDObjet token=new fr.pcsoft.wdjava.core.types.WDChaineU();
	                               token.setValeur(GWDPGies_Parents.vWD_reponses.get("token"));
	                               fr.pcsoft.wdjava.core.WDObjet passCodifie=new fr.pcsoft.wdjava.core.types.WDChaineU();
	                               // The password is stored only in the form produced by crypte
	                               // with the project key vWD_nclecryptage; the plain value is not
	                               // passed to the config file.
	                               passCodifie.setValeur(fr.pcsoft.wdjava.api.WDAPICrypt.crypte(passC,GWDPGies_Parents.vWD_nclecryptage.getString()));
	                               // Global ids are updated before fWD_create_config_file runs,
	                               // because that call receives these same globals and must see
	                               // the new choices.
	                               GWDPGies_Parents.vWD_etbs_id.setValeur(ecoleId);
	                               GWDPGies_Parents.vWD_an_id.setValeur(annneId);
	                               GWDCPProceduresGies.fWD_create_config_file(token,loginC,passCodifie,sondesouvenir,GWDPGies_Parents.vWD_etbs_id,GWDPGies_Parents.vWD_an_id);
	                               // Stores the server-reported app version, database version and
	                               // user id in globals for the rest of the app.
	                               GWDPGies_Parents.vWD_versionApp.setValeur(GWDPGies_Parents.vWD_reponses.get("version"));
	                               GWDPGies_Parents.vWD_versionBase.setValeur(GWDPGies_Parents.vWD_reponses.get("versionBdd"));
	                               GWDPGies_Parents.vWD_iduser.setValeur(GWDPGies_Parents.vWD_reponses.get("id"));
	                               mess.setValeur(GWDPGies_Parents.vWD_reponses.get("message"));
	                               // Only reached after every check above succeeded, so auth is
	                               // true solely for code 200 with connexion 1.
	                               auth.setValeur(true);
	                           } else {
	                               mess.setValeur(GWDPGies_Parents.vWD_reponses.get("message"));
	                               auth.setValeur(false);
	                           }
	                       } else {
	                           mess.setValeur(GWDPGies_Parents.vWD_reponses.get("message"));
	                           auth.setValeur(false);
	                       }
	                   }else{
	                       // For a non-1 first segment no JSON is parsed; segment two becomes the
	                       // message and auth stays false.
	                       mess.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.extraitChaine(reponse,2,new fr.pcsoft.wdjava.core.types.WDChaineU("|_|")));
	                   }
	                   // Success flags the user as connected and opens the project's menu window
	                   // through utilise; failure clears the flag and shows the collected message.
	                   if(auth.opEgal(true)){
	                       GWDPGies_Parents.vWD_connecter.setValeur(true);
	                       fr.pcsoft.wdjava.core.types.WDChaine version=fr.pcsoft.wdjava.api.WDAPIExe.exeInfo("VERSION");
	                       version.opDiff(GWDPGies_Parents.vWD_versionApp);
	                       fr.pcsoft.wdjava.api.WDAPIFenetre.utilise(GWDPGies_Parents.ms_Project.mWD__Menu);
	                   }else{
	                       GWDPGies_Parents.vWD_connecter.setValeur(false);
	                       // Shows the server message or the transport error text, whichever mess
	                       // received.
	                       fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche(mess.getString(),1,1,1);
	                   }
	               }
	           }else{
	               // On mismatch the confirmation is emptied and focus returns to the new
	               // password, while the new password keeps its value.
	               fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche("La confirmation du mot de passe est incorrect.",0,1,1);
	               mWD_confirmMotPass.setValeur("");
	               fr.pcsoft.wdjava.api.WDAPIDivers.donneFocus(mWD_nouveauMotPass);
	           }
	       }
	   }
	   @Override
	   public void activerEcoute() {
	       // Subscribes to click events so clicSurBoutonGauche runs on tap; the captions' empty
	       // activerEcoute overrides subscribe to nothing.
	       super.activerEcouteurClic();
	   }
	}
	/**
	 * Remember-me switch holding one checkbox option; its value feeds sondesouvenir in the Valider
	 * handler.
	 */
	class GWDconnexionAuto extends fr.pcsoft.wdjava.ui.champs.groupeoptions.WDInterrupteur {
	   public GWDconnexionAuto_Option_0 mWD_connexionAuto_Option_0;
	   public GWDconnexionAuto() {
	   	super();
	   	// The option is allocated in the constructor so it already exists when initialiserObjet
	   	// later calls initialiserSousObjets to add it.
	   	mWD_connexionAuto_Option_0 = new GWDconnexionAuto_Option_0();
	   }
	   @Override
	   public void initialiserSousObjets() {
	   	super.initialiserSousObjets();
	   	// Adds the single option, and positionnerOptions then lays out the added options.
	   	super.ajouterOption(mWD_connexionAuto_Option_0);
	   	positionnerOptions();
		}
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setRectCompPrincipal(0,0,346,38);
	   	super.setQuid(2539285013327488142L);
	   	super.setChecksum("907610042");
	   	super.setNom("connexionAuto");
	   	super.setType(5);
	   	super.setBulle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Interrupteur","Interrupteur"));
	   	super.setMenuContextuelSysteme();
	   	super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
	   	super.setCurseurSouris(0);
	   	super.setNavigable(true);
	   	super.setEtatInitial(0);
	   	super.setPositionInitiale(8,462);
	   	super.setTailleInitiale(346,38);
	   	// Starts unchecked ("0"), and since it is not persistent it starts unchecked again on each
	   	// run.
	   	super.setValeurInitiale("0");
	   	super.setPlan(0);
	   	super.setTailleMin(0,0);
	   	super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	   	super.setVisibleInitial(true);
	   	super.setAltitude(15);
	   	super.setAncrageInitial(8,1000,1000,300,1000,0);
	   	super.setNumTab(8);
	   	super.setLettreAppel(65535);
	   	super.setPersistant(false);
	   	super.setParamOptions(false,1,true,true,false);
	   	super.setTauxParallaxe(0,0);
	   	super.setPresenceLibelle(false);
	   	super.setStyleLibelle(2236962,creerPolice_GEN("Roboto",-16.0,1),-1,0,2236962);
	   	super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,1,1),0,0,0,0);
	   	super.setCadreInterne(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,2.0,2.0,1,1));
	   	// Two animation settings, each with a 300 duration, passed to the runtime.
	   	super.setParamAnimationChamp(18,19,300);
	   	super.setParamAnimationChamp(19,20,300);
	   	super.setImageCoche("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_CBox@dpi160.png?E12_Radio",1);
	   	activerEcoute();
	   	// Sub-objects are initialised after the switch's own settings and listeners and before
	   	// terminerInitialisation closes its setup.
	   	initialiserSousObjets();
	   	super.terminerInitialisation();
		}
	   @Override
	   public void activerEcoute() {
	   }
	   /**
	    * The visible "Se souvenir de moi" checkbox; it takes its font from the enclosing switch
	    * through GWDconnexionAuto.this.
	    */
	   class GWDconnexionAuto_Option_0 extends fr.pcsoft.wdjava.ui.champs.groupeoptions.WDCaseACocherNatif {
	   	@Override
	   	public void initialiserObjet() {
	   		super.initialiserObjet();
	   		super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Se souvenir de moi","Se souvenir de moi"));
	   		super.setHauteurOption(0);
	   		super.setStyleLibelleOption(2236962,GWDconnexionAuto.this.creerPolice_GEN("Roboto",-13.0,1));
	   		super.terminerInitialisation();
			}
	   }
	}
	/**
	 * Main menu with one option; the constructor creates the option, and initialiserObjet
	 * configures the menu and then adds the option.
	 */
	class GWDM_Menu extends fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal {
	   public GWDMApropos mWD_Apropos;
	   public GWDM_Menu() {
	   	super();
	   	// true is passed as absolu to GWDMApropos, which forwards it as the first constructor
	   	// argument of WDOptionMenu.
	   	mWD_Apropos = new GWDMApropos(true);
	   }
	   @Override
	   public void initialiserSousObjets() {
	   	// The option is initialised before ajouterMenu so it is attached fully configured.
	   	mWD_Apropos.initialiserObjet();
	   	super.ajouterMenu(mWD_Apropos);
		}
	   @Override
	   public void initialiserObjet() {
	   	super.initialiserObjet();
	   	super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   	super.setQuid(2539283114913359014L);
	   	super.setNom("_Menu");
	   	super.setType(40001);
	   	super.setStyleOptionRepos(-150994944,-16777215,GWDFfenInitCompte.this.creerPolice_GEN("Tahoma",-22.0,0));
	   	super.setStyleOptionSurvol(-150994944,-16777215,GWDFfenInitCompte.this.creerPolice_GEN("Tahoma",-22.0,0));
	   	// Calls the window's activerEcoute, which is empty, not a menu-level one.
	   	GWDFfenInitCompte.this.activerEcoute();
	   	initialiserSousObjets();
		}
	   class GWDMApropos extends fr.pcsoft.wdjava.ui.menu.WDOptionMenu {
	   	public GWDMApropos(boolean absolu) {
	   		super(absolu,true);
	   	}
	   	@Override
	   	public void initialiserObjet() {
	   		super.initialiserObjet();
	   		super.setFenetre(GWDFfenInitCompte.this.getWDFenetreThis());
	   		// Links the option back to its menu container.
	   		super.setConteneurMenu(GWDM_Menu.this);
	   		super.setQuid(2539283114913424550L);
	   		super.setNom("Apropos");
	   		super.setType(40001);
	   		super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("A propos","A propos"));
	   		super.setEtat(0);
	   		super.setImage("");
	   		super.setVisible(true);
	   		super.setCochee(false);
	   		super.setNumero(1);
	   		// Kept out of the action bar, so it appears only in the menu.
	   		super.setAffichageDansActionBar(false);
	   		super.setIconePredefinie(-1);
	   		activerEcoute();
			}
	   	@Override
	   	public void selectionOptionMenu() {
	   		super.selectionOptionMenu();
	   		// Selecting the option opens the project's FenApropos window through ouvreFille.
	   		fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPGies_Parents.ms_Project.mWD_FenApropos);
	   	}
	   	public void activerEcoute() {
			   // Subscribes to menu selection so selectionOptionMenu runs when the option is
			   // tapped.
			   activerEcouteurSelectionMenu();
		    }
	   }
	}
}
