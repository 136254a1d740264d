/*
 * Shows the children stored in the local enfants data file as rows of a repeating list, and lets
 * the user open a child's details or delete a child. When the window opens, init hands the hidden
 * btnlisteEnfants button to WDAPIVM.executeTraitement; that button's click handler empties the
 * list, reconnects locally, walks the enfants file and adds one row per record. The details button
 * opens the MenuEnfant child window, and a long press on a selected row hands that same button to
 * executeTraitement. The delete button asks for confirmation, runs an SQL delete on the selected
 * matricule and reloads the list. The action-bar menu opens FenAddEleve or logs out.
 */
package com.dorsalin.giesparents.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;

/**
 * The window owns five top-level members: the repeating list, the hidden reload button, the hint
 * label, the action bar and the main menu. Each is created in creerChamps and configured in
 * initialiserObjet. Inner classes reach the window's globals, such as vWD_dmedelete, and its other
 * members through the enclosing instance, so they only work once both of those steps have run.
 */
public class GWDFFenListeMesEnfants extends WDFenetre {
	// Liste des champs
	public GWDzlisteEleves mWD_zlisteEleves;
	/**
	 * Hidden button whose click handler rebuilds the whole list. init and the delete handler both
	 * run it through WDAPIVM.executeTraitement rather than calling a method directly.
	 */
	public GWDbtnlisteEnfants mWD_btnlisteEnfants;
	public GWDFaites_un_appui_long mWD_Faites_un_appui_long;
	public GWDActionBar mWD_ActionBar;
	/**
	 * Main menu whose options appear in the action bar or its overflow, depending on each option's
	 * setAffichageDansActionBar flag.
	 */
	public GWDM_Menu mWD__Menu;
	
	// Liste des variables globales
	public void declarerGlobale(WDObjet[] parametres)
	{
		// The superclass call must come first so the window's global scope exists before the three
		// variables below are registered by name in it.
		super.declarerGlobale(parametres);
		if (parametres != null)
		{
			int length = parametres.length;
		}
		// Déclaration de la variable : listeeleve
		vWD_listeeleve = new WDChaineU();
		((WDChaineU)vWD_listeeleve).setValeur("");
		// listeeleve starts as an empty Unicode string. None of the handlers in this window read
		// or write it.
		super.ajouterVariableGlobale("listeeleve", vWD_listeeleve);
		// Déclaration de la variable : tabeleve
		vWD_tabeleve = new WDTableauSimple(1, new int[] {0}, 0, 16);
		// tabeleve is a simple one-dimensional array registered under the name tabeleve. None of
		// the handlers in this window read or write it.
		super.ajouterVariableGlobale("tabeleve", vWD_tabeleve);
		// Déclaration de la variable : dmedelete
		vWD_dmedelete = new WDBooleen();
		((WDBooleen)vWD_dmedelete).setValeur(false);
		// dmedelete starts false. The delete button sets it true while a deletion is pending, and
		// sets it back to false after a confirmed attempt or a cancel.
		super.ajouterVariableGlobale("dmedelete", vWD_dmedelete);
	}
	
	/**
	 * After the base initialisation, hands the hidden btnlisteEnfants button to executeTraitement
	 * with code 18. Its click handler is the code that fills zlisteEleves, so this is how the list
	 * gets its rows when the window opens.
	 */
	@Override
	public void init()
	{
		super.init();
		WDAPIVM.executeTraitement(mWD_btnlisteEnfants, 18);
	}
	
