/*
 * Keeps a process-wide registry of named network connections (TCP client, TCP server, UDP) and
 * offers static operations that find a connection by name and forward the call to it. The open
 * methods check the name and port, build the connection and store it through register. Every other
 * operation resolves the name through getConnection, then calls the connection and turns an
 * IOException into a ConnectionException. Registry reads and changes run under the class lock,
 * while getInfo and configure also lock the connection itself. A static initializer adds a project
 * listener whose project-close callback calls closeAll.
 */
package fr.pcsoft.wdjava.network;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

public class SocketManager
{
	/**
	 * Pour autoriser l'ouverture en mode multicast
	 */
	public static boolean multicastEnabled = true;
	
	public static boolean keepAlive = true;
	
	/**
	 * Name-to-connection map, created by register on first use, so it stays null until something
	 * is opened; every reader checks for null first.
	 */
	private static HashMap<String, Connection> connections = null;
	
	/**
	 * When the name is absent and p_error is true, an error is reported through WDErreurManager;
	 * null is returned in both cases, and callers then return their own empty value ("", false or
	 * null).
	 */
	private final static synchronized Connection getConnection( String p_name , boolean p_error )
	{
		if( connections != null )
		{
			Connection connection = connections.get( p_name );
			if( connection != null )
			{
				return connection;
			}
		}
		
		if( p_error )
		{
			WDErreurManager.reportError( MessageResources.getSecondaryFormatted( SocketManager.messageKeys[9] , p_name ) );
		}
		
		return null;
	}
	
	public final static String getInfo( String p_name , int p_info )
	{
		Connection connection = getConnection( p_name , true );
		if( connection == null )
		{
			return "";
		}
		synchronized( connection )
		{
			// Selector 1 gives the remote address and 2 gives the remote port as text when it is
			// not negative; any other selector reports an error. A negative port or an unsupported
			// selector ends with the empty string.
			switch( p_info )
			{
				case 1:
					return connection.getRemoteAddress();
				
				case 2:
					int port = connection.getRemotePort();
					if( port >= 0 )
					{
						return String.valueOf( port );
					}
					break;
				
				default:
					WDErreurManager.reportError( MessageResources.getSecondaryFormatted( messageKeys[12] ) );
			}
		}
		return "";
	}
	
	
	/**
	 * Ferme les connexions éventuellement ouvertes par l'utilisateur
	 */

	static final synchronized void closeAll()
	{
		// Reached through the project close listener; there is nothing to do if no connection was
		// ever registered.
		if( connections == null )
		{
			return;
		}
		// Each close failure is swallowed so that one broken connection does not stop the rest
		// from closing; the map is then cleared without calling reset on the entries, unlike
		// unregister.
		for( Connection connection : connections.values() )
		{
			try
			{
				connection.close();
			}
			catch( Exception e )
			{
			}
		}
		connections.clear();
	}
	
	
	public final static void close( String p_name )
			throws ConnectionException
	{
		Connection connection = getConnection( p_name , true );
		if( connection == null )
		{
			return;
		}
		try
		{
			connection.close();
			// The name is removed only after close succeeds; if close throws, the entry stays
			// registered and the caller gets a ConnectionException.
			unregister( p_name );
		}
		catch( IOException e )
		{
			throw new ConnectionException( MessageResources.getSecondaryFormatted( messageKeys[2] , p_name ) , e.getMessage() );
		}
	}
	
	public final static void configure( String p_name , int p_mode , String p_parameter )
	{
		Connection connection = getConnection( p_name , true );
		if( connection == null )
		{
			return;
		}
		// Accepted modes are 0 to 3.
		if( p_mode < 0 || p_mode > 3 )
		{
			WDErreurManager.reportError( MessageResources.getSecondaryFormatted( messageKeys[13] ) );
		}
		// Mode and parameter are set while holding the connection's monitor, the same lock getInfo
		// takes.
		synchronized( connection )
		{
			connection.setMode( p_mode );
			connection.setParameter( p_parameter );
		}
	}
	
	public final static synchronized void register( String p_name , Connection p_connection )
	{
		if( connections == null )
		{
			connections = new HashMap<>();
		}
		// put replaces any connection already stored under that name; the open methods call
		// isRegistered first to report such a duplicate.
		connections.put( p_name , p_connection );
	}
	
