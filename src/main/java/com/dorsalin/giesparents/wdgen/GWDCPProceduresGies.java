/*
 * Global procedures for the parent app, built on the runtime's string, INI, HFSQL, window and
 * speech APIs, sharing state through the static fields of GWDPGies_Parents. create_config_file
 * sets the INI path in vWD_lienfic and writes the account keys, and donneesSession reads them back
 * into session fields. connectAuto authenticates against the remote API and fills the version,
 * user and connection fields, and synchroOldList copies the account's children into the local
 * enfants file using the token in vWD_tokenKey. Remote replies are strings split on "|_|": the
 * first field is compared with 1 and the second is parsed as JSON into vWD_reponses.
 */
package com.dorsalin.giesparents.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPISyntheseVocale;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;

/**
 * Each procedure wraps its body between initExecProcGlobale and finExecProcGlobale inside
 * try/finally, so the runtime's procedure context is closed on every return path, including early
 * returns and exceptions.
 */
class GWDCPProceduresGies extends WDCollProcAndroid {
    /**
     * Sets the title that the runtime gives to the next window it opens.
     */
    public static void fWD_msg() {
        initExecProcGlobale("msg");

        try {
            WDAPIFenetre.titreSuivant("Gies-Parents");
        } finally {
            finExecProcGlobale();
        }
    }

    /**
     * Points vWD_lienfic at ficmemoire.ini in the executable's directory and writes the COMPTE
     * section; later readers such as donneesSession and connectAuto use that same path, so this
     * must run before them. Whether full or blanked values are written depends on whether fOuvre
     * returns a handle or -1.
     */
    public static void fWD_create_config_file(WDObjet token, WDObjet id, WDObjet motDePasse, WDObjet connectAuto, WDObjet ecole, WDObjet annee) {
        initExecProcGlobale("create_config_file");

        try {
			WDObjet vWD_ecole = new WDChaineU();
            WDObjet vWD_annee = new WDChaineU();
            // Holds the handle returned by fOuvre; -1 means the open failed.
            WDObjet vWD_fichier = new WDReel();
            WDObjet vWD_token = new WDChaineU();
            GWDPGies_Parents.vWD_lienfic.setValeur(((WDObjet) WDAPIFichier.fRepExe()).opPlus("/ficmemoire.ini"));
            vWD_ecole.setValeur(ecole);
			vWD_annee.setValeur(annee);
            vWD_fichier.setValeur(0);
			vWD_token.setValeur(token);
            vWD_fichier.setValeur(WDAPIFichier.fOuvre(GWDPGies_Parents.vWD_lienfic.getString(), 0x103));
            // Open succeeded: every key is written from the arguments, and vWD_tokenKey is set to
            // the new token so later API calls in this session use it.
            if (vWD_fichier.opDiff(-1)) {
                WDAPIReg.iniEcrit("COMPTE", new WDChaineU("ECOLE"), vWD_ecole, GWDPGies_Parents.vWD_lienfic.getString());
                WDAPIReg.iniEcrit("COMPTE", new WDChaineU("ANNEE"), vWD_annee, GWDPGies_Parents.vWD_lienfic.getString());
                WDAPIReg.iniEcrit("COMPTE", new WDChaineU("ID"), id, GWDPGies_Parents.vWD_lienfic.getString());
                WDAPIReg.iniEcrit("COMPTE", new WDChaineU("TOKEN"), vWD_token, GWDPGies_Parents.vWD_lienfic.getString());
                GWDPGies_Parents.vWD_tokenKey.setValeur(vWD_token);
                WDAPIReg.iniEcrit("COMPTE", new WDChaineU("MP"), motDePasse, GWDPGies_Parents.vWD_lienfic.getString());
				// CONNECTAUTO is stored as "1" only when connectAuto equals 1; any other value,
				// including the overloads' default 0, stores "0".
				if (connectAuto.opEgal(1)) {
                    WDAPIReg.iniEcrit("COMPTE", new WDChaineU("CONNECTAUTO"), new WDChaineU("1"), GWDPGies_Parents.vWD_lienfic.getString());
                } else {
                    WDAPIReg.iniEcrit("COMPTE", new WDChaineU("CONNECTAUTO"), new WDChaineU("0"), GWDPGies_Parents.vWD_lienfic.getString());
                }
            } else {
                WDAPIReg.iniEcrit("COMPTE", new WDChaineU("ECOLE"), vWD_ecole, GWDPGies_Parents.vWD_lienfic.getString());
                WDAPIReg.iniEcrit("COMPTE", new WDChaineU("ANNEE"), vWD_annee, GWDPGies_Parents.vWD_lienfic.getString());
                WDAPIReg.iniEcrit("COMPTE", new WDChaineU("ID"), id, GWDPGies_Parents.vWD_lienfic.getString());
                WDAPIReg.iniEcrit("COMPTE", new WDChaineU("MP"), new WDChaineU(""), GWDPGies_Parents.vWD_lienfic.getString());
                WDAPIReg.iniEcrit("COMPTE", new WDChaineU("TOKEN"), new WDChaineU(""), GWDPGies_Parents.vWD_lienfic.getString());
                GWDPGies_Parents.vWD_tokenKey.setValeur("");
            }
            WDAPIFichier.fFerme(vWD_fichier.getInt());
        } finally {
            finExecProcGlobale();
        }
    }

