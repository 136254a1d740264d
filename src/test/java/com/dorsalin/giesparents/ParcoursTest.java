/*
 * End-to-end tests of the app's user journeys: sign-in, the choice of school and year, exam dates,
 * version notices, automatic sign-in, password reset, sign-up, the menu options and the children's
 * list. A test may first write a copy of the portal's seed file with its version line and the
 * parent's reported version changed, then starts the app, plays script lines, and checks the
 * window and its plan, the toasts, control texts, request headers and the keys kept in the COMPTE
 * section of ficmemoire.ini. After each test the app is stopped and the seed property is cleared.
 */
package com.dorsalin.giesparents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/** The app's jobs, through the app as it runs: the launcher, then the user's clicks. */
@RunWith( RobolectricTestRunner.class )
public class ParcoursTest
{
	private final RunApp app = new RunApp( new PrintStream( OutputStream.nullOutputStream() ) );

	private static final String[] CONNEXION = { "click lienconnexion", "type Compte parent@example.org", "type motdepasse pw1" };

	private static final String[] CHOIX = { "select cmb_ets Lycée Dorsalin (LD)", "select cmb_annee 2024-2025" };

	@After
	public void arreter()
	{
		app.arreter();
		// Without this, a later test that passes no version would start on the previous test's
		// file.
		System.clearProperty( "stub.data" );
	}

	/**
	 * Starts the app on a server that announces a version (its line "version\t...") and keeps the
	 * version the parent's app last reported.
	 */
	private void demarrer( String version, String versionDuParent ) throws Exception
	{
		// With a null version no file is written and stub.data stays unset.
		if( version != null )
		{
			File donnees = File.createTempFile( "portail", ".txt" );
			// The regex replaces every whole line that starts with "version" and a tab by the line
			// given, and the second replace puts versionDuParent in place of v.0.0-49 after the
			// password pw1; for example, "v.0.0-48" makes that part read "\tpw1\tv.0.0-48\t".
			String seed = Files.readString( Path.of( "stubs/portail/portail.txt" ) ).replaceAll( "(?m)^version\t.*$", version ).replace( "\tpw1\tv.0.0-49\t", "\tpw1\t" + versionDuParent + "\t" );
			Files.write( donnees.toPath(), seed.getBytes( StandardCharsets.UTF_8 ) );
			System.setProperty( "stub.data", donnees.getPath() );
		}
		app.demarrer();
	}

	private void jouer( String... lignes ) throws Exception
	{
		for( String ligne : lignes )
		{
			app.jouer( ligne );
		}
	}

	private String texte( String champ )
	{
		// The value of the WD control held in the view's tag, rather than the view's own text.
		return ( (WDChamp) app.vue( champ, 1 ).getTag() ).getString();
	}

	private boolean visible( String champ )
	{
		return app.fenetre().getChamps().get( champ ).isVisible();
	}

	private static String ini( String cle )
	{
		// Reads a key of the COMPTE section in ficmemoire.ini in the executable's directory, with
		// "" as the default.
		return WDAPIReg.iniLit( "COMPTE", cle, "", WDAPIFichier.fRepExe().opPlus( "/ficmemoire.ini" ).getString() ).getString();
	}

	/**
	 * Signs in with automatic sign-in ticked, which leaves the menu window on plan 3.
	 */
	private void signIn() throws Exception
	{
		jouer( CONNEXION );
		jouer( "click connexionAuto", "click Valider" );
	}

	@Test
	public void signInChecksThenKeepsTheSession() throws Exception
	{
		demarrer( null, null );
		jouer( "click lienconnexion", "type Compte parent@example.org", "click Valider" );
		// An account with no password is refused with a toast, and a wrong password keeps the
		// window on plan 2.
		assertEquals( "Veuillez saisir votre mot de passe.", ShadowToast.getTextOfLatestToast() );
		jouer( "type motdepasse faux", "click Valider" );
		assertEquals( "Wrong account or password.", ShadowToast.getTextOfLatestToast() );
		assertEquals( 2, app.fenetre().getPlan() );

		jouer( "type motdepasse pw1", "click connexionAuto", "click Valider" );
		assertEquals( 3, app.fenetre().getPlan() );
		// A kept session holds the account, the flag "1" and a token, and the stored password
		// differs from the one typed.
		assertEquals( "parent@example.org", ini( "ID" ) );
		assertEquals( "1", ini( "CONNECTAUTO" ) );
		assertFalse( ini( "TOKEN" ).isEmpty() );
		assertNotEquals( "pw1", ini( "MP" ) );
		assertEquals( List.of( " -- Écoles -- ", "Lycée Dorsalin (LD)", "CEG Les Palmiers (CP)" ), ( (fr.pcsoft.wdjava.ui.champs.combo.WDCombo) app.fenetre().getChamps().get( "cmb_ets" ) ).getTextes() );

		// Continuing before any school is chosen only shows a toast.
		jouer( "click Valider1" );
		assertEquals( "Veuillez choisir l'école.", ShadowToast.getTextOfLatestToast() );
		jouer( CHOIX );
		// the exam dates carry the token just issued
		jouer( "click btndateexamenNationaux" );
		// The exam-date request carries the token kept in the ini file as a single Bearer
		// Authorization value.
		assertEquals( List.of( "Bearer " + ini( "TOKEN" ) ), app.serveur().getDernieresEntetes().get( "Authorization" ) );
		assertEquals( "FenService", app.fenetre().getNomFenetre() );
		assertEquals( "BEPC : 2025-06-10\nBAC : 2025-07-01\n", texte( "LIB_Examens" ) );
		jouer( "back", "click Valider1" );
		assertEquals( "FenListeMesEnfants", app.fenetre().getNomFenetre() );
		// The choices are kept as numbers: "12" for Lycée Dorsalin and "5" for 2024-2025; CEG Les
		// Palmiers gives "13" further on.
		assertEquals( "12", ini( "ECOLE" ) );
		assertEquals( "5", ini( "ANNEE" ) );
	}

