/*
 * Checks how the runtime's value types compare and combine. It covers equality, difference and
 * ordering across strings, numbers and booleans, then addition, which sums numbers but joins text.
 * Further tests append one array's elements into another and read multilingual texts after
 * setLangueProjet switches the current language of a ProjetEssai.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.application.ProjetEssai;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public class WDObjetTest
{
	@Test
	public void comparisonsCoerceNumbersAndStrings()
	{
		assertTrue( new WDChaineU( "1" ).opEgal( 1 ) );
		assertTrue( new WDBooleen( true ).opEgal( 1 ) );
		assertTrue( new WDEntier4( 200 ).opEgal( "200" ) );
		assertTrue( new WDChaineU( "0" ).opEgal( 0 ) );
		// The text "0" equals zero but an empty or non-numeric string does not, so text is not
		// read as zero by default.
		assertFalse( new WDChaineU( "" ).opEgal( 0 ) );
		assertFalse( new WDChaineU( "abc" ).opEgal( 0 ) );
		// Against a string argument the text stays text, so "10" differs from "10.0". The ordering
		// check below uses an integer argument and gets numeric order: "9" is below 10 although it
		// sorts after "10" as text.
		assertTrue( new WDChaineU( "10" ).opDiff( "10.0" ) );
		assertTrue( new WDReel( 49 ).opInf( new WDReel( 50 ) ) );
		assertTrue( new WDChaineU( "9" ).opInf( new WDEntier4( 10 ) ) );
		// A fresh variant both equals the empty string and reports itself null.
		assertTrue( new WDVariant().opEgal( "" ) );
		assertTrue( new WDVariant().isNull() );
	}

	@Test
	public void plusAddsNumbersAndJoinsStrings()
	{
		// The left operand decides: a string on the left joins, so "1" plus 1 gives "11", while an
		// integer on the left adds, so 4 plus 1 gives 5.
		assertEquals( "11", new WDChaineU( "1" ).opPlus( 1 ).getString() );
		assertEquals( 5, new WDEntier4( 4 ).opPlus( 1 ).getInt() );
		// Integer plus real yields a real, so 4 + 0.5 reads back as "4.5".
		assertEquals( "4.5", new WDEntier4( 4 ).opPlus( new WDReel( 0.5 ) ).getString() );
		// A variant holding text behaves like a string, so "a" plus the integer 1 joins to "a1".
		WDObjet texte = new WDVariant();
		texte.setValeur( "a" );
		assertEquals( "a1", texte.opPlus( new WDEntier4( 1 ) ).getString() );
	}

	@Test
	public void arraysAppendEachElementOfAnArray()
	{
		WDTableauSimple afrique = new WDTableauSimple( 1, new int[] { 0 }, 0, 16 );
		afrique.setValeur( new WDSerie( new WDObjet[] { new WDChaineU( "" ), new WDChaineU( "+20" ) } ) );
		WDTableauSimple pays = new WDTableauSimple( 1, new int[] { 0 }, 0, 16 );
		// Given an array, tableauAjoute appends each of its elements, not the array as a single
		// element. The empty pays therefore grows to 3, with "+20" at index 1 and "+33" at index
		// 2, counting from 0.
		WDAPITableau.tableauAjoute( pays, afrique );
		WDAPITableau.tableauAjoute( pays, new WDChaineU( "+33" ) );
		assertEquals( 3, pays.getCount() );
		assertEquals( "+20", pays.getElementAt( 1 ).getString() );
		assertEquals( "+33", pays.getElementAt( 2 ).getString() );
	}

	@Test
	public void multilingualTextFollowsTheCurrentLanguage()
	{
		WDProjet projet = new ProjetEssai();
		// Two languages are declared and the third argument picks the current one. With 1,
		// getString returns its first argument.
		projet.setLangueProjet( new int[] { 1, 2 }, new int[] { 0, 0 }, 1, false );
		assertEquals( "Ma liste", WDChaineMultilangue.getString( "Ma liste", "My list" ) );
		// When the current language has no text (null), the other language's text is returned.
		assertEquals( "Monday", WDChaineMultilangue.getString( null, "Monday" ) );
		projet.setLangueProjet( new int[] { 1, 2 }, new int[] { 0, 0 }, 2, false );
		assertEquals( "My list", WDChaineMultilangue.getString( "Ma liste", "My list" ) );
		// With language 2 current, getInt also picks the second of its two values.
		assertEquals( 15, WDChaineMultilangue.getInt( 14, 15 ) );
	}
}