    /**
     * Short overloads fill the missing trailing arguments with connectAuto 0 and empty school and
     * year strings.
     */
    public static void fWD_create_config_file(WDObjet token, WDObjet id, WDObjet motDePasse) {
        fWD_create_config_file(token, id, motDePasse, new WDEntier4(0), new WDChaineU(""), new WDChaineU(""));
    }

    public static void fWD_create_config_file(WDObjet token, WDObjet id, WDObjet motDePasse, WDObjet connectAuto) {
        fWD_create_config_file(token, id, motDePasse, connectAuto, new WDChaineU(""), new WDChaineU(""));
    }

    public static void fWD_create_config_file(WDObjet token, WDObjet id, WDObjet motDePasse, WDObjet connectAuto, WDObjet ecole) {
        fWD_create_config_file(token, id, motDePasse, connectAuto, ecole, new WDChaineU(""));
    }

    /**
     * Returns 3 when the server accepts the credentials or token and 0 otherwise, setting
     * vWD_connecter to match. An empty token selects login by account and password, and the token
     * the server returns is saved to the INI file and to vWD_tokenKey; a non-empty token is sent
     * as is.
     */
    public static WDObjet fWD_connectAuto(WDObjet compte, WDObjet motDePasse, WDObjet token) {
        initExecProcGlobale("connectAuto");

        try {
            WDObjet vWD_validite = new WDBooleen();
            WDObjet vWD_reponse = new WDChaineU();
			WDObjet vWD_tokenGenere = new WDChaineU();
            WDObjet vWD_check = new WDBooleen();
            vWD_validite.setValeur(false);
            vWD_check.setValeur(false);
            if (token.opEgal("")) {
                vWD_check.setValeur(true);
                // Account and password are URL-encoded, so separators such as "/" inside them
                // cannot split the request path.
                vWD_reponse.setValeur(GWDCPProceduresAPI.fWD_resultatApiGies(((WDObjet) new WDChaineU("authentificationByCompte/")).opPlus(WDAPIChaine.urlEncode(compte)).opPlus("/").opPlus(WDAPIChaine.urlEncode(motDePasse))));
            } else {
                vWD_check.setValeur(false);
                vWD_reponse.setValeur(GWDCPProceduresAPI.fWD_resultatApiGies(((WDObjet) new WDChaineU("authentification/")).opPlus(WDAPIChaine.chaineVersUTF8(token, 0xFF))));
            }
            
            // The second field is parsed only when the first field equals 1; otherwise
            // vWD_reponses and the version fields keep their earlier values and validity stays
            // false.
            if (WDAPIChaine.extraitChaine(vWD_reponse, 1, new WDChaineU("|_|")).opEgal(1)) {
                GWDPGies_Parents.vWD_reponses.setValeur(WDAPIVariant.jsonVersVariant(WDAPIChaine.extraitChaine(vWD_reponse, 2, new WDChaineU("|_|"))));
                // Success is read from the "Code" key compared with the string "200"; any other
                // code leaves the session unauthenticated.
                if (GWDPGies_Parents.vWD_reponses.get("Code").opEgal("200")) {
                    if (vWD_check.opEgal(true)) {
                        vWD_tokenGenere.setValeur(GWDPGies_Parents.vWD_reponses.get("token"));
                        WDAPIReg.iniEcrit("COMPTE", new WDChaineU("TOKEN"), vWD_tokenGenere, GWDPGies_Parents.vWD_lienfic.getString());
                        GWDPGies_Parents.vWD_tokenKey.setValeur(vWD_tokenGenere);
                    }

                    GWDPGies_Parents.vWD_versionApp.setValeur(GWDPGies_Parents.vWD_reponses.get("libelleversion"));
                    GWDPGies_Parents.vWD_versionBase.setValeur(GWDPGies_Parents.vWD_reponses.get("versionBdd"));
                    GWDPGies_Parents.vWD_versionPuser.setValeur(GWDPGies_Parents.vWD_reponses.get("version"));
                    GWDPGies_Parents.vWD_iduser.setValeur(GWDPGies_Parents.vWD_reponses.get("id"));
                    GWDPGies_Parents.vWD_forcing.setValeur(GWDPGies_Parents.vWD_reponses.get("importance"));
                    vWD_validite.setValeur(true);
                } else {
                    vWD_validite.setValeur(false);
                }
            }
            // Forced-update flag: set only when the server's "version" differs from this
            // executable's VERSION and "importance" is non-zero. It is computed even when
            // authentication failed, using whatever the fields held before.
            boolean versionDifferente = GWDPGies_Parents.vWD_versionPuser.opDiff(WDAPIExe.exeInfo("VERSION"));
            if (versionDifferente & GWDPGies_Parents.vWD_forcing.opDiff(0)) {
                GWDPGies_Parents.vWD_autoforcing.setValeur(true);
            } else {
                GWDPGies_Parents.vWD_autoforcing.setValeur(false);
            }
            if (vWD_validite.opEgal(true)) {
                GWDPGies_Parents.vWD_connecter.setValeur(true);
                WDObjet vWD_nbrChiffres = new WDEntier4();
                // Assigned but not read later in this procedure.
                vWD_nbrChiffres.setValeur(WDAPIChaine.taille(WDAPIExe.exeInfo("VERSION")));
                WDObjet vWD_versionLocale = new WDChaineU();
                // Local version number: strip "." and "-", then drop as many leading characters as
                // the first dot-separated segment has. Example "12.5.3" gives "1253", the first
                // segment "12" has length 2, and taking from position 3 gives "53".
                vWD_versionLocale.setValeur(WDAPIChaine.milieu(WDAPIChaine.remplace(WDAPIExe.exeInfo("VERSION"), new WDSerie(new WDObjet[]{new WDChaineU("."), new WDChaineU("-")}), new WDChaineU("")), ((WDObjet) WDAPIChaine.taille(WDAPIChaine.extraitChaine(WDAPIExe.exeInfo("VERSION"), 1, new WDChaineU(".")))).opPlus(1).getInt()));
                WDObjet vWD_nbrChiffres2 = new WDEntier4();
                vWD_nbrChiffres2.setValeur(WDAPIChaine.taille(GWDPGies_Parents.vWD_versionApp));
                WDObjet vWD_versionDistante = new WDChaineU();
                // Remote version from "libelleversion" goes through the same reduction, e.g.
                // "12.6.0" becomes "1260" and then "60".
                vWD_versionDistante.setValeur(WDAPIChaine.milieu(WDAPIChaine.remplace(GWDPGies_Parents.vWD_versionApp, new WDSerie(new WDObjet[]{new WDChaineU("."), new WDChaineU("-")}), new WDChaineU("")), ((WDObjet) WDAPIChaine.taille(WDAPIChaine.extraitChaine(GWDPGies_Parents.vWD_versionApp, 1, new WDChaineU(".")))).opPlus(1).getInt()));
                // The reduced strings are compared numerically, so 53 < 60 sets the notification;
                // the leading segment takes no part in the comparison.
                if (WDAPIChaine.val(vWD_versionLocale).opInf(WDAPIChaine.val(vWD_versionDistante))) {
                    GWDPGies_Parents.vWD_notificationversion.setValeur(true);
                } else {
                    GWDPGies_Parents.vWD_notificationversion.setValeur(false);
                }
                return new WDEntier4(3);
            } else {
                GWDPGies_Parents.vWD_connecter.setValeur(false);
                return new WDEntier4(0);
            }
        } finally {
            finExecProcGlobale();
        }
    }

