/*
 * Tests the children list's looper. Before each test, the user signs in and picks a school and
 * year, then two child records are written into the enfants file through a new connection, and
 * only then is the list opened. Rows are read as "name / matricule"; the tests delete a row
 * through the confirm dialog, bind row attributes by reflection to a window array or to file
 * items, and browse the file by pages with a filter.
 */
package com.dorsalin.giesparents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.binding.BindingPath;
import fr.pcsoft.wdjava.core.binding.ValueHolder;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.database.hf.SourceConfig;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.binding.FieldBinding;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.grille.chargement.PeriodicPagedList;
import fr.pcsoft.wdjava.ui.liaison.collection.CollectionBinding;

@RunWith( RobolectricTestRunner.class )
public class ListeEnfantsTest
{
	private final RunApp app = new RunApp( new PrintStream( OutputStream.nullOutputStream() ) );

	@Before
	public void listeDeDeuxEnfants() throws Exception
	{
		app.demarrer();
		// These are the steps a user takes up to the school and year choice; the list itself is
		// opened later, once the records exist.
		for( String ligne : new String[] { "click lienconnexion", "type Compte parent@example.org", "type motdepasse pw1", "click Valider", "select cmb_ets Lycée Dorsalin (LD)",
				"select cmb_annee 2024-2025" } )
		{
			app.jouer( ligne );
		}
		// two children in the app's file, as its sync writes them
		WDHF_Connexion connexion = new WDHF_Connexion( "essai" );
		// The connection's source is gies.db under the storage card's Databases directory, and it
		// is given to the files named by "*" before any missing file is created.
		connexion.setProp( EWDPropriete.PROP_SOURCE, WDAPISys.sysRepCarteStockage().opPlus( "/Databases/gies.db" ) );
		WDAPIHF.hChangeConnexion( new WDChaineU( "*" ), connexion );
		WDAPIHF.hCreationSiInexistant( new WDChaineU( "*" ) );
		SourceConfig enfants = WDAPIHF.getFichierSansCasseNiAccent( "enfants" );
		String[][] donnees = { { "A12", "DOE", "Jean", "M", "6e" }, { "B07", "DOE", "Awa", "F", "3e" } };
		for( String[] enfant : donnees )
		{
			// The record buffer is cleared before each child, so no item of the previous child
			// carries over.
			WDAPIHF.hRaz( enfants );
			String[] rubriques = { "matriculeenfant", "nomenfant", "prenomenfant", "sexeenfant", "niveauecole" };
			for( int i = 0; i < rubriques.length; i++ )
			{
				enfants.getRubriqueSansCasseNiAccent( rubriques[i] ).setValeur( enfant[i] );
			}
			// Both children get the same school name, which is not read back by the rows.
			enfants.getRubriqueSansCasseNiAccent( "nomecole" ).setValeur( "Lycée Dorsalin" );
			WDAPIHF.hAjoute( enfants, new WDEntier4( 0x18000 ) );
		}
		// Opening the list only now makes it read both records just added.
		app.jouer( "click Valider1" );
	}

	@After
	public void arreter()
	{
		app.arreter();
	}

	/**
	 * Reads every row from 1 to the looper's count, as its nom_de_l_etudiant attribute, " / ",
	 * then its matriculeenfant attribute; for example, "DOE Jean (A12) / A12".
	 */
	private List<String> lignes()
	{
		WDZoneRepetee zone = (WDZoneRepetee) app.fenetre().getChamps().get( "zlisteEleves" );
		List<String> lignes = new ArrayList<>();
		for( int i = 1; i <= zone.getNombreLignes(); i++ )
		{
			lignes.add( zone.get( new WDEntier4( i ) ).get( "nom_de_l_etudiant" ).getString() + " / " + zone.get( new WDEntier4( i ) ).get( "matriculeenfant" ).getString() );
		}
		return lignes;
	}

	@Test
	public void theListShowsTheChildrenOfTheFile() throws Exception
	{
		assertEquals( "FenListeMesEnfants", app.fenetre().getNomFenetre() );
		// The name column shows the surname, the first name and the matricule in brackets, in the
		// order the records were added.
		assertEquals( List.of( "DOE Jean (A12) / A12", "DOE Awa (B07) / B07" ), lignes() );
	}

