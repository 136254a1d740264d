/*
 * Runs the app's HTTP calls against a local stub server. Class setup starts ServeurPortail from a
 * stub file, routes HTTPS through it as a proxy and trusts its TLS context. envoyer builds a
 * request and turns the UTF-8 JSON body into a variant, or null once an error is detected. Tests
 * cover the listing with network access simulated, sign-in with a right and a wrong password, and
 * a closed port.
 */
package fr.pcsoft.wdjava.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import portail.ServeurPortail;

@RunWith( RobolectricTestRunner.class )
public class WDHTTPRequeteTest
{
	/**
	 * Requests to this base are carried to the stub through the proxy set in demarrer.
	 */
	private static final String API = "https://api.portail-scolaire.example/api/parents/";

	private static ServeurPortail serveur;

	@BeforeClass
	public static void demarrer() throws Exception
	{
		serveur = new ServeurPortail( Path.of( "stubs/portail/portail.txt" ) );
		// The HTTPS proxy points at the loopback address and the port that demarrer returns, so
		// https URLs reach the stub whatever their host.
		System.setProperty( "https.proxyHost", "127.0.0.1" );
		System.setProperty( "https.proxyPort", String.valueOf( serveur.demarrer() ) );
		// The default socket factory uses the stub's TLS context, so handshakes with it succeed.
		HttpsURLConnection.setDefaultSSLSocketFactory( serveur.getContexte().getSocketFactory() );
	}

	@AfterClass
	public static void arreter()
	{
		serveur.arreter();
	}

	/** A GET as the app's fWD_resultatApiGies sends it; the response's content read as UTF-8. */
	private static WDObjet envoyer( String url, String jeton )
	{
		WDObjet rq = new WDInstance( new WDHTTPRequete() );
		WDObjet rp = new WDInstance( new WDHTTPReponse() );
		// Header values are set through the entries of the entete property, one per header name.
		rq.getProp( EWDPropriete.PROP_ENTETE ).get( "accept" ).setValeur( "application/json" );
		rq.getProp( EWDPropriete.PROP_ENTETE ).get( "Authorization" ).setValeur( new WDChaineU( "Bearer " ).opPlus( jeton ) );
		rq.setProp( EWDPropriete.PROP_CONTENTTYPE, "application/json" );
		rq.setProp( EWDPropriete.PROP_URL, WDAPIChaine.sansEspace( new WDChaineU( url ) ) );
		rq.setProp( EWDPropriete.PROP_METHODE, 1 );
		rp.setValeur( WDAPIHttp.HTTPEnvoie( rq ) );
		// ErreurDetectee is checked before the body is read, so a failed send returns null instead
		// of parsing a missing response.
		return WDObjet.ErreurDetectee.getBoolean() ? null : WDAPIVariant.jsonVersVariant( WDAPIChaine.utf8VersChaine( rp.getProp( EWDPropriete.PROP_CONTENU ) ) );
	}

	@Test
	public void listsTheSchoolsAndYears()
	{
		WDAppManager.setContext( RuntimeEnvironment.getApplication() );
		// Until the active network is given the internet capability, internetConnecte reports
		// false.
		assertFalse( WDAPINet.internetConnecte().getBoolean() );
		ConnectivityManager connectivite = RuntimeEnvironment.getApplication().getSystemService( ConnectivityManager.class );
		NetworkCapabilities capacites = ShadowNetworkCapabilities.newInstance();
		shadowOf( capacites ).addCapability( NetworkCapabilities.NET_CAPABILITY_INTERNET );
		// The capability is attached to the active network, which internetConnecte then reports as
		// connected.
		shadowOf( connectivite ).setNetworkCapabilities( connectivite.getActiveNetwork(), capacites );
		assertTrue( WDAPINet.internetConnecte().opEgal( true ) );
		WDObjet reponse = envoyer( API + "liste", "" );
		// The listing answers with a lower-case code key whose value equals the text 200.
		assertTrue( reponse.get( "code" ).opEgal( "200" ) );
		assertEquals( "Lycée Dorsalin", reponse.get( "dataEts" ).checkType( WDCollection.class ).getElementAt( 0 ).get( "enseigne" ).getString() );
	}

	@Test
	public void signsInWithTheRightPasswordOnly()
	{
		// The account and password travel as path segments of the URL.
		WDObjet reponse = envoyer( API + "authentificationByCompte/parent@example.org/pw1", "" );
		// Sign-in answers with an upper-case Code key, unlike the listing, and connexion 1.
		assertTrue( reponse.get( "Code" ).opEgal( "200" ) && reponse.get( "connexion" ).opEgal( 1 ) );
		String jeton = reponse.get( "token" ).getString();
		// The token goes both in the path and in the Authorization header. The stub's last headers
		// show it received exactly "Bearer " followed by the token.
		assertTrue( envoyer( API + "authentification/" + jeton, jeton ).get( "Code" ).opEgal( 200 ) );
		assertEquals( List.of( "Bearer " + jeton ), serveur.getDernieresEntetes().get( "Authorization" ) );

		// A wrong password gives a code other than 200, connexion 0 and a non-empty message.
		reponse = envoyer( API + "authentificationByCompte/parent@example.org/faux", "" );
		assertFalse( reponse.get( "code" ).opEgal( "200" ) );
		assertTrue( reponse.get( "connexion" ).opEgal( 0 ) );
		assertFalse( reponse.get( "message" ).getString().isEmpty() );
	}

	@Test
	public void aClosedPortIsATransportError() throws Exception
	{
		int port;
		// Binding port 0 then closing the socket yields a port with nothing listening on it.
		try( ServerSocket socket = new ServerSocket( 0 ) )
		{
			port = socket.getLocalPort();
		}
		// A plain http URL is not routed through the https proxy, so it meets the closed port, the
		// send fails and envoyer returns null.
		assertEquals( null, envoyer( "http://127.0.0.1:" + port + "/api/parents/liste", "" ) );
		assertTrue( WDObjet.ErreurDetectee.getBoolean() );
		assertFalse( WDAPIVM.erreurInfo( WDAPIVM.ERR_MESSAGE ).getString().isEmpty() );
	}
}