	@Test
	public void examDatesNotYetGiven() throws Exception
	{
		demarrer( null, null );
		signIn();
		// The answer is queued before the tap; for this school the window stays on _Menu.
		jouer( "select cmb_ets CEG Les Palmiers (CP)", "select cmb_annee 2024-2025", "answer 1", "click btndateexamenNationaux" );
		assertEquals( "_Menu", app.fenetre().getNomFenetre() );
	}

	@Test
	public void aNewerVersionIsAnnouncedAndAForcedOneStopsContinuer() throws Exception
	{
		// The server announces v.0.0-50 with the fields "1\t1" to a parent on v.0.0-49; the next
		// test uses "1\t2" with v.0.0-48.
		demarrer( "version\tv.0.0-50\t1\t1", "v.0.0-49" );
		signIn();
		// After going back and starting again, the notice and the download button show, and
		// Valider1 is disabled.
		jouer( "back", "start" );
		assertTrue( visible( "Vous_avez_une_notification" ) && visible( "btndownload" ) );
		assertEquals( "Version v.0.0-50 de Gies-Parents disponible", texte( "Vous_avez_une_notification" ) );
		assertFalse( app.vue( "Valider1", 1 ).isEnabled() );
		// the download opens in the device's browser; the greyed button takes no tap
		jouer( CHOIX );
		jouer( "click btndownload", "click Valider1" );
		assertEquals( "_Menu", app.fenetre().getNomFenetre() );
	}

	@Test
	public void theNextStartSignsInByItselfAndAnUpdateSyncsTheList() throws Exception
	{
		demarrer( "version\tv.0.0-50\t1\t2", "v.0.0-48" );
		signIn();
		jouer( CHOIX );
		// The restart finds automatic sign-in on and opens the school and year plan 3 directly.
		jouer( "click Valider1", "back", "start" );
		assertEquals( "Choix de l'école et de l'année", app.fenetre().getTitre() );
		assertEquals( 3, app.fenetre().getPlan() );
		// an update is due: the list's database is renamed aside and filled from the server
		jouer( "click Valider1" );
		assertEquals( 2, ( (WDZoneRepetee) app.fenetre().getChamps().get( "zlisteEleves" ) ).getNombreLignes() );
		// The set-aside database is named gies_ followed by the date dateSys gives, under the
		// storage card's Databases directory.
		assertTrue( new File( WDAPISys.sysRepCarteStockage().getString(), "Databases/gies_" + WDAPIDate.dateSys().getString() + ".db" ).exists() );
	}

	@Test
	public void aRefusedAutomaticSignInAsksWhatToDo() throws Exception
	{
		demarrer( null, null );
		signIn();
		// A token the server does not accept makes the next automatic sign-in fail and ask the
		// user.
		WDAPIReg.iniEcrit( "COMPTE", new fr.pcsoft.wdjava.core.types.WDChaineU( "TOKEN" ), new fr.pcsoft.wdjava.core.types.WDChaineU( "perime" ), WDAPIFichier.fRepExe().opPlus( "/ficmemoire.ini" ).getString() );
		// Answer 1 falls back to the sign-in plan 2 and turns CONNECTAUTO off; once the flag is
		// set on again, answer 2 leaves no current window.
		jouer( "back", "answer 1", "start" );
		assertEquals( 2, app.fenetre().getPlan() );
		assertEquals( "0", ini( "CONNECTAUTO" ) );
		WDAPIReg.iniEcrit( "COMPTE", new fr.pcsoft.wdjava.core.types.WDChaineU( "CONNECTAUTO" ), new fr.pcsoft.wdjava.core.types.WDChaineU( "1" ), WDAPIFichier.fRepExe().opPlus( "/ficmemoire.ini" ).getString() );
		jouer( "back", "answer 2", "start" );
		assertEquals( null, app.fenetre() );
	}