	public final static void send( String p_socketName , byte[] p_sendBuffer )
			throws ConnectionException
	{
		Connection connection = getConnection( p_socketName , true );
		if( connection == null )
		{
			return;
		}
		try
		{
			connection.write( p_sendBuffer );
		}
		catch( IOException e )
		{
			throw new ConnectionException( MessageResources.getSecondaryFormatted( messageKeys[0] ) , e.getMessage() );
		}
	}
	
	public final static void sendTo( String p_socketName , byte[] p_sendBuffer , String p_host , int p_port )
			throws ConnectionException
	{
		Connection connection = getConnection( p_socketName , true );
		if( connection == null )
		{
			return;
		}
		try
		{
			connection.sendTo( p_sendBuffer , p_host , p_port );
		}
		catch( IOException e )
		{
			throw new ConnectionException( MessageResources.getSecondaryFormatted( messageKeys[0] , p_socketName ) , e.getMessage() );
		}
	}
	
	
	public final static boolean openTcp( String p_socketName , int p_port , String p_host , int p_timeout )
			throws ConnectionException
	{
		// Same checks as openConnection: a non-empty name, a port from 1 to 65535 (0xFFFF) and a
		// name not already in use.
		if( p_socketName == null || p_socketName.equals( "" ) )
		{
			WDErreurManager.reportError( MessageResources.getSecondaryFormatted( messageKeys[5] ) );
		}
		
		if( p_port < 1 || p_port > 0xFFFF )
		{
			WDErreurManager.reportError( MessageResources.getSecondaryFormatted( messageKeys[7] , String.valueOf( p_port ) ) );
		}
		
		if( isRegistered( p_socketName ) )
		{
			WDErreurManager.reportError( MessageResources.getSecondaryFormatted( messageKeys[3] , p_socketName ) );
		}
		try
		{
			TcpClientConnection tcpcon = new TcpClientConnection( p_port , p_host , p_timeout );
			if( tcpcon != null )
			{
				register( p_socketName , tcpcon );
				return true;
			}
		}
		catch( IOException e )
		{
			// An unknown host and any other I/O failure get different messages; the exception text
			// is passed along as the detail.
			String msg = MessageResources.getSecondaryFormatted( (e instanceof UnknownHostException) ? messageKeys[10] : messageKeys[11] );
			
			throw new ConnectionException( msg , e.getMessage() );
		}
		
		return false;
	}
	
	
	
	/**
	 * Ouvre une connexion nommée
	 * 
	 * @param p_socketName nom de la socket associée
	 * @param p_host nom de la machine
	 * @param p_port port à utiliser, de 1 à 65535
	 * @param p_udp true si UDP, false si TCP
	 * @return true si ok, false sinon
	 * @throws ConnectionException si l'ouverture de la connexion échoue
	 */

	public final static synchronized boolean openConnection( String p_socketName , String p_host , int p_port , boolean p_udp )
			throws ConnectionException
	{
		if( p_socketName == null || p_socketName.equals( "" ) )
		{
			WDErreurManager.reportError( MessageResources.getSecondaryFormatted( SocketManager.messageKeys[5] ) );
		}
		
		if( p_port < 1 || p_port > 0xFFFF )
		{
			WDErreurManager.reportError( MessageResources.getSecondaryFormatted( SocketManager.messageKeys[7] , String.valueOf( p_port ) ) );
		}
		
		if( isRegistered( p_socketName ) )
		{
			WDErreurManager.reportError( MessageResources.getSecondaryFormatted( SocketManager.messageKeys[3] , p_socketName ) );
		}
		
		try
		{
			// Without p_udp a TcpServerConnection is built from p_port and p_host, otherwise a
			// UdpConnection bound to that address. This method holds the class lock, so another
			// openConnection cannot run between the isRegistered check and register.
			Connection connection = null;
			// mode Tcp
			if( !p_udp )
			{
				connection = new TcpServerConnection( p_port , p_host );
			}
			// mode Udp
			else
			{
				connection = new UdpConnection( p_port , p_host );
			}
			
			if( connection != null )
			{
				register( p_socketName , connection );
				return true;
			}
		}
		catch( IOException e )
		{
			String msg = MessageResources.getSecondaryFormatted( SocketManager.messageKeys[4] , p_socketName );
			// For an unknown host, a second line naming the port and the host is added to the
			// message.
			if( e instanceof UnknownHostException )
			{
				msg = msg + "\n" + MessageResources.getSecondaryFormatted( SocketManager.messageKeys[6] , String.valueOf( p_port ) , p_host );
			}
			throw new ConnectionException( msg , e.getMessage() );
		}
		
		return false;
	}
	
