package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.utils.StringUtils;

/** An HF data file of the analysis: its items, the driver it is read through, and what is being read. */
public class SourceConfig implements HFDataSource
{
	private final String name;

	private final Map<String, ColumnInfo> columns = new LinkedHashMap<>();

	private DatabaseDriver driver = null;

	/** The rows of the current read, in its order, and the place in them. */
	private List<Object[]> rows = new ArrayList<>();

	private int position = 0;

	private boolean found = false;

	public SourceConfig( String name )
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public String getSqlName( boolean quoted, Dialect driver )
	{
		return name;
	}

	public boolean hasPrimaryKey()
	{
		return columns.values().stream().anyMatch( ColumnInfo::isPrimaryKey );
	}

	/** The items, in their order. */
	public Map<String, ColumnInfo> getColumns()
	{
		return columns;
	}

	public void addItem( ColumnInfo item )
	{
		item.setIndex( columns.size() );
		item.setSource( this );
		columns.put( item.getName(), item );
	}

	/** The item of that name, ignoring case and accents; null when there is none. */
	public ColumnInfo getRubriqueSansCasseNiAccent( String nom )
	{
		for( ColumnInfo item : columns.values() )
		{
			if( StringUtils.normalize( item.getName() ).equalsIgnoreCase( StringUtils.normalize( nom ) ) )
			{
				return item;
			}
		}
		return null;
	}

	/** The automatic identifier, which tells the records apart. */
	public ColumnInfo getIdAuto()
	{
		return columns.values().stream().filter( ColumnInfo::isPrimaryKey ).findFirst().orElse( null );
	}

	public DatabaseDriver getDriver()
	{
		return driver;
	}

	public void setDriver( DatabaseDriver driver )
	{
		this.driver = driver;
		setRows( new ArrayList<>() );
	}

	/** Starts a read over these rows: the first one, if any, comes into the items. */
	public void setRows( List<Object[]> rows )
	{
		this.rows = rows;
		position = 0;
		found = !rows.isEmpty();
		chargerLigne();
	}

	/** Moves to the next row of the read; past the last one the file is out. */
	public void readNext()
	{
		position++;
		found = position < rows.size();
		chargerLigne();
	}

	private void chargerLigne()
	{
		if( found )
		{
			for( ColumnInfo item : columns.values() )
			{
				item.setValeurLue( rows.get( position )[item.getIndex()] );
			}
		}
		else
		{
			raz();
		}
	}

	public void raz()
	{
		columns.values().forEach( ColumnInfo::raz );
	}

	/** The automatic identifier of the current record, or null when there is none. */
	public Object getIdCourant()
	{
		return found ? rows.get( position )[getIdAuto().getIndex()] : null;
	}

	/** A data file of the analysis; a query says otherwise. */
	public boolean isRequete()
	{
		return false;
	}

	/** Keeps the current read (rows, place, items' values) aside; WDHF_Manager.restoreBuffer brings it back. */
	public int saveBuffer( ColumnInfo cle )
	{
		List<Object[]> lignes = rows;
		int place = position;
		boolean trouve = found;
		Map<ColumnInfo, Object> valeurs = new LinkedHashMap<>();
		columns.values().forEach( item -> valeurs.put( item, item.getValeurSql() ) );
		return WDHF_Manager.saveBuffer( () -> {
			rows = lignes;
			position = place;
			found = trouve;
			valeurs.forEach( ColumnInfo::setValeurLue );
		} );
	}

	/** Reads the first record whose key item has the value. */
	public boolean search( ColumnInfo cle, WDObjet valeur, boolean premier, boolean lecture, long options )
	{
		return WDAPIHF.hLitRecherchePremier( this, cle, valeur, WDAPIHF.H_IDENTIQUE ).getBoolean();
	}

	public boolean isFound()
	{
		return found;
	}

	public boolean isOut()
	{
		return position >= rows.size();
	}
}