	@Test
	public void aChildIsDeletedOnlyWhenTheAnswerIsSupprimer() throws Exception
	{
		// Answer 2 keeps both rows; answer 1 removes the second row, Awa's, and leaves Jean's.
		app.jouer( "answer 2" );
		app.jouer( "click deleteeleve 2" );
		assertEquals( 2, lignes().size() );
		app.jouer( "answer 1" );
		app.jouer( "click deleteeleve 2" );
		assertEquals( List.of( "DOE Jean (A12) / A12" ), lignes() );
	}

	/** An attribute of the zone's rows, bound to what is given. */
	private static void lier( WDZoneRepetee zone, String attribut, ValueHolder liaison ) throws ReflectiveOperationException
	{
		// The row attribute is the zone's private field named mWD_ plus the attribute's name; a
		// wrong name throws NoSuchFieldException, a ReflectiveOperationException.
		Field champ = zone.getClass().getDeclaredField( "mWD_" + attribut );
		champ.setAccessible( true );
		( (WDAttributZR) champ.get( zone ) ).setLiaison( liaison );
	}

	@Test
	public void theLooperIsFilledFromTheWindowsArray() throws Exception
	{
		WDZoneRepetee zone = (WDZoneRepetee) app.fenetre().getChamps().get( "zlisteEleves" );
		// Attribut2 is read as the name, and the matricule attribute is left unbound, so each row
		// ends in an empty part, as in "SOW Fatou / ".
		lier( zone, "Attribut2", new BindingPath( "FenListeMesEnfants.tabeleve" ) );
		WDTableauSimple tabeleve = (WDTableauSimple) app.fenetre().getVariable( "tabeleve" );
		tabeleve.ajouter( new WDChaineU( "SOW Fatou" ) );
		tabeleve.ajouter( new WDChaineU( "BA Moussa" ) );
		// the binding's name starts with a prefix character, which it drops
		zone.setSource( new CollectionBinding( zone, ":FenListeMesEnfants.tabeleve" ) );
		assertEquals( List.of( "SOW Fatou / ", "BA Moussa / " ), lignes() );

		// A path to a variable the window does not hold makes setSource throw WDException.
		assertThrows( WDException.class, () -> zone.setSource( new CollectionBinding( zone, ":FenListeMesEnfants.listeeleve" ) ) );
	}

	@Test
	public void theLooperBrowsesTheFileByPagesAndItsFilter() throws Exception
	{
		SourceConfig enfants = WDAPIHF.getFichierSansCasseNiAccent( "enfants" );
		List<String> attendues = new ArrayList<>( List.of( "DOE / A12", "DOE / B07" ) );
		// Ten more records, C10 to C19, with a surname only, make twelve in all after A12 and B07.
		for( int i = 10; i < 20; i++ )
		{
			WDAPIHF.hRaz( enfants );
			enfants.getRubriqueSansCasseNiAccent( "matriculeenfant" ).setValeur( "C" + i );
			enfants.getRubriqueSansCasseNiAccent( "nomenfant" ).setValeur( "KANE" );
			WDAPIHF.hAjoute( enfants, new WDEntier4( 0x18000 ) );
			attendues.add( "KANE / C" + i );
		}
		WDZoneRepetee zone = (WDZoneRepetee) app.fenetre().getChamps().get( "zlisteEleves" );
		lier( zone, "Attribut2", new FieldBinding( "enfants", "nomenfant" ) );
		lier( zone, "Attribut4", new FieldBinding( "enfants", "matriculeenfant" ) );
		// by the name, which it shows and filters: the zone's 8 rows make pages of 9
		PeriodicPagedList pages = new PeriodicPagedList( zone );
		pages.init( "enfants", new String[] { "nomenfant", "nomenfant", "", "" }, "", true );
		zone.setSource( pages );
		assertEquals( attendues, lignes() );
		// The count covers all 12 records, more than one page of 9.
		assertEquals( 12, pages.getItemCount() );
		// a row the user selects makes its record the current one
		app.jouer( "row zlisteEleves 4" );
		// Row 4 is the fourth record in the order read: A12, B07, C10, then C11.
		assertEquals( "C11", enfants.getRubriqueSansCasseNiAccent( "matriculeenfant" ).getString() );

		// Filtering on "DO" keeps only the two DOE records; the list is then taken back to its
		// first item before the rows are read.
		pages.setValue( new WDChaineU( "DO" ), true );
		pages.scrollTo( 0 );
		assertEquals( List.of( "DOE / A12", "DOE / B07" ), lignes() );
	}
}
