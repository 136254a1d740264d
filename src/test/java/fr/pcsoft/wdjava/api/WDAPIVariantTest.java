/*
 * Tests JSON parsed into variants and iteration over them: ecoles walks a source through
 * WDParcoursFactory, joins each element's enseigne and sigle, and ends the iteration in a finally
 * block.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;

public class WDAPIVariantTest
{
	private static List<String> ecoles( WDObjet source )
	{
		List<String> retour = new ArrayList<>();
		WDObjet variable = WDParcoursFactory.creerVariableParcours( source );
		IWDParcours parcours = WDParcoursFactory.pourTout( source, variable, null, null, null, 0, 2 );
		try
		{
			while( parcours.testParcours() )
			{
				retour.add( parcours.getVariableParcours().get( "enseigne" ).opPlus( " (" ).opPlus( parcours.getVariableParcours().get( "sigle" ) ).opPlus( ")" ).getString() );
			}
			// Once the iteration has finished, testing it again stays false.
			assertFalse( parcours.testParcours() );
		}
		finally
		{
			parcours.finParcours();
		}
		return retour;
	}

	@Test
	public void forEachOverAJsonArray()
	{
		WDObjet reponses = new WDVariant();
		reponses.setValeur( WDAPIVariant.jsonVersVariant( new WDChaineU(
				"{\"code\":200,\"dataEts\":[{\"id\":12,\"enseigne\":\"Lycée A\",\"sigle\":\"LA\"},{\"id\":13,\"enseigne\":\"CEG B\",\"sigle\":\"CB\"}]}" ) ) );
		// Members are found ignoring case, and the number 200 compares equal to the string "200".
		assertTrue( reponses.get( "Code" ).opEgal( "200" ) );
		// An absent member is null, and reading a member of it gives an empty string rather than
		// an error.
		assertTrue( reponses.get( "absent" ).isNull() );
		assertEquals( "", reponses.get( "absent" ).get( "plus" ).getString() );

		WDObjet cmbets = new WDVariant();
		cmbets.setValeur( reponses.get( "dataEts" ) );
		assertEquals( List.of( "Lycée A (LA)", "CEG B (CB)" ), ecoles( cmbets ) );
	}

	@Test
	public void forEachOverNothingRunsNoTime()
	{
		WDObjet reponses = WDAPIVariant.jsonVersVariant( new WDChaineU( "{\"code\":200,\"data\":[],\"texte\":\"x\"}" ) );
		// An empty array, an absent member and a plain string each give no element.
		assertEquals( List.of(), ecoles( reponses.get( "data" ) ) );
		assertEquals( List.of(), ecoles( reponses.get( "absent" ) ) );
		assertEquals( List.of(), ecoles( reponses.get( "texte" ) ) );
	}
}
