package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.List;

/** The record buffers kept aside while a linked item is looked up, and given back after. */
public class WDHF_Manager
{
	private static final List<Runnable> buffers = new ArrayList<>();

	/** Keeps a way back to a buffer; its number goes to restoreBuffer. */
	static int saveBuffer( Runnable retour )
	{
		buffers.add( retour );
		return buffers.size() - 1;
	}

	/** Gives back a buffer kept aside, and forgets it with the ones kept after it. */
	public static void restoreBuffer( int index, int options )
	{
		if( index >= 0 && index < buffers.size() )
		{
			buffers.get( index ).run();
			buffers.subList( index, buffers.size() ).clear();
		}
	}
}