	@Test
	public void aForgottenPasswordIsSetAgainFromAChildsKey() throws Exception
	{
		demarrer( null, null );
		// Lien2 on the sign-in plan opens the account reset window.
		jouer( "click lienconnexion", "click Lien2" );
		assertEquals( "fenInitCompte", app.fenetre().getNomFenetre() );
		// the combos' placeholders pass the school and year checks
		String[][] etapes = { { "click Valider", "Veuillez saisir le matricule d'un de vos enfants." }, { "select cmb_ets CEG Les Palmiers (CP)", null }, { "select cmb_annee 2024-2025", null }, { "type matriculeEnfant C33", null },
				{ "click Valider", "Veuillez saisir le code secret parent pour l'enfant." }, { "type cleparentEnfant K9", null }, { "type Compte autre@example.org", null },
				{ "click Valider", "Veuillez saisir votre mot de passe." }, { "type nouveauMotPass pw3", null }, { "type confirmMotPass pw4", null },
				{ "click Valider", "La confirmation du mot de passe est incorrect." } };
		// Each step plays its line and, where a message is given, checks that it is the latest
		// toast; the last step refuses the mismatched pw3 and pw4.
		for( String[] etape : etapes )
		{
			jouer( etape[0] );
			if( etape[1] != null )
			{
				assertEquals( etape[1], ShadowToast.getTextOfLatestToast() );
			}
		}
		// a password with characters that an URL reserves, and the school and year chosen, are kept
		jouer( "type nouveauMotPass pw/3?#", "type confirmMotPass pw/3?#", "click Valider" );
		assertEquals( "_Menu", app.fenetre().getNomFenetre() );
		assertEquals( 2, app.fenetre().getPlan() );
		// "13" is the value kept for CEG Les Palmiers, the school chosen here.
		assertEquals( "13", ini( "ECOLE" ) );
		assertEquals( "5", ini( "ANNEE" ) );
		// The new password with '/', '?' and '#' then signs in and reaches plan 3.
		jouer( "type Compte autre@example.org", "type motdepasse pw/3?#", "click Valider" );
		assertEquals( 3, app.fenetre().getPlan() );
	}

	@Test
	public void signUpThenMenuOptions() throws Exception
	{
		demarrer( null, null );
		jouer( "click addprofil" );
		assertEquals( "FenInscription", app.fenetre().getNomFenetre() );
		// Sign-up needs a country; the kept ID is the country's code put before the number, so
		// "(+253) Djibouti" with 97000000 gives "25397000000".
		jouer( "type Compte 97000000", "type motdepasse s3cret", "type confirmMotPass s3cret", "click Valider" );
		assertEquals( "Veuillez choisir le pays.", ShadowToast.getTextOfLatestToast() );
		jouer( "select cmb_pays (+253) Djibouti", "click Valider" );
		assertEquals( "25397000000", ini( "ID" ) );
		assertEquals( "_Menu", app.fenetre().getNomFenetre() );
		// Signing in then needs the full ID with its country code.
		jouer( "type Compte 25397000000", "type motdepasse s3cret", "click Valider" );
		assertEquals( 3, app.fenetre().getPlan() );

		jouer( "menu A propos" );
		// The About window shows the app's version as "Version v.0.0-49".
		assertEquals( "Version v.0.0-49", texte( "LIB_Version" ) );
		jouer( "back", "menu Créer un compte" );
		assertEquals( "FenInscription", app.fenetre().getNomFenetre() );
		// Déconnexion turns automatic sign-in off, empties the token and leaves no current window.
		jouer( "back", "start", "menu Déconnexion" );
		assertEquals( "0", ini( "CONNECTAUTO" ) );
		assertEquals( "", ini( "TOKEN" ) );
		assertEquals( null, app.fenetre() );
	}

	@Test
	public void theChildrenAreAddedThenShownInTheirMenu() throws Exception
	{
		demarrer( null, null );
		signIn();
		jouer( CHOIX );
		// Adding from the children's menu gives the list two rows.
		jouer( "click Valider1", "menu Ajouter", "click btnAjouter" );
		assertEquals( 2, ( (WDZoneRepetee) app.fenetre().getChamps().get( "zlisteEleves" ) ).getNombreLignes() );
		// A long press on row 2 opens the child's menu, showing the second child's name with
		// matricule and its level.
		jouer( "longclick zlisteEleves 2" );
		assertEquals( "MenuEnfant", app.fenetre().getNomFenetre() );
		assertEquals( "DOE Awa (B07)", ( (TextView) app.vue( "LIB_Nom", 1 ) ).getText().toString() );
		assertEquals( "3e", texte( "LIB_Niveau" ) );
	}
}
