/*
 * Drives the static SocketManager, which identifies each socket by name. A TCP server and client
 * on loopback exchange a ping and a pong, two UDP sockets exchange a datagram, and closing the
 * project unregisters every one and frees the port. A second test checks an unknown name: it
 * throws while errors are reported, and returns null with ErreurDetectee set while they are
 * ignored.
 */
package fr.pcsoft.wdjava.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.ProjetEssai;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;

@RunWith( RobolectricTestRunner.class )
public class SocketManagerTest
{
	@Before
	public void projet()
	{
		// the manager joins the project that exists when it loads
		if( WDProjet.getInstance() == null )
		{
			new ProjetEssai();
		}
	}

	/**
	 * Binding port 0 lets the system pick a free port, released when the socket closes so the test
	 * can open it itself.
	 */
	private static int portLibre() throws Exception
	{
		try( ServerSocket essai = new ServerSocket( 0 ) )
		{
			return essai.getLocalPort();
		}
	}

	private static byte[] octets( String texte )
	{
		return texte.getBytes( StandardCharsets.UTF_8 );
	}

	@Test
	public void socketsExchangeOnLoopbackAndCloseWithTheProject() throws Exception
	{
		int port = portLibre();
		// false opens a TCP server listening on the port; the UDP sockets further down pass true.
		assertTrue( SocketManager.openConnection( "serveur", "127.0.0.1", port, false ) );
		// The client connects with a 2000 ms timeout. acceptClient then returns the name under
		// which the accepted socket is registered.
		assertTrue( SocketManager.openTcp( "client", port, "127.0.0.1", 2000 ) );
		String accepte = SocketManager.acceptClient( "serveur" );
		SocketManager.send( "client", octets( "ping" ) );
		// waitReadable confirms within 2000 ms that the ping has arrived before receive reads it.
		assertTrue( SocketManager.waitReadable( accepte, 2000 ) );
		assertArrayEquals( octets( "ping" ), SocketManager.receive( accepte, false, 2000, 100 ) );
		SocketManager.send( accepte, octets( "pong" ) );
		assertArrayEquals( octets( "pong" ), SocketManager.receive( "client", false, 2000, 100 ) );

		int portA = portLibre(), portB = portLibre();
		assertTrue( SocketManager.openConnection( "udpA", "127.0.0.1", portA, true ) );
		assertTrue( SocketManager.openConnection( "udpB", "127.0.0.1", portB, true ) );
		// sendTo addresses udpB's port explicitly, and udpB then reports the sender's port, portA,
		// through getInfo with 2.
		SocketManager.sendTo( "udpA", octets( "bonjour" ), "127.0.0.1", portB );
		assertArrayEquals( octets( "bonjour" ), SocketManager.receive( "udpB", false, 2000, 0 ) );
		assertEquals( String.valueOf( portA ), SocketManager.getInfo( "udpB", 2 ) );

		// Closing the project closes every socket the manager holds, including the accepted one it
		// named itself.
		WDProjet.getInstance().fermerProjet();
		for( String nom : new String[] { "serveur", "client", accepte, "udpA", "udpB" } )
		{
			assertFalse( SocketManager.isRegistered( nom ) );
		}
		// the port is free again
		assertTrue( SocketManager.openConnection( "serveur", "127.0.0.1", port, false ) );
		SocketManager.close( "serveur" );
	}

	@Test
	public void aNameWithNoSocketIsAnError() throws Exception
	{
		// While errors are reported, send on an unknown name throws.
		assertThrows( WDException.class, () -> SocketManager.send( "inconnue", octets( "x" ) ) );
		// The previous setting is restored in finally, even if an assertion fails, so later tests
		// do not run with errors ignored.
		boolean avant = WDErreurManager.setIgnorerErreurs( true );
		try
		{
			assertNull( SocketManager.receive( "inconnue", false, 10, 10 ) );
			assertTrue( WDObjet.ErreurDetectee.getBoolean() );
		}
		finally
		{
			WDErreurManager.setIgnorerErreurs( avant );
		}
	}
}
