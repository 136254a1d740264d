/*
 * Robolectric tests that start the app before each test and stop it after, then check the first
 * window a user sees and a yes/no dialog. The app runner plays script lines (clicks, typing,
 * dialog answers), and the tests read the current window, its plan, its controls' texts and
 * colours, and the latest toast.
 */
package com.dorsalin.giesparents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.color.ColorUtils;

@RunWith( RobolectricTestRunner.class )
public class DemarrageTest
{
	/**
	 * The runner writes its output to a stream that discards it.
	 */
	private final RunApp app = new RunApp( new PrintStream( OutputStream.nullOutputStream() ) );

	@Before
	public void demarrer() throws Exception
	{
		app.demarrer();
	}

	@After
	public void arreter()
	{
		app.arreter();
	}

	/**
	 * The current text colour of the view that app.vue gives for the control, as an int comparable
	 * to ColorUtils.getColorInt.
	 */
	private int couleur( String champ )
	{
		return ( (TextView) app.vue( champ, 1 ) ).getCurrentTextColor();
	}

	@Test
	public void theFirstStartAsksForAnAccount() throws Exception
	{
		WDFenetre menu = app.fenetre();
		assertEquals( "_Menu", menu.getNomFenetre() );
		assertEquals( "Création de compte", menu.getTitre() );
		assertEquals( 1, menu.getPlan() );
		assertEquals( "COMMENCER PAR CREER VOTRE COMPTE", ( (TextView) app.vue( "addprofil", 1 ) ).getText().toString() );

		app.jouer( "click lienconnexion" );
		assertEquals( "Connexion", menu.getTitre() );
		assertEquals( 2, menu.getPlan() );
		// An empty account gives a toast and the colour (247, 102, 119) on the label; typing an
		// account changes it to (76, 175, 80).
		app.jouer( "click Valider" );
		assertEquals( "Veuillez saisir votre compte.", ShadowToast.getTextOfLatestToast() );
		assertEquals( ColorUtils.getColorInt( WDAPIDessin.rvb( 247, 102, 119 ) ), couleur( "LIB_Identification" ) );
		app.jouer( "type Compte parent@example.org" );
		assertEquals( ColorUtils.getColorInt( WDAPIDessin.rvb( 76, 175, 80 ) ), couleur( "LIB_Identification" ) );
	}

	@Test
	public void aDialogGivesTheButtonChosen() throws Exception
	{
		// The answer is queued before the dialog opens: 2 makes ouiNon false and 1 makes it true,
		// with or without extra message lines.
		app.jouer( "answer 2" );
		assertFalse( WDAPIDialogue.ouiNon( new WDChaineU( "Échec de connexion." ), new String[] { "Souhaitez vous identifier?" } ).getBoolean() );
		app.jouer( "answer 1" );
		assertTrue( WDAPIDialogue.ouiNon( new WDChaineU( "Échec de connexion." ), new String[0] ).getBoolean() );
	}
}
