/*
 * Tests the string, colour, date and crypt functions with values like those the app uses, such as
 * API results split on |_| and a version string.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;

import org.junit.Test;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;

public class WDAPIChaineTest
{
	private static final WDSerie POINT_TIRET = new WDSerie( new WDObjet[] { new WDChaineU( "." ), new WDChaineU( "-" ) } );

	@Test
	public void extractsThePiecesOfAnApiResult()
	{
		WDObjet resultat = new WDChaineU( "1|_|{\"code\":200}" );
		// Piece 1 is "1", which compares equal to the number 1; a piece past the last gives an
		// empty string.
		assertTrue( WDAPIChaine.extraitChaine( resultat, 1, new WDChaineU( "|_|" ) ).opEgal( 1 ) );
		assertEquals( "{\"code\":200}", WDAPIChaine.extraitChaine( resultat, 2, new WDChaineU( "|_|" ) ).getString() );
		assertEquals( "", WDAPIChaine.extraitChaine( resultat, 3, new WDChaineU( "|_|" ) ).getString() );
	}

	@Test
	public void versionArithmeticGivesTheBuildNumber()
	{
		WDObjet version = new WDChaineU( "v.0.0-49" );
		assertEquals( "v0049", WDAPIChaine.remplace( version, POINT_TIRET, new WDChaineU( "" ) ).getString() );
		// Worked through: piece 1 of v.0.0-49 split on "." is v, of size 1, so the middle of v0049
		// starts at position 2 and gives 0049.
		WDObjet locale = WDAPIChaine.milieu( WDAPIChaine.remplace( version, POINT_TIRET, new WDChaineU( "" ) ),
				WDAPIChaine.taille( WDAPIChaine.extraitChaine( version, 1, new WDChaineU( "." ) ) ).opPlus( 1 ).getInt() );
		assertEquals( "0049", locale.getString() );
		assertTrue( WDAPIChaine.val( locale ).opInf( WDAPIChaine.val( new WDChaineU( "0050" ) ) ) );
		// val skips leading spaces and stops at the first non-digit, and milieu from a position
		// past the end gives an empty string.
		assertEquals( 12, WDAPIChaine.val( new WDChaineU( " 12abc" ) ).getInt() );
		assertEquals( "", WDAPIChaine.milieu( version, 20 ).getString() );
	}

	@Test
	public void otherStringFunctions()
	{
		assertEquals( "a b", WDAPIChaine.sansEspace( new WDChaineU( " \ta b " ) ).getString() );
		// é is two bytes in UTF-8, and each comes back as its own character.
		assertEquals( "Ã©", WDAPIChaine.chaineVersUTF8( new WDChaineU( "é" ), 0 ).getString() );
		assertEquals( "a___b", WDAPIChaine.remplace( new WDChaineU( "a b" ), new WDChaineU( " " ), new WDChaineU( "___" ) ).getString() );
		// 5287756 = 76 + 175×256 + 80×65536, so red lands in the lowest byte and blue in the
		// third.
		assertEquals( 5287756, WDAPIDessin.rvb( 76, 175, 80 ) );
		assertEquals( LocalDate.now().toString().replace( "-", "" ), WDAPIDate.dateSys().getString() );
	}

	@Test
	public void cryptRoundTripsWithTheSameKeyOnly()
	{
		WDObjet crypte = WDAPICrypt.crypte( new WDChaineU( "mot de passe é" ), "<CLE_CRYPTAGE>" );
		// The crypted text uses only Base64 characters; a different key does not give the text
		// back, and an empty input decrypts to empty.
		assertTrue( crypte.getString().matches( "[A-Za-z0-9+/=]+" ) );
		assertEquals( "mot de passe é", WDAPICrypt.decrypte( crypte, "<CLE_CRYPTAGE>" ).getString() );
		assertNotEquals( "mot de passe é", WDAPICrypt.decrypte( crypte, "autre" ).getString() );
		assertEquals( "", WDAPICrypt.decrypte( new WDChaineU( "" ), "<CLE_CRYPTAGE>" ).getString() );
	}
}
