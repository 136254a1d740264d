package portail;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the school portal's API server (https://api.portail-scolaire.example/api/parents/),
 * which can't be had here. JDK only, on loopback; it answers over TLS, with a certificate for the
 * portal's host name that the JDK's keytool makes at each start, and is reached as a proxy that
 * takes CONNECT. It keeps the seed data of portail.txt in memory and does the work
 * of each path the app calls: sign-in with issued tokens, account set-up from a pupil's parent
 * key, a parent's pupils, exam dates, the published app version. Its JSON is UTF-8, and the
 * path's segments are split before each one is percent-decoded.
 */
public class ServeurPortail
{
	private static final String RACINE = "/api/parents/";

	private static final String HOTE = "api.portail-scolaire.example";

	private final HttpServer serveur;

	private final SSLContext contexte;

	private final ServerSocket tunnel = new ServerSocket( 0, 50, InetAddress.getLoopbackAddress() );

	private String[] version;

	private final List<String[]> ecoles = new ArrayList<>(), annees = new ArrayList<>(), examens = new ArrayList<>();

	private final Map<String, String[]> eleves = new LinkedHashMap<>();

	/** Accounts by name: id, account, password, reported version, pupils. */
	private final Map<String, String[]> comptes = new LinkedHashMap<>();

	private final Map<String, String> jetons = new HashMap<>();

	private final SecureRandom aleatoire = new SecureRandom();

	private volatile Map<String, List<String>> dernieresEntetes = Map.of();

	public ServeurPortail( Path donnees ) throws IOException
	{
		for( String ligne : Files.readAllLines( donnees, StandardCharsets.UTF_8 ) )
		{
			if( ligne.isEmpty() || ligne.startsWith( "#" ) )
			{
				continue;
			}
			String[] champs = ligne.split( "\t" );
			String[] valeurs = Arrays.copyOfRange( champs, 1, champs.length );
			switch( champs[0] )
			{
				case "version" -> version = valeurs;
				case "ecole" -> ecoles.add( valeurs );
				case "annee" -> annees.add( valeurs );
				case "eleve" -> eleves.put( valeurs[0], valeurs );
				case "compte" -> comptes.put( valeurs[1], valeurs );
				case "examen" -> examens.add( valeurs );
				default -> throw new IOException( "Unknown record: " + ligne );
			}
		}
		contexte = contexteTls();
		HttpsServer https = HttpsServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		https.setHttpsConfigurator( new HttpsConfigurator( contexte ) );
		serveur = https;
		serveur.createContext( "/", this::traiter );
	}

	/** Starts on free loopback ports; returns the one of the proxy. */
	public int demarrer()
	{
		serveur.start();
		lancer( this::accueillir );
		return tunnel.getLocalPort();
	}

	public void arreter()
	{
		serveur.stop( 0 );
		try
		{
			tunnel.close();
		}
		catch( IOException e )
		{
		}
	}

	/** The TLS context whose key the server shows and whose trust takes it, for a client. */
	public SSLContext getContexte()
	{
		return contexte;
	}

	/** The headers of the last request (names as sent). */
	public Map<String, List<String>> getDernieresEntetes()
	{
		return dernieresEntetes;
	}

	public static void main( String[] args ) throws IOException
	{
		System.out.println( "port " + new ServeurPortail( Path.of( args.length > 0 ? args[0] : "stubs/portail/portail.txt" ) ).demarrer() );
	}

