package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The record buffers kept aside while a linked item is looked up, and given back after. */
public class WDHF_Manager
{
	private static final List<Runnable> buffers = new ArrayList<>();

	static int saveBuffer( SourceConfig source, List<Object[]> rows, int position, boolean found )
	{
		Map<ColumnInfo, Object> valeurs = new LinkedHashMap<>();
		source.getColumns().values().forEach( item -> valeurs.put( item, item.getValeurSql() ) );
		buffers.add( () -> source.restoreBuffer( rows, position, found, valeurs ) );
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
