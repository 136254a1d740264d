package fr.pcsoft.wdjava.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

/** A named socket of SocketManager: TCP client, TCP server or UDP. */
public abstract class Connection
{
	/**
	 * Set by reset or close; subclasses add their socket's own state in isOpen.
	 */
	private boolean closed = false;

	public abstract void write( byte[] bytes ) throws IOException;

	public abstract void sendTo( byte[] bytes, String host, int port ) throws IOException;

	/** Waits at most delay ms (0: no limit) for bytes, and gives at most size of them. */
	public abstract byte[] receive( int delay, int size ) throws IOException;

	public abstract boolean waitReadable( int delay ) throws IOException;

	public abstract TcpClientConnection accept() throws IOException;

	public abstract boolean checkPending() throws IOException;

	public abstract boolean isOpen() throws IOException;

	public abstract InputStream getInputStream() throws SocketException;

	public abstract OutputStream getOutputStream() throws SocketException;

	public abstract void setTimeout( int timeout ) throws SocketException;

	public abstract String getRemoteAddress();

	public abstract int getRemotePort();

	public abstract void setMode( int mode );

	/** The transmission's parameter; the bytes go as they are. */
	public void setParameter( String parameter )
	{
	}

	/** Forgets the socket once it is unregistered. */
	public void reset()
	{
		// Unlike close, the socket itself is left as it is.
		closed = true;
	}

	public void close() throws IOException
	{
		// Only the flag: subclasses call this first, then close their own socket.
		closed = true;
	}

	protected boolean isClosed()
	{
		return closed;
	}
}
