package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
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

	/** The item the last read browsed the file by, and the filter of the reads: a WHERE and its value. */
	private ColumnInfo courante = null;

	private String filtre = "";

	private String[] valeursFiltre = new String[0];

	/** What the connections' XML describes of the file. */
	private String description = "", type = "", extra = "";

	private boolean vide = false;

	public SourceConfig( String name )
	{
		this.name = name;
	}

	public void setDescription( String description )
	{
		this.description = description;
	}

	public void setType( String type )
	{
		this.type = type;
	}

	public void setEmptyFlag( boolean vide )
	{
		this.vide = vide;
	}

	public void setExtra( String extra )
	{
		this.extra = extra;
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
		// The index is the item's place in the map, and chargerLigne reads each row array at that
		// place.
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
		// A new driver drops the rows read through the previous one and resets the items.
		setRows( new ArrayList<>() );
	}

	/** Starts a read over these rows: the first one, if any, comes into the items. */
	public void setRows( List<Object[]> rows )
	{
		this.rows = rows;
		position = 0;
		// found must be set before chargerLigne, which resets the items when there are no rows.
		found = !rows.isEmpty();
		chargerLigne();
	}

	/** Moves to the next row of the read; past the last one the file is out. */
	public void readNext()
	{
		// Position can go past the last row; isOut then stays true.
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
		// The identifier comes from the row as read, not from a value set on the item since.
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
		// The saved read keeps the same list object, so rows removed by deleteCurrent after the
		// save are also gone on restore.
		List<Object[]> lignes = rows;
		int place = position;
		boolean trouve = found;
		Map<ColumnInfo, Object> valeurs = new LinkedHashMap<>();
		// Values are saved through getValeurSql and restored through setValeurLue, so an 8-byte
		// Long comes back as a 4-byte integer.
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

	/** The browse has read its last record. */
	public boolean isComplete()
	{
		return isOut();
	}

	/** The records that the filter keeps. */
	public long count( int options, String condition, Object parametres, boolean filtre )
	{
		// The current filter and its values go into the count; a failed query counts 0.
		return driver.executeQuery( "SELECT COUNT(*) FROM " + name + this.filtre, valeursFiltre ) ? driver.fetchIntValue( 1, true ) : 0;
	}

	/** The next reads keep the records whose item starts with the value. */
	public void setFilter( ColumnInfo item, int mode, WDChaine valeur )
	{
		// The item's name goes into the SQL, while the value is bound with % appended: "DUP" keeps
		// "DUPONT".
		filtre = " WHERE " + item.getName() + " LIKE ?";
		valeursFiltre = new String[] { valeur.getString() + "%" };
	}

	public void cancelFilter()
	{
		filtre = "";
		valeursFiltre = new String[0];
	}

	/** Reads the records the filter keeps in the order of the item (descending backwards); the first one comes. */
	public boolean read( ColumnInfo cle, boolean forward, boolean lock, long options )
	{
		String sens = forward ? "" : " DESC";
		courante = cle;
		// The automatic identifier breaks ties between equal keys, in the same direction as the
		// key, so the order is stable.
		return WDAPIHF.lire( this, filtre + " ORDER BY " + cle.getName() + sens + ", " + getIdAuto().getName() + sens, valeursFiltre ).getBoolean();
	}

	/** Moves on by that many records in the current read. */
	public void readNext( ColumnInfo cle, boolean forward, boolean lock, long nombre, long options )
	{
		// The loop stops at the end of the read; a count of 0 or less moves nothing.
		for( long i = 0; i < nombre && !isOut(); i++ )
		{
			readNext();
		}
	}

	public boolean skip( ColumnInfo cle, boolean forward, boolean lock, long nombre, int options )
	{
		readNext( cle, forward, lock, nombre, options );
		return found;
	}

	/** Reads the values of the current record again. */
	public void readCurrent( long options, long lecture )
	{
		// After a deletion the same position holds the next row; past the last one the file is out
		// and the items are reset.
		found = position < rows.size();
		chargerLigne();
	}

	/** Comes to the record of that number (its automatic identifier): in the current read, or alone. */
	public boolean goTo( int numero, int options )
	{
		int id = getIdAuto().getIndex();
		for( int i = 0; i < rows.size(); i++ )
		{
			// The identifier column must hold a Number; it is compared as an int.
			if( ( (Number) rows.get( i )[id] ).intValue() == numero )
			{
				position = i;
				found = true;
				chargerLigne();
				return true;
			}
		}
		// A record that is not in the current read is read alone, and that read replaces the
		// current rows.
		return WDAPIHF.lire( this, " WHERE " + getIdAuto().getName() + " = ?", String.valueOf( numero ) ).getBoolean();
	}

	/** The number (automatic identifier) of the current record, -1 when there is none. */
	public int getRecordNumber( ColumnInfo cle )
	{
		return found ? ( (Number) getIdCourant() ).intValue() : -1;
	}

	/** Where the current record is in the read, in thousandths; -1 without records. */
	public int getPosition( ColumnInfo cle, int options )
	{
		// Record 3 of 8 gives 3 * 1000 / 8 = 375; past the last record the result is 1000.
		return rows.isEmpty() ? -1 : position * 1000 / rows.size();
	}

	/** Deletes the current record; the next one of the read becomes current. */
	public boolean deleteCurrent()
	{
		boolean ok = found && driver.executeUpdateWithArgs( "DELETE FROM " + name + " WHERE " + getIdAuto().getName() + " = ?", 0, new Object[] { getIdCourant() } );
		if( ok )
		{
			// This removes by index, not by value; readCurrent then shows what came next.
			rows.remove( position );
			readCurrent( 0, 0 );
		}
		return ok;
	}

	/** A read has been made. */
	public boolean isInitialized()
	{
		return courante != null;
	}

	/** The current record's values, null when there is none. */
	public Object getBuffer()
	{
		return found ? rows.get( position ) : null;
	}

	public void saveContext( ColumnInfo cle, int options )
	{
		saveBuffer( cle );
	}

	public ColumnInfo getCurrentColumn()
	{
		return courante;
	}

	public void setCurrentColumn( ColumnInfo cle )
	{
		courante = cle;
	}

	public ColumnInfo findColumn( String nom )
	{
		return getRubriqueSansCasseNiAccent( nom );
	}

	/** The item a file is browsed by when none is given: its automatic identifier. */
	public ColumnInfo getDefaultColumn()
	{
		return getIdAuto();
	}

	/** The file can be read: its connection is open. */
	public boolean checkOpen( String motDePasse, int mode )
	{
		// Only checks that a driver is set; the password and the mode are not used.
		return driver != null;
	}

	/** The whole file is counted at once; only the native engine counts and loads it by parts. */
	public boolean isLoadedOnDemand()
	{
		return false;
	}

	/** The native engine's handle of the file; none here, the file is read through SQL. */
	public long getFileHandle()
	{
		return 0L;
	}
}
