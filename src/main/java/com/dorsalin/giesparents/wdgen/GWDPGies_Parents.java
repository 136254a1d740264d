/*
 * Sets up the whole application. One static project instance registers eight windows, and
 * initProjet creates and registers every shared global variable, including two groups of tables
 * that line up index for index: dialling codes and their country labels. Startup then looks for a
 * session file in the executable folder. Without that file the _Menu window opens in mode 1. With
 * it, an internet check, session loading and an automatic login lead to mode 2, mode 3, a prompt
 * to sign in again, or the end of the program. The other overrides hand fixed platform, locale,
 * resource, dialog and identity values to WDProjet, and WDLanceur starts everything by calling
 * init and then run.
 */
package com.dorsalin.giesparents.wdgen;

import com.dorsalin.giesparents.R;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;

public class GWDPGies_Parents extends WDProjet
{
	/**
	 * Every global declared below starts as the shared WDVarNonAllouee.ref and gets a typed object
	 * only inside initProjet. Reading one before initProjet has run therefore yields that
	 * unallocated reference instead of a string, integer, boolean or table.
	 */
	public static WDObjet vWD_MaConnexion_local = WDVarNonAllouee.ref;

	/**
	 * Gets a fixed base address in initProjet, ending in a slash, and is registered under the name
	 * api_lien.
	 */
	public static WDObjet vWD_api_lien = WDVarNonAllouee.ref;

	public static WDObjet vWD_versionInit = WDVarNonAllouee.ref;

	/**
	 * Holds the executable version with every dot and dash removed; the worked example is at its
	 * assignment in initProjet.
	 */
	public static WDObjet vWD_versionBase = WDVarNonAllouee.ref;

	/**
	 * Starts as an empty string. Among the version globals, it and the other empty ones get their
	 * content outside this class, if at all.
	 */
	public static WDObjet vWD_versionPuser = WDVarNonAllouee.ref;

	/**
	 * Holds the raw exeInfo("VERSION") text, the same value that ver receives.
	 */
	public static WDObjet vWD_versionApp = WDVarNonAllouee.ref;

	/**
	 * Boolean that starts as false, like autoforcing and connecter.
	 */
	public static WDObjet vWD_notificationversion = WDVarNonAllouee.ref;

	/**
	 *  
	 *  	Variable globale du projet :
	 *  		iduser (Variant)
	 */
	public static WDObjet vWD_iduser = WDVarNonAllouee.ref;

	/**
	 * Created as a variant with no starting value, like iduser, poidsVersion, cmbets, cmban and
	 * reponses.
	 */
	public static WDObjet vWD_forcing = WDVarNonAllouee.ref;

	public static WDObjet vWD_autoforcing = WDVarNonAllouee.ref;

	public static WDObjet vWD_versionReference = WDVarNonAllouee.ref;

	public static WDObjet vWD_poidsVersion = WDVarNonAllouee.ref;

	public static WDObjet vWD_dateMajversion = WDVarNonAllouee.ref;

	public static WDObjet vWD_ver = WDVarNonAllouee.ref;

	/**
	 * Path of the session ini file. Whether this file exists decides the first startup branch, and
	 * its COMPTE section is rewritten when automatic login fails.
	 */
	public static WDObjet vWD_lienfic = WDVarNonAllouee.ref;

	/**
	 * rcmpt, rmp and tokenKey all start empty and are the three arguments given to fWD_connectAuto
	 * during automatic login.
	 */
	public static WDObjet vWD_rcmpt = WDVarNonAllouee.ref;

	public static WDObjet vWD_emailconnect = WDVarNonAllouee.ref;

	public static WDObjet vWD_tokenKey = WDVarNonAllouee.ref;

	public static WDObjet vWD_nclecryptage = WDVarNonAllouee.ref;

	/**
	 * etbs_id and an_id are four-byte integers that start at 0, unlike the string and variant
	 * globals around them.
	 */
	public static WDObjet vWD_etbs_id = WDVarNonAllouee.ref;

	public static WDObjet vWD_name_etbs = WDVarNonAllouee.ref;

	public static WDObjet vWD_an_id = WDVarNonAllouee.ref;

	public static WDObjet vWD_cmbets = WDVarNonAllouee.ref;

	public static WDObjet vWD_cmban = WDVarNonAllouee.ref;

	public static WDObjet vWD_rmp = WDVarNonAllouee.ref;

	public static WDObjet vWD_recole = WDVarNonAllouee.ref;

	public static WDObjet vWD_rannee = WDVarNonAllouee.ref;

	public static WDObjet vWD_cle = WDVarNonAllouee.ref;

	/**
	 * Starts at 0. Startup compares it with 1 after fWD_donneesSession to decide whether to
	 * attempt automatic login.
	 */
	public static WDObjet vWD_conect = WDVarNonAllouee.ref;

	public static WDObjet vWD_reponses = WDVarNonAllouee.ref;

	public static WDObjet vWD_connecter = WDVarNonAllouee.ref;

	public static WDObjet vWD_examenNationaux = WDVarNonAllouee.ref;

	/**
	 * Each tableauCode* table lines up with the tableauLibelle* table of the same continent. The
	 * first slot pairs an empty code with the continent header, and every later code sits beside
	 * the label that opens with that code in parentheses.
	 */
	public static WDObjet vWD_tableauCodeAfrique = WDVarNonAllouee.ref;

	public static WDObjet vWD_tableauCodeAmerique = WDVarNonAllouee.ref;

	public static WDObjet vWD_tableauCodeAsie = WDVarNonAllouee.ref;

	public static WDObjet vWD_tableauCodeAustralie = WDVarNonAllouee.ref;

	public static WDObjet vWD_tableauCodeEurope = WDVarNonAllouee.ref;

	/**
	 * Joins the five continent code tables in the order Afrique, Amérique, Asie, Australie,
	 * Europe, so it stays in step with tableauLibellePays.
	 */
	public static WDObjet vWD_tableauCodePays = WDVarNonAllouee.ref;

	/**
	 * The label tables hold the display texts; a label's position gives the position of its code
	 * in the matching code table.
	 */
	public static WDObjet vWD_tableauLibelleAfrique = WDVarNonAllouee.ref;

	public static WDObjet vWD_tableauLibelleAmerique = WDVarNonAllouee.ref;

	public static WDObjet vWD_tableauLibelleAsie = WDVarNonAllouee.ref;

	public static WDObjet vWD_tableauLibelleAustralie = WDVarNonAllouee.ref;

	public static WDObjet vWD_tableauLibelleEurope = WDVarNonAllouee.ref;

	/**
	 * Joins the five label tables in the same order as tableauCodePays, so one index reaches both
	 * a label and its dialling code.
	 */
	public static WDObjet vWD_tableauLibellePays = WDVarNonAllouee.ref;

	/**
	 * Stays unallocated unless startup reaches the automatic-login branch. There it receives the
	 * result of fWD_connectAuto and is registered as connAumatique.
	 */
	public static WDObjet vWD_connAumatique = WDVarNonAllouee.ref;

	/**
	 * The single project instance. It is declared before the static block, so it already exists
	 * when that block configures it. GWDPGies_Parents_TermineProjet sets it back to null.
	 */
	public static GWDPGies_Parents ms_Project=new GWDPGies_Parents();

	/**
	 * The window objects are field initialisers, which Java runs before the constructor body. Each
	 * one is therefore non-null by the time ajouterFenetre registers it.
	 */
	public GWDF_Menu mWD__Menu=new GWDF_Menu();

	public GWDFFenInscription mWD_FenInscription=new GWDFFenInscription();

	public GWDFFenListeMesEnfants mWD_FenListeMesEnfants=new GWDFFenListeMesEnfants();

	public GWDFFenAddEleve mWD_FenAddEleve=new GWDFFenAddEleve();

	public GWDFFenApropos mWD_FenApropos=new GWDFFenApropos();

	public GWDFMenuEnfant mWD_MenuEnfant=new GWDFMenuEnfant();

	public GWDFFenService mWD_FenService=new GWDFFenService();

	public GWDFfenInitCompte mWD_fenInitCompte=new GWDFfenInitCompte();

