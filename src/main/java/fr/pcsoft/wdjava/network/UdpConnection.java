/*
 * Datagram connection bound to a local address, created by SocketManager.openConnection for UDP
 * sockets. It opens a MulticastSocket or a plain DatagramSocket depending on
 * SocketManager.multicastEnabled. It sends whole packets to a host and port given with each call
 * and receives one packet at a time, recording the sender's address and port for getRemoteAddress
 * and getRemotePort. Stream, mode, write, waitReadable, checkPending and accept calls are not
 * supported: they report an error or return null or false.
 */
package fr.pcsoft.wdjava.network;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class UdpConnection
		extends Connection
{
	
	/**
	 * Initialise une connexion UDP liée à l'adresse locale donnée
	 * @param p_port port d'écoute
	 * @param p_bindAdress adresse de liaison
	 */
	public UdpConnection( int p_port , String p_bindAdress )
			throws IOException
	{
		// The socket is bound in the constructor, so a bind failure surfaces as the IOException
		// that SocketManager reports as an open failure.
		InetSocketAddress localAddress = new InetSocketAddress( p_bindAdress , p_port );
		if( SocketManager.multicastEnabled )
		{
			socket = new MulticastSocket( localAddress );
		}
		else
		{
			socket = new DatagramSocket( localAddress );
		}
	}
	
	private DatagramSocket socket = null;
	
	/**
	 * Sender of the last received packet; the address and port stay "" and 0 until a receive
	 * succeeds, and close sets them back to those values.
	 */
	private String remoteAddress = "";
	
	private int remotePort = 0;
	
	@Override
	public int getRemotePort()
	{
		return remotePort;
	}
	
	@Override
	public String getRemoteAddress()
	{
		return remoteAddress;
	}
	
	@Override
	public void setMode( int p_mode )
	{
		WDErreurManager.reportError( MessageResources.getSecondaryFormatted( messageKeys[0] ) );
	}
	
	@Override
	public void write( byte[] p_bytes )
			throws IOException
	{
		WDErreurManager.reportError( MessageResources.getSecondaryFormatted( messageKeys[1] ) );
	}
	
	private static final String[] messageKeys = {
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ) };
	
	private static String decodeString( char[] p_chars )
	{
		final int l = p_chars.length;
		int t;
		char c;
		for( int i = 0; l > i; i++ )
		{
			c = p_chars[i];
			switch( i % 5 )
			{
				case 0:
					t = 0x0b;
					break;
				case 1:
					t = 0x74;
					break;
				case 2:
					t = 0x71;
					break;
				case 3:
					t = 0x2a;
					break;
				default:
					t = 0x57;
					break;
			}
			p_chars[i] = (char)( c ^ t );
		}
		return new String( p_chars ).intern();
	}
	
	
	private static final char[] prepareChars( String p_str )
	{
		final char[] chars = p_str.toCharArray();
		if( chars.length == 1 )
		{
			chars[0] ^= 0x57;
		}
		return chars;
	}
	
	@Override
	public void sendTo( byte[] p_bytes , String p_host , int p_port )
			throws IOException
	{
		if( !isOpen() )
		{
			throw new SocketException( MessageResources.getSecondaryFormatted( messageKeys[3] ) );
		}
		
		// A payload over 65000 bytes is refused before the host is resolved; exactly 65000 bytes
		// is accepted.
		if( p_bytes.length > MAX_PACKET_SIZE )
		{
			throw new SocketException( MessageResources.getSecondaryFormatted( messageKeys[2] ) );
		}
		
		// The host is resolved on every send, so each call can target a different machine.
		InetAddress adr = InetAddress.getByName( p_host );
		DatagramPacket packet = new DatagramPacket( p_bytes , p_bytes.length , adr , p_port );
		
		socket.send( packet );
	}
	
	private static final int MAX_PACKET_SIZE = 65000;
	
	@Override
	public InputStream getInputStream()
			throws SocketException
	{
		return null;
	}
	
	@Override
	public OutputStream getOutputStream()
			throws SocketException
	{
		return null;
	}
	
	@Override
	public boolean isOpen()
			throws IOException
	{
		return socket != null;
	}
	
	@Override
	public byte[] receive( int p_delay , int p_size )
			throws IOException
	{
		if( !isOpen() )
		{
			throw new SocketException( MessageResources.getSecondaryFormatted( messageKeys[3] ) );
		}
		
		// Timeout 0 blocks until a packet arrives; a positive value makes socket.receive throw
		// SocketTimeoutException, which SocketManager.receive turns into a null result.
		setTimeout( p_delay );
		byte[] b = new byte[MAX_PACKET_SIZE];
		
		DatagramPacket packet = new DatagramPacket( b , b.length );
		socket.receive( packet );
		
		int l = packet.getLength();
		// The buffer has the maximum packet size, so a shorter datagram is copied into an array of
		// its exact length; e.g. a 12-byte packet gives a 12-byte result, while a full 65000-byte
		// packet returns the buffer itself.
		if( l < b.length )
		{
			byte[] tmp = new byte[l];
			System.arraycopy( packet.getData() , 0 , tmp , 0 , l );
			b = tmp;
		}
		else
		{
			b = packet.getData();
		}
		// The sender details change only after a packet has actually been received.
		remoteAddress = packet.getAddress().getHostAddress();
		remotePort = packet.getPort();
		
		return b;
	}
	
	@Override
	public void setTimeout( int p_timeout )
			throws SocketException
	{
		if( socket != null )
		{
			socket.setSoTimeout( p_timeout );
		}
	}

	@Override
	public boolean waitReadable( int p_delay )
			throws IOException
	{
		WDErreurManager.reportError( MessageResources.getSecondaryFormatted( messageKeys[0] ) );
		return false;
	}
	
	@Override
	public boolean checkPending()
			throws IOException
	{
		WDErreurManager.reportError( MessageResources.getSecondaryFormatted( messageKeys[0] ) );
		return false;
	}
	
	@Override
	public void reset()
	{
		// Called by SocketManager.unregister; after socket is set to null, isOpen returns false,
		// and sendTo and receive throw.
		super.reset();
		socket = null;
		remoteAddress = null;
	}
	
	@Override
	public synchronized void close()
			throws IOException
	{
		// super.close runs first; the socket reference is kept, so isOpen still returns true until
		// reset clears it.
		super.close();
		if( socket != null )
		{
			socket.close();
		}
		
		remoteAddress = "";
		remotePort = 0;
	}
	
	@Override
	public TcpClientConnection accept()
			throws IOException
	{
		WDErreurManager.reportError( MessageResources.getSecondaryFormatted( messageKeys[0] ) );
		return null;
	}
	
}
