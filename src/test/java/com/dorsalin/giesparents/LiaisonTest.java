/*
 * Tests binding paths and a collection binding on the running app's menu window. A path loads a
 * control's value into a window variable, saves a control's property or a global's member and
 * index into another control, and throws WDException on an unknown name; a combo is then filled
 * from a project array.
 */
package com.dorsalin.giesparents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorsalin.giesparents.wdgen.GWDF_Menu;
import com.dorsalin.giesparents.wdgen.GWDPGies_Parents;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.BindingPath;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.liaison.collection.CollectionBinding;

@RunWith( RobolectricTestRunner.class )
public class LiaisonTest
{
	private final RunApp app = new RunApp( new PrintStream( OutputStream.nullOutputStream() ) );

	@After
	public void arreter()
	{
		app.arreter();
	}

	@Test
	public void aBindingPathReachesAWindowVariableAndAControlsProperty() throws Exception
	{
		app.demarrer();
		GWDF_Menu menu = (GWDF_Menu) app.fenetre();
		WDChamp compte = menu.getChamps().get( "Compte" );
		compte.setValeur( "parent@example.org" );
		// load reads the control's value into the variable the path names, here the window's
		// Respets.
		new BindingPath( "_MENU.Respets" ).load( compte );
		assertEquals( "parent@example.org", menu.vWD_respets.getString() );

		// the control's own label, through the property separator
		WDChamp motDePasse = menu.getChamps().get( "motdepasse" );
		// save writes the value the path reaches into the given control.
		new BindingPath( "_Menu.Compte..Libellé" ).save( motDePasse );
		assertEquals( compte.getProp( EWDPropriete.PROP_LIBELLE ).getString(), motDePasse.getString() );

		// a member, then an index in it
		GWDPGies_Parents.ms_Project.ajouterVariableGlobale( "pays", new WDChaineU()
		{
			@Override
			public WDObjet get( String membre )
			{
				return GWDPGies_Parents.vWD_tableauLibelleEurope;
			}
		} );
		new BindingPath( "pays.europe[2]" ).save( motDePasse );
		assertEquals( "(+355) Albanie", motDePasse.getString() );

		// A name the window does not hold fails with WDException instead of giving an empty value.
		assertThrows( WDException.class, () -> new BindingPath( "_Menu.inconnue" ).load( compte ) );
	}

	@Test
	public void aComboIsFilledFromTheProjectsArray() throws Exception
	{
		app.demarrer();
		WDCombo etablissements = (WDCombo) app.fenetre().getChamps().get( "cmb_ets" );
		// The binding's name has a leading ':' before the array's name; the combo's first three
		// texts are the array's first three entries, in order.
		etablissements.setSource( new CollectionBinding( etablissements, ":tableauLibelleEurope" ), new BindingPath( "tableauLibelleEurope" ) );
		assertEquals( List.of( "--- Europe ---", "(+355) Albanie", "(+49) Allemagne" ), etablissements.getTextes().subList( 0, 3 ) );
	}
}