	/**
	 * Runs once, when the class loads, on the instance built just above. It sets the project
	 * languages, the analysis name, file handling with automatic creation of data files, the three
	 * procedure collections and the template colour palette. The collection names match the
	 * GWDCPProcedures* classes that initProjet calls.
	 */
	static
	{
		// Declares two project languages. The two-argument WDChaineMultilangue calls later in this
		// class give one value for each of them.
		ms_Project.setLangueProjet(new int[]{ 1 , 2 }, new int[]{ 0 , 0 }, 1, false);
		ms_Project.setNomAnalyseProjet("gies_parents");
		ms_Project.setModeGestionFichier(true);
		ms_Project.setCreationAutomatiqueFichierDonnees(true);
		ms_Project.setNomCollectionProcedure(new String[]{ "GWDCPProceduresAPI" , "GWDCPProceduresConnexion" , "GWDCPProceduresGies" });
		ms_Project.setPaletteCouleurGabarit(new int[]{ 3754721 , 2531578 , 7191649 , 8759296 , 13806676 , 13206059 , 11099384 , 12084626 , 12012126 , 6639172 , 10855829 });
	}

	/**
	 * Runs while ms_Project is being initialised, so all eight windows are registered under their
	 * text names before the static block configures the project.
	 */
	public GWDPGies_Parents()
	{
		ajouterFenetre("_Menu", mWD__Menu);
		ajouterFenetre("FenInscription", mWD_FenInscription);
		ajouterFenetre("FenListeMesEnfants", mWD_FenListeMesEnfants);
		ajouterFenetre("FenAddEleve", mWD_FenAddEleve);
		ajouterFenetre("FenApropos", mWD_FenApropos);
		ajouterFenetre("MenuEnfant", mWD_MenuEnfant);
		ajouterFenetre("FenService", mWD_FenService);
		ajouterFenetre("fenInitCompte", mWD_fenInitCompte);
	}


	/**
	 *  
	 *  Fenêtre _Menu.
	 *  @return La fenêtre _Menu du projet. <i>(jamais null)</i>
	 *  @see <code>GWDF_Menu</code>
	 */
	public GWDF_Menu get_Menu()
	{
		// Every window getter uses this pattern: verifierOuverte checks the window, then the same
		// preallocated field object is returned. Callers always get the instance created with the
		// project, never a new window.
		mWD__Menu.verifierOuverte();
		return mWD__Menu;
	}

	/**
	 *  
	 *  Fenêtre FenInscription.
	 *  @return La fenêtre FenInscription du projet. <i>(jamais null)</i>
	 *  @see <code>GWDFFenInscription</code>
	 */
	public GWDFFenInscription getFenInscription()
	{
		// Same check-then-return pattern as get_Menu, applied to the registration window.
		mWD_FenInscription.verifierOuverte();
		return mWD_FenInscription;
	}

	/**
	 *  
	 *  Fenêtre FenListeMesEnfants.
	 *  @return La fenêtre FenListeMesEnfants du projet. <i>(jamais null)</i>
	 *  @see <code>GWDFFenListeMesEnfants</code>
	 */
	public GWDFFenListeMesEnfants getFenListeMesEnfants()
	{
		// Same pattern. The object returned is the one registered as FenListeMesEnfants in the
		// constructor.
		mWD_FenListeMesEnfants.verifierOuverte();
		return mWD_FenListeMesEnfants;
	}

	/**
	 *  
	 *  Fenêtre FenAddEleve.
	 *  @return La fenêtre FenAddEleve du projet. <i>(jamais null)</i>
	 *  @see <code>GWDFFenAddEleve</code>
	 */
	public GWDFFenAddEleve getFenAddEleve()
	{
		mWD_FenAddEleve.verifierOuverte();
		return mWD_FenAddEleve;
	}

	/**
	 *  
	 *  Fenêtre FenApropos.
	 *  @return La fenêtre FenApropos du projet. <i>(jamais null)</i>
	 *  @see <code>GWDFFenApropos</code>
	 */
	public GWDFFenApropos getFenApropos()
	{
		mWD_FenApropos.verifierOuverte();
		return mWD_FenApropos;
	}

	/**
	 *  
	 *  Fenêtre MenuEnfant.
	 *  @return La fenêtre MenuEnfant du projet. <i>(jamais null)</i>
	 *  @see <code>GWDFMenuEnfant</code>
	 */
	public GWDFMenuEnfant getMenuEnfant()
	{
		mWD_MenuEnfant.verifierOuverte();
		return mWD_MenuEnfant;
	}

	/**
	 *  
	 *  Fenêtre FenService.
	 *  @return La fenêtre FenService du projet. <i>(jamais null)</i>
	 *  @see <code>GWDFFenService</code>
	 */
	public GWDFFenService getFenService()
	{
		mWD_FenService.verifierOuverte();
		return mWD_FenService;
	}

	/**
	 *  
	 *  Fenêtre fenInitCompte.
	 *  @return La fenêtre fenInitCompte du projet. <i>(jamais null)</i>
	 *  @see <code>GWDFfenInitCompte</code>
	 */
	public GWDFfenInitCompte getfenInitCompte()
	{
		// The lower-case initial is kept in the registered name fenInitCompte, in the field and in
		// this getter's name.
		mWD_fenInitCompte.verifierOuverte();
		return mWD_fenInitCompte;
	}

