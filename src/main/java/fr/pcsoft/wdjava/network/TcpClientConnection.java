/*
 * Wraps one TCP Socket, either connected here to a host and port or handed over by
 * TcpServerConnection.accept, and carries out Connection's byte operations on its streams. receive
 * sets the read timeout from its delay and makes a single read, while waitReadable and
 * checkPending look at the bytes already available. The calls that mean nothing for a client
 * socket report an error through WDErreurManager. close marks the connection closed before closing
 * the socket.
 */
package fr.pcsoft.wdjava.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/** A TCP connection: one that this end opened to a server, or one that a server accepted. */
public class TcpClientConnection extends Connection
{
	private final Socket socket;

	public TcpClientConnection( int port, String host, int timeout ) throws IOException
	{
		socket = new Socket();
		socket.setKeepAlive( SocketManager.keepAlive );
		// A negative timeout becomes 0, which Socket.connect takes as no limit.
		socket.connect( new InetSocketAddress( host, port ), Math.max( 0, timeout ) );
	}

	TcpClientConnection( Socket socket )
	{
		this.socket = socket;
	}

	@Override
	public void write( byte[] bytes ) throws IOException
	{
		OutputStream sortie = socket.getOutputStream();
		sortie.write( bytes );
		sortie.flush();
	}

	@Override
	public void sendTo( byte[] bytes, String host, int port ) throws IOException
	{
		WDErreurManager.reportError( "A TCP socket sends to its own peer only." );
	}

	@Override
	public byte[] receive( int delay, int size ) throws IOException
	{
		// The delay becomes the socket's read timeout, so the read waits at most delay ms (0: no
		// limit) and throws SocketTimeoutException when nothing came.
		setTimeout( delay );
		// A size of 0 or less reads at most 65536 bytes; one read may still give fewer bytes than
		// size.
		byte[] octets = new byte[size > 0 ? size : 65536];
		int lus = socket.getInputStream().read( octets );
		// At end of stream read gives -1, which becomes an empty array.
		return lus < 0 ? new byte[0] : Arrays.copyOf( octets, lus );
	}

	@Override
	public boolean waitReadable( int delay ) throws IOException
	{
		long fin = System.currentTimeMillis() + delay;
		InputStream entree = socket.getInputStream();
		// Polls every 5 ms until bytes are available or delay ms have passed; a delay of 0 or less
		// checks only once.
		while( entree.available() == 0 && System.currentTimeMillis() < fin )
		{
			try
			{
				Thread.sleep( 5 );
			}
			catch( InterruptedException e )
			{
				Thread.currentThread().interrupt();
				break;
			}
		}
		return entree.available() > 0;
	}

	@Override
	public TcpClientConnection accept() throws IOException
	{
		WDErreurManager.reportError( "Only a server socket accepts clients." );
		return null;
	}

	/** Bytes arrived and not read yet. */
	@Override
	public boolean checkPending() throws IOException
	{
		return socket.getInputStream().available() > 0;
	}

	@Override
	public boolean isOpen() throws IOException
	{
		return !isClosed() && !socket.isClosed();
	}

	@Override
	public InputStream getInputStream() throws SocketException
	{
		try
		{
			return socket.getInputStream();
		}
		catch( IOException e )
		{
			throw new SocketException( e.getMessage() );
		}
	}

	@Override
	public OutputStream getOutputStream() throws SocketException
	{
		try
		{
			return socket.getOutputStream();
		}
		catch( IOException e )
		{
			throw new SocketException( e.getMessage() );
		}
	}

	@Override
	public void setTimeout( int timeout ) throws SocketException
	{
		socket.setSoTimeout( timeout );
	}

	@Override
	public String getRemoteAddress()
	{
		return socket.getInetAddress() == null ? "" : socket.getInetAddress().getHostAddress();
	}

	@Override
	public int getRemotePort()
	{
		return socket.getPort();
	}

	@Override
	public void setMode( int mode )
	{
	}

	@Override
	public void close() throws IOException
	{
		super.close();
		socket.close();
	}
}
