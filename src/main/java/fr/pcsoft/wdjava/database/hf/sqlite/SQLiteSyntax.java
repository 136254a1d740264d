/*
 * Builds the SQL text that SQLite is given for an HF data file. getSqlFor gives a CREATE TABLE
 * statement from all of the source's columns, or an ALTER TABLE that adds one item, and
 * getIndexSql gives one CREATE INDEX per indexed column. Each column's definition comes from
 * definition, which maps it to one of three SQLite types. The other helpers quote strings, name
 * columns and turn booleans into integers.
 */
package fr.pcsoft.wdjava.database.hf.sqlite;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.SourceConfig;

/** The SQL that SQLite takes for the HF files and items. */
public class SQLiteSyntax
{
	public static String quoteString( String texte )
	{
		// Doubling each single quote keeps it inside the literal: O'Neil becomes 'O''Neil'.
		return "'" + texte.replace( "'", "''" ) + "'";
	}

	public static String formatColumn( String prefix, String columnName, String alias, String schema, int flags )
	{
		// Prefix "f", column "nom" and alias "n" give "f.nom AS n"; an empty prefix and alias give
		// "nom".
		return ( prefix.isEmpty() ? "" : prefix + "." ) + columnName + ( alias.isEmpty() ? "" : " AS " + alias );
	}

	public static String formatDefinition( String name, String type, String extraDef, String nullability, long startValue, long increment, String charset, boolean isNull )
	{
		// The four parts are joined with single spaces and only the ends are trimmed, so an empty
		// last part leaves no trailing space.
		return String.join( " ", name, type, extraDef, nullability ).trim();
	}

	/** The file's table; or, for an item, the column to add to it. */
	public static String getSqlFor( SourceConfig config, ColumnInfo extra )
	{
		if( extra != null )
		{
			// With an item given, only that column is added to the existing table; the file's
			// other columns are not read.
			return "ALTER TABLE " + config.getName() + " ADD COLUMN " + definition( extra );
		}
		List<String> colonnes = new ArrayList<>();
		for( ColumnInfo item : config.getColumns().values() )
		{
			colonnes.add( definition( item ) );
		}
		// IF NOT EXISTS leaves a table that already exists as it is, so the statement can run
		// again without an error.
		return "CREATE TABLE IF NOT EXISTS " + config.getName() + " (" + String.join( ", ", colonnes ) + ")";
	}

	/** An index on each key item. */
	public static String[] getIndexSql( SourceConfig config )
	{
		List<String> index = new ArrayList<>();
		for( ColumnInfo item : config.getColumns().values() )
		{
			if( item.isIndexed() )
			{
				// The index is named after the file then the item: file CLIENT and item NOM give
				// CLIENT_NOM on CLIENT (NOM).
				index.add( "CREATE INDEX IF NOT EXISTS " + config.getName() + "_" + item.getName() + " ON " + config.getName() + " (" + item.getName() + ")" );
			}
		}
		return index.toArray( new String[0] );
	}

	public static Object convertValue( Object value, int type )
	{
		// SQLite has no boolean storage class, so true becomes 1L and false 0L; any other value
		// passes through.
		return value instanceof Boolean ? (Object) ( (Boolean) value ? 1L : 0L ) : value;
	}

	private static String definition( ColumnInfo item )
	{
		// The primary-key test comes first, so a key item always gets INTEGER PRIMARY KEY
		// AUTOINCREMENT; otherwise TYPE_ENTIER_8 gives INTEGER and every other type TEXT.
		return item.getName() + ( item.isPrimaryKey() ? " INTEGER PRIMARY KEY AUTOINCREMENT" : item.getType() == ColumnInfo.TYPE_ENTIER_8 ? " INTEGER" : " TEXT" );
	}
}