	/**
	 *  
	 *  Initialisation projet
	 *  	Application Android
	 */
	@Override
	public void initProjet()
	{
		// The local database connection is the first global created, and it is the only one whose
		// constructor takes an argument, its connection name.
		vWD_MaConnexion_local = new WDHF_Connexion("MaConnexion_local");
		// The steps below repeat one pattern: create the object, optionally give it a starting
		// value, then register it under a text name. All of this runs before the startup branch at
		// the end of the method, which reads several of these globals.
		super.ajouterVariableGlobale("MaConnexion_local", vWD_MaConnexion_local);

		vWD_api_lien = new WDChaineU();
		vWD_api_lien.setValeur("https://api.portail-scolaire.example/api/parents/");
		super.ajouterVariableGlobale("api_lien", vWD_api_lien);

		vWD_versionInit = new WDChaineU();
		super.ajouterVariableGlobale("versionInit", vWD_versionInit);

		vWD_versionBase = new WDChaineU();
		// Removes both separators from the executable version in a single remplace call, because
		// the series lists both characters. For a version text such as 1.2.3-4, the result is
		// 1234.
		vWD_versionBase.setValeur(WDAPIChaine.remplace(WDAPIExe.exeInfo("VERSION"), new WDSerie(new WDObjet[]{new WDChaineU("."),new WDChaineU("-")}), new WDChaineU("")));
		super.ajouterVariableGlobale("versionBase", vWD_versionBase);

		vWD_versionPuser = new WDChaineU();
		vWD_versionPuser.setValeur("");
		super.ajouterVariableGlobale("versionPuser", vWD_versionPuser);

		vWD_versionApp = new WDChaineU();
		// Keeps the version text unchanged, unlike versionBase above.
		vWD_versionApp.setValeur(WDAPIExe.exeInfo("VERSION"));
		super.ajouterVariableGlobale("versionApp", vWD_versionApp);

		vWD_notificationversion = new WDBooleen();
		vWD_notificationversion.setValeur(false);
		super.ajouterVariableGlobale("notificationversion", vWD_notificationversion);

		vWD_iduser = new WDVariant();
		super.ajouterVariableGlobale("iduser", vWD_iduser);

		vWD_forcing = new WDVariant();
		super.ajouterVariableGlobale("forcing", vWD_forcing);

		vWD_autoforcing = new WDBooleen();
		vWD_autoforcing.setValeur(false);
		super.ajouterVariableGlobale("autoforcing", vWD_autoforcing);

		vWD_versionReference = new WDChaineU();
		super.ajouterVariableGlobale("versionReference", vWD_versionReference);

		vWD_poidsVersion = new WDVariant();
		super.ajouterVariableGlobale("poidsVersion", vWD_poidsVersion);

		vWD_dateMajversion = new WDChaineU();
		super.ajouterVariableGlobale("dateMajversion", vWD_dateMajversion);

		vWD_ver = new WDChaineU();
		vWD_ver.setValeur(WDAPIExe.exeInfo("VERSION"));
		super.ajouterVariableGlobale("ver", vWD_ver);

		vWD_lienfic = new WDChaineU();
		// Builds the session file path by appending /ficmemoire.ini to the folder returned by
		// fRepExe. The slash is part of the appended text.
		vWD_lienfic.setValeur(((WDObjet)WDAPIFichier.fRepExe()).opPlus("/ficmemoire.ini"));
		super.ajouterVariableGlobale("lienfic", vWD_lienfic);

		vWD_rcmpt = new WDChaineU();
		vWD_rcmpt.setValeur("");
		super.ajouterVariableGlobale("rcmpt", vWD_rcmpt);

		vWD_emailconnect = new WDChaineU();
		vWD_emailconnect.setValeur("");
		super.ajouterVariableGlobale("emailconnect", vWD_emailconnect);

		vWD_tokenKey = new WDChaineU();
		vWD_tokenKey.setValeur("");
		super.ajouterVariableGlobale("tokenKey", vWD_tokenKey);

		vWD_nclecryptage = new WDChaineU();
		vWD_nclecryptage.setValeur("<CLE_CRYPTAGE>");
		super.ajouterVariableGlobale("nclecryptage", vWD_nclecryptage);

		vWD_etbs_id = new WDEntier4();
		// etbs_id and an_id below both start at 0 and are integers, so they can be compared as
		// numbers without conversion.
		vWD_etbs_id.setValeur(0);
		super.ajouterVariableGlobale("etbs_id", vWD_etbs_id);

		vWD_name_etbs = new WDChaineU();
		vWD_name_etbs.setValeur("");
		super.ajouterVariableGlobale("name_etbs", vWD_name_etbs);

		vWD_an_id = new WDEntier4();
		vWD_an_id.setValeur(0);
		super.ajouterVariableGlobale("an_id", vWD_an_id);

		vWD_cmbets = new WDVariant();
		// cmbets, cmban and reponses are variants with no starting value, so they can later
		// receive values of any type.
		super.ajouterVariableGlobale("cmbets", vWD_cmbets);

		vWD_cmban = new WDVariant();
		super.ajouterVariableGlobale("cmban", vWD_cmban);

		vWD_rmp = new WDChaineU();
		vWD_rmp.setValeur("");
		super.ajouterVariableGlobale("rmp", vWD_rmp);

		vWD_recole = new WDChaineU();
		vWD_recole.setValeur("");
		super.ajouterVariableGlobale("recole", vWD_recole);

		vWD_rannee = new WDChaineU();
		vWD_rannee.setValeur("");
		super.ajouterVariableGlobale("rannee", vWD_rannee);

		vWD_cle = new WDChaineU();
		vWD_cle.setValeur("");
		super.ajouterVariableGlobale("cle", vWD_cle);

		vWD_conect = new WDChaineU();
		// Starts at 0. Unless fWD_donneesSession changes it, the startup branch opens the menu in
		// mode 2.
		vWD_conect.setValeur(0);
		super.ajouterVariableGlobale("conect", vWD_conect);

		vWD_reponses = new WDVariant();
		super.ajouterVariableGlobale("reponses", vWD_reponses);

		vWD_connecter = new WDBooleen();
		vWD_connecter.setValeur(false);
		super.ajouterVariableGlobale("connecter", vWD_connecter);

		vWD_examenNationaux = new WDVariant();
		// A variant whose starting value is an empty string.
		vWD_examenNationaux.setValeur("");
		super.ajouterVariableGlobale("examenNationaux", vWD_examenNationaux);

		// One-dimensional table of strings. setValeur fills it from the series in order, so the
		// order of the literals is the order of the indexes.
		vWD_tableauCodeAfrique = new WDTableauSimple(1, new int[]{ 0 } , 0, 16);
		// The empty first entry pairs with the header label --- Afrique ---, so choosing a header
		// gives no dialling code.
		vWD_tableauCodeAfrique.setValeur(
			new WDSerie(new WDObjet[]
				{
					new WDChaineU(""),
					new WDChaineU("+20"),
					new WDChaineU("+27"),
					new WDChaineU("+211"),
					new WDChaineU("+212"),
					new WDChaineU("+213"),
					new WDChaineU("+216"),
					new WDChaineU("+218"),
					new WDChaineU("+220"),
					new WDChaineU("+221"),
					new WDChaineU("+222"),
					new WDChaineU("+223"),
					new WDChaineU("+224"),
					new WDChaineU("+225"),
					new WDChaineU("+226"),
					new WDChaineU("+227"),
					new WDChaineU("+228"),
					new WDChaineU("+229"),
					new WDChaineU("+231"),
					new WDChaineU("+232"),
					new WDChaineU("+233"),
					new WDChaineU("+234"),
					new WDChaineU("+235"),
					new WDChaineU("+236"),
					new WDChaineU("+237"),
					new WDChaineU("+238"),
					new WDChaineU("+239"),
					new WDChaineU("+240"),
					new WDChaineU("+241"),
					new WDChaineU("+242"),
					new WDChaineU("+243"),
					new WDChaineU("+244"),
					new WDChaineU("+245"),
					new WDChaineU("+249"),
					new WDChaineU("+250"),
					new WDChaineU("+251"),
					new WDChaineU("+252"),
					new WDChaineU("+253"),
					new WDChaineU("+254"),
					new WDChaineU("+255"),
					new WDChaineU("+256"),
					new WDChaineU("+257"),
					new WDChaineU("+258"),
					new WDChaineU("+260"),
					new WDChaineU("+261"),
					new WDChaineU("+263"),
					new WDChaineU("+264"),
					new WDChaineU("+265"),
					new WDChaineU("+266"),
					new WDChaineU("+267"),
					new WDChaineU("+268")
				}));
		// The remaining continent tables follow the same pattern: build, fill from a series, then
		// register.
		super.ajouterVariableGlobale("tableauCodeAfrique", vWD_tableauCodeAfrique);

		vWD_tableauCodeAmerique = new WDTableauSimple(1, new int[]{ 0 } , 0, 16);
		// Several codes repeat, +1 in particular and +590 twice, because different countries share
		// them. A lookup must go from the label's position to the code, since one code can belong
		// to several labels.
		vWD_tableauCodeAmerique.setValeur(
			new WDSerie(new WDObjet[]
				{
					new WDChaineU(""),
					new WDChaineU("+1264"),
					new WDChaineU("+54"),
					new WDChaineU("+297"),
					new WDChaineU("+1"),
					new WDChaineU("+1"),
					new WDChaineU("+501"),
					new WDChaineU("+1"),
					new WDChaineU("+591"),
					new WDChaineU("+55"),
					new WDChaineU("+1"),
					new WDChaineU("+56"),
					new WDChaineU("+57"),
					new WDChaineU("+506"),
					new WDChaineU("+53"),
					new WDChaineU("+599"),
					new WDChaineU("+1"),
					new WDChaineU("+503"),
					new WDChaineU("+593"),
					new WDChaineU("+1"),
					new WDChaineU("+299"),
					new WDChaineU("+590"),
					new WDChaineU("+502"),
					new WDChaineU("+592"),
					new WDChaineU("+509"),
					new WDChaineU("+504"),
					new WDChaineU("+1345"),
					new WDChaineU("+500"),
					new WDChaineU("+1284"),
					new WDChaineU("+1"),
					new WDChaineU("+52"),
					new WDChaineU("+1664"),
					new WDChaineU("+505"),
					new WDChaineU("+507"),
					new WDChaineU("+595"),
					new WDChaineU("+51"),
					new WDChaineU("+1"),
					new WDChaineU("+1"),
					new WDChaineU("+590"),
					new WDChaineU("+1"),
					new WDChaineU("+1599"),
					new WDChaineU("+508"),
					new WDChaineU("+1"),
					new WDChaineU("+1"),
					new WDChaineU("+597"),
					new WDChaineU("+1"),
					new WDChaineU("+598"),
					new WDChaineU("+58")
				}));
		super.ajouterVariableGlobale("tableauCodeAmerique", vWD_tableauCodeAmerique);

		vWD_tableauCodeAsie = new WDTableauSimple(1, new int[]{ 0 } , 0, 16);
		// +7 appears here and again in the Europe table, paired with different labels at different
		// positions in the combined tables.
		vWD_tableauCodeAsie.setValeur(
			new WDSerie(new WDObjet[]
				{
					new WDChaineU(""),
					new WDChaineU("+93"),
					new WDChaineU("+966"),
					new WDChaineU("+374"),
					new WDChaineU("+994"),
					new WDChaineU("+973"),
					new WDChaineU("+880"),
					new WDChaineU("+975"),
					new WDChaineU("+673"),
					new WDChaineU("+855"),
					new WDChaineU("+86"),
					new WDChaineU("+850"),
					new WDChaineU("+82"),
					new WDChaineU("+971"),
					new WDChaineU("+995"),
					new WDChaineU("+852"),
					new WDChaineU("+91"),
					new WDChaineU("+62"),
					new WDChaineU("+964"),
					new WDChaineU("+98"),
					new WDChaineU("+972"),
					new WDChaineU("+81"),
					new WDChaineU("+962"),
					new WDChaineU("+7"),
					new WDChaineU("+996"),
					new WDChaineU("+965"),
					new WDChaineU("+856"),
					new WDChaineU("+961"),
					new WDChaineU("+853"),
					new WDChaineU("+60"),
					new WDChaineU("+960"),
					new WDChaineU("+976"),
					new WDChaineU("+95"),
					new WDChaineU("+977"),
					new WDChaineU("+968"),
					new WDChaineU("+998"),
					new WDChaineU("+92"),
					new WDChaineU("+63"),
					new WDChaineU("+974"),
					new WDChaineU("+65"),
					new WDChaineU("+94"),
					new WDChaineU("+963"),
					new WDChaineU("+992"),
					new WDChaineU("+886"),
					new WDChaineU("+66"),
					new WDChaineU("+993"),
					new WDChaineU("+90"),
					new WDChaineU("+84"),
					new WDChaineU("+967")
				}));
		super.ajouterVariableGlobale("tableauCodeAsie", vWD_tableauCodeAsie);

		vWD_tableauCodeAustralie = new WDTableauSimple(1, new int[]{ 0 } , 0, 16);
		// +64 appears twice, once for Îles Pitcairn and once for Nouvelle-Zélande, so the two
		// labels map to the same code.
		vWD_tableauCodeAustralie.setValeur(
			new WDSerie(new WDObjet[]
				{
					new WDChaineU(""),
					new WDChaineU("+61"),
					new WDChaineU("+679"),
					new WDChaineU("+1671"),
					new WDChaineU("+672"),
					new WDChaineU("+682"),
					new WDChaineU("+1670"),
					new WDChaineU("+692"),
					new WDChaineU("+64"),
					new WDChaineU("+677"),
					new WDChaineU("+686"),
					new WDChaineU("+691"),
					new WDChaineU("+674"),
					new WDChaineU("+683"),
					new WDChaineU("+687"),
					new WDChaineU("+64"),
					new WDChaineU("+680"),
					new WDChaineU("+675"),
					new WDChaineU("+689"),
					new WDChaineU("+685"),
					new WDChaineU("+1684"),
					new WDChaineU("+670"),
					new WDChaineU("+690"),
					new WDChaineU("+688"),
					new WDChaineU("+678")
				}));
		super.ajouterVariableGlobale("tableauCodeAustralie", vWD_tableauCodeAustralie);

		vWD_tableauCodeEurope = new WDTableauSimple(1, new int[]{ 0 } , 0, 16);
		// +44 and +39 each appear twice in this table, every time with a different label.
		vWD_tableauCodeEurope.setValeur(
			new WDSerie(new WDObjet[]
				{
					new WDChaineU(""),
					new WDChaineU("+355"),
					new WDChaineU("+49"),
					new WDChaineU("+376"),
					new WDChaineU("+43"),
					new WDChaineU("+32"),
					new WDChaineU("+375"),
					new WDChaineU("+387"),
					new WDChaineU("+359"),
					new WDChaineU("+357"),
					new WDChaineU("+385"),
					new WDChaineU("+45"),
					new WDChaineU("+34"),
					new WDChaineU("+372"),
					new WDChaineU("+358"),
					new WDChaineU("+33"),
					new WDChaineU("+350"),
					new WDChaineU("+44"),
					new WDChaineU("+30"),
					new WDChaineU("+36"),
					new WDChaineU("+44"),
					new WDChaineU("+298"),
					new WDChaineU("+353"),
					new WDChaineU("+354"),
					new WDChaineU("+39"),
					new WDChaineU("+383"),
					new WDChaineU("+371"),
					new WDChaineU("+423"),
					new WDChaineU("+370"),
					new WDChaineU("+352"),
					new WDChaineU("+389"),
					new WDChaineU("+356"),
					new WDChaineU("+373"),
					new WDChaineU("+377"),
					new WDChaineU("+382"),
					new WDChaineU("+47"),
					new WDChaineU("+31"),
					new WDChaineU("+48"),
					new WDChaineU("+351"),
					new WDChaineU("+420"),
					new WDChaineU("+40"),
					new WDChaineU("+7"),
					new WDChaineU("+378"),
					new WDChaineU("+381"),
					new WDChaineU("+421"),
					new WDChaineU("+386"),
					new WDChaineU("+46"),
					new WDChaineU("+41"),
					new WDChaineU("+380"),
					new WDChaineU("+39")
				}));
		super.ajouterVariableGlobale("tableauCodeEurope", vWD_tableauCodeEurope);

		// Registered while still empty and filled afterwards. The five appends must use the same
		// order as tableauLibellePays, or codes and labels drift apart. With 51, 48, 49, 25 and 50
		// entries, the Amérique header and its empty code land at position 52, Asie at 100,
		// Australie at 149 and Europe at 174, for 223 entries in all.
		vWD_tableauCodePays = new WDTableauSimple(1, new int[]{ 0 } , 0, 16);
		super.ajouterVariableGlobale("tableauCodePays", vWD_tableauCodePays);
		WDAPITableau.tableauAjoute(vWD_tableauCodePays, vWD_tableauCodeAfrique);
		WDAPITableau.tableauAjoute(vWD_tableauCodePays, vWD_tableauCodeAmerique);
		WDAPITableau.tableauAjoute(vWD_tableauCodePays, vWD_tableauCodeAsie);
		WDAPITableau.tableauAjoute(vWD_tableauCodePays, vWD_tableauCodeAustralie);
		WDAPITableau.tableauAjoute(vWD_tableauCodePays, vWD_tableauCodeEurope);

		// Each label holds the dialling code in parentheses followed by the French country name.
		// The first entry is the continent header and holds no code.
		vWD_tableauLibelleAfrique = new WDTableauSimple(1, new int[]{ 0 } , 0, 16);
		vWD_tableauLibelleAfrique.setValeur(
			new WDSerie(new WDObjet[]
				{
					new WDChaineU("--- Afrique ---"),
					new WDChaineU("(+20) Égypte"),
					new WDChaineU("(+27) Afrique du Sud"),
					new WDChaineU("(+211) Sud Soudan"),
					new WDChaineU("(+212) Maroc"),
					new WDChaineU("(+213) Algérie"),
					new WDChaineU("(+216) Tunisie"),
					new WDChaineU("(+218) Libye"),
					new WDChaineU("(+220) Gambie"),
					new WDChaineU("(+221) Sénégal"),
					new WDChaineU("(+222) Mauritanie"),
					new WDChaineU("(+223) Mali"),
					new WDChaineU("(+224) Guinée"),
					new WDChaineU("(+225) Côte d'Ivoire"),
					new WDChaineU("(+226) Burkina Faso"),
					new WDChaineU("(+227) Niger"),
					new WDChaineU("(+228) République du Togo"),
					new WDChaineU("(+229) Bénin"),
					new WDChaineU("(+231) Liberia"),
					new WDChaineU("(+232) Sierra Léone"),
					new WDChaineU("(+233) Ghana"),
					new WDChaineU("(+234) Nigeria"),
					new WDChaineU("(+235) Tchad"),
					new WDChaineU("(+236) République du Centre Afrique"),
					new WDChaineU("(+237) Cameroun"),
					new WDChaineU("(+238) Cape vert"),
					new WDChaineU("(+239) Sao-Tomé Principe"),
					new WDChaineU("(+240) Guinée équatorial"),
					new WDChaineU("(+241) Gabon"),
					new WDChaineU("(+242) Congo"),
					new WDChaineU("(+243) Congo Kinshasa"),
					new WDChaineU("(+244) Angola"),
					new WDChaineU("(+245) Guinée Bissau"),
					new WDChaineU("(+249) Soudan"),
					new WDChaineU("(+250) Rwanda"),
					new WDChaineU("(+251) Éthiopie"),
					new WDChaineU("(+252) Somalie"),
					new WDChaineU("(+253) Djibouti"),
					new WDChaineU("(+254) Kenya"),
					new WDChaineU("(+255) Tanzanie"),
					new WDChaineU("(+256) Ouganda"),
					new WDChaineU("(+257) Burundi"),
					new WDChaineU("(+258) Mozambique"),
					new WDChaineU("(+260) Zambie"),
					new WDChaineU("(+261) Madagascar"),
					new WDChaineU("(+263) Zimbabwe"),
					new WDChaineU("(+264) Namibie"),
					new WDChaineU("(+265) Malawi"),
					new WDChaineU("(+266) Lesotho"),
					new WDChaineU("(+267) Botswana"),
					new WDChaineU("(+268) Swaziland")
				}));
		super.ajouterVariableGlobale("tableauLibelleAfrique", vWD_tableauLibelleAfrique);

		// Holds 48 entries, the same count as tableauCodeAmerique, including the header.
		vWD_tableauLibelleAmerique = new WDTableauSimple(1, new int[]{ 0 } , 0, 16);
		vWD_tableauLibelleAmerique.setValeur(
			new WDSerie(new WDObjet[]
				{
					new WDChaineU("--- Amérique ---"),
					new WDChaineU("(+1264) Anguilla"),
					new WDChaineU("(+54) Argentine"),
					new WDChaineU("(+297) Aruba"),
					new WDChaineU("(+1) Bahamas"),
					new WDChaineU("(+1) Barbade"),
					new WDChaineU("(+501) Belize"),
					new WDChaineU("(+1) Bermudes"),
					new WDChaineU("(+591) Bolivie"),
					new WDChaineU("(+55) Brésil"),
					new WDChaineU("(+1) Canada"),
					new WDChaineU("(+56) Chili"),
					new WDChaineU("(+57) Colombie"),
					new WDChaineU("(+506) Costa Rica"),
					new WDChaineU("(+53) Cuba"),
					new WDChaineU("(+599) Curaçao"),
					new WDChaineU("(+1) Dominique"),
					new WDChaineU("(+503) El Salvador"),
					new WDChaineU("(+593) Équateur"),
					new WDChaineU("(+1) États-Unis"),
					new WDChaineU("(+299) Groenland"),
					new WDChaineU("(+590) Guadeloupe"),
					new WDChaineU("(+502) Guatemala"),
					new WDChaineU("(+592) Guyana"),
					new WDChaineU("(+509) Haïti"),
					new WDChaineU("(+504) Honduras"),
					new WDChaineU("(+1345) Îles Caïmans"),
					new WDChaineU("(+500) Îles Falkland"),
					new WDChaineU("(+1284) Îles Vierges"),
					new WDChaineU("(+1) Jamaïque"),
					new WDChaineU("(+52) Mexique"),
					new WDChaineU("(+1664) Montserrat"),
					new WDChaineU("(+505) Nicaragua"),
					new WDChaineU("(+507) Panama"),
					new WDChaineU("(+595) Paraguay"),
					new WDChaineU("(+51) Pérou"),
					new WDChaineU("(+1) Porto Rico"),
					new WDChaineU("(+1) République Dominicaine"),
					new WDChaineU("(+590) Saint-Barthélemy"),
					new WDChaineU("(+1) Saint-Christophe-et-Niévès"),
					new WDChaineU("(+1599) Saint-Martin"),
					new WDChaineU("(+508) Saint-Pierre et Miquelon"),
					new WDChaineU("(+1) Saint-Vincent-et-les Grenadines"),
					new WDChaineU("(+1) Sainte-Lucie"),
					new WDChaineU("(+597) Suriname"),
					new WDChaineU("(+1) Trinité-et-Tobago"),
					new WDChaineU("(+598) Uruguay"),
					new WDChaineU("(+58) Venezuela")
				}));
		super.ajouterVariableGlobale("tableauLibelleAmerique", vWD_tableauLibelleAmerique);

		vWD_tableauLibelleAsie = new WDTableauSimple(1, new int[]{ 0 } , 0, 16);
		vWD_tableauLibelleAsie.setValeur(
			new WDSerie(new WDObjet[]
				{
					new WDChaineU("--- Asie ---"),
					new WDChaineU("(+93) Afghanistan"),
					new WDChaineU("(+966) Arabie saoudite"),
					new WDChaineU("(+374) Arménie"),
					new WDChaineU("(+994) Azerbaïdjan"),
					new WDChaineU("(+973) Bahreïn"),
					new WDChaineU("(+880) Bangladesh"),
					new WDChaineU("(+975) Bhoutan"),
					new WDChaineU("(+673) Brunei"),
					new WDChaineU("(+855) Cambodge"),
					new WDChaineU("(+86) Chine"),
					new WDChaineU("(+850) Corée du Nord"),
					new WDChaineU("(+82) Corée du Sud"),
					new WDChaineU("(+971) Émirats Arabes Unis"),
					new WDChaineU("(+995) Géorgie"),
					new WDChaineU("(+852) Hong Kong"),
					new WDChaineU("(+91) Inde"),
					new WDChaineU("(+62) Indonésie"),
					new WDChaineU("(+964) Irak"),
					new WDChaineU("(+98) Iran"),
					new WDChaineU("(+972) Israël"),
					new WDChaineU("(+81) Japon"),
					new WDChaineU("(+962) Jordanie"),
					new WDChaineU("(+7) Kazakhstan"),
					new WDChaineU("(+996) Kirghizistan"),
					new WDChaineU("(+965) Koweït"),
					new WDChaineU("(+856) Laos"),
					new WDChaineU("(+961) Liban"),
					new WDChaineU("(+853) Macao"),
					new WDChaineU("(+60) Malaisie"),
					new WDChaineU("(+960) Maldives"),
					new WDChaineU("(+976) Mongolie"),
					new WDChaineU("(+95) Myanmar"),
					new WDChaineU("(+977) Népal"),
					new WDChaineU("(+968) Oman"),
					new WDChaineU("(+998) Ouzbékistan"),
					new WDChaineU("(+92) Pakistan"),
					new WDChaineU("(+63) Philippines"),
					new WDChaineU("(+974) Qatar"),
					new WDChaineU("(+65) Singapour"),
					new WDChaineU("(+94) Sri Lanka"),
					new WDChaineU("(+963) Syrie"),
					new WDChaineU("(+992) Tadjikistan"),
					new WDChaineU("(+886) Taïwan"),
					new WDChaineU("(+66) Thaïlande"),
					new WDChaineU("(+993) Turkménistan"),
					new WDChaineU("(+90) Turquie"),
					new WDChaineU("(+84) Viêt-Nam"),
					new WDChaineU("(+967) Yémen")
				}));
		super.ajouterVariableGlobale("tableauLibelleAsie", vWD_tableauLibelleAsie);

		vWD_tableauLibelleAustralie = new WDTableauSimple(1, new int[]{ 0 } , 0, 16);
		vWD_tableauLibelleAustralie.setValeur(
			new WDSerie(new WDObjet[]
				{
					new WDChaineU("--- Australie & Océanie ---"),
					new WDChaineU("(+61) Australie"),
					new WDChaineU("(+679) Fidji"),
					new WDChaineU("(+1671) Guam"),
					new WDChaineU("(+672) Île Norfolk"),
					new WDChaineU("(+682) Îles Cook"),
					new WDChaineU("(+1670) Îles Mariannes du Nord"),
					new WDChaineU("(+692) Îles Marshall"),
					new WDChaineU("(+64) Îles Pitcairn"),
					new WDChaineU("(+677) Îles Salomon"),
					new WDChaineU("(+686) Kiribati"),
					new WDChaineU("(+691) Micronésie"),
					new WDChaineU("(+674) Nauru"),
					new WDChaineU("(+683) Nioué"),
					new WDChaineU("(+687) Nouvelle-Calédonie"),
					new WDChaineU("(+64) Nouvelle-Zélande"),
					new WDChaineU("(+680) Palaos"),
					new WDChaineU("(+675) Papouasie-Nouvelle-Guinée"),
					new WDChaineU("(+689) Polynésie Française"),
					new WDChaineU("(+685) Samoa"),
					new WDChaineU("(+1684) Samoa américaines"),
					new WDChaineU("(+670) Timor Oriental"),
					new WDChaineU("(+690) Tokelau"),
					new WDChaineU("(+688) Tuvalu"),
					new WDChaineU("(+678) Vanuatu")
				}));
		super.ajouterVariableGlobale("tableauLibelleAustralie", vWD_tableauLibelleAustralie);

		// Holds 50 entries, the same count as tableauCodeEurope. Its last entry repeats the +39
		// code of Italie, for Vatican.
		vWD_tableauLibelleEurope = new WDTableauSimple(1, new int[]{ 0 } , 0, 16);
		vWD_tableauLibelleEurope.setValeur(
			new WDSerie(new WDObjet[]
				{
					new WDChaineU("--- Europe ---"),
					new WDChaineU("(+355) Albanie"),
					new WDChaineU("(+49) Allemagne"),
					new WDChaineU("(+376) Andorre"),
					new WDChaineU("(+43) Autriche"),
					new WDChaineU("(+32) Belgique"),
					new WDChaineU("(+375) Biélorussie"),
					new WDChaineU("(+387) Bosnie-Herzégovine"),
					new WDChaineU("(+359) Bulgarie"),
					new WDChaineU("(+357) Chypre"),
					new WDChaineU("(+385) Croatie"),
					new WDChaineU("(+45) Danemark"),
					new WDChaineU("(+34) Espagne"),
					new WDChaineU("(+372) Estonie"),
					new WDChaineU("(+358) Finlande"),
					new WDChaineU("(+33) France"),
					new WDChaineU("(+350) Gibraltar"),
					new WDChaineU("(+44) Grande-Bretagne"),
					new WDChaineU("(+30) Grèce"),
					new WDChaineU("(+36) Hongrie"),
					new WDChaineU("(+44) Île de Man"),
					new WDChaineU("(+298) Îles Féroé"),
					new WDChaineU("(+353) Irlande"),
					new WDChaineU("(+354) Islande"),
					new WDChaineU("(+39) Italie"),
					new WDChaineU("(+383) Kosovo"),
					new WDChaineU("(+371) Lettonie"),
					new WDChaineU("(+423) Liechtenstein"),
					new WDChaineU("(+370) Lituanie"),
					new WDChaineU("(+352) Luxembourg"),
					new WDChaineU("(+389) Macédoine"),
					new WDChaineU("(+356) Malte"),
					new WDChaineU("(+373) Moldavie"),
					new WDChaineU("(+377) Monaco"),
					new WDChaineU("(+382) Monténégro"),
					new WDChaineU("(+47) Norvège"),
					new WDChaineU("(+31) Pays-Bas"),
					new WDChaineU("(+48) Pologne"),
					new WDChaineU("(+351) Portugal"),
					new WDChaineU("(+420) République tchèque"),
					new WDChaineU("(+40) Roumanie"),
					new WDChaineU("(+7) Russie"),
					new WDChaineU("(+378) Saint-Marin"),
					new WDChaineU("(+381) Serbie"),
					new WDChaineU("(+421) Slovaquie"),
					new WDChaineU("(+386) Slovénie"),
					new WDChaineU("(+46) Suède"),
					new WDChaineU("(+41) Suisse"),
					new WDChaineU("(+380) Ukraine"),
					new WDChaineU("(+39) Vatican")
				}));
		super.ajouterVariableGlobale("tableauLibelleEurope", vWD_tableauLibelleEurope);

		// Filled by the same sequence of appends as tableauCodePays, with the label tables in the
		// same continent order.
		vWD_tableauLibellePays = new WDTableauSimple(1, new int[]{ 0 } , 0, 16);
		super.ajouterVariableGlobale("tableauLibellePays", vWD_tableauLibellePays);
		WDAPITableau.tableauAjoute(vWD_tableauLibellePays, vWD_tableauLibelleAfrique);
		WDAPITableau.tableauAjoute(vWD_tableauLibellePays, vWD_tableauLibelleAmerique);
		WDAPITableau.tableauAjoute(vWD_tableauLibellePays, vWD_tableauLibelleAsie);
		WDAPITableau.tableauAjoute(vWD_tableauLibellePays, vWD_tableauLibelleAustralie);
		WDAPITableau.tableauAjoute(vWD_tableauLibellePays, vWD_tableauLibelleEurope);

		// Pas de fichier de session : ouverture du menu en mode 1
		if(!WDAPIFichier.fFichierExiste(vWD_lienfic.getString()).getBoolean())
		{
			// The mode is passed as the only parameter of ouvreFille. The values 1, 2 and 3 are
			// the only ones this startup code ever sends.
			WDAPIFenetre.ouvreFille(ms_Project.mWD__Menu, new WDObjet[]{new WDEntier4(1)});
		}
		else
		{
			// Internet access is checked before anything reads the session. When access is
			// missing, the final else branch shows a message and ends the program.
			if(GWDCPProceduresAPI.fWD_verifierConnexionInternet().opEgal(true))
			{
				// The session data is loaded first, because the conect test and the rcmpt, rmp and
				// tokenKey arguments below are read right after this call.
				GWDCPProceduresGies.fWD_donneesSession();
				if(GWDPGies_Parents.vWD_conect.opEgal(1))
				{
					// connAumatique is created and registered only on this path. It holds the
					// integer result of fWD_connectAuto for the stored account, password and
					// token.
					vWD_connAumatique = new WDEntier4();
					vWD_connAumatique.setValeur(GWDCPProceduresGies.fWD_connectAuto(GWDPGies_Parents.vWD_rcmpt,GWDPGies_Parents.vWD_rmp,GWDPGies_Parents.vWD_tokenKey));
					super.ajouterVariableGlobale("connAumatique", vWD_connAumatique);
					// A result of 0 leads to a yes/no prompt that reports the failed connection
					// and asks whether the user wants to sign in.
					if(GWDPGies_Parents.vWD_connAumatique.opEgal(0))
					{
						if(WDAPIDialogue.ouiNon(new WDChaineU("Échec de connexion. Mot de passe ou compte incorrect"),new String[]{"Souhaitez vous identifier?"}).getBoolean())
						{
							// Before the menu reopens, the COMPTE section of the session file is
							// reset: CONNECTAUTO is written as 0, and MP and TOKEN are emptied.
							// The failed password and token are therefore no longer stored there.
							WDAPIReg.iniEcrit("COMPTE",new WDChaineU("CONNECTAUTO"),new WDChaineU("0"),GWDPGies_Parents.vWD_lienfic.getString());
							WDAPIReg.iniEcrit("COMPTE",new WDChaineU("MP"),new WDChaineU(""),GWDPGies_Parents.vWD_lienfic.getString());
							WDAPIReg.iniEcrit("COMPTE",new WDChaineU("TOKEN"),new WDChaineU(""),GWDPGies_Parents.vWD_lienfic.getString());
							// Mode 2 is the same value sent when the session loads but conect is
							// not 1.
							WDAPIFenetre.ouvreFille(ms_Project.mWD__Menu, new WDObjet[]{new WDEntier4(2)});
						}
						else
						{
							// Declining the prompt ends the program without opening any window.
							WDAPIVM.finProgramme();
						}
					}
					else
					{
						if(GWDPGies_Parents.vWD_connAumatique.opEgal(3))
						{
							// Mode 3 is sent only for an automatic-login result of 3.
							WDAPIFenetre.ouvreFille(ms_Project.mWD__Menu, new WDObjet[]{new WDEntier4(3)});
						}
					}
				}
				else
				{
					// Reached when the internet check passes but conect is not 1, for example when
					// it still holds its starting value of 0.
					WDAPIFenetre.ouvreFille(ms_Project.mWD__Menu, new WDObjet[]{new WDEntier4(2)});
				}
			}
			else
			{
				// fWD_msg runs before the information dialog. finProgramme then ends the
				// application, so no window is opened on this path.
				GWDCPProceduresGies.fWD_msg();
				WDAPIDialogue.info("La connexion internet n'est pas disponible sur votre appareil");
				WDAPIVM.finProgramme();
			}
		}	
	}