    /**
     * Reloads the COMPTE section from vWD_lienfic into session fields. Missing keys read as empty
     * strings, except CONNECTAUTO, which defaults to "0".
     */
    public static void fWD_donneesSession() {
        initExecProcGlobale("donneesSession");

        try {
            GWDPGies_Parents.vWD_rcmpt.setValeur(WDAPIReg.iniLit("COMPTE", "ID", "", GWDPGies_Parents.vWD_lienfic.getString()));
            GWDPGies_Parents.vWD_recole.setValeur(WDAPIReg.iniLit("COMPTE", "ECOLE", "", GWDPGies_Parents.vWD_lienfic.getString()));
            GWDPGies_Parents.vWD_rannee.setValeur(WDAPIReg.iniLit("COMPTE", "ANNEE", "", GWDPGies_Parents.vWD_lienfic.getString()));
            GWDPGies_Parents.vWD_conect.setValeur(WDAPIReg.iniLit("COMPTE", "CONNECTAUTO", "0", GWDPGies_Parents.vWD_lienfic.getString()));
            // MP is passed through decrypte with the key in vWD_nclecryptage before it is stored
            // in vWD_rmp.
            GWDPGies_Parents.vWD_rmp.setValeur(WDAPICrypt.decrypte(WDAPIReg.iniLit("COMPTE", "MP", "", GWDPGies_Parents.vWD_lienfic.getString()), GWDPGies_Parents.vWD_nclecryptage.getString()));
            GWDPGies_Parents.vWD_cle.setValeur(WDAPIReg.iniLit("COMPTE", "TOKEN", "", GWDPGies_Parents.vWD_lienfic.getString()));
            // vWD_tokenKey mirrors the stored TOKEN, or becomes empty when none is saved, which
            // makes connectAuto fall back to account and password.
            if (GWDPGies_Parents.vWD_cle.opDiff("")) {
                GWDPGies_Parents.vWD_tokenKey.setValeur(GWDPGies_Parents.vWD_cle);
            } else {
                GWDPGies_Parents.vWD_tokenKey.setValeur("");
            }
        } finally {
            finExecProcGlobale();
        }
    }

