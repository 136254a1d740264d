package fr.pcsoft.wdjava.api;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.file.FileLocator;

/** The WL file functions; '\' in a path is taken as '/'. */
public class WDAPIFichier
{
	/** fOuvre: the file is created when missing. */
	public static final int FO_CREATION_SI_INEXISTANT = 0x100;

	/** fOuvre: the access is read only (else read and write). */
	public static final int FO_LECTURE = 0;

	/**
	 * The open files by handle. The map is shared between threads, so it is only touched under its
	 * own lock.
	 */
	private static final Map<Integer, RandomAccessFile> fichiers = new HashMap<>();

	/**
	 * Handles count up from 1 under the lock and are never reused, so -1 is never a handle.
	 */
	private static int dernier = 0;

	/** The app's own files folder. */
	public static WDObjet fRepExe()
	{
		return new WDChaineU( WDAppManager.getDefaultDirectory().getPath() );
	}

	public static WDObjet fFichierExiste( String chemin )
	{
		return new WDBooleen( FileLocator.getFile( chemin ).isFile() );
	}

	/** Opens a file; gives its handle, -1 when it can't be opened (ErreurDetectee tells it). */
	public static int fOuvre( String chemin, int mode )
	{
		File fichier = FileLocator.getFile( chemin );
		// While this is on, errors are only recorded. The earlier setting is put back in finally.
		boolean ignorer = WDErreurManager.setIgnorerErreurs( true );
		try
		{
			// Without the creation flag, a missing file is an error, even though "rw" would create
			// it.
			if( !fichier.exists() && ( mode & FO_CREATION_SI_INEXISTANT ) == 0 )
			{
				throw new IOException( "No such file: " + chemin );
			}
			// Only the low byte chooses the access: 0 is read only, anything else is "rw". For
			// example, FO_CREATION_SI_INEXISTANT alone is 0x100, whose low byte is 0, so it opens
			// with "r", and "r" fails on a missing file.
			RandomAccessFile acces = new RandomAccessFile( fichier, ( mode & 0xFF ) == FO_LECTURE ? "r" : "rw" );
			synchronized( fichiers )
			{
				fichiers.put( ++dernier, acces );
				return dernier;
			}
		}
		catch( IOException e )
		{
			WDErreurManager.reportError( e );
			return -1;
		}
		finally
		{
			WDErreurManager.setIgnorerErreurs( ignorer );
		}
	}

	/** Closes a file that fOuvre opened; another handle (-1 ...) is let be. */
	public static void fFerme( int handle )
	{
		RandomAccessFile acces;
		synchronized( fichiers )
		{
			// The handle is removed under the lock, so a second fFerme of it finds nothing. The
			// close happens outside the lock.
			acces = fichiers.remove( handle );
		}
		try
		{
			if( acces != null )
			{
				acces.close();
			}
		}
		catch( IOException e )
		{
			WDErreurManager.reportError( e );
		}
	}

	public static WDObjet fRenomme( String ancien, String nouveau )
	{
		return new WDBooleen( FileLocator.getFile( ancien ).renameTo( FileLocator.getFile( nouveau ) ) );
	}
}