	/**
	 *  
	 *  Récupère, à partir du système, l'information demandée concernant la plateforme d'exécution. 
	 *   
	 *  Application Android
	 */
	@Override
	public int getInfoPlateforme(EWDInfoPlateforme infoPlateforme)
	{
		// Returns fixed values instead of querying the device: a 320 by 480 screen at 160 dpi, 25
		// for the system and title bars, 48 for the action bar and 0 for the bottom bar. Any other
		// item falls through to default and gets 0.
		switch (infoPlateforme)
		{
			case DPI_ECRAN:
				return 160;
			case HAUTEUR_BARRE_SYSTEME:
				return 25;
			case HAUTEUR_BARRE_TITRE:
				return 25;
			case HAUTEUR_ACTION_BAR:
				return 48;
			case HAUTEUR_BARRE_BAS:
				return 0;
			case HAUTEUR_ECRAN:
				return 480;
			case LARGEUR_ECRAN:
				return 320;
			default:
				return 0;
		}
	}

	/**
	 *  
	 *  Récupère le masque de saisie des dates utilisé par la plateforme d'exécution.
	 *   
	 *  Application Android
	 */
	@Override
	public String getFormatMasqueDate()
	{
		// Both languages use the same day/month/year input mask, so the result does not depend on
		// the active language.
		return (String)(WDChaineMultilangue.getString("JJ/MM/AAAA","JJ/MM/AAAA"));
	}

