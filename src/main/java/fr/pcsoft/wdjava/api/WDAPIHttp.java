/*
 * HTTPEnvoie and HTTPRequete both go through envoyer, which opens the HttpURLConnection inside
 * attendre so that the request runs on its own thread. envoyer stores each connection in
 * derniereConnexion, and HTTPRequete stores its response in derniereReponse. HTTPDonneResultat
 * reads whatever the latest calls left there, so HTTPEnvoie replaces the headers it gives but not
 * the content. Errors are reported with error raising switched off, and the caller's setting is
 * restored afterwards.
 */
package fr.pcsoft.wdjava.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.net.http.WDHTTPReponse;
import fr.pcsoft.wdjava.net.http.WDHTTPRequete;
import fr.pcsoft.wdjava.ui.utils.EventLoop;

/**
 * The WL HTTP functions. A request runs on a worker thread while the calling thread keeps
 * dispatching its events; a transport error sets ErreurDetectee and erreurInfo, and any HTTP
 * status is a response.
 */
public class WDAPIHttp
{
	/** HTTPDonneResultat: the response's headers (1) or its content (2). */
	public static final int HTTP_ENTETE = 1, HTTP_RESULTAT = 2;

	/**
	 * Set by the worker thread as soon as a connection opens, whether or not a response follows.
	 */
	private static HttpURLConnection derniereConnexion = null;

	/**
	 * Starts empty, so HTTPDonneResultat has content to give before any HTTPRequete.
	 */
	private static WDHTTPReponse derniereReponse = new WDHTTPReponse();

	/** Sends an httpRequête; gives its httpRéponse, an empty one after a transport error. */
	public static WDObjet HTTPEnvoie( WDObjet requete )
	{
		WDHTTPRequete http = requete.checkType( WDHTTPRequete.class );
		WDHTTPReponse reponse = envoyer( http.getUrl(), http.getMethode(), http.getEntetes(), http.getContentType(), null );
		return reponse == null ? new WDHTTPReponse() : reponse;
	}

	/** Requests an URL (GET, or POST of the message when there is one); true when a response came. */
	public static WDObjet HTTPRequete( String url, String agent, WDChaineU entete, WDChaineU message )
	{
		Map<String, WDObjet> entetes = new LinkedHashMap<>();
		if( !agent.isEmpty() )
		{
			entetes.put( "User-Agent", new WDChaineU( agent ) );
		}
		// Each line is split at its first colon, and a line with no colon or one that starts with
		// a colon is skipped; for example, "Accept: text/html" gives the header Accept with the
		// value text/html.
		for( String ligne : entete.getString().split( "\r?\n" ) )
		{
			int deuxPoints = ligne.indexOf( ':' );
			if( deuxPoints > 0 )
			{
				entetes.put( ligne.substring( 0, deuxPoints ).trim(), new WDChaineU( ligne.substring( deuxPoints + 1 ).trim() ) );
			}
		}
		String corps = message.getString();
		// A non-empty message turns the method into POST and is sent as UTF-8 bytes.
		WDHTTPReponse reponse = envoyer( url, corps.isEmpty() ? "GET" : "POST", entetes, "", corps.isEmpty() ? null : corps.getBytes( StandardCharsets.UTF_8 ) );
		derniereReponse = reponse == null ? new WDHTTPReponse() : reponse;
		return new WDBooleen( reponse != null );
	}

	/** The last HTTPRequete's content or headers. */
	public static WDObjet HTTPDonneResultat( int information )
	{
		if( information == HTTP_ENTETE )
		{
			StringBuilder entetes = new StringBuilder();
			if( derniereConnexion != null )
			{
				for( Map.Entry<String, List<String>> entete : derniereConnexion.getHeaderFields().entrySet() )
				{
					// HttpURLConnection lists the status line under a null key, so that line is
					// written without a name; repeated headers are joined with commas.
					entetes.append( entete.getKey() == null ? "" : entete.getKey() + ": " ).append( String.join( ", ", entete.getValue() ) ).append( "\r\n" );
				}
			}
			return new WDChaineU( entetes.toString() );
		}
		return derniereReponse.getProp( EWDPropriete.PROP_CONTENU );
	}

	private static WDHTTPReponse envoyer( String url, String methode, Map<String, WDObjet> entetes, String contentType, byte[] corps )
	{
		boolean ignorer = WDErreurManager.setIgnorerErreurs( true );
		try
		{
			return attendre( () -> {
				HttpURLConnection connexion = (HttpURLConnection) new URL( url ).openConnection();
				derniereConnexion = connexion;
				connexion.setRequestMethod( methode );
				for( Map.Entry<String, WDObjet> entete : entetes.entrySet() )
				{
					connexion.setRequestProperty( entete.getKey(), entete.getValue().getString() );
				}
				if( !contentType.isEmpty() )
				{
					connexion.setRequestProperty( "Content-Type", contentType );
				}
				if( corps != null )
				{
					connexion.setDoOutput( true );
					try( OutputStream sortie = connexion.getOutputStream() )
					{
						sortie.write( corps );
					}
				}
				int code = connexion.getResponseCode();
				// From status 400 on, the body comes in the error stream, which can be null, hence
				// the empty content.
				InputStream entree = code >= 400 ? connexion.getErrorStream() : connexion.getInputStream();
				try( InputStream contenu = entree )
				{
					return new WDHTTPReponse( code, contenu == null ? new byte[0] : contenu.readAllBytes() );
				}
			} );
		}
		catch( IOException e )
		{
			WDErreurManager.reportError( e.getClass().getSimpleName() + ": " + e.getMessage(), url );
			return null;
		}
		finally
		{
			WDErreurManager.setIgnorerErreurs( ignorer );
		}
	}

	/** Runs the work on a worker thread; a thread with a looper dispatches its events meanwhile. */
	private static <T> T attendre( Callable<T> travail ) throws IOException
	{
		Looper looper = Looper.myLooper();
		FutureTask<T> tache = new FutureTask<T>( travail )
		{
			@Override
			protected void done()
			{
				// Posting an empty task gives the caller's looper an event once the work ends, so
				// the waiting loop below gets to check isDone again.
				if( looper != null )
				{
					new Handler( looper ).post( () -> {
					} );
				}
			}
		};
		new Thread( tache, "WDHTTP" ).start();
		// A thread with no looper skips the loop and simply blocks in get.
		while( looper != null && !tache.isDone() )
		{
			EventLoop.processEvents( -1 );
		}
		try
		{
			return tache.get();
		}
		catch( ExecutionException e )
		{
			// An IOException from the worker becomes a transport error in envoyer; any other
			// failure is rethrown unchecked.
			if( e.getCause() instanceof IOException )
			{
				throw (IOException) e.getCause();
			}
			throw new IllegalStateException( e.getCause() );
		}
		catch( InterruptedException e )
		{
			// The interrupt flag is set again before the interrupted wait is reported as a
			// transport error.
			Thread.currentThread().interrupt();
			throw new IOException( e );
		}
	}
}
