/*
 * Wraps HTTP calls to the remote API whose base address is in the shared project object
 * GWDPGies_Parents.ms_Project.vWD_api_lien. Each procedure calls initExecProcGlobale at the start
 * and finExecProcGlobale in a finally block, so the second call runs even when the body throws.
 * Two procedures return a numeric code, the separator "|_|" and a payload, so callers can test one
 * string. A last procedure reports whether the device is online.
 */
package com.dorsalin.giesparents.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.net.http.WDHTTPReponse;
import fr.pcsoft.wdjava.net.http.WDHTTPRequete;

class GWDCPProceduresAPI extends WDCollProcAndroid {

	
	/**
	 * Sends a request to the base address plus vWD_nomdossier. It returns "1|_|" followed by the
	 * response body, or "0|_|" followed by error details when the send raises the error flag. The
	 * bearer token from the project object is sent for every action except "create".
	 */
	public static WDObjet fWD_resultatApiGies(WDObjet vWD_nomdossier, WDObjet vWD_action) {
		initExecProcGlobale("resultatApiGies");
		WDObjet vWD_resultat;
		try {
			vWD_resultat = new WDVariant();
			WDVarNonAllouee ref_r = WDVarNonAllouee.ref; // Déclaration
			WDVarNonAllouee ref_URLData = WDVarNonAllouee.ref; // Déclaration
			WDObjet vWD_rq = new WDInstance(new WDHTTPRequete());
			WDObjet vWD_rp = new WDInstance(new WDHTTPReponse());
			vWD_rq.getProp(EWDPropriete.PROP_ENTETE).get("accept").setValeur("application/json");
			vWD_rq.getProp(EWDPropriete.PROP_ENTETE).get("accept-Charset").setValeur("UTF-8");
			vWD_rq.getProp(EWDPropriete.PROP_ENTETE).get("Content-Encoding").setValeur("UTF-8");
			vWD_rq.setProp(EWDPropriete.PROP_CONTENTTYPE, "application/json");
			// Only the exact value "create" skips the Authorization header. The one-argument
			// overload passes "", which still gets "Bearer " plus the token.
			if (vWD_action.opEgal("create") == false) {
				vWD_rq.getProp(EWDPropriete.PROP_ENTETE).get("Authorization").setValeur(
						((WDObjet) new WDChaineU("Bearer ")).opPlus(((WDObjet) GWDPGies_Parents.ms_Project.vWD_tokenKey)));
			}
			// The base address and folder are joined first and then passed through sansEspace, so
			// stray spaces in either part are dropped from the final URL.
			vWD_rq.setProp(EWDPropriete.PROP_URL, WDAPIChaine.sansEspace(((WDObjet) GWDPGies_Parents.ms_Project.vWD_api_lien)
					.opPlus(((WDObjet) vWD_nomdossier))));
			vWD_rq.setProp(EWDPropriete.PROP_METHODE, 1);
			vWD_rp.setValeur(WDAPIHttp.HTTPEnvoie(vWD_rq));
			// Failure is detected through the global error flag, not an exception. The HTTP status
			// is not checked here, so any response that arrives is returned with code 1.
			if (WDObjet.ErreurDetectee.getBoolean()) {
				vWD_resultat.setValeur(((WDObjet) new WDChaineU("0|_|")).opPlus(WDAPIVM.erreurInfo(19)));
			} else {
				// The body is read as UTF-8, the charset the request asks for, before it is
				// prefixed, so callers get text rather than raw bytes.
				vWD_resultat.setValeur(((WDObjet) new WDChaineU("1|_|")).opPlus(
						WDAPIChaine.utf8VersChaine(vWD_rp.getProp(EWDPropriete.PROP_CONTENU))));
			}
		} finally {
			finExecProcGlobale();
		}
		return vWD_resultat;
	}

	
	/**
	 * Sends with an empty action, so the Authorization header is always included.
	 */
	public static WDObjet fWD_resultatApiGies(WDObjet vWD_nomdossier) {
		return fWD_resultatApiGies(vWD_nomdossier, new WDChaineU(""));
	}

	
	/**
	 * Probes the /invoice endpoint and maps the outcome to a code. It returns 0 with details if
	 * sending fails, 1 if the JSON body's status is 1, 2 for a 200 answer with any other status,
	 * and 3 with a fixed message for any other HTTP status.
	 */
	public static WDObjet fWD_verificationStatutAPIgies() {
		initExecProcGlobale("verificationStatutAPIgies");
		WDObjet vWD_resultat;
		try {
			vWD_resultat = new WDVariant();
			WDVarNonAllouee ref_r = WDVarNonAllouee.ref; // Déclaration
			WDVarNonAllouee ref_URLData = WDVarNonAllouee.ref; // Déclaration
			WDObjet vWD_rq = new WDInstance(new WDHTTPRequete());
			WDObjet vWD_rp = new WDInstance(new WDHTTPReponse());
			vWD_rq.getProp(EWDPropriete.PROP_ENTETE).get("accept").setValeur("application/json");
			vWD_rq.getProp(EWDPropriete.PROP_ENTETE).get("accept-Charset").setValeur("UTF-8");
			vWD_rq.getProp(EWDPropriete.PROP_ENTETE).get("Content-Encoding").setValeur("UTF-8");
			vWD_rq.setProp(EWDPropriete.PROP_IGNOREERREUR, 1);
			vWD_rq.setProp(EWDPropriete.PROP_CONTENTTYPE, "application/json");
			vWD_rq.setProp(EWDPropriete.PROP_URL, ((WDObjet) GWDPGies_Parents.ms_Project.vWD_api_lien).opPlus("/invoice"));
			vWD_rq.setProp(EWDPropriete.PROP_METHODE, 1);
			vWD_rp.setValeur(WDAPIHttp.HTTPEnvoie(vWD_rq));
			if (WDObjet.ErreurDetectee.getBoolean()) {
				vWD_resultat.setValeur(((WDObjet) new WDChaineU("0|_|")).opPlus(WDAPIVM.erreurInfo(19)));
			}
			else if (((WDObjet) vWD_rp.getProp(EWDPropriete.PROP_CODEETAT)).opEgal("200")) {
					WDObjet vWD_RespJSON = new WDVariant();
					vWD_RespJSON.setValeur(WDAPIVariant.jsonVersVariant(vWD_rp.getProp(EWDPropriete.PROP_CONTENU)));
					if (vWD_RespJSON.get("status").opEgal(1)) {
						vWD_resultat.setValeur("1|_|"); 
					}
					else {
						vWD_resultat.setValeur("2|_|"); 
					}
			}
			else {
				vWD_resultat.setValeur("3|_|L'API n'est pas disponible."); 
			}
		} finally {
			finExecProcGlobale();
		}
		return vWD_resultat;
	}

	
	/**
	 * Prefixes vWD_url with the API base address and performs the request. On failure it shows an
	 * error dialog and returns the variant still empty.
	 */
	public static WDObjet fWD_reqHttps(WDObjet vWD_url) {
		initExecProcGlobale("reqHttps");
		WDObjet vWD_retour;
		try {
			WDObjet vWD_adressecomplete = new WDChaineU();
			vWD_retour = new WDVariant();
			WDVarNonAllouee ref_retour = WDVarNonAllouee.ref; // Déclaration
			vWD_adressecomplete.setValeur(((WDObjet) GWDPGies_Parents.ms_Project.vWD_api_lien).opPlus(vWD_url));
			WDObjet vWD_qlocale = new WDInstance(new WDHTTPRequete());
			vWD_qlocale.setProp(EWDPropriete.PROP_URL, vWD_adressecomplete);
			vWD_qlocale.setProp(EWDPropriete.PROP_IGNOREERREUR, 1);
			vWD_qlocale.setProp(EWDPropriete.PROP_IGNOREERREUR, 4);
			vWD_qlocale.setProp(EWDPropriete.PROP_IGNOREERREUR, 2);
			// The request object's URL is passed, with empty extra arguments.
			if (WDAPIHttp.HTTPRequete(vWD_qlocale.getProp(EWDPropriete.PROP_URL).getString(), "", new WDChaineU(""), new WDChaineU("")).opEgal(true)) {
				vWD_retour.setValeur(WDAPIHttp.HTTPDonneResultat(2));
			} else {
				WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
			}
		} finally {
			finExecProcGlobale();
		}
		return vWD_retour;
	}

	
	/**
	 * Builds a new boolean from internetConnecte. finExecProcGlobale still runs after either value
	 * is built.
	 */
	public static WDObjet fWD_verifierConnexionInternet() {
		initExecProcGlobale("verifierConnexionInternet");
		try {
			if (WDAPINet.internetConnecte().opEgal(true)) {
				return (WDObjet) new WDBooleen(true);
			} else {
				return (WDObjet) new WDBooleen(false);
			}
		} finally {
			finExecProcGlobale();
		}
	}

}