	/**
	 *  
	 *  Récupère la liste des jours de la semaine sous la forme "Lundi;Mardi;(...);Dimanche".
	 *   
	 *  Application Android
	 */
	@Override
	public String getJourSemaine()
	{
		// The first language receives null and the second receives English day names in
		// Monday-to-Sunday order, separated by semicolons.
		return (String)(WDChaineMultilangue.getString(null,"Monday;Tuesday;Wednesday;Thursday;Friday;Saturday;Sunday"));
	}

	/**
	 *  
	 *  Récupère la liste des mois de l'année sous la forme "Janvier;Février;(...);Décembre".
	 *   
	 *  Application Android
	 */
	@Override
	public String getMoisAnnee()
	{
		// Same layout as getJourSemaine: null for the first language and twelve English month
		// names, separated by semicolons, for the second.
		return (String)(WDChaineMultilangue.getString(null,"January;February;March;April;May;June;July;August;September;October;November;December"));
	}

	/**
	 *  
	 *  Récupère le séparateur des milliers de la locale.
	 *   
	 *  Application Android
	 */
	@Override
	public String getSeparateurMillier()
	{
		// The thousands separator is a non-breaking space in the first language and a comma in the
		// second. The number 1234567 is then written 1 234 567 or 1,234,567.
		return (String)(WDChaineMultilangue.getString("\u00a0",","));
	}

