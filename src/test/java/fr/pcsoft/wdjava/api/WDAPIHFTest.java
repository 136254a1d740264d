/*
 * Tests the database functions against a real SQLite file. Before each test, the Android context
 * and the analysis name are set and the Enfants file description is looked up; ajouter fills it
 * and lire walks it. The main test adds, reads in two key orders, modifies, deletes by SQL and
 * checks error reporting, while the others call the SQLite driver directly and try a path that
 * cannot be opened.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.ProjetEssai;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.SourceConfig;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.sqlite.SQLiteDriver;

@RunWith( RobolectricTestRunner.class )
public class WDAPIHFTest
{
	private SourceConfig enfants;

	@Before
	public void projet()
	{
		WDAppManager.setContext( RuntimeEnvironment.getApplication() );
		new ProjetEssai().setNomAnalyseProjet( "gies_parents" );
		enfants = WDAPIHF.getFichierSansCasseNiAccent( "Enfants" );
	}

	private static WDObjet connecter( String source )
	{
		// The connection uses the SQLite provider with an empty password and the given file as its
		// source; the object returned says whether the change succeeded.
		WDHF_Connexion connexion = new WDHF_Connexion( "MaConnexion_local" );
		connexion.setProp( EWDPropriete.PROP_PROVIDER, "WinDevSQLite" );
		connexion.setProp( EWDPropriete.PROP_MOTDEPASSE, "" );
		connexion.setProp( EWDPropriete.PROP_ACCES, 3 );
		connexion.setProp( EWDPropriete.PROP_SOURCE, new WDChaineU( source ) );
		return WDAPIHF.hChangeConnexion( new WDChaineU( "*" ), connexion );
	}

	private void ajouter( String matricule, String nom )
	{
		WDAPIHF.hRaz( enfants );
		enfants.getRubriqueSansCasseNiAccent( "matriculeenfant" ).setValeur( matricule );
		enfants.getRubriqueSansCasseNiAccent( "nomenfant" ).setValeur( nom );
		assertTrue( WDAPIHF.hAjoute( enfants, new WDEntier4( 0x18000 ) ).getBoolean() );
	}

	private List<String> lire( String cle )
	{
		List<String> noms = new ArrayList<>();
		// Reads from the first record in the order of the given key until hEnDehors reports the
		// end, collecting each name.
		WDAPIHF.hLitPremier( enfants, WDAPIHF.getRubriqueSansCasseNiAccent( cle ), 16384 );
		while( !WDAPIHF.hEnDehors( enfants ).getBoolean() )
		{
			noms.add( enfants.getRubriqueSansCasseNiAccent( "nomenfant" ).getString() );
			WDAPIHF.hLitSuivant( enfants );
		}
		return noms;
	}

	@Test
	public void keepsTheChildrenInASqliteFile() throws Exception
	{
		File dossier = Files.createTempDirectory( "hf" ).toFile();
		// The source path is written with backslashes, yet the file is created as
		// Databases/gies.db under the temporary folder, as checked below.
		assertTrue( connecter( dossier.getPath() + "\\Databases\\gies.db" ).opEgal( true ) );
		WDAPIHF.hCreationSiInexistant( new WDChaineU( "*" ) );
		ajouter( "B07", "DOE Awa" );
		ajouter( "A12", "DOE Jean" );
		// The buffer still holds the second record added, whose identifier is 2 in this new file.
		assertEquals( 2, enfants.getRubriqueSansCasseNiAccent( "idenfants" ).getInt() );
		assertTrue( new File( dossier, "Databases/gies.db" ).isFile() );

		assertEquals( List.of( "DOE Awa", "DOE Jean" ), lire( "idenfants" ) );
		// By matricule, A12 sorts before B07, so the order reverses.
		assertEquals( List.of( "DOE Jean", "DOE Awa" ), lire( "matriculeenfant" ) );
		assertFalse( WDAPIHF.hTrouve( enfants ).getBoolean() );

		// the app's update: find by matricule, read again by the identifier item itself, modify
		WDAPIHF.hLitRecherchePremier( enfants, WDAPIHF.getRubriqueSansCasseNiAccent( "matriculeenfant" ), new WDChaineU( "A12" ), 0x80000L );
		assertTrue( WDAPIHF.hTrouve( enfants ).getBoolean() );
		// The record found by matricule is read again by the value of its own identifier, and
		// hModifie then saves the new name.
		WDAPIHF.hLitRecherchePremier( enfants, WDAPIHF.getRubriqueSansCasseNiAccent( "idenfants" ), enfants.getRubriqueSansCasseNiAccent( "idenfants" ), 0x80000L );
		enfants.getRubriqueSansCasseNiAccent( "nomenfant" ).setValeur( "SMITH Jean" );
		assertTrue( WDAPIHF.hModifie( enfants, 0L ).getBoolean() );
		assertEquals( List.of( "DOE Awa", "SMITH Jean" ), lire( "idenfants" ) );
		// An item the test never set is still not null after the modification.
		assertTrue( enfants.getRubriqueSansCasseNiAccent( "niveauecole" ).isNotNull() );

		assertTrue( WDAPIHF.hExecuteRequeteSQL( new WDChaineU( "reqDeleteEnft" ), new WDEntier4( 0 ), new WDChaineU( "Delete From enfants where enfants.matriculeEnfant = 'A12'" ) ).getBoolean() );
		// After the SQL delete, the search finds nothing and the name item reads as empty.
		WDAPIHF.hRecherchePremier( enfants, WDAPIHF.getRubriqueSansCasseNiAccent( "matriculeenfant" ), new WDChaineU( "A12" ), 524288L );
		assertFalse( WDAPIHF.hTrouve( enfants ).getBoolean() );
		assertTrue( enfants.getRubriqueSansCasseNiAccent( "nomenfant" ).opEgal( "" ) );

		// A query on a table that does not exist fails, and hErreurInfo names the table.
		assertFalse( WDAPIHF.hExecuteRequeteSQL( new WDChaineU( "req" ), new WDEntier4( 0 ), new WDChaineU( "Delete From absente" ) ).getBoolean() );
		assertTrue( WDAPIHF.hErreurInfo().getString().contains( "absente" ) );
	}

	@Test
	public void aRowThatTheQueryDoesNotGiveIsNone() throws Exception
	{
		SQLiteDriver driver = new SQLiteDriver();
		assertTrue( driver.openDatabase( Files.createTempDirectory( "hf" ) + "/essai.db", "", "", "essai", "" ) );
		// A query with no row gives null for the first value; with one row, fetchRowAt gives null
		// for a row the result does not have.
		assertTrue( driver.executeQuery( "SELECT 1 WHERE 0", null ) );
		assertNull( driver.fetchIntValue( 1, true ) );
		assertTrue( driver.executeQuery( "SELECT 1", null ) );
		assertNull( driver.fetchRowAt( new Object[0], 1, 2 ) );
	}

	@Test
	public void aPathThatCantBeOpenedIsReported() throws Exception
	{
		File fichier = File.createTempFile( "pas", "dossier" );
		// A regular file stands where the Databases folder would go, so the connection fails, sets
		// ErreurDetectee and names the path in hErreurInfo.
		assertTrue( connecter( fichier.getPath() + "/Databases/gies.db" ).opEgal( false ) );
		assertTrue( WDObjet.ErreurDetectee.getBoolean() );
		assertTrue( WDAPIHF.hErreurInfo().getString().contains( fichier.getPath() ) );
	}
}
