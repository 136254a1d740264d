package fr.pcsoft.wdjava.database.hf;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** An item of an HF data file: its description, and its value in the file's record buffer. */
public class ColumnInfo extends WDObjet implements HFItem
{
	/** Types: an 8-byte integer; anything else is text. */
	public static final int TYPE_ENTIER_8 = 24;

	private final String name;

	private int index = 0;

	private int type = 2;

	private boolean autoId = false;

	private boolean indexed = false;

	/** The value; null for a NULL value. */
	private WDObjet valeur = null;

	private SourceConfig source = null;

	/** What the connections' XML describes of the item. */
	private final Map<String, Boolean> options = new HashMap<>();

	private int count = 0, number = 0, mode = 0;

	private boolean flag = false, named = false, empty = false;

	private String valeurXml = null;

	public ColumnInfo( String name )
	{
		this.name = name;
	}

	/** Told when a list moves to a record of the item's browse. */
	public interface Observer
	{
		void notifyPosition( int position );
	}

	/** No list watches the item's browse here. */
	public Observer getObserver()
	{
		return null;
	}

	/** The native engine's handle of the item: here its index in the file. */
	public long getItemHandle()
	{
		// The int index is widened to a long.
		return getIndex();
	}

	/** The current record of the file's browse by this item; null when the file is not browsed by it. */
	public Object getResult()
	{
		// The test is on identity with the file's current item, not on the name.
		return getSource().getCurrentColumn() == this ? getSource().getBuffer() : null;
	}

	public String getName()
	{
		return name;
	}

	/** The file the item belongs to. */
	public SourceConfig getSource()
	{
		return source;
	}

	void setSource( SourceConfig source )
	{
		this.source = source;
	}

	/** The value in the record buffer now, apart from the later reads. */
	@Override
	public WDObjet getValeur()
	{
		return getClone();
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex( int index )
	{
		this.index = index;
	}

	public void setOption( String nom, boolean active )
	{
		options.put( nom, active );
	}

	public void setCount( int count )
	{
		this.count = count;
	}

	public void setFlag( boolean flag )
	{
		this.flag = flag;
	}

	public void setNumber( int number )
	{
		this.number = number;
	}

	public void setNamed( boolean named )
	{
		this.named = named;
	}

	public void setValue( String valeur )
	{
		valeurXml = valeur;
	}

	public void setEmpty( boolean empty )
	{
		this.empty = empty;
	}

	public void setMode( int mode )
	{
		this.mode = mode;
	}

	public int getType()
	{
		return type;
	}

	/** The type, and "idauto" (automatic identifier) or "cle" (key), as the analysis gives them. */
	void setDescription( int type, String cle )
	{
		this.type = type;
		// A key other than "idauto" or "cle" makes the item neither; the two flags never both
		// hold.
		autoId = cle.equals( "idauto" );
		indexed = cle.equals( "cle" );
	}

	public boolean isPrimaryKey()
	{
		return autoId;
	}

	public boolean isIndexed()
	{
		return indexed;
	}

	/** A key with duplicates is index type 1; the automatic identifier is the unique key. */
	public int getIndexType()
	{
		return indexed ? 1 : 0;
	}

	public boolean isUniqueKey()
	{
		return autoId;
	}

	/** The analysis gives no size, default value, required flag or composite key: none of its items has one. */
	public int getSize()
	{
		return 0;
	}

	public Object getDefaultValue()
	{
		return null;
	}

	public boolean isDefaultIgnored()
	{
		return false;
	}

	public boolean isRequired()
	{
		return false;
	}

	public boolean isVirtual()
	{
		return false;
	}

	public Map<String, ColumnInfo> getComponentColumns()
	{
		return Collections.emptyMap();
	}

	/** Every item is in the rows read. */
	public boolean isSkipped()
	{
		return false;
	}

	public String getSqlName( boolean quoted, Dialect driver )
	{
		return name;
	}

	/** Back to the default value: 0 or "". */
	public void raz()
	{
		// After a reset the value is not NULL, so isNull turns false.
		valeur = type == TYPE_ENTIER_8 ? new WDEntier4() : new WDChaineU();
	}

	/** The value of a row the driver read (null, a number or a text). */
	public void setValeurLue( Object lue )
	{
		// Every Number is kept as a 4-byte integer through intValue, and anything else as its
		// text.
		valeur = lue == null ? null : lue instanceof Number ? new WDEntier4( ( (Number) lue ).intValue() ) : new WDChaineU( lue.toString() );
	}

	/** The value to write (null, a Long or a String). */
	public Object getValeurSql()
	{
		// An 8-byte item goes out as a Long and any other as a String; a NULL value stays null.
		return valeur == null ? null : type == TYPE_ENTIER_8 ? (Object) (long) valeur.getInt() : valeur.getString();
	}

	@Override
	public String getString()
	{
		return valeur == null ? "" : valeur.getString();
	}

	@Override
	public double getDouble()
	{
		return valeur == null ? 0 : valeur.getDouble();
	}

	@Override
	public boolean isNull()
	{
		return valeur == null;
	}

	@Override
	public boolean isNumerique()
	{
		return type == TYPE_ENTIER_8;
	}

	@Override
	public WDObjet getClone()
	{
		// A NULL value clones to an empty string, so getValeur never returns null.
		return valeur == null ? new WDChaineU() : valeur.getClone();
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		// The value is converted to the item's type. Only setValeurLue(null) stores a NULL value;
		// this method never does.
		this.valeur = type == TYPE_ENTIER_8 ? new WDEntier4( valeur.getInt() ) : new WDChaineU( valeur.getString() );
	}
}
