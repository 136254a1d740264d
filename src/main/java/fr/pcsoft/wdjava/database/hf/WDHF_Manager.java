package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.jni.WDJNIException;

/** The record buffers kept aside while a linked item is looked up, and given back after. */
public class WDHF_Manager
{
	/**
	 * Index in this list is the number that saveBuffer gives out.
	 */
	private static final List<Runnable> buffers = new ArrayList<>();

	/** Keeps a way back to a buffer; its number goes to restoreBuffer. */
	static int saveBuffer( Runnable retour )
	{
		buffers.add( retour );
		// Nested saves get growing numbers: 0, then 1, and so on.
		return buffers.size() - 1;
	}

	/** The data file (or query) of that name; an error when there is none. */
	public static SourceConfig getSource( String nom ) throws WDException
	{
		// Queries are found as well as data files.
		SourceConfig source = WDHF_Contexte.getInstance().findSource( nom, true );
		if( source == null )
		{
			WDErreurManager.reportError( "Unknown data file: " + nom );
		}
		return source;
	}

	/** SQLite locks the whole database while it writes: a record is not locked on its own. */
	public static void lock( int numero, int mode )
	{
	}

	public static void unlock( int numero )
	{
	}

	public static void handleJNIException( WDJNIException e, DatabaseDriver driver )
	{
		WDErreurManager.reportError( e );
	}

	/** Gives back a buffer kept aside, and forgets it with the ones kept after it. */
	public static void restoreBuffer( int index, int options )
	{
		// A number out of range, or one already forgotten, does nothing.
		if( index >= 0 && index < buffers.size() )
		{
			buffers.get( index ).run();
			// The buffers kept after this one are dropped too, so their numbers no longer mean
			// anything.
			buffers.subList( index, buffers.size() ).clear();
		}
	}
}