    /**
     * Replaces every single space with three underscores, e.g. "Jean Paul" becomes "Jean___Paul";
     * other text is returned unchanged.
     */
    public static WDObjet fWD_deleteespace(WDObjet texte) {
        initExecProcGlobale("deleteespace");

        try {
            return WDAPIChaine.remplace(texte, new WDChaineU(" "), new WDChaineU("___"));
        } finally {
            finExecProcGlobale();
        }
    }

    /**
     * Fetches the children for the segment range and upserts them into the enfants file keyed on
     * matriculeenfant. Nothing is written when the reply's first field is not 1 or its "code" is
     * not "200".
     */
    public static void fWD_synchroOldList(WDObjet segmentFinal, WDObjet segmentInitial) {
        initExecProcGlobale("synchroOldList");

        try {
            WDObjet vWD_rslt = new WDChaineU();
            // Builds the path eleves/<segmentInitial>/<segmentFinal>/, and the session token from
            // vWD_tokenKey is appended as the last segment.
            WDObjet vWD_urlElv = ((WDObjet)new WDChaineU("eleves/")).opPlus(WDAPIChaine.chaineVersUTF8(segmentInitial, 0)).opPlus("/").opPlus(WDAPIChaine.chaineVersUTF8(segmentFinal, 0)).opPlus("/");
            vWD_rslt.setValeur(GWDCPProceduresAPI.fWD_resultatApiGies(vWD_urlElv.opPlus(WDAPIChaine.chaineVersUTF8(GWDPGies_Parents.vWD_tokenKey, 0))));
            if(WDAPIChaine.extraitChaine(vWD_rslt, 1, new WDChaineU("|_|")).opEgal(1)) //has no error
            {
                GWDPGies_Parents.vWD_reponses.setValeur(WDAPIVariant.jsonVersVariant(WDAPIChaine.extraitChaine(vWD_rslt, 2, new WDChaineU("|_|"))));
                // This reply's status key is the lowercase "code", unlike the "Code" key read in
                // connectAuto.
                if(GWDPGies_Parents.vWD_reponses.get("code").opEgal("200"))//query was successful
                {
                    IWDParcours parcours = null;

                    try {
                        // Iterates the "data" collection; each element must carry matricule, nom,
                        // prenom, genre, nomEcole and libniveau, and cleparent when a new record
                        // is added.
                        WDObjet vWD_element = WDParcoursFactory.creerVariableParcours(GWDPGies_Parents.vWD_reponses.get("data"));
                        parcours = WDParcoursFactory.pourTout(GWDPGies_Parents.vWD_reponses.get("data"), vWD_element, null, null, null, 0, 2);
                        while(parcours.testParcours())
                        {
                            // Exact-match search on matriculeenfant decides between updating an
                            // existing child and adding a new one.
                            WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("enfants"), WDAPIHF.getRubriqueSansCasseNiAccent("matriculeenfant"), parcours.getVariableParcours().get("matricule"), WDAPIHF.H_IDENTIQUE);
                            if(WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("enfants")).getBoolean())
                            {
                                // Reads again by the found record's own idenfants value, which
                                // positions on that same record before its fields are changed.
                                WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("enfants"), WDAPIHF.getRubriqueSansCasseNiAccent("idenfants"), WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("idenfants"), WDAPIHF.H_IDENTIQUE);
                                if(WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("enfants")).getBoolean())
                                {
                                    WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("nomenfant").setValeur(parcours.getVariableParcours().get("nom"));
                                    WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("prenomenfant").setValeur(parcours.getVariableParcours().get("prenom"));
                                    WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("sexeenfant").setValeur(parcours.getVariableParcours().get("genre"));
                                    // The photo path is cleared on both update and insert.
                                    WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("cheminphotoenfant").setValeur("");
                                    WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("nomecole").setValeur(parcours.getVariableParcours().get("nomEcole"));
                                    WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("niveauecole").setValeur(parcours.getVariableParcours().get("libniveau"));
                                    WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("enfants"), 0L);
                                }
                            }
                            else
                            {
                                // New child: cleparent goes into numerosecurite and
                                // numeroeducmaster is left blank, followed by the same descriptive
                                // fields as an update.
                                WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("numerosecurite").setValeur(parcours.getVariableParcours().get("cleparent"));
                                WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("numeroeducmaster").setValeur("");
                                WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("matriculeenfant").setValeur(parcours.getVariableParcours().get("matricule"));
                                WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("nomenfant").setValeur(parcours.getVariableParcours().get("nom"));
                                WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("prenomenfant").setValeur(parcours.getVariableParcours().get("prenom"));
                                WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("sexeenfant").setValeur(parcours.getVariableParcours().get("genre"));
                                WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("cheminphotoenfant").setValeur("");
                                WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("nomecole").setValeur(parcours.getVariableParcours().get("nomEcole"));
                                WDAPIHF.getFichierSansCasseNiAccent("enfants").getRubriqueSansCasseNiAccent("niveauecole").setValeur(parcours.getVariableParcours().get("libniveau"));
                                WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("enfants"), new WDEntier4(0x18000));
                            }
                        }
                    }
                    finally
                    {
                        // Ends the iteration even when a read or write throws, so the iterator
                        // opened by pourTout is always released.
                        if(parcours != null)
                            parcours.finParcours();
                    }
                }
            }
        } finally {
            finExecProcGlobale();
        }
    }

    /**
     * Speaks the text only when the lectureEnCours flag is false, then sets that flag to true so a
     * second call with the same flag does not start another reading.
     */
    public static void fWD_lectureVocaleDemarrer(WDObjet texte, WDObjet lectureEnCours) {
        initExecProcGlobale("LectureVocaleDemarrer");
        try {
			WDObjet vWD_enCours = WDParametre.traiterParametre(lectureEnCours, 2, false, 1);
			if(vWD_enCours.getBoolean() == false)
			{
				WDAPISyntheseVocale.syntheseVocaleLitTexte(texte.getString());
				vWD_enCours.setValeur(true);
			}
		} finally {
            finExecProcGlobale();
        }
    }

    /**
     * Passes a fresh false flag, so this overload always starts speaking.
     */
    public static void fWD_lectureVocaleDemarrer(WDObjet texte) {
        fWD_lectureVocaleDemarrer(texte, new WDBooleen(false));
    }
    /**
     * Returns true only when speech was in progress and has been stopped, and false when nothing
     * was playing.
     */
    public static WDObjet fWD_lectureVocaleArret() {
        initExecProcGlobale("LectureVocaleArret");
		try {
			if(WDAPISyntheseVocale.syntheseVocaleEnCours().opEgal(true))
			{
				WDAPISyntheseVocale.syntheseVocaleArrete();
				return new WDBooleen(true);
			}
			return new WDBooleen(false);
		} finally {
            finExecProcGlobale();
        }
    }
    public static void fWD_lectureVocaleChoixLangue(WDObjet langue) {
        initExecProcGlobale("LectureVocaleChoixLangue");
        try {
			WDObjet vWD_langue = new WDChaineU();
			vWD_langue.setValeur(langue);
		} finally {
            finExecProcGlobale();
        }
    }
    
    /**
     * Defaults the language argument to "fr-FR".
     */
    public static void fWD_lectureVocaleChoixLangue() {
        fWD_lectureVocaleChoixLangue(new WDChaineU("fr-FR"));
    }
}
