/*
 * Sets up the local SQLite connection stored in the shared project object, and provides the
 * sign-out path. connect_local picks a database location from the execution platform. When the
 * project's autoforcing flag is true, it first renames an existing gies.db aside. It then switches
 * all data files onto that connection, creates any that are missing and resets the record buffer
 * of the enfants file. With autoforcing on, it also resyncs old data and sends the app version to
 * the API through GWDCPProceduresAPI.
 */
package com.dorsalin.giesparents.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCPProceduresConnexion extends WDCollProcAndroid {
	/**
	 * Returns true once the connection opens. On an unsupported platform, with no writable storage
	 * card or when the connection fails, it shows an error and calls finProgramme.
	 */
	public static WDObjet fWD_connect_local() {
		initExecProcGlobale("connect_local");
		WDObjet vWD_ret;
		try {
			vWD_ret = new WDBooleen();
			WDObjet vWD_DossieSQLite = new WDChaineU();
			WDObjet vWD_NomBase = new WDChaineU();
			WDObjet vWD_LecteurBase = new WDChaineU();
			WDObjet vWD_NomNouveau = new WDChaineU();
			vWD_ret.setValeur(false);
			vWD_DossieSQLite.setValeur("Databases");
			vWD_NomBase.setValeur("gies.db");
			vWD_LecteurBase.setValeur("e:");
			
			
			// Android connexion locale depuis la carte SD!
			// Connexion de type WINDEVSQLite
			GWDPGies_Parents.ms_Project.vWD_MaConnexion_local.setProp(EWDPropriete.PROP_PROVIDER, "WinDevSQLite");
			GWDPGies_Parents.ms_Project.vWD_MaConnexion_local.setProp(EWDPropriete.PROP_MOTDEPASSE, "");
			GWDPGies_Parents.ms_Project.vWD_MaConnexion_local.setProp(EWDPropriete.PROP_ACCES, 3);
			// Sous les autres plates-formes, on va avertir l'utilisateur que
			// l'accès à la base n'est pas prévu
			vWD_NomNouveau.setValeur(vWD_NomBase);
	
			// connexion à la base de données
			if (((WDObjet) WDAPIVM.enModeAndroid()).opEgal(true)) {
				// In the simulator the database sits beside the executable, joined with a
				// backslash.
				if (((WDObjet) WDAPIVM.enModeSimulateur()).opEgal(true)) {
					if (GWDPGies_Parents.ms_Project.vWD_autoforcing.opEgal(true)) {
						// The archive name embeds the system date, as "gies_" plus that date plus
						// ".db". After the rename, the connection source still names gies.db, not
						// the renamed copy.
						vWD_NomNouveau.setValeur(new WDChaineU("gies_").opPlus(WDAPIDate.dateSys()).opPlus(".db"));
						WDAPIFichier.fRenomme(WDAPIFichier.fRepExe().opPlus(new WDChaineOptionnelle("\\")).opPlus(vWD_NomBase).getString(),
								WDAPIFichier.fRepExe().opPlus(new WDChaineOptionnelle("\\")).opPlus(vWD_NomNouveau).getString());
					}
	
					GWDPGies_Parents.ms_Project.vWD_MaConnexion_local.setProp(EWDPropriete.PROP_SOURCE,
							WDAPIFichier.fRepExe().opPlus(new WDChaineOptionnelle("\\")).opPlus(vWD_NomBase));
				} else if (((WDObjet) WDAPISys.sysEtatCarteStockage()).opEgal(1)) {
					// Carte de stockage disponible en écriture
					if (GWDPGies_Parents.ms_Project.vWD_autoforcing.opEgal(true)) {
						vWD_NomNouveau.setValeur(new WDChaineU("gies_").opPlus(WDAPIDate.dateSys()).opPlus(".db"));
						WDAPIFichier.fRenomme(
								((WDObjet) WDAPISys.sysRepCarteStockage()).opPlus(new WDChaineOptionnelle("/")).opPlus(vWD_DossieSQLite).opPlus(new WDChaineOptionnelle("/")).opPlus(vWD_NomBase)
										.getString(),
								((WDObjet) WDAPISys.sysRepCarteStockage()).opPlus(new WDChaineOptionnelle("/")).opPlus(vWD_DossieSQLite).opPlus(new WDChaineOptionnelle("/")).opPlus(vWD_NomNouveau)
										.getString());
					}
	
					GWDPGies_Parents.ms_Project.vWD_MaConnexion_local.setProp(EWDPropriete.PROP_SOURCE,
							((WDObjet) WDAPISys.sysRepCarteStockage()).opPlus(new WDChaineOptionnelle("/")).opPlus(vWD_DossieSQLite).opPlus(new WDChaineOptionnelle("/")).opPlus(vWD_NomBase));
				} else {
					WDAPIDialogue.erreur("Il n'y a pas de carte de stockage disponible en écriture sur cet appareil");
					// The program is ended right after the dialog because no writable location
					// exists for the database.
					WDAPIVM.finProgramme();
				}
			} else if ((((WDObjet) WDAPIVM.enModePocket()).opEgal(true))
					|| (((WDObjet) WDAPIVM.enModeEmulateurWindowsPhone()).opEgal(true))) {
				WDAPIDialogue.erreur("Accès à la base non prévu sur cette plate-forme d'exécution");
				WDAPIVM.finProgramme();
			} else {
				// Any other platform uses the fixed drive from vWD_LecteurBase with backslashes,
				// giving e:\Databases\gies.db.
				if (GWDPGies_Parents.ms_Project.vWD_autoforcing.opEgal(true)) {
					vWD_NomNouveau.setValeur(new WDChaineU("gies_").opPlus(WDAPIDate.dateSys()).opPlus(".db"));
					WDAPIFichier.fRenomme(
							vWD_LecteurBase.opPlus(new WDChaineOptionnelle("\\")).opPlus(vWD_DossieSQLite).opPlus(new WDChaineOptionnelle("\\")).opPlus(vWD_NomBase)
									.getString(),
							vWD_LecteurBase.opPlus(new WDChaineOptionnelle("\\")).opPlus(vWD_DossieSQLite).opPlus(new WDChaineOptionnelle("\\")).opPlus(vWD_NomNouveau)
									.getString());
				}
	
				GWDPGies_Parents.ms_Project.vWD_MaConnexion_local.setProp(EWDPropriete.PROP_SOURCE,
						vWD_LecteurBase.opPlus(new WDChaineOptionnelle("\\")).opPlus(vWD_DossieSQLite).opPlus(new WDChaineOptionnelle("\\")).opPlus(vWD_NomBase));
			}
	
			// The "*" wildcard applies the connection to every data file, and
			// hCreationSiInexistant below uses the same wildcard.
			WDChaineU ref_Chaine_Connexion = new WDChaineU("*"); // Déclaration
			if (WDAPIHF.hChangeConnexion(ref_Chaine_Connexion, GWDPGies_Parents.ms_Project.vWD_MaConnexion_local).opEgal(false)) {
				vWD_ret.setValeur(false);
				WDAPIDialogue.erreur("Échec de la connexion à la base de données SQLite Android",
						new String[] { WDAPIHF.hErreurInfo().getString() });
				WDAPIVM.finProgramme();
			} else {
				WDAPIHF.hCreationSiInexistant(new WDChaineU("*"));
				vWD_ret.setValeur(true);
			}
			// This reset runs after either branch of the connection check.
			WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("enfants"));
	
			// With autoforcing, old lists are resynced from vWD_rannee and vWD_recole. Then the
			// path updateVersion/ + vWD_iduser + / + vWD_versionApp is sent through
			// resultatApiGies, and its coded result is not read.
			if (GWDPGies_Parents.ms_Project.vWD_autoforcing.opEgal(true)) {
				GWDCPProceduresGies.fWD_synchroOldList(GWDPGies_Parents.ms_Project.vWD_rannee, GWDPGies_Parents.ms_Project.vWD_recole);
	
				WDObjet vWD_chemin = ((WDObjet) new WDChaineU("updateVersion/"))
						.opPlus(GWDPGies_Parents.ms_Project.vWD_iduser).opPlus("/");
				GWDCPProceduresAPI.fWD_resultatApiGies(vWD_chemin.opPlus(GWDPGies_Parents.ms_Project.vWD_versionApp));
			}
		} finally {
			finExecProcGlobale();
		}
		return vWD_ret;
	}

	/**
	 * Writes CONNECTAUTO as "0" and TOKEN as empty in the COMPTE section of the INI file at
	 * vWD_lienfic, then ends the program. Both values are reset before the application exits.
	 */
	public static void fWD_deconnectegies() {
		initExecProcGlobale("deconnectegies");
		try {
	
			WDAPIReg.iniEcrit("COMPTE", new WDChaineU("CONNECTAUTO"), new WDChaineU("0"), GWDPGies_Parents.ms_Project.vWD_lienfic.getString());
			WDAPIReg.iniEcrit("COMPTE", new WDChaineU("TOKEN"), new WDChaineU(""), GWDPGies_Parents.ms_Project.vWD_lienfic.getString());
			WDAPIVM.finProgramme();
	
		} finally {
			finExecProcGlobale();
		}
	}

}