	/**
	 *  
	 *  Récupère le séparateur de décimale de la locale.
	 *   
	 *  Application Android
	 */
	@Override
	public String getSeparateurDecimale()
	{
		// Comma in the first language, point in the second. Together with the thousands separator,
		// 1234.5 is written 1 234,5 or 1,234.5.
		return (String)(WDChaineMultilangue.getString(",","."));
	}

	/**
	 *  
	 *  Récupère le séparateur des milliers de la locale monétaire.
	 *   
	 *  Application Android
	 */
	@Override
	public String getSeparateurMillierMonetaire()
	{
		// Same as the plain thousands separator, except that the second language adds a space
		// after the comma.
		return (String)(WDChaineMultilangue.getString("\u00a0",", "));
	}

	/**
	 *  
	 *  Récupère le séparateur de décimale de la locale monétaire.
	 *   
	 *  Application Android
	 */
	@Override
	public String getSeparateurDecimaleMonetaire()
	{
		// Monetary decimal separator, the same pair as getSeparateurDecimale.
		return (String)(WDChaineMultilangue.getString(",","."));
	}

	/**
	 *  
	 *  Récupère la chaîne associée au symbole monétaire comme "EUR" ou "USD".
	 *   
	 *  Application Android
	 */
	@Override
	public String getSymboleMonetaire()
	{
		// XOF in the first language and $ in the second.
		return (String)(WDChaineMultilangue.getString("XOF","$"));
	}

