/*
 * Builds a real database for the analysis, adds two children and positions the enfants file on one
 * of them. It then checks that a FieldBinding copies an item to a control with save and back with
 * load. A LinkedFieldBinding is checked to read through a key, and a binding to an unknown file to
 * be inactive.
 */
package fr.pcsoft.wdjava.database.hf.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.ProjetEssai;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.SourceConfig;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;

@RunWith( RobolectricTestRunner.class )
public class FieldBindingTest
{
	@Test
	public void aControlIsBoundToAnItemDirectlyOrThroughALink()
	{
		WDAppManager.setContext( RuntimeEnvironment.getApplication() );
		new ProjetEssai().setNomAnalyseProjet( "gies_parents" );
		WDHF_Connexion connexion = new WDHF_Connexion( "essai" );
		// The connection's source is a database file in the application's files directory.
		connexion.setProp( EWDPropriete.PROP_SOURCE, new WDChaineU( RuntimeEnvironment.getApplication().getFilesDir() + "/gies.db" ) );
		// The connection change is asserted to succeed before the files are created through it.
		assertTrue( WDAPIHF.hChangeConnexion( new WDChaineU( "*" ), connexion ).getBoolean() );
		WDAPIHF.hCreationSiInexistant( new WDChaineU( "*" ) );
		SourceConfig enfants = WDAPIHF.getFichierSansCasseNiAccent( "enfants" );
		for( String[] enfant : new String[][] { { "A12", "DOE", "Jean" }, { "B07", "SMITH", "Awa" } } )
		{
			// hRaz clears the record buffer first, so no value from the previous child carries
			// into the next.
			WDAPIHF.hRaz( enfants );
			enfants.getRubriqueSansCasseNiAccent( "matriculeenfant" ).setValeur( enfant[0] );
			enfants.getRubriqueSansCasseNiAccent( "nomenfant" ).setValeur( enfant[1] );
			enfants.getRubriqueSansCasseNiAccent( "prenomenfant" ).setValeur( enfant[2] );
			// A12 is added, then B07. The search below leaves the file on B07.
			WDAPIHF.hAjoute( enfants, new WDEntier4( 0 ) );
		}
		WDAPIHF.hLitRecherchePremier( enfants, enfants.getRubriqueSansCasseNiAccent( "matriculeenfant" ), new WDChaineU( "B07" ), WDAPIHF.H_IDENTIQUE );

		WDObjet champ = new WDChaineU();
		FieldBinding nom = new FieldBinding( "enfants", "nomenfant" );
		// save copies the nomenfant item of the current record into champ.
		nom.save( champ );
		assertEquals( "SMITH", champ.getString() );
		champ.setValeur( "SMITH-DIALLO" );
		// load goes the other way, writing champ's value into the item of the record buffer.
		nom.load( champ );
		assertEquals( "SMITH-DIALLO", enfants.getRubriqueSansCasseNiAccent( "nomenfant" ).getString() );

		// the link reads the record its key finds, then gives the record being edited back
		LinkedFieldBinding prenom = new LinkedFieldBinding( "enfants", "matriculeenfant", "enfants", "matriculeenfant", "prenomenfant" );
		// The key B07 of the current record finds that same record, so the linked item reads its
		// first name.
		assertEquals( "Awa", prenom.getValue().getString() );
		// The edited family name is still in the buffer: reading through the link did not
		// overwrite it.
		assertEquals( "SMITH-DIALLO", enfants.getRubriqueSansCasseNiAccent( "nomenfant" ).getString() );
		// B07 is the last matricule in key order, so reading the next record goes out of range.
		WDAPIHF.hLitSuivant( enfants );
		assertTrue( enfants.isOut() );

		// a binding to a file that the analysis does not hold is not active
		FieldBinding absente = new FieldBinding( "absente", "nom" );
		// Renaming the item does not make the binding active while its file is unknown.
		absente.setFieldName( "prenom" );
		assertFalse( absente.isActive() );
	}
}