	/**
	 * Only builds the five member objects. Their configuration happens later in initialiserObjet,
	 * which dereferences every one of these fields, so this method must run first or
	 * initialiserObjet fails with a null reference.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_zlisteEleves = new GWDzlisteEleves();
		mWD_btnlisteEnfants = new GWDbtnlisteEnfants();
		mWD_Faites_un_appui_long = new GWDFaites_un_appui_long();
		mWD_ActionBar = new GWDActionBar();
		mWD__Menu = new GWDM_Menu();
	}
	
	/**
	 * Sets the window's own properties, then initialises and registers each member in turn: three
	 * controls by name, followed by the action bar and the main menu. terminerInitialisation is
	 * called last so that every member is already attached when the window finishes setting up.
	 */
	public void initialiserObjet()
	{
		super.setQuid(2441871113309035762l);
		super.setChecksum("710809986");
		super.setNom("FenListeMesEnfants");
		super.setType(1);
		super.setBulle(WDChaineMultilangue.getString("",""));
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("",WDChaineMultilangue.getString("",""));
		super.setCouleur((int)0);
		super.setCouleurFond((int)-251658240);
		super.setPositionInitiale((int)0, (int)0);
		// The window's initial size is 360 by 647. The list below fills 360 by 600 from the top,
		// and the hint label sits at y 608 with height 36, ending at 644, inside the 647 height.
		super.setTailleInitiale((int)360, (int)647);
		super.setTitre(WDChaineMultilangue.getString("Ma liste d'enfant","My list of Children"));
		super.setTailleMin((int)-1, (int)-1);
		super.setTailleMax((int)20000, (int)20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre((int)2);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre((int)0);
		super.setImageFond(WDChaineMultilangue.getString("",""), 1, 0, 1);
		super.setCouleurTexteAutomatique(0);
		super.setCouleurBarreSysteme(3158064);
		// The window-level activerEcoute is empty, so this call enables no listeners. The menu
		// options Documents and Profil call the same method.
		activerEcoute();
		// Each member is initialised before it is added, so it is fully configured when the window
		// registers it under its name. The names registered here are the ones other code uses to
		// look the controls up.
		mWD_zlisteEleves.initialiserObjet();
		super.ajouter("zlisteEleves", mWD_zlisteEleves);
		mWD_btnlisteEnfants.initialiserObjet();
		super.ajouter("btnlisteEnfants", mWD_btnlisteEnfants);
		mWD_Faites_un_appui_long.initialiserObjet();
		super.ajouter("Faites_un_appui_long", mWD_Faites_un_appui_long);
		mWD_ActionBar.initialiserObjet();
		// The action bar and the menu are attached through dedicated methods rather than ajouter,
		// so they are not registered as named controls.
		super.ajouterActionBar(mWD_ActionBar);
		mWD__Menu.initialiserObjet();
		super.ajouterMenuPrincipal(mWD__Menu);
		// Closes the window's initialisation once every member has been attached.
		super.terminerInitialisation();
	}
	
	/**
	 * Empty, so the window itself enables no listeners. Only the list, the buttons and two of the
	 * menu options enable their own.
	 */
	public void activerEcoute()
	{
	}
	
	/**
	 * Returns the name of the style template the window uses for its appearance, as a fixed
	 * string.
	 */
	public String getNomGabarit()
	{
		return "210 MATERIAL DESIGN GREEN#WM";
	}
	
	/**
	 * This and the following overrides return fixed display settings for the action bar, theme,
	 * title bar, maximisation, system bar, automatic scrollbars and logical display units. None of
	 * them depend on state.
	 */
	public int getModeActionBar()
	{
		return 1;
	}
	
	public boolean isMasquageAutomatiqueActionBar()
	{
		return true;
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
	
	/**
	 * Activity wrapper that resolves its window through the project object's
	 * mWD_FenListeMesEnfants field instead of holding its own reference. The wrapper therefore
	 * always points at whatever window instance the project currently stores there.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			// Reads the project's static singleton, so this only returns a usable window after the
			// project has created and stored it.
			return GWDPGies_Parents.ms_Project.mWD_FenListeMesEnfants;
		}
	}
	
	/**
	 * Repeating list with one row per child. Its nine attributes bind row values to the controls
	 * of a row. Several of those controls are hidden and exist only so the handlers can read
	 * per-row data such as the matricule and the database name.
	 */
	class GWDzlisteEleves extends WDZoneRepetee
	{
		// Liste des champs
		public GWDAttribut1 mWD_Attribut1 = new GWDAttribut1();
		public GWDAttribut2 mWD_Attribut2 = new GWDAttribut2();
		public GWDAttribut3 mWD_Attribut3 = new GWDAttribut3();
		public GWDAttribut4 mWD_Attribut4 = new GWDAttribut4();
		public GWDAttribut6 mWD_Attribut6 = new GWDAttribut6();
		public GWDAttribut5 mWD_Attribut5 = new GWDAttribut5();
		/**
		 * Attribut8 is the only attribute that never calls setChampAssocie, so it is not linked to
		 * any row control.
		 */
		public GWDAttribut8 mWD_Attribut8 = new GWDAttribut8();
		public GWDAttribut7 mWD_Attribut7 = new GWDAttribut7();
		public GWDAttribut9 mWD_Attribut9 = new GWDAttribut9();
		public GWDImage1 mWD_Image1 = new GWDImage1();
		public GWDnom_de_l_etudiant mWD_nom_de_l_etudiant = new GWDnom_de_l_etudiant();
		public GWDnameetbs mWD_nameetbs = new GWDnameetbs();
		public GWDlibelle2 mWD_libelle2 = new GWDlibelle2();
		public GWDlibelle1 mWD_libelle1 = new GWDlibelle1();
		public GWDdetails mWD_details = new GWDdetails();
		public GWDmatriculeEnfant mWD_matriculeEnfant = new GWDmatriculeEnfant();
		public GWDcodeEtbs mWD_codeEtbs = new GWDcodeEtbs();
		public GWDlibNomBase mWD_libNomBase = new GWDlibNomBase();
		public GWDlibniveau mWD_libniveau = new GWDlibniveau();
		public GWDa_numinscription mWD_a_numinscription = new GWDa_numinscription();
		public GWDdeleteeleve mWD_deleteeleve = new GWDdeleteeleve();
		public GWDcleParents mWD_cleParents = new GWDcleParents();
		
		/**
		 * Registers the nine attributes first, then the thirteen row controls by name, and finally
		 * calls creerAttributAuto. The attributes only store references to controls whose objects
		 * were already built by the field initialisers above, so registering the attributes before
		 * the controls does not leave them pointing at null.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			// Attributes are registered in the order 1, 2, 3, 4, 6, 5, 8, 7, 9. That is the order
			// of their fields, not of their numbers.
			mWD_Attribut1.initialiserObjet();
			super.ajouterAttributZR(mWD_Attribut1);
			mWD_Attribut2.initialiserObjet();
			super.ajouterAttributZR(mWD_Attribut2);
			mWD_Attribut3.initialiserObjet();
			super.ajouterAttributZR(mWD_Attribut3);
			mWD_Attribut4.initialiserObjet();
			super.ajouterAttributZR(mWD_Attribut4);
			mWD_Attribut6.initialiserObjet();
			super.ajouterAttributZR(mWD_Attribut6);
			mWD_Attribut5.initialiserObjet();
			super.ajouterAttributZR(mWD_Attribut5);
			mWD_Attribut8.initialiserObjet();
			super.ajouterAttributZR(mWD_Attribut8);
			mWD_Attribut7.initialiserObjet();
			super.ajouterAttributZR(mWD_Attribut7);
			mWD_Attribut9.initialiserObjet();
			super.ajouterAttributZR(mWD_Attribut9);
			// The names passed to ajouterChamp, such as matriculeEnfant and libNomBase, are the
			// keys that the delete and details handlers use with get(...) to read a cell of a row.
			mWD_Image1.initialiserObjet();
			super.ajouterChamp("Image1", mWD_Image1);
			mWD_nom_de_l_etudiant.initialiserObjet();
			super.ajouterChamp("nom_de_l_etudiant", mWD_nom_de_l_etudiant);
			mWD_nameetbs.initialiserObjet();
			super.ajouterChamp("nameetbs", mWD_nameetbs);
			mWD_libelle2.initialiserObjet();
			super.ajouterChamp("libelle2", mWD_libelle2);
			mWD_libelle1.initialiserObjet();
			super.ajouterChamp("libelle1", mWD_libelle1);
			mWD_details.initialiserObjet();
			super.ajouterChamp("details", mWD_details);
			mWD_matriculeEnfant.initialiserObjet();
			super.ajouterChamp("matriculeEnfant", mWD_matriculeEnfant);
			mWD_codeEtbs.initialiserObjet();
			super.ajouterChamp("codeEtbs", mWD_codeEtbs);
			mWD_libNomBase.initialiserObjet();
			super.ajouterChamp("libNomBase", mWD_libNomBase);
			mWD_libniveau.initialiserObjet();
			super.ajouterChamp("libniveau", mWD_libniveau);
			mWD_a_numinscription.initialiserObjet();
			super.ajouterChamp("a_numinscription", mWD_a_numinscription);
			mWD_deleteeleve.initialiserObjet();
			super.ajouterChamp("deleteeleve", mWD_deleteeleve);
			mWD_cleParents.initialiserObjet();
			super.ajouterChamp("cleParents", mWD_cleParents);
			// Called after all explicit attributes and controls are registered, so it sees the
			// complete set.
			creerAttributAuto();
		}
		
		/**
		 * Base properties are set first, then listeners, then the child attributes and controls
		 * through initialiserSousObjets. terminerInitialisation follows all of them, so the list
		 * is finished only after its rows' template is complete.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Binds the list to the enclosing window instance; each row control repeats this
			// binding.
			super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
			// The row template area is 360 wide, matching the window's width, and 74 high.
			super.setRectCompPrincipal((int)0, (int)0, 360, 74);
			super.setQuid(2441871791928115895l);
			super.setChecksum("718241180");
			super.setNom("zlisteEleves");
			super.setType(30);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("Zone répétée","Zone répétée"));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial((int)0);
			super.setPositionInitiale((int)0, (int)0);
			// The list occupies 360 by 600 of the 647-high window, leaving room below it for the
			// hint label.
			super.setTailleInitiale((int)360, (int)600);
			super.setValeurInitiale("");
			super.setPlan((int)0);
			super.setTailleMin((int)0, (int)0);
			super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
			super.setVisibleInitial(true);
			super.setAltitude((int)1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0);
			super.setNumTab((int)1);
			super.setModeAscenseur((int)1, (int)1);
			super.setModeSelection((int)3);
			super.setSaisieEnCascade(false);
			super.setLettreAppel((int)0xFFFF);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setParamAffichage(0, (int)0, 1, 357, 74);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false,null);
			super.setDeplacementParDnd((int)0);
			super.setSwipe(0, "", false, false, "", false, false);
			super.setRecyclageChamp(true);
			super.setTauxParallaxe((int)0, (int)0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0x212121, creerPolice_GEN("Roboto", -8, 0), -1, 0, 0x808080);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 2.0, 2.0, 1, 1), 0, 0, 0, 0);
			super.setStyleSeparateurVerticaux(false, -184549376);
			super.setStyleSeparateurHorizontaux(1, 4022588);
			super.setDessinerLigneVide(false);
			super.setCouleurCellule(-1, -1, 0x212121, 16760705, 0xFFFFFF);
			super.setImagePlusMoins("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Break_Pict@dpi160.png?E2_");
			// Must run before initialiserSousObjets, because each attribute's initialiserObjet
			// calls this list's activerEcoute again.
			activerEcoute();
			// Builds the attributes and controls inside the list after its own properties are set.
			initialiserSousObjets();
			super.terminerInitialisation();
		}
		
		/**
		 * Enables the two events this class overrides: row selection, which leads to
		 * selectionLigne, and the context-menu request, which leads to trtAffichageMenuContextuel
		 * for a long press.
		 */
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
			super.activerEcouteurAffichageMenuContextuel();
		}
		
		/**
		 * Reads the index of the currently selected row and selects that same index again. For
		 * example, if row 3 is selected, zoneRepeteeSelect(this, 3) is applied, re-asserting the
		 * current selection after the base handling.
		 */
		public void selectionLigne()
		{
			super.selectionLigne();
			WDObjet vWD_nb = new WDEntier4();
			// zoneRepeteeSelect with only the list returns the selected row's index. A value of 0
			// or less is treated elsewhere in this class as "no selection".
			vWD_nb.setValeur(WDAPIZoneRepetee.zoneRepeteeSelect(this));
			WDAPIZoneRepetee.zoneRepeteeSelect(this,vWD_nb.getInt());
		}
		
		/**
		 * Replaces the context menu on a long press. With no row selected (index 0 or below) it
		 * returns at once. Otherwise it hands the row's details button to executeTraitement with
		 * code 18, the same code init uses for btnlisteEnfants. Both paths return the same WDVoid
		 * marker.
		 */
		public WDObjet trtAffichageMenuContextuel()
		{
			super.trtAffichageMenuContextuel();
			WDObjet vWD_nb = new WDEntier4();
			vWD_nb.setValeur(WDAPIZoneRepetee.zoneRepeteeSelect(this));
			// opInfEgal(0) covers both 0 and negative results, so a list without a selection never
			// reaches the details processing.
			if (vWD_nb.opInfEgal(0))
			{
				return new WDVoid("fWD_appui_long_Affichage_menu_contextuel_de_zlisteEleves");
			}
			// Appui long : lance le traitement du bouton details de la ligne
			WDAPIVM.executeTraitement(mWD_details, 18);
			return new WDVoid("fWD_appui_long_Affichage_menu_contextuel_de_zlisteEleves");
		}
		
		/**
		 * Attribute linking one value per row to the Image1 control's value. Attributes 2, 3, 4,
		 * 6, 5, 7 and 9 follow the same pattern for their own controls.
		 */
		class GWDAttribut1 extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("Attribut1");
				// The associated control is read here, when initialiserObjet runs, not at
				// construction. By then mWD_Image1 already holds an object, even though its field
				// is declared after this attribute's field.
				super.setChampAssocie(mWD_Image1);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Every attribute re-runs the enclosing list's activerEcoute, which enables the
				// list's selection and context-menu listeners again.
				GWDzlisteEleves.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		class GWDAttribut2 extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("Attribut2");
				super.setChampAssocie(mWD_nom_de_l_etudiant);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDzlisteEleves.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		class GWDAttribut3 extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("Attribut3");
				super.setChampAssocie(mWD_nameetbs);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDzlisteEleves.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		class GWDAttribut4 extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("Attribut4");
				super.setChampAssocie(mWD_matriculeEnfant);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDzlisteEleves.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		class GWDAttribut6 extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("Attribut6");
				super.setChampAssocie(mWD_codeEtbs);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDzlisteEleves.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		class GWDAttribut5 extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("Attribut5");
				super.setChampAssocie(mWD_libniveau);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDzlisteEleves.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		/**
		 * Sets only a name and the value property, with no associated control, unlike the other
		 * eight attributes.
		 */
		class GWDAttribut8 extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("Attribut8");
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDzlisteEleves.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		class GWDAttribut7 extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("Attribut7");
				super.setChampAssocie(mWD_cleParents);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDzlisteEleves.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		class GWDAttribut9 extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("Attribut9");
				super.setChampAssocie(mWD_a_numinscription);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDzlisteEleves.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
		
		/**
		 * Image shown at the left of each row. The click handler of btnlisteEnfants supplies m.png
		 * or f.png for it, depending on the child's sex.
		 */
		class GWDImage1 extends WDChampImage
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2441872925804661786l);
				super.setChecksum("723411159");
				super.setNom("Image1");
				super.setType(30001);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setLibelle(WDChaineMultilangue.getString("",""));
				super.setMenuContextuelSysteme();
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setNavigable(false);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)4, (int)5);
				super.setTailleInitiale((int)61, (int)64);
				super.setValeurInitiale(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\m.png","D:\\Mes Projets Mobile\\Gies-Parents-V2\\m.png"));
				super.setPlan((int)0);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
				super.setVisibleInitial(true);
				super.setAltitude((int)1);
				super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
				super.setTransparence(1);
				super.setParamImage((int)0x200008, (int)0, true, (int)100);
				super.setSymetrie((int)0);
				super.setZoneClicage(true);
				super.setPCodeMultitouch(false);
				super.setChargementEnTacheDeFond(false);
				super.setOrientationExif(false);
				super.setParamAnimation((int)1, (int)1, false, (int)300, true, false);
				super.setAnimationInitiale(false);
				super.setTauxParallaxe((int)0, (int)0);
				super.setPresenceLibelle(false);
				super.setStyleLibelle(2236962, creerPolice_GEN("Roboto", -16, 0), -1, 0, 2236962);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
		
		/**
		 * Visible label showing the row's composed name, which the click handler of
		 * btnlisteEnfants builds as name, first name and matricule in parentheses.
		 */
		class GWDnom_de_l_etudiant extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2441873638774510824l);
				super.setChecksum("728686947");
				super.setNom("nom_de_l_etudiant");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setTypeSaisie((int)0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("nom de l'enfant","nom de l'enfant"));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)70, (int)5);
				super.setTailleInitiale((int)248, (int)31);
				super.setPlan((int)0);
				super.setCadrageHorizontal((int)0);
				super.setCadrageVertical((int)0);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
				super.setVisibleInitial(true);
				super.setAltitude((int)2);
				super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
				super.setEllipse((int)0);
				super.setTauxParallaxe((int)0, (int)0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -13, 1), 3, 0, 2236962);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
		
		/**
		 * Static caption label that is hidden and placed at x 368, past the 360-wide list, so it
		 * never appears in a row as configured.
		 */
		class GWDlibelle1 extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2441875137723033429l);
				super.setChecksum("733623597");
				super.setNom("libelle1");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setTypeSaisie((int)0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("École","École"));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)368, (int)53);
				super.setTailleInitiale((int)42, (int)11);
				super.setPlan((int)0);
				super.setCadrageHorizontal((int)0);
				super.setCadrageVertical((int)2);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
				// Hidden from the start. Nothing in this window makes it visible again.
				super.setVisibleInitial(false);
				super.setAltitude((int)5);
				super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
				super.setEllipse((int)0);
				super.setTauxParallaxe((int)0, (int)0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(10505984, -1, creerPolice_GEN("Roboto", -9, 1), 3, 0, 2236962);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
		
		class GWDlibelle2 extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2441874635210039377l);
				super.setChecksum("731803060");
				super.setNom("libelle2");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setTypeSaisie((int)0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("Non enfant / Élève","Non enfant / Élève"));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)234, (int)25);
				super.setTailleInitiale((int)84, (int)11);
				super.setPlan((int)0);
				super.setCadrageHorizontal((int)0);
				super.setCadrageVertical((int)1);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
				super.setVisibleInitial(true);
				super.setAltitude((int)4);
				super.setAncrageInitial((int)0, (int)1000, (int)1000, (int)1000, (int)1000, (int)0);
				super.setEllipse((int)0);
				super.setTauxParallaxe((int)0, (int)0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(10505984, -1, creerPolice_GEN("Roboto", -9, 1), 3, 0, 2236962);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
		
		class GWDnameetbs extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2441873892177771672l);
				super.setChecksum("728877390");
				super.setNom("nameetbs");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setTypeSaisie((int)0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("nom de l'école de fréquentation","nom de l'école de fréquentation"));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)70, (int)42);
				super.setTailleInitiale((int)248, (int)23);
				super.setPlan((int)0);
				super.setCadrageHorizontal((int)0);
				super.setCadrageVertical((int)0);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
				super.setVisibleInitial(true);
				super.setAltitude((int)3);
				super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
				super.setEllipse((int)0);
				super.setTauxParallaxe((int)0, (int)0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -11, 0), 3, 0, 2236962);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
		
		/**
		 * Small button at the right of each row that opens the child's menu window. It is also
		 * reached through a long press on a selected row, by way of trtAffichageMenuContextuel.
		 */
		class GWDdetails extends WDBouton
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2442423430016694802l);
				super.setChecksum("1797373021");
				super.setNom("details");
				super.setType(4);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setLibelle(WDChaineMultilangue.getString("",""));
				super.setMenuContextuelSysteme();
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(32649);
				super.setNavigable(true);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)324, (int)4);
				super.setTailleInitiale((int)27, (int)25);
				super.setPlan((int)0);
				super.setImageEtat((int)5);
				super.setImageFondEtat((int)2);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFF, (int)0x7FFFFFF);
				super.setVisibleInitial(true);
				super.setAltitude((int)6);
				super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
				super.setNumTab((int)1);
				super.setLettreAppel((int)0xFFFF);
				super.setTypeBouton((int)0);
				super.setTypeActionPredefinie((int)0);
				super.setBoutonOnOff(false);
				super.setTauxParallaxe((int)0, (int)0);
				super.setLibelleVAlign(1);
				super.setLibelleHAlign(4);
				super.setPresenceLibelle(true);
				super.setImage(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Ecrans\\Details.png?E5","D:\\Mes Projets Mobile\\Gies-Parents-V2\\Ecrans\\Details.png?E5"),0,1,5,null,null,null);
				super.setStyleLibelleRepos(0xFFFFFF, creerPolice_GEN("Roboto", -16, 4), 0, 2236962);
				super.setStyleLibelleSurvol(0xFFFFFF, creerPolice_GEN("Roboto", -16, 4), 0, 2236962);
				super.setStyleLibelleEnfonce(0xFFFFFF, creerPolice_GEN("Roboto", -16, 4), 0, 2236962);
				super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1));
				super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1));
				super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1));
				super.setImageFond9Images();
				super.setImageFond(WDChaineMultilangue.getString("",""),1,(int)0,1,1);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}
			
			/**
			 * Reads the selected row's index, then that row's matriculeEnfant cell into a local
			 * string, and opens MenuEnfant as a child window with the single string parameter "1".
			 */
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				WDObjet vWD_nb = new WDEntier4();
				WDObjet vWD_matricul = new WDChaineU();
				
				// The index comes from the list's selection, not from the row the button was drawn
				// in, so the row must already be selected.
				vWD_nb.setValeur(WDAPIZoneRepetee.zoneRepeteeSelect(mWD_zlisteEleves));
				// get(index) returns the row, and get("matriculeEnfant") reads its cell by the
				// control name registered in initialiserSousObjets.
				vWD_matricul.setValeur(mWD_zlisteEleves.get(vWD_nb).get("matriculeEnfant"));
				// ouvreFille opens MenuEnfant as a child of this window, passing one parameter
				// array containing the string "1".
				WDAPIFenetre.ouvreFille(GWDPGies_Parents.ms_Project.mWD_MenuEnfant, new WDObjet[] {new WDChaineU("1")});
			}
		}
		
		/**
		 * Hidden label holding each row's matricule. The details and delete handlers read it from
		 * the selected row to identify the child.
		 */
		class GWDmatriculeEnfant extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2442423696306039984l);
				super.setChecksum("1798745457");
				super.setNom("matriculeEnfant");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setTypeSaisie((int)0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("Matricule","Matricule"));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)427, (int)48);
				super.setTailleInitiale((int)104, (int)19);
				super.setPlan((int)0);
				super.setCadrageHorizontal((int)0);
				super.setCadrageVertical((int)0);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
				// Hidden and positioned at x 427, outside the 360-wide row, so the value is kept
				// in the row without being displayed.
				super.setVisibleInitial(false);
				super.setAltitude((int)7);
				super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
				super.setEllipse((int)0);
				super.setTauxParallaxe((int)0, (int)0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 3, 0, 2236962);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
		
		/**
		 * Hidden per-row label. It is bound through Attribut6 and is not read by any handler in
		 * this window.
		 */
		class GWDcodeEtbs extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2442423812270707607l);
				super.setChecksum("1799296115");
				super.setNom("codeEtbs");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setTypeSaisie((int)0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("Code Etbs","Code Etbs"));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)427, (int)25);
				super.setTailleInitiale((int)104, (int)19);
				super.setPlan((int)0);
				super.setCadrageHorizontal((int)0);
				super.setCadrageVertical((int)0);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
				super.setVisibleInitial(false);
				super.setAltitude((int)8);
				super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
				super.setEllipse((int)0);
				super.setTauxParallaxe((int)0, (int)0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 3, 0, 2236962);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
		
		/**
		 * Hidden per-row label with no attribute bound to it. The delete handler reads its
		 * libNomBase cell into a local string.
		 */
		class GWDlibNomBase extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2442423812270838679l);
				super.setChecksum("1799427187");
				super.setNom("libNomBase");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setTypeSaisie((int)0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("nom de bdd","nom de bdd"));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)427, (int)2);
				super.setTailleInitiale((int)104, (int)19);
				super.setPlan((int)0);
				super.setCadrageHorizontal((int)0);
				super.setCadrageVertical((int)0);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
				super.setVisibleInitial(false);
				super.setAltitude((int)9);
				super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
				super.setEllipse((int)0);
				super.setTauxParallaxe((int)0, (int)0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 3, 0, 2236962);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
		
		/**
		 * Visible level or class caption for the row, bound through Attribut5. The click handler
		 * of btnlisteEnfants supplies either the niveauecole field or an empty string for it.
		 */
		class GWDlibniveau extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2442423812270969751l);
				super.setChecksum("1799558259");
				super.setNom("libniveau");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setTypeSaisie((int)0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("niveau / classe","niveau / classe"));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)231, (int)59);
				super.setTailleInitiale((int)84, (int)11);
				super.setPlan((int)0);
				super.setCadrageHorizontal((int)2);
				super.setCadrageVertical((int)2);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
				super.setVisibleInitial(true);
				super.setAltitude((int)10);
				super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
				super.setEllipse((int)0);
				super.setTauxParallaxe((int)0, (int)0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(10505984, -1, creerPolice_GEN("Roboto", -9, 1), 3, 0, 2236962);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
		
		/**
		 * Hidden per-row label bound through Attribut9, which carries the record's
		 * numeroinscription value.
		 */
		class GWDa_numinscription extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2443285841189561204l);
				super.setChecksum("717272147");
				super.setNom("a_numinscription");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setTypeSaisie((int)0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("num inscription","num inscription"));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)548, (int)47);
				super.setTailleInitiale((int)128, (int)19);
				super.setPlan((int)0);
				super.setCadrageHorizontal((int)0);
				super.setCadrageVertical((int)0);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
				super.setVisibleInitial(false);
				super.setAltitude((int)11);
				super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
				super.setEllipse((int)0);
				super.setTauxParallaxe((int)0, (int)0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2236962, -1, creerPolice_GEN("Roboto", -16, 0), 3, 0, 2236962);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
		
		/**
		 * Per-row delete button. After a confirmation dialog, it deletes the selected child from
		 * the local enfants data and rebuilds the list.
		 */
		class GWDdeleteeleve extends WDBouton
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2442423430016825874l);
				super.setChecksum("1797504093");
				super.setNom("deleteeleve");
				super.setType(4);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setLibelle(WDChaineMultilangue.getString("",""));
				super.setMenuContextuelSysteme();
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(32649);
				super.setNavigable(true);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)325, (int)39);
				super.setTailleInitiale((int)27, (int)25);
				super.setPlan((int)0);
				super.setImageEtat((int)5);
				super.setImageFondEtat((int)2);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFF, (int)0x7FFFFFF);
				super.setVisibleInitial(true);
				super.setAltitude((int)12);
				super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
				super.setNumTab((int)2);
				super.setLettreAppel((int)0xFFFF);
				super.setTypeBouton((int)0);
				super.setTypeActionPredefinie((int)0);
				super.setBoutonOnOff(false);
				super.setTauxParallaxe((int)0, (int)0);
				super.setLibelleVAlign(1);
				super.setLibelleHAlign(4);
				super.setPresenceLibelle(true);
				super.setImage(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Ecrans\\supprimer.png?E5","D:\\Mes Projets Mobile\\Gies-Parents-V2\\Ecrans\\supprimer.png?E5"),0,1,5,null,null,null);
				super.setStyleLibelleRepos(0xFFFFFF, creerPolice_GEN("Roboto", -16, 4), 0, 2236962);
				super.setStyleLibelleSurvol(0xFFFFFF, creerPolice_GEN("Roboto", -16, 4), 0, 2236962);
				super.setStyleLibelleEnfonce(0xFFFFFF, creerPolice_GEN("Roboto", -16, 4), 0, 2236962);
				super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1));
				super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1));
				super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1));
				super.setImageFond9Images();
				super.setImageFond(WDChaineMultilangue.getString("",""),1,(int)0,1,1);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}
			
			/**
			 * Marks a deletion as pending in dmedelete and reads the selected row. It stops if
			 * nothing is selected, reads the row's matricule and database name, then shows a
			 * dialog. Response 1 deletes and reloads the list; response 2 clears the flag and
			 * returns. Any other response leaves without acting.
			 */
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				WDObjet vWD_position = new WDEntier4(), vWD_num1 = new WDChaineA(), vWD_nbasede = new WDChaineU(), vWD_reponsefinal = new WDChaineU();
				
				// dmedelete is set before the selection check, so it is true for the whole time
				// this handler runs.
				vWD_dmedelete.setValeur(true);
				// The position is both the row read below and the row removed after a successful
				// delete.
				vWD_position.setValeur(WDAPIZoneRepetee.zoneRepeteeSelect(mWD_zlisteEleves));
				// An index of 0 or below means no row is selected, so the handler returns before
				// showing any dialog or touching the data.
				if (vWD_position.opInfEgal(0))
				{
					return;
				}
				// The matricule goes into an ANSI string. Cells are looked up by name, the same
				// way the details handler reads the row.
				vWD_num1.setValeur(mWD_zlisteEleves.get(vWD_position).get("matriculeenfant"));
				vWD_nbasede.setValeur(mWD_zlisteEleves.get(vWD_position).get("libNomBase"));
				// A project-wide procedure is called just before the dialog is shown.
				GWDCPProceduresGies.fWD_msg();
				vWD_reponsefinal.setValeur("");
				// dialogue(0) returns the number of the button the user chose. Only 1 and 2 are
				// handled below.
				WDObjet vWD_reponse = WDAPIDialogue.dialogue((int)0);
				// Response 1 is the confirmation path: reconnect locally, locate the record,
				// delete it, then reset the flag.
				if (vWD_reponse.opEgal(1))
				{
					// Opens the local connection before any read or delete on the enfants file, as
					// the list loader also does.
					GWDCPProceduresConnexion.fWD_connect_local();
					// Looks up the first enfants record whose matriculeenfant exactly matches the
					// selected row's matricule (H_IDENTIQUE). hTrouve below reports whether it
					// exists.
					WDAPIHF.hRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("enfants"), WDAPIHF.getRubriqueSansCasseNiAccent("matriculeenfant"), vWD_num1, WDAPIHF.H_IDENTIQUE);
					// If no record matches, nothing is deleted and no success message shows;
					// dmedelete is reset either way.
					if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("enfants")).getBoolean())
					{
						// The loop body runs at most once, because the break after the SQL call
						// always ends it. hEnDehors is therefore checked only before the first
						// pass.
						while (!(WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("enfants")).getBoolean()))
						{
							// Builds the statement by concatenation, doubling any single quote in
							// the matricule first. For example, a matricule A'1 becomes the
							// literal 'A''1'. The statement deletes every enfants row with that
							// matriculeEnfant under the query name reqDeleteEnft, not just the one
							// found above.
							if (WDAPIHF.hExecuteRequeteSQL(new WDChaineU("reqDeleteEnft"), new WDEntier4((int)0), new WDChaineU("Delete From enfants where enfants.matriculeEnfant = '").opPlus(vWD_num1.getString().replace("'", "''")).opPlus("'")).getBoolean())
							{
								
								// The row is removed from the list, and the success toast shown,
								// only when the SQL call reports success.
								WDAPIZoneRepetee.zoneRepeteeSupprime(mWD_zlisteEleves,vWD_position.getInt());
								// Runs the reload button's processing right after removing the
								// row. Its handler clears and refills the list from the enfants
								// file, so the rows shown match what remains on disk.
								WDAPIVM.executeTraitement(mWD_btnlisteEnfants, 18);
								vWD_reponsefinal.setValeur("Suppression de votre liste effectués avec succès");
								WDAPIToast.toastAffiche(vWD_reponsefinal.getString(), (int)0, 1, 1);
							}
							// Exits after the first attempt, whatever the SQL call returned.
							break;
						}
					}
					// Reached after any confirmed attempt, whether the record was found and
					// deleted or not.
					vWD_dmedelete.setValeur(false);
				}
				// Response 2 is the cancel path: it clears the pending flag and leaves without
				// touching the data.
				if (vWD_reponse.opEgal(2))
				{
					vWD_dmedelete.setValeur(false);
					return;
				}
			}
		}
		
		/**
		 * Hidden per-row label bound through Attribut7 and placed at x 433, outside the visible
		 * row width.
		 */
		class GWDcleParents extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setQuid(2680685210590284973l);
				super.setChecksum("689194756");
				super.setNom("cleParents");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setTypeSaisie((int)0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("Cle parents","Clé parent"));
				super.setNote("",WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setEtatInitial((int)0);
				super.setPositionInitiale((int)433, (int)71);
				super.setTailleInitiale((int)97, (int)21);
				super.setPlan((int)0);
				super.setCadrageHorizontal((int)2);
				super.setCadrageVertical((int)2);
				super.setTailleMin((int)0, (int)0);
				super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
				super.setVisibleInitial(false);
				super.setAltitude((int)13);
				super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
				super.setEllipse((int)0);
				super.setTauxParallaxe((int)0, (int)0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(10505984, -1, creerPolice_GEN("Roboto", -9, 1), 3, 0, 2236962);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
	}
	;
	
	/**
	 * Hidden button that is never clicked by the user in this window. It is run through
	 * executeTraitement from init and after a delete, and its handler rebuilds zlisteEleves.
	 */
	class GWDbtnlisteEnfants extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
			super.setQuid(2442439987275713519l);
			super.setChecksum("1957469513");
			super.setNom("btnlisteEnfants");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setLibelle(WDChaineMultilangue.getString("Bouton","Bouton"));
			super.setMenuContextuelSysteme();
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial((int)0);
			super.setPositionInitiale((int)459, (int)341);
			super.setTailleInitiale((int)55, (int)27);
			super.setPlan((int)0);
			super.setImageEtat((int)1);
			super.setImageFondEtat((int)5);
			super.setTailleMin((int)0, (int)0);
			super.setTailleMax((int)0x7FFFFFFF, (int)0x7FFFFFFF);
			// Invisible from the start and positioned at 459, 341, outside the 360-wide window, so
			// it exists only for its handler.
			super.setVisibleInitial(false);
			super.setAltitude((int)2);
			super.setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
			super.setNumTab((int)2);
			super.setLettreAppel((int)0xFFFF);
			super.setTypeBouton((int)0);
			super.setTypeActionPredefinie((int)0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe((int)0, (int)0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("",""),0,2,1,null,null,null);
			super.setStyleLibelleRepos(0xFFFFFF, creerPolice_GEN("Roboto", -16, 0), 0, 2236962);
			super.setStyleLibelleSurvol(0xFFFFFF, creerPolice_GEN("Roboto", -16, 0), 0, 2236962);
			super.setStyleLibelleEnfonce(0xFFFFFF, creerPolice_GEN("Roboto", -16, 0), 0, 2236962);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 5287756, 0x2F00, 5287756, 2.0, 2.0, 1, 1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 5287756, 0x2F00, 5287756, 2.0, 2.0, 1, 1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 5287756, 0x2F00, 5287756, 2.0, 2.0, 1, 1));
			super.setImageFond9Images(new int[] {1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond(WDChaineMultilangue.getString("D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Btn_Std@dpi160.png?E5_3NP_10_10_10_10","D:\\Mes Projets Mobile\\Gies-Parents-V2\\Gabarits\\WM\\210 Material Design Green\\Material Design Green_Btn_Std@dpi160.png?E5_3NP_10_10_10_10"),1,0,1,1);
			activerEcoute();
			super.terminerInitialisation();
		}
		
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		
		/**
		 * Clears every row, turns the hourglass on and connects locally. It then reads the enfants
		 * file in idenfants order from the first record until hEnDehors, adding one row per
		 * record, and finally calls sablier again. An empty file adds no rows, so the list stays
		 * empty.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet vWD_nom = new WDChaineU(), vWD_ecole = new WDChaineU(), vWD_niveau = new WDChaineU(), vWD_iconSexe = new WDChaineU();
			// Clearing first keeps rows from piling up on repeated runs. For example, reloading
			// after a delete shows each remaining child once.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_zlisteEleves);
			vWD_iconSexe.setValeur("");
			// new WDBooleen(true).getInt() turns the boolean into the integer argument that
			// sablier expects.
			WDAPIDivers.sablier(new WDBooleen(true).getInt());
			// The connection must be open before hLitPremier reads the enfants file.
			GWDCPProceduresConnexion.fWD_connect_local();
			// Positions on the first enfants record by the idenfants key, so rows are added in
			// idenfants order.
			WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("enfants"), WDAPIHF.getRubriqueSansCasseNiAccent("idenfants"), (long) 16384);
			// If the first read finds nothing, the loop is skipped and only the final sablier call
			// runs.
			if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("enfants")).getBoolean())
			{
				// Each pass reads the current record's fields, then advances with hLitSuivant at
				// the end. The loop stops once the read position is past the last record.
				while (!(WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("enfants")).getBoolean()))
				{
					// Composes the displayed name as name, space, first name, space, and matricule
					// in parentheses. For example, NOM, Prenom and A12 give "NOM Prenom (A12)".
					vWD_nom.setValeur(WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("nomenfant").opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("prenomenfant")).opPlus(" (").opPlus(WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("matriculeenfant")).opPlus(")"));
					vWD_ecole.setValeur(WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("nomecole"));
					// Uses the non-short-circuit &, so both tests always run. niveauecole is
					// copied only when it is neither null nor an empty string; otherwise the level
					// shown is "".
					if (WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("niveauecole").isNotNull() & WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("niveauecole").opDiff(""))
					{
						vWD_niveau.setValeur(WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("niveauecole"));
					}
					else
					{
						vWD_niveau.setValeur("");
					}
					// Only a sexeenfant value equal to "M" selects m.png. Every other value,
					// including empty, falls to f.png.
					if (WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("sexeenfant").opEgal("M"))
					{
						
						vWD_iconSexe.setValeur("m.png");
					}
					else
					{
						
						vWD_iconSexe.setValeur("f.png");
					}
					// Adds one row from nine values: icon, composed name, school, matricule, an
					// empty string, raw niveauecole, the cleaned level, numerosecurite and
					// numeroinscription. That is the same count as the nine attributes registered
					// on the list.
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_zlisteEleves,new WDObjet[] {vWD_iconSexe,vWD_nom,vWD_ecole,WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("matriculeenfant"),new WDChaineU(""),WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("niveauecole"),vWD_niveau,WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("numerosecurite"),WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("numeroinscription")});
					// Advancing at the end of each pass is what moves the loop toward hEnDehors.
					// Without it the same record would be added forever.
					WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("enfants"));
				}
			}
			// Second sablier call, made once the loop has finished and whether or not any record
			// was found.
			WDAPIDivers.sablier((int)65535);
		}
	}
	
	/**
	 * Static instruction label below the list, telling the user to select a child's row and then
	 * long-press it to view the child's information.
	 */
	class GWDFaites_un_appui_long extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
			super.setQuid(2510779349446944701l);
			super.setChecksum("604242329");
			super.setNom("Faites_un_appui_long");
			super.setType(3);
			super.setBulle(WDChaineMultilangue.getString("",""));
			super.setTypeSaisie((int)0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
			super.setLibelle(WDChaineMultilangue.getString("Veuillez cliquer sur la ligne de l'enfant pour le sélectionner puis faites\r\nAppui long sur l'enfant pour consulter ses informations","Veuillez cliquer sur la ligne de l'enfant pour le sélectionner puis faites\r\nAppui long sur l'enfant pour consulter ses informations"));
			super.setNote("",WDChaineMultilangue.getString("",""));
			super.setCurseurSouris(0);
			super.setEtatInitial((int)0);
			// Placed at y 608, just below the 600-high list, with height 36, so it ends at 644
			// inside the 647-high window.
			super.setPositionInitiale((int)1, (int)608);
			super.setTailleInitiale((int)357, (int)36);
			super.setPlan((int)0);
			super.setCadrageHorizontal(1);
			super.setCadrageVertical(1);
			super.setTailleMin((int)0, (int)0);
			super.setTailleMax((int)0x7FFFFFF, (int)0x7FFFFFF);
			super.setVisibleInitial(true);
			super.setAltitude((int)3);
			super.setAncrageInitial(0x09, 1000, 1000, 1000, 1000, 0);
			super.setEllipse((int)0);
			super.setTauxParallaxe((int)0, (int)0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(4276729, -1, creerPolice_GEN("Roboto", -11, 0), 3, 0, 2236962);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 14803425, 6381921, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}
		
		public void activerEcoute()
		{
		}
	}
	
	class GWDM_Menu extends WDMenuPrincipal
	{
		// Liste des champs
		public GWDMOpt_Ajout mWD_Opt_Ajout = new GWDMOpt_Ajout(true);
		/**
		 * All four options are constructed with visible true; each initialiserObjet also calls
		 * setVisible(true).
		 */
		public GWDMDocuments mWD_Documents = new GWDMDocuments(true);
		public GWDMProfil mWD_Profil = new GWDMProfil(true);
		public GWDMDeconnexion mWD_Deconnexion = new GWDMDeconnexion(true);
		
		/**
		 * Initialises each option before adding it, so every option is configured when the menu
		 * registers it. The numbers set inside the options (1, 4, 3, 2) differ from this insertion
		 * order.
		 */
		public void initialiserSousObjets()
		{
			mWD_Opt_Ajout.initialiserObjet();
			super.ajouterMenu(mWD_Opt_Ajout);
			mWD_Documents.initialiserObjet();
			super.ajouterMenu(mWD_Documents);
			mWD_Profil.initialiserObjet();
			super.ajouterMenu(mWD_Profil);
			mWD_Deconnexion.initialiserObjet();
			super.ajouterMenu(mWD_Deconnexion);
		}
		
		/**
		 * Sets the menu's style, then builds its options. The fonts come from the enclosing
		 * window's creerPolice_GEN.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
			super.setQuid(3024189436375393722l);
			super.setNom("_Menu");
			super.setType(40001);
			super.setStyleOptionRepos(-150994944, -16777215, GWDFFenListeMesEnfants.this.creerPolice_GEN("Tahoma", -22, 0));
			super.setStyleOptionSurvol(-150994944, -16777215, GWDFFenListeMesEnfants.this.creerPolice_GEN("Tahoma", -22, 0));
			// Calls the window's empty activerEcoute, so no listener is enabled for the menu
			// itself. Only Opt_Ajout and Déconnexion enable listeners for their own selection.
			GWDFFenListeMesEnfants.this.activerEcoute();
			initialiserSousObjets();
		}
		
		/**
		 * "Ajouter" option, shown in the action bar with a predefined icon. Selecting it opens the
		 * FenAddEleve window.
		 */
		class GWDMOpt_Ajout extends WDOptionMenu
		{
			public GWDMOpt_Ajout(boolean visible)
			{
				super(visible, true);
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(2441881709046022258l);
				super.setNom("Opt_Ajout");
				super.setType(40001);
				super.setLibelle(WDChaineMultilangue.getString("Ajouter","Ajouter"));
				super.setEtat((int)0);
				super.setImage("");
				super.setVisible(true);
				super.setCochee(false);
				// Number 1 among the menu's options; setAffichageDansActionBar(true) makes it the
				// only option placed in the action bar.
				super.setNumero((int)1);
				super.setAffichageDansActionBar(true);
				super.setIconePredefinie((int)4);
				activerEcoute();
			}
			
			public void activerEcoute()
			{
				super.activerEcouteurSelectionMenu();
			}
			
			/**
			 * Opens FenAddEleve as a child window without parameters. The list here is not
			 * reloaded by this handler.
			 */
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				WDAPIFenetre.ouvreFille(GWDPGies_Parents.ms_Project.mWD_FenAddEleve);
			}
		}
		
		/**
		 * "Documents" option, number 4, kept out of the action bar.
		 */
		class GWDMDocuments extends WDOptionMenu
		{
			public GWDMDocuments(boolean visible)
			{
				super(visible, true);
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(2595725904296264024l);
				super.setNom("Documents");
				super.setType(40001);
				super.setLibelle(WDChaineMultilangue.getString("Documents","Documents"));
				super.setEtat((int)0);
				super.setImage("");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero((int)4);
				super.setAffichageDansActionBar(false);
				super.setIconePredefinie((int)-1);
				// Calls the window's empty activerEcoute rather than enabling a menu-selection
				// listener for itself, as Opt_Ajout and Déconnexion do.
				GWDFFenListeMesEnfants.this.activerEcoute();
			}
		}
		
		/**
		 * "Profil" option, number 3, kept out of the action bar. Like Documents, it enables no
		 * selection listener of its own.
		 */
		class GWDMProfil extends WDOptionMenu
		{
			public GWDMProfil(boolean visible)
			{
				super(visible, true);
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(2444281706600396193l);
				super.setNom("Profil");
				super.setType(40001);
				super.setLibelle(WDChaineMultilangue.getString("Profil","Profil"));
				super.setEtat((int)0);
				super.setImage("");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero((int)3);
				super.setAffichageDansActionBar(false);
				super.setIconePredefinie((int)-1);
				GWDFFenListeMesEnfants.this.activerEcoute();
			}
		}
		
		/**
		 * "Déconnexion" option, number 2, kept out of the action bar. Its selection handler calls
		 * the project's disconnect procedure.
		 */
		class GWDMDeconnexion extends WDOptionMenu
		{
			public GWDMDeconnexion(boolean visible)
			{
				super(visible, true);
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(2442412034725575941l);
				super.setNom("Déconnexion");
				super.setType(40001);
				super.setLibelle(WDChaineMultilangue.getString("Déconnexion","Déconnexion"));
				super.setEtat((int)0);
				super.setImage("");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero((int)2);
				super.setAffichageDansActionBar(false);
				super.setIconePredefinie((int)-1);
				activerEcoute();
			}
			
			public void activerEcoute()
			{
				super.activerEcouteurSelectionMenu();
			}
			
			/**
			 * Delegates the whole logout to a procedure in the connection procedures class, and
			 * does nothing else in this window.
			 */
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				GWDCPProceduresConnexion.fWD_deconnectegies();
			}
		}
	}
	;
	
	/**
	 * Action bar with its left button enabled and its right button disabled. Its style is set
	 * once, as the window is built.
	 */
	class GWDActionBar extends WDActionBar
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFenListeMesEnfants.this.getWDFenetreThis());
			super.setNom("ActionBar");
			super.setNote("",WDChaineMultilangue.getString("",""));
			// The left button is enabled with empty caption strings; the right button is passed
			// false just below.
			super.setParamBoutonGauche(true, 1, WDChaineMultilangue.getString("",""), WDChaineMultilangue.getString("",""));
			super.setParamBoutonDroit(false, 0, WDChaineMultilangue.getString("",""), WDChaineMultilangue.getString("",""));
			super.setStyleActionBar(0xFFFFFF, 4022588, true);
			super.setImageFond(WDChaineMultilangue.getString("",""));
			super.terminerInitialisation();
		}
	}
	
	/**
	 * All three globals start as the shared unallocated placeholder and are replaced with real
	 * values in declarerGlobale. They must be declared before any handler reads them; dmedelete is
	 * written by the delete button.
	 */
	public WDObjet vWD_tabeleve = WDVarNonAllouee.ref;
	public WDObjet vWD_listeeleve = WDVarNonAllouee.ref;
	public WDObjet vWD_dmedelete = WDVarNonAllouee.ref;
}
