/*
 * Listens on a port with a ServerSocket and turns each incoming client into a TcpClientConnection.
 * checkPending tries a 1 ms accept and keeps any client found in pending, which the next accept
 * returns before it blocks on the server, so a checkPending followed by accept does not lose that
 * client. Read and write calls report an error, since data goes through the accepted clients.
 */
package fr.pcsoft.wdjava.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/** A TCP server socket: it listens on its port and accepts the clients that connect. */
public class TcpServerConnection extends Connection
{
	private final ServerSocket server;

	/** A client that checkPending found, kept for the next accept. */
	private TcpClientConnection pending = null;

	public TcpServerConnection( int port, String host ) throws IOException
	{
		server = new ServerSocket();
		// SO_REUSEADDR lets the port be bound again while an earlier connection on it is still in
		// TIME_WAIT.
		server.setReuseAddress( true );
		// A null or empty host binds to every local address on the port.
		server.bind( host == null || host.isEmpty() ? new InetSocketAddress( port ) : new InetSocketAddress( host, port ) );
	}

	@Override
	public TcpClientConnection accept() throws IOException
	{
		if( pending != null )
		{
			TcpClientConnection client = pending;
			pending = null;
			return client;
		}
		// Clears the 1 ms timeout that checkPending may have set, so this accept waits with no
		// limit.
		server.setSoTimeout( 0 );
		return new TcpClientConnection( server.accept() );
	}

	/** A client waits to be accepted. */
	@Override
	public boolean checkPending() throws IOException
	{
		if( pending == null )
		{
			server.setSoTimeout( 1 );
			try
			{
				pending = new TcpClientConnection( server.accept() );
			}
			catch( SocketTimeoutException e )
			{
				// No client came within 1 ms: pending stays null and the next call tries again.
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean waitReadable( int delay ) throws IOException
	{
		WDErreurManager.reportError( "A server socket has nothing to read: accept its clients." );
		return false;
	}

	@Override
	public void write( byte[] bytes ) throws IOException
	{
		WDErreurManager.reportError( "A server socket sends nothing: write to its clients." );
	}

	@Override
	public void sendTo( byte[] bytes, String host, int port ) throws IOException
	{
		write( bytes );
	}

	@Override
	public byte[] receive( int delay, int size ) throws IOException
	{
		waitReadable( delay );
		return null;
	}

	@Override
	public boolean isOpen() throws IOException
	{
		return !isClosed() && !server.isClosed();
	}

	@Override
	public InputStream getInputStream() throws SocketException
	{
		return null;
	}

	@Override
	public OutputStream getOutputStream() throws SocketException
	{
		return null;
	}

	@Override
	public void setTimeout( int timeout ) throws SocketException
	{
		server.setSoTimeout( timeout );
	}

	@Override
	public String getRemoteAddress()
	{
		return "";
	}

	@Override
	public int getRemotePort()
	{
		return -1;
	}

	@Override
	public void setMode( int mode )
	{
	}

	@Override
	public void close() throws IOException
	{
		super.close();
		if( pending != null )
		{
			// A client kept by checkPending and never accepted is closed along with the server.
			pending.close();
		}
		server.close();
	}
}
