/*
 * Each scenario line goes through jouer, executer and commande. executer then follows the
 * activities the app started or finished, runs the main looper's pending tasks, follows them again
 * and prints the state with afficher. activites is the driver's own back stack, with the current
 * activity as its last controller, while arrieres holds the covered, stopped ones until they
 * return to the top. answer commands fill reponses, and repondre empties it when the watcher
 * thread posts it to the main looper. demarrer must run before any command, and arreter after the
 * last one.
 */
package com.dorsalin.giesparents;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorsalin.giesparents.wdgen.GWDPGies_Parents;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import portail.ServeurPortail;

/**
 * The run driver: the host's part. It starts the stand-in API server and points the JVM's HTTPS
 * proxy at it, trusting its certificate, gives the app the network and storage a device has,
 * launches the launcher and every activity the app starts, and plays the scenario (-Dscenario=FILE), one command a line:
 * type NAME TEXT, click NAME [N] (not a greyed one), longclick NAME [N], select NAME TEXT, row NAME N, menu LABEL,
 * answer N (the next dialog gets button N), back, screen, shot FILE.png, start (the app again). After each command it
 * prints the window, its visible controls, and any toast, dialog or end of the program.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w360dp-h740dp-mdpi" )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class RunApp
{
	/**
	 * Launched activities, oldest first; the last entry is the current one for courante, vue, menu
	 * and back, and an empty list means the program has ended.
	 */
	private final List<ActivityController<? extends Activity>> activites = new ArrayList<>();

	/**
	 * Button numbers queued by answer commands and taken oldest first by repondre on the main
	 * thread.
	 */
	private final Deque<Integer> reponses = new ArrayDeque<>();

	/** The activities in the background (stopped). */
	private final List<Activity> arrieres = new ArrayList<>();

	private final PrintStream sortie;

	/**
	 * How many toasts have already been printed, so afficher prints only those shown since the
	 * previous command.
	 */
	private int toasts = 0;

	private ServeurPortail serveur = null;

	private Thread veilleur = null;

	public RunApp()
	{
		this( System.out );
	}

	/** The driver, printing what shows to the stream. */
	RunApp( PrintStream sortie )
	{
		this.sortie = sortie;
	}

	@Test
	public void run() throws Exception
	{
		// The app is launched before the first scenario line, and the finally block stops the
		// watcher and the server even when a command throws.
		demarrer();
		try
		{
			for( String ligne : Files.readAllLines( Path.of( System.getProperty( "scenario" ) ), StandardCharsets.UTF_8 ) )
			{
				// Only lines whose first character is # are comments, because the check runs
				// before trim; blank lines are skipped.
				if( !ligne.isBlank() && !ligne.startsWith( "#" ) )
				{
					jouer( ligne.trim() );
				}
			}
		}
		finally
		{
			arreter();
		}
	}

	/** Starts the stand-in server, gives the app a device, and launches it. */
	void demarrer() throws Exception
	{
		serveur = new ServeurPortail( Path.of( System.getProperty( "stub.data", "stubs/portail/portail.txt" ) ) );
		System.setProperty( "https.proxyHost", "127.0.0.1" );
		System.setProperty( "https.proxyPort", String.valueOf( serveur.demarrer() ) );
		HttpsURLConnection.setDefaultSSLSocketFactory( serveur.getContexte().getSocketFactory() );
		// The device is prepared and the dialog watcher started before start, so the launcher's
		// first screen already has network, storage and dialog answers.
		preparerAppareil();
		repondreAuxDialogues();
		jouer( "start" );
	}

	ServeurPortail serveur()
	{
		return serveur;
	}

	void arreter()
	{
		veilleur.interrupt();
		serveur.arreter();
	}

	/** Plays one command of a scenario. */
	void jouer( String ligne ) throws Exception
	{
		// The line splits into at most three words, so the TEXT of type NAME TEXT and a menu label
		// of several words keep their spaces.
		executer( ligne, () -> commande( ligne.split( " ", 3 ) ) );
	}

	/**
	 * What a device gives the app: a network that reaches the Internet, a mounted storage card, and
	 * activities for what it asks for: an intent that none takes fails, and a browser views web addresses.
	 */
	private static void preparerAppareil()
	{
		ConnectivityManager connectivite = RuntimeEnvironment.getApplication().getSystemService( ConnectivityManager.class );
		NetworkCapabilities capacites = ShadowNetworkCapabilities.newInstance();
		shadowOf( capacites ).addCapability( NetworkCapabilities.NET_CAPABILITY_INTERNET );
		shadowOf( connectivite ).setNetworkCapabilities( connectivite.getActiveNetwork(), capacites );
		ShadowEnvironment.setExternalStorageState( Environment.MEDIA_MOUNTED );
		shadowOf( RuntimeEnvironment.getApplication() ).checkActivities( true );
		// With this filter, a VIEW intent for http or https resolves instead of failing; an intent
		// without a component is then printed by suivreActivites rather than launched.
		ComponentName navigateur = new ComponentName( "navigateur", "navigateur.Navigateur" );
		IntentFilter web = new IntentFilter( Intent.ACTION_VIEW );
		web.addCategory( Intent.CATEGORY_DEFAULT );
		web.addDataScheme( "http" );
		web.addDataScheme( "https" );
		ShadowPackageManager paquets = shadowOf( RuntimeEnvironment.getApplication().getPackageManager() );
		paquets.addActivityIfNotPresent( navigateur );
		paquets.addIntentFilterForActivity( navigateur, web );
	}

	private void commande( String[] mots ) throws IOException, ClassNotFoundException
	{
		String nom = mots.length > 1 ? mots[1] : "";
		String suite = mots.length > 2 ? mots[2] : "";
		switch( mots[0] )
		{
			case "type":
				( (EditText) vue( nom, 1 ) ).setText( suite );
				break;
			case "click":
				View bouton = vue( nom, suite.isEmpty() ? 1 : Integer.parseInt( suite ) );
				if( bouton.isEnabled() )
				{
					bouton.performClick();
				}
				else
				{
					sortie.println( "  " + nom + " is greyed: not clicked" );
				}
				break;
			case "longclick":
				// For a repeated zone, suite is the row number counted from 1; for any other
				// control it is ignored.
				ligneOuVue( nom, suite ).performLongClick();
				break;
			case "row":
				ligneOuVue( nom, suite ).performClick();
				break;
			case "select":
				Spinner liste = (Spinner) vue( nom, 1 );
				// The text must equal one of the combo's texts exactly, and the first equal one
				// gives the position.
				int position = ( (WDCombo) liste.getTag() ).getTextes().indexOf( suite );
				liste.setSelection( position );
				// The listener is called directly, with no view and the position used as the id,
				// so the app's selection handler runs during this command.
				liste.getOnItemSelectedListener().onItemSelected( liste, null, position, position );
				break;
			case "menu":
				Activity activite = courante();
				RoboMenu menu = new RoboMenu( activite );
				activite.onCreateOptionsMenu( menu );
				for( int i = 0; i < menu.size(); i++ )
				{
					MenuItem option = menu.getItem( i );
					// The label is rebuilt from the two split words and compared ignoring case;
					// every matching item is selected, and no match does nothing.
					if( option.getTitle().toString().equalsIgnoreCase( ( nom + " " + suite ).trim() ) )
					{
						activite.onOptionsItemSelected( option );
					}
				}
				break;
			case "answer":
				reponses.add( Integer.parseInt( nom ) );
				break;
			case "back":
				courante().onBackPressed();
				break;
			case "shot":
				photographier( nom );
				break;
			case "screen":
				break;
			case "start":
				demarrer( new Intent( RuntimeEnvironment.getApplication(), GWDPGies_Parents.WDLanceur.class ) );
				break;
			default:
				sortie.println( "  ? unknown command" );
		}
	}

	private interface Action
	{
		void faire() throws Exception;
	}

	/** Runs a command, then prints what shows. */
	private void executer( String libelle, Action action ) throws Exception
	{
		sortie.println( "> " + libelle );
		action.faire();
		// Activities are followed both before and after idling the main looper, because the
		// command itself and the tasks it posted, dialog answers included, may each start or
		// finish activities.
		suivreActivites();
		shadowOf( Looper.getMainLooper() ).idle();
		suivreActivites();
		afficher();
	}

	/**
	 * Watches for dialogs (from another thread: the app's thread waits in the dialog) and gives
	 * each the next answer (button 1 when none is left).
	 */
	private void repondreAuxDialogues()
	{
		// Answers are posted to the main looper so the button click runs on the main thread.
		Handler principal = new Handler( Looper.getMainLooper() );
		veilleur = new Thread( () -> {
			AlertDialog traite = null;
			while( true )
			{
				// Polled every 20 ms; traite remembers the last dialog handled, so each new dialog
				// object is posted once.
				AlertDialog dialogue = ShadowAlertDialog.getLatestAlertDialog();
				if( dialogue != null && dialogue != traite )
				{
					traite = dialogue;
					principal.post( () -> repondre( dialogue ) );
				}
				try
				{
					Thread.sleep( 20 );
				}
				catch( InterruptedException e )
				{
					return;
				}
			}
		}, "dialogues" );
		veilleur.setDaemon( true );
		veilleur.start();
	}

	private void repondre( AlertDialog dialogue )
	{
		// A dialog already closed by the time the post runs consumes no answer.
		if( dialogue.isShowing() )
		{
			// Button 1 is positive, 2 negative and any other number neutral; line breaks in the
			// message print as " / ".
			int bouton = reponses.isEmpty() ? 1 : reponses.poll();
			sortie.println( "  dialog: " + shadowOf( dialogue ).getMessage().toString().replace( "\n", " / " ) + " -> button " + bouton );
			dialogue.getButton( bouton == 1 ? AlertDialog.BUTTON_POSITIVE : bouton == 2 ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL ).performClick();
		}
	}

	/** Starts an activity above the others, which go to the background. */
	private void demarrer( Intent intention ) throws ClassNotFoundException
	{
		// The class is loaded from the intent's component name, so only an intent that names a
		// component can be started here.
		@SuppressWarnings( "unchecked" )
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName( intention.getComponent().getClassName() );
		// The covered activity is paused, stopped and listed in arrieres unless it is already
		// finishing; a finishing one is left for suivreActivites to destroy.
		if( !activites.isEmpty() && !courante().isFinishing() )
		{
			activites.get( activites.size() - 1 ).pause().stop();
			arrieres.add( courante() );
		}
		activites.add( Robolectric.buildActivity( classe, intention ).setup() );
	}

	/** Starts the activities the app asked for, and ends those that finished. */
	private void suivreActivites() throws ClassNotFoundException
	{
		// Drains every intent the app started since the last call; those with a component become
		// activities, and the others are printed with their data address.
		for( Intent intention = shadowOf( RuntimeEnvironment.getApplication() ).getNextStartedActivity(); intention != null; intention = shadowOf( RuntimeEnvironment.getApplication() ).getNextStartedActivity() )
		{
			if( intention.getComponent() != null )
			{
				demarrer( intention );
			}
			else
			{
				sortie.println( "  opens " + intention.getData() );
			}
		}
		// Iterates over a copy because finished controllers are removed from activites inside the
		// loop.
		for( ActivityController<? extends Activity> controleur : new ArrayList<>( activites ) )
		{
			if( controleur.get().isFinishing() )
			{
				// An activity found in arrieres was stopped when it was covered, so only one that
				// is still running is paused and stopped before destroy.
				if( !arrieres.remove( controleur.get() ) )
				{
					controleur.pause().stop();
				}
				controleur.destroy();
				activites.remove( controleur );
			}
		}
		// A background activity that is on top again is brought back: if A started B and B
		// finishes, B is destroyed, and A, still in arrieres, is removed and resumed.
		if( !activites.isEmpty() && arrieres.remove( courante() ) )
		{
			activites.get( activites.size() - 1 ).restart().start().resume();
		}
	}

	Activity courante()
	{
		return activites.get( activites.size() - 1 ).get();
	}

	WDFenetre fenetre()
	{
		// The search runs from the top down because the current activity may not be a WDActivite;
		// the window is the tag of the content view's first child, and null means no WDActivite is
		// in the stack.
		for( int i = activites.size() - 1; i >= 0; i-- )
		{
			if( activites.get( i ).get() instanceof WDActivite )
			{
				return (WDFenetre) ( (ViewGroup) activites.get( i ).get().findViewById( android.R.id.content ) ).getChildAt( 0 ).getTag();
			}
		}
		return null;
	}

	/** The n-th visible view of the control of that name (ignoring case). */
	View vue( String nom, int rang )
	{
		List<View> vues = new ArrayList<>();
		chercher( courante().getWindow().getDecorView(), nom, vues );
		// rang counts from 1, and too few visible matches throw, so a hidden control cannot be
		// typed into or clicked.
		if( vues.size() < rang )
		{
			throw new IllegalArgumentException( "No visible control " + nom );
		}
		return vues.get( rang - 1 );
	}

	private static void chercher( View vue, String nom, List<View> vues )
	{
		if( vue.getVisibility() != View.VISIBLE )
		{
			return;
		}
		// A control matches by name, ignoring case, and only while every ancestor is visible; a
		// match's children are still searched, so nested controls with the same name count too.
		if( vue.getTag() instanceof WDChamp && ( (WDChamp) vue.getTag() ).getName().equalsIgnoreCase( nom ) )
		{
			vues.add( vue );
		}
		if( vue instanceof ViewGroup )
		{
			for( int i = 0; i < ( (ViewGroup) vue ).getChildCount(); i++ )
			{
				chercher( ( (ViewGroup) vue ).getChildAt( i ), nom, vues );
			}
		}
	}

	/** Row n of a repeated zone, or the control's view. */
	private View ligneOuVue( String nom, String rang )
	{
		View vue = vue( nom, 1 );
		// A repeated zone's first child holds the row views, so rang, which must then be a number,
		// picks a row counting from 1.
		if( vue.getTag() instanceof WDZoneRepetee )
		{
			return ( (ViewGroup) ( (ViewGroup) vue ).getChildAt( 0 ) ).getChildAt( Integer.parseInt( rang ) - 1 );
		}
		return vue;
	}

	private void afficher()
	{
		// Prints one line for each toast shown since the last call, with the text of the latest
		// toast.
		for( ; toasts < ShadowToast.shownToastCount(); toasts++ )
		{
			sortie.println( "  toast: " + ShadowToast.getTextOfLatestToast() );
		}
		if( activites.isEmpty() )
		{
			sortie.println( "  (end of the program)" );
			return;
		}
		WDFenetre fenetre = fenetre();
		if( fenetre == null )
		{
			return;
		}
		sortie.println( "  window " + fenetre.getNomFenetre() + " \"" + fenetre.getTitre() + "\" plan " + fenetre.getPlan() );
		for( WDChamp champ : fenetre.getChamps().values() )
		{
			if( champ.isVisible() )
			{
				sortie.println( "    " + champ.getName() + ": " + texte( champ ) );
			}
		}
	}

	private static String texte( WDChamp champ )
	{
		// A combo prints its displayed value, then its value in brackets, then its texts, or only
		// their count past ten: a combo with 12 texts ends in "12 items".
		if( champ instanceof WDCombo )
		{
			List<String> textes = ( (WDCombo) champ ).getTextes();
			return champ.getProp( EWDPropriete.PROP_VALEURAFFICHEE ).getString() + " [" + champ.getString() + "] of " + ( textes.size() > 10 ? textes.size() + " items" : textes );
		}
		if( champ instanceof WDZoneRepetee )
		{
			// A repeated zone prints its row count and selection, then one line for each row view,
			// numbered from 1, with the row's texts joined by |.
			StringBuilder lignes = new StringBuilder( ( (WDZoneRepetee) champ ).getNombreLignes() + " rows, selected " + champ.getString() );
			ViewGroup liste = (ViewGroup) ( (ViewGroup) champ.getVue( null ) ).getChildAt( 0 );
			for( int i = 0; i < liste.getChildCount(); i++ )
			{
				List<String> textes = new ArrayList<>();
				textes( liste.getChildAt( i ), textes );
				lignes.append( "\n      " ).append( i + 1 ).append( ": " ).append( String.join( " | ", textes ) );
			}
			return lignes.toString();
		}
		return champ.getString().replace( "\n", " " ).replace( "\r", "" ) + ( champ.getVue( null ).isEnabled() ? "" : " (greyed)" );
	}

	private static void textes( View vue, List<String> textes )
	{
		// Only a visible TextView with text is kept, but unlike chercher, the children of an
		// invisible group are still visited.
		if( vue.getVisibility() == View.VISIBLE && vue instanceof TextView && ( (TextView) vue ).getText().length() > 0 )
		{
			textes.add( ( (TextView) vue ).getText().toString() );
		}
		if( vue instanceof ViewGroup )
		{
			for( int i = 0; i < ( (ViewGroup) vue ).getChildCount(); i++ )
			{
				textes( ( (ViewGroup) vue ).getChildAt( i ), textes );
			}
		}
	}

	private void photographier( String nom ) throws IOException
	{
		View racine = courante().getWindow().getDecorView();
		Bitmap image = Bitmap.createBitmap( racine.getWidth(), racine.getHeight(), Bitmap.Config.ARGB_8888 );
		racine.draw( new Canvas( image ) );
		File fichier = new File( "target/screens", nom );
		fichier.getParentFile().mkdirs();
		try( FileOutputStream flux = new FileOutputStream( fichier ) )
		{
			image.compress( Bitmap.CompressFormat.PNG, 100, flux );
		}
		sortie.println( "  shot " + fichier.getPath() );
	}
}