	/** A key pair for the portal's host name, made by the JDK's keytool, that the context also trusts. */
	private static SSLContext contexteTls() throws IOException
	{
		Path dossier = Files.createTempDirectory( "portail" ), fichier = dossier.resolve( "portail.p12" );
		try
		{
			Process keytool = new ProcessBuilder( Path.of( System.getProperty( "java.home" ), "bin", "keytool" ).toString(), "-genkeypair", "-alias", "portail",
					"-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=" + HOTE, "-ext", "SAN=dns:" + HOTE, "-validity", "2",
					"-storetype", "PKCS12", "-keystore", fichier.toString(), "-storepass", "portail" ).redirectErrorStream( true ).start();
			keytool.getInputStream().transferTo( OutputStream.nullOutputStream() );
			if( keytool.waitFor() != 0 )
			{
				throw new IOException( "keytool failed" );
			}
			KeyStore cles = KeyStore.getInstance( "PKCS12" );
			try( InputStream entree = Files.newInputStream( fichier ) )
			{
				cles.load( entree, "portail".toCharArray() );
			}
			KeyManagerFactory gestionCles = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm() );
			gestionCles.init( cles, "portail".toCharArray() );
			TrustManagerFactory confiance = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
			confiance.init( cles );
			SSLContext contexte = SSLContext.getInstance( "TLS" );
			contexte.init( gestionCles.getKeyManagers(), confiance.getTrustManagers(), null );
			return contexte;
		}
		catch( GeneralSecurityException | InterruptedException e )
		{
			throw new IOException( e );
		}
		finally
		{
			Files.deleteIfExists( fichier );
			Files.deleteIfExists( dossier );
		}
	}

	private static Thread lancer( Runnable travail )
	{
		Thread fil = new Thread( travail );
		fil.setDaemon( true );
		fil.start();
		return fil;
	}

	private void accueillir()
	{
		while( !tunnel.isClosed() )
		{
			try
			{
				Socket client = tunnel.accept();
				lancer( () -> relayer( client ) );
			}
			catch( IOException e )
			{
				return;
			}
		}
	}

	/** A CONNECT: its head is read up to the blank line, then the bytes go both ways to the TLS server. */
	private void relayer( Socket client )
	{
		try( client; Socket cible = new Socket( InetAddress.getLoopbackAddress(), serveur.getAddress().getPort() ) )
		{
			InputStream entree = client.getInputStream();
			for( int fin = 0; fin < 4; )
			{
				int c = entree.read();
				if( c < 0 )
				{
					return;
				}
				fin = c == "\r\n\r\n".charAt( fin ) ? fin + 1 : c == '\r' ? 1 : 0;
			}
			client.getOutputStream().write( "HTTP/1.1 200 Connection established\r\n\r\n".getBytes( StandardCharsets.US_ASCII ) );
			Thread retour = lancer( () -> copier( cible, client ) );
			copier( client, cible );
			retour.join();
		}
		catch( IOException | InterruptedException e )
		{
		}
	}

	private static void copier( Socket de, Socket vers )
	{
		try
		{
			de.getInputStream().transferTo( vers.getOutputStream() );
			vers.shutdownOutput();
		}
		catch( IOException e )
		{
		}
	}

	private void traiter( HttpExchange echange ) throws IOException
	{
		dernieresEntetes = new HashMap<>( echange.getRequestHeaders() );
		String chemin = echange.getRequestURI().getRawPath();
		int debut = chemin.indexOf( RACINE );
		Map<String, Object> reponse;
		synchronized( this )
		{
			reponse = debut < 0 ? erreur( 404, "Unknown path." ) : repondre( Arrays.stream( chemin.substring( debut + RACINE.length() ).split( "/", -1 ) )
					.map( segment -> URLDecoder.decode( segment.replace( "+", "%2B" ), StandardCharsets.UTF_8 ) ).toArray( String[]::new ) );
		}
		byte[] corps = json( reponse ).getBytes( StandardCharsets.UTF_8 );
		echange.getResponseHeaders().set( "Content-Type", "application/json; charset=utf-8" );
		echange.sendResponseHeaders( debut < 0 ? 404 : 200, corps.length );
		try( OutputStream sortie = echange.getResponseBody() )
		{
			sortie.write( corps );
		}
	}

	private Map<String, Object> repondre( String[] segments )
	{
		String action = segments[0].isEmpty() && segments.length > 1 ? segments[1] : segments[0];
		switch( action )
		{
			case "liste":
				return liste();
			case "authentificationByCompte":
				return segments.length == 3 ? connexion( segments[1], segments[2] ) : erreur( 400, "Account and password expected." );
			case "authentification":
				return segments.length == 2 && jetons.containsKey( segments[1] ) ? session( comptes.get( jetons.get( segments[1] ) ), segments[1] )
						: erreur( 401, "Session expired, sign in again." );
			case "inscription":
				return segments.length == 3 ? inscription( segments[1], segments[2] ) : erreur( 400, "Account and password expected." );
			case "initCompte":
				return segments.length == 7 ? initCompte( segments ) : erreur( 400, "Seven fields expected." );
			case "eleves":
				return segments.length == 4 ? eleves( segments[1], segments[2], segments[3] ) : erreur( 400, "School, year and token expected." );
			case "examens":
				return segments.length == 4 ? examens( segments[2], segments[3] ) : erreur( 400, "Token, year and school expected." );
			case "updateVersion":
				return segments.length == 3 ? miseAJourVersion( segments[1], segments[2] ) : erreur( 400, "Id and version expected." );
			case "invoice":
				return reponse( 200, "status", 1 );
			default:
				return erreur( 404, "Unknown path." );
		}
	}

	private Map<String, Object> liste()
	{
		List<Object> dataEts = new ArrayList<>(), dataAn = new ArrayList<>();
		for( String[] ecole : ecoles )
		{
			dataEts.add( objet( "id", Integer.valueOf( ecole[0] ), "enseigne", ecole[1], "sigle", ecole[2] ) );
		}
		for( String[] annee : annees )
		{
			dataAn.add( objet( "id", Integer.valueOf( annee[0] ), "libelle", annee[1] ) );
		}
		return reponse( 200, "dataEts", dataEts, "dataAn", dataAn );
	}

	private Map<String, Object> connexion( String nom, String motDePasse )
	{
		String[] compte = comptes.get( nom );
		if( compte == null || !compte[2].equals( motDePasse ) )
		{
			return erreur( 401, "Wrong account or password." );
		}
		String jeton = String.format( "%032x", new BigInteger( 128, aleatoire ) );
		jetons.put( jeton, nom );
		return session( compte, jeton );
	}

	/** A signed-in account: its token, its id, and the versions the app compares. */
	private Map<String, Object> session( String[] compte, String jeton )
	{
		return reponse( 200, "connexion", 1, "token", jeton, "id", Integer.valueOf( compte[0] ), "message", "Signed in.",
				"libelleversion", version[0], "version", compte[3], "versionBdd", version[1], "importance", Integer.valueOf( version[2] ) );
	}

	/** Creates a parent's account, with no pupil yet, and signs it in. */
	private Map<String, Object> inscription( String nom, String motDePasse )
	{
		if( comptes.containsKey( nom ) )
		{
			return erreur( 409, "This account already exists." );
		}
		comptes.put( nom, new String[] { nouvelId(), nom, motDePasse, "", "" } );
		Map<String, Object> reponse = connexion( nom, motDePasse );
		reponse.put( "message", "Account created." );
		return reponse;
	}

	/** Sets up an account (or its new password) for the parent whose key matches a pupil's, and links the pupil. */
	private Map<String, Object> initCompte( String[] segments )
	{
		String[] eleve = eleves.get( segments[4] );
		if( eleve == null || !eleve[7].equals( segments[3] ) )
		{
			return erreur( 404, "No pupil with this matricule and parent key." );
		}
		String[] compte = comptes.get( segments[1] );
		if( compte == null )
		{
			compte = new String[] { nouvelId(), segments[1], "", "", "" };
			comptes.put( segments[1], compte );
		}
		compte[2] = segments[2];
		if( !Arrays.asList( compte[4].split( "," ) ).contains( eleve[0] ) )
		{
			compte[4] = compte[4].isEmpty() ? eleve[0] : compte[4] + "," + eleve[0];
		}
		Map<String, Object> reponse = connexion( segments[1], segments[2] );
		reponse.put( "message", "Account ready." );
		return reponse;
	}

	private String nouvelId()
	{
		return String.valueOf( 1 + comptes.values().stream().mapToInt( c -> Integer.parseInt( c[0] ) ).max().orElse( 0 ) );
	}

	private Map<String, Object> eleves( String ecole, String annee, String jeton )
	{
		String nom = jetons.get( jeton );
		if( nom == null )
		{
			return erreur( 401, "Session expired, sign in again." );
		}
		List<Object> data = new ArrayList<>();
		for( String matricule : comptes.get( nom )[4].split( "," ) )
		{
			String[] eleve = eleves.get( matricule );
			if( eleve != null && eleve[4].equals( ecole ) && eleve[5].equals( annee ) )
			{
				data.add( objet( "matricule", eleve[0], "nom", eleve[1], "prenom", eleve[2], "genre", eleve[3],
						"nomEcole", ecoles.stream().filter( e -> e[0].equals( eleve[4] ) ).map( e -> e[1] ).findFirst().orElse( "" ),
						"libniveau", eleve[6], "cleparent", eleve[7] ) );
			}
		}
		return reponse( 200, "data", data );
	}

	private Map<String, Object> examens( String annee, String ecole )
	{
		List<Object> liste = new ArrayList<>();
		for( String[] examen : examens )
		{
			if( examen[0].equals( ecole ) && examen[1].equals( annee ) )
			{
				liste.add( objet( "libelle", examen[2], "date", examen[3] ) );
			}
		}
		return liste.isEmpty() ? erreur( 205, "No exam dates for this school and year yet." ) : reponse( 200, "examens", liste );
	}

	private Map<String, Object> miseAJourVersion( String id, String versionInstallee )
	{
		for( String[] compte : comptes.values() )
		{
			if( compte[0].equals( id ) )
			{
				compte[3] = versionInstallee;
				return reponse( 200, "message", "Version recorded." );
			}
		}
		return erreur( 404, "Unknown user." );
	}

	/** An answer with its code under both spellings the app reads. */
	private static Map<String, Object> reponse( int code, Object... champs )
	{
		Map<String, Object> reponse = objet( "code", code, "Code", code );
		reponse.putAll( objet( champs ) );
		return reponse;
	}

	private static Map<String, Object> erreur( int code, String message )
	{
		return reponse( code, "connexion", 0, "message", message );
	}

	private static Map<String, Object> objet( Object... champs )
	{
		Map<String, Object> objet = new LinkedHashMap<>();
		for( int i = 0; i < champs.length; i += 2 )
		{
			objet.put( (String) champs[i], champs[i + 1] );
		}
		return objet;
	}

	private static String json( Object valeur )
	{
		if( valeur instanceof Map<?, ?> map )
		{
			StringBuilder sb = new StringBuilder( "{" );
			map.forEach( ( cle, v ) -> sb.append( sb.length() > 1 ? "," : "" ).append( json( cle ) ).append( ':' ).append( json( v ) ) );
			return sb.append( '}' ).toString();
		}
		if( valeur instanceof List<?> liste )
		{
			StringBuilder sb = new StringBuilder( "[" );
			liste.forEach( v -> sb.append( sb.length() > 1 ? "," : "" ).append( json( v ) ) );
			return sb.append( ']' ).toString();
		}
		if( valeur instanceof Number )
		{
			return valeur.toString();
		}
		StringBuilder sb = new StringBuilder( "\"" );
		for( char c : valeur.toString().toCharArray() )
		{
			sb.append( c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format( "\\u%04x", (int) c ) : String.valueOf( c ) );
		}
		return sb.append( '"' ).toString();
	}
}