	public final static byte[] receive( String p_socketName , boolean p_wait , int p_delay , int p_size )
			throws ConnectionException
	{
		byte[] b = null;
		// Waiting uses timeout 0, which UdpConnection passes to setSoTimeout and which there means
		// no time limit. Otherwise the absolute value of p_delay is used, e.g. -500 becomes 500.
		int timeout = ( p_wait ) ? 0 : Math.abs( p_delay );
		Connection connection = getConnection( p_socketName , true );
		if( connection == null )
		{
			return null;
		}
		try
		{
			b = connection.receive( timeout , p_size );
		}
		catch( SocketTimeoutException e )
		{
		}
		catch( IOException e )
		{
			throw new ConnectionException( MessageResources.getSecondaryFormatted( SocketManager.messageKeys[1] ) , e.getMessage() );
		}
		return b;
	}
	
	public final static synchronized boolean isRegistered( String p_name )
	{
		if( connections == null )
		{
			return false;
		}
		return connections.containsKey( p_name );
	}
	
	public final static boolean waitReadable( String p_socketName , int p_timeout )
			throws ConnectionException
	{
		Connection connection = getConnection( p_socketName , true );
		if( connection == null )
		{
			return false;
		}
		try
		{
			// A negative timeout is raised to 0.
			return connection.waitReadable( Math.max( 0 , p_timeout ) );
		}
		catch( IOException e )
		{
			throw new ConnectionException( MessageResources.getSecondaryFormatted( messageKeys[2] , p_socketName ) , e.getMessage() );
		}
	}
	
	public final static synchronized void unregister( String p_name )
	{
		if( connections != null )
		{
			// reset runs only on an entry that was actually removed; close is not called here,
			// which is why close() closes the connection before calling this.
			Connection connection = connections.remove( p_name );
			if( connection != null )
			{
				connection.reset();
			}
		}
	}
	
	static
	{
		// Runs once, when the class is first initialized, so connections opened through this class
		// are closed when the project closes.
		WDProjet.getInstance().ajouterEcouteurProjet( new ProjectCloseListener() );
	}
	
	public final static String acceptClient( String p_name )
			throws ConnectionException
	{
		Connection connection = getConnection( p_name , true );
		if( connection == null )
		{
			return "";
		}
		try
		{
			TcpClientConnection client = connection.accept();
			if( client == null )
			{
				// A null from accept becomes a ConnectionException.
				throw new ConnectionException( MessageResources.getSecondaryFormatted( messageKeys[8] , p_name ) );
			}
			// The accepted client is registered under a generated name (length argument 16); the
			// caller uses that name in later send and receive calls.
			String cliSocketName = StringUtils.generateUniqueName( 16 );
			register( cliSocketName , client );
			return cliSocketName;
		}
		catch( IOException e )
		{
			throw new ConnectionException( MessageResources.getSecondaryFormatted( messageKeys[2] , p_name ) , e.getMessage() );
		}
	}
	
	public final static boolean hasPending( String p_name )
			throws ConnectionException
	{
		Connection connection = getConnection( p_name , true );
		if( connection == null )
		{
			return false;
		}
		try
		{
			// UdpConnection answers this by reporting an error and returning false.
			return connection.checkPending();
		}
		catch( IOException e )
		{
			throw new ConnectionException( MessageResources.getSecondaryFormatted( messageKeys[2] , p_name ) , e.getMessage() );
		}
	}
	
	
	/**
	 * Message texts used by index throughout this class; each one is built by prepareChars
	 * followed by decodeString.
	 */
	private static final String[] messageKeys = {
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ),
		decodeString( prepareChars( "" ) ) };
	
	/**
	 * Each char is XORed with a value chosen by its index modulo 5, and the resulting string is
	 * interned.
	 */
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
					t = 0x17;
					break;
				case 1:
					t = 0x74;
					break;
				case 2:
				case 3:
					t = 0x76;
					break;
				default:
					t = 0x20;
					break;
			}
			p_chars[i] = (char)( c ^ t );
		}
		return new String( p_chars ).intern();
	}
	
	
	private static final char[] prepareChars( String p_str )
	{
		final char[] chars = p_str.toCharArray();
		// Only single-character input gets this extra XOR before decodeString.
		if( chars.length == 1 )
		{
			chars[0] ^= 0x20;
		}
		return chars;
	}

}