	/**
	 *  
	 *  Récupère le nombre de décimale de la locale monétaire.
	 *   
	 *  Application Android
	 */
	@Override
	public int getNombreDecimaleMonetaire()
	{
		// Two monetary decimals in the first language and three in the second, chosen by getInt in
		// the same way as the string pairs.
		return (int)(WDChaineMultilangue.getInt(2,3));
	}

	/**
	 *  
	 *  Chargement des ressources.
	 *  <br/>
	 *  Declaration des fichiers et des liens fichiers.
	 *	<br/>
	 */
	@Override
	protected void declarerRessources()
	{
		// Each call pairs a design-time image name with the R.drawable identifier compiled into
		// the package, and passes an empty third argument. One image name can map to several
		// identifiers, as with BTN_STD and m.png further down.
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\ECRANS\\PLUS1.PNG?E5", R.drawable.plus1_37_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\LIVRE.PNG?E5", R.drawable.livre_36_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\FLS12429S.PNG?E5", R.drawable.fls12429s_35_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\FB-32.PNG", R.drawable.fb_32_34, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\CARTE.PNG?E5", R.drawable.carte_33_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\CALENDRIER.PNG?E5", R.drawable.calendrier_32_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\CALCULATRICE.PNG", R.drawable.calculatrice_31, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_TAB_TOP.PNG?E2_Tabs_1NP", R.drawable.material_design_green_tab_top_30_np1_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_TAB_RIGHT.PNG", R.drawable.material_design_green_tab_right_29, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_TAB_LEFT.PNG", R.drawable.material_design_green_tab_left_28, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_TAB_BOTTOM.PNG", R.drawable.material_design_green_tab_bottom_27, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_TABSLIDE_TOP.PNG", R.drawable.material_design_green_tabslide_top_26, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_TABSLIDE_BOTTOM.PNG", R.drawable.material_design_green_tabslide_bottom_25, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_TABLE_COLPICT.PNG", R.drawable.material_design_green_table_colpict_24, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_EDT.PNG?E5_3NP_8_8_8_8", R.drawable.material_design_green_edt_23_np3_8_8_8_8_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_CBOX_TABLE.PNG?E12_Radio", R.drawable.material_design_green_cbox_table_22_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\ECRANS\\MATERIAL DESIGN GREEN_TABLE_COLPICT.PNG", R.drawable.material_design_green_table_colpict_21, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\ECRANS\\MATERIAL DESIGN GREEN_ROLLOVER.PNG", R.drawable.material_design_green_rollover_20, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\ECRANS\\MATERIAL DESIGN GREEN_CBOX_TABLE.PNG", R.drawable.material_design_green_cbox_table_19, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\ECRANS\\MATERIAL DESIGN GREEN_BREAK_PICT.PNG?E2_", R.drawable.material_design_green_break_pict_18_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\ECRANS\\MATERIAL DESIGN GREEN_BREAK.PNG", R.drawable.material_design_green_break_17, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\ECRANS\\HAUT-PARLEUR.PNG?E5", R.drawable.haut_parleur_16_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_ROLLOVER.PNG", R.drawable.material_design_green_rollover_13, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BREAK_PICT.PNG?E2_", R.drawable.material_design_green_break_pict_12_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BREAK.PNG", R.drawable.material_design_green_break_11, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\ECRANS\\SUPPRIMER.PNG?E5", R.drawable.supprimer_10_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\ECRANS\\DETAILS.PNG?E5", R.drawable.details_9_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_CBOX.PNG?E12_Radio", R.drawable.material_design_green_cbox_8_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\ECRANS\\OEIL.PNG?E5", R.drawable.oeil_7_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_PICT_SAVE_16_5.PNG", R.drawable.material_design_green_pict_save_16_5_6, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_PICT_REFRESH_16_5.PNG", R.drawable.material_design_green_pict_refresh_16_5_5, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BTN_STD.PNG?E5_3NP_10_10_10_10", R.drawable.material_design_green_btn_std_4_np3_10_10_10_10_selector, "");
		super.ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\GIES-PARENTS-V2\\GABARITS\\WM\\210 MATERIAL DESIGN GREEN\\MATERIAL DESIGN GREEN_BTN_STD.PNG?E5_2NP", R.drawable.material_design_green_btn_std_4_np2_selector, "");
		// These two entries use bare file names instead of full design paths.
		super.ajouterFichierAssocie("f.png", R.drawable.f_3, "");
		super.ajouterFichierAssocie("m.png", R.drawable.m_2, "");
		super.ajouterFichierAssocie("D:\\Mes Projets Mobile\\Gies-Parents-V2\\m.png?_3NP_1_0_0_0", R.drawable.m_2_np3_1_0_0_0, "");
		// icone_1 is also the identifier returned by getIdIconeApplication.
		super.ajouterFichierAssocie("D:\\Mes Projets Mobile\\Gies-Parents-V2\\icone.png", R.drawable.icone_1, "");
	}

	/**
	 *  
	 *  Afficher un dialogue.
	 *   
	 *  @param _dlg Identifiant du dialogue.
	 *  @param _valeurs Valeur des paramètres (0 = paramètre 1, etc.)
	 *  @return Réponse de l'utilisateur
	 * 	Application Android
	 */
	@Override
	public WDObjet afficherDialogue(int _dlg, String... _valeurs)
	{
		// Only dialog 0 is built here: the confirmation shown before a child is removed from the
		// list. Any other identifier goes to the superclass.
		switch (_dlg)
		{
			case 0 :
				{
					// Shows two buttons, Supprimer and Ne pas supprimer, whose second-language
					// texts are empty. getInt chooses the icon between two raw resources according
					// to the language, and the caller's _valeurs are passed on as the message
					// parameters.
					return WDAPIDialogue.dialogue(
						WDChaineMultilangue.getString("Êtes-vous sûr de vouloir supprimer l'enfant de votre liste?",""),
						new String[]{WDChaineMultilangue.getString("&Supprimer",""), WDChaineMultilangue.getString("&Ne pas supprimer","")},
						new int[]{1,3},
						0, 1,
						1, "", 1,
						WDChaineMultilangue.getInt(R.raw.question_1288974940306798399_1_14, R.raw.question_1288974940306798399_2_15),
						_valeurs);
				}
			default :
				{
					return super.afficherDialogue(_dlg, _valeurs);
				}
		}
	}

	/**
	 *  
	 *  Afficher une saisie.
	 *   
	 *  @param _dlg Identifiant du dialogue.
	 *  @param _wdsaisie Variable vers laquelle sera dirigée la saisie.
	 *  @param _wdvaleur Valeur des paramètres (0 = paramètre 1, etc.)
	 *   
	 *  @return Réponse de l'utilisateur ainsi que la valeur saisie
	 * 	Application Android
	 */
	@Override
	public WDObjet afficherSaisie(int _dlg, WDObjet _wdsaisie, String... _wdvaleur)
	{
		// Matches afficherDialogue for dialog 0, with the same message, buttons and icon. It also
		// passes _wdsaisie, the variable that receives the entry. Other identifiers go to the
		// superclass.
		switch (_dlg)
		{
		case 0 :
			{
				return WDAPIDialogue.saisie(
					WDChaineMultilangue.getString("Êtes-vous sûr de vouloir supprimer l'enfant de votre liste?",""),
					new String[]{WDChaineMultilangue.getString("&Supprimer",""), WDChaineMultilangue.getString("&Ne pas supprimer","")},
					new int[]{1,3},
					0, 1,
					1, "", 1,
					WDChaineMultilangue.getInt(R.raw.question_1288974940306798399_1_14, R.raw.question_1288974940306798399_2_15),
					_wdsaisie,
					_wdvaleur);
			}
		default :
			{
				return super.afficherSaisie(_dlg, _wdsaisie, _wdvaleur);
			}
		}
	}

	/**
	 *  
	 *  Initialisation projet
	 */
	static void GWDPGies_Parents_InitProjet(String[] argumentsLigneCommande)
	{
		// Called from WDLanceur.init with null arguments. Passes the project name and the
		// configuration label to initialiserProjet on the singleton.
		ms_Project.initialiserProjet("Gies-Parents", "Application Android", argumentsLigneCommande);
	}

	protected static void GWDPGies_Parents_TermineProjet()
	{
		// Clears the singleton. After this call, WDLanceur.run and the window getters reached
		// through ms_Project would hit a null reference, so it must come only after the project
		// has finished.
		ms_Project = null;
	}

	/**
	 *  
	 * Récupère l'adresse email de la société ayant développé l'application.
	 * 
	 *   
	 *  Application Android
	 */
	@Override
	public String getAdresseEmail()
	{
		// Fixed string, not read from a resource.
		return "contact@editeur-scolaire.example";
	}

	/**
	 *  
	 * Récupère le nom du fichier WDM utilisé pour cette application.
	 * 
	 * 	Application Android
	 */
	@Override
	public String getFichierWDM()
	{
		// Returns null: no WDM file name is given.
		return null;
	}

	/**
	 *  
	 * Récupère l'identifiant de l'icône associée
	 * 
	 * 	Application Android
	 */
	@Override
	public int getIdIconeApplication()
	{
		// The same drawable that declarerRessources registers for the icon file.
		return R.drawable.icone_1;
	}

	/**
	 *  
	 * Récupère l'identifiant de la chaine contenant le nom de l'application
	 * 
	 * 	Application Android
	 */
	@Override
	public int getIdNomApplication()
	{
		// Gives the app_name string resource identifier instead of a literal name.
		return R.string.app_name;
	}

	/**
	 *  
	 * Récupère le nom du fichier APK associé à cette application.
	 * 
	 * 	Application Android
	 */
	@Override
	public String getNomAPK()
	{
		// Same text as the project name passed to initialiserProjet.
		return "Gies-Parents";
	}

	/**
	 *  
	 * Récupère le nom de la société ayant développé l'application.
	 * 
	 * 	Application Android
	 */
	@Override
	public String getNomSociete()
	{
		return "EDITEUR-SCOLAIRE";
	}

	/**
	 *  
	 * Récupère le nom du package racine correspondant au projet.
	 * 
	 * 	Application Android
	 */
	@Override
	public String getPackageRacine()
	{
		// Matches the package of the R class imported at the top of the file.
		return "com.dorsalin.giesparents";
	}

	/**
	 *  
	 * Récupère la version du projet
	 * 
	 * 	Application Android
	 */
	@Override
	public String getVersionApplication()
	{
		// Fixed version text. versionApp, ver and versionBase are filled from exeInfo at run time
		// instead.
		return "v.0.0-49";
	}

	/**
	 * This flag and the five after it return constants, so the runtime options they report cannot
	 * change while the application runs.
	 */
	@Override
	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}

	@Override
	public boolean isAffectationTableauParCopie()
	{
		return true;
	}

	@Override
	public boolean isAssistanceAutoHFActive()
	{
		return true;
	}

	@Override
	public boolean isIgnoreErreurCertificatHTTPS()
	{
		return false;
	}

	@Override
	public boolean isModeAnsi()
	{
		return false;
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	/**
	 * Starts the project. init calls initialiserProjet on the singleton, and run then calls
	 * lancerProjet on it. run depends on ms_Project still being set, so
	 * GWDPGies_Parents_TermineProjet must not have run before it.
	 */
	public static class WDLanceur extends WDAbstractLanceur
	{
		@Override
		public void init()
		{
			GWDPGies_Parents_InitProjet(null);
		}

		@Override
		public void run()
		{
			// Uses the same static instance that init prepared and that the static block
			// configured.
			GWDPGies_Parents.ms_Project.lancerProjet();
		}
	}
}
