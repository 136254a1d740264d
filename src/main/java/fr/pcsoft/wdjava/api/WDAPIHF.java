package fr.pcsoft.wdjava.api;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.DatabaseDriver;
import fr.pcsoft.wdjava.database.hf.RowHandler;
import fr.pcsoft.wdjava.database.hf.SourceConfig;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.sqlite.SQLiteDriver;
import fr.pcsoft.wdjava.file.FileLocator;

/**
 * The HF functions over the analysis' data files, each a table of the SQLite database its
 * connection opens. They don't raise their errors: a failed one gives false, sets
 * ErreurDetectee, and hErreurInfo tells why.
 */
public class WDAPIHF
{
	/** hIdentique: a search for the exact value (the only search here). */
	public static final long H_IDENTIQUE = 0x80000L;

	/**
	 * The one open database. Each hChangeConnexion replaces it and releases the previous one.
	 */
	private static DatabaseDriver driver = null;

	public static SourceConfig getFichierSansCasseNiAccent( String nom )
	{
		// An unknown name is reported and gives null.
		SourceConfig fichier = WDHF_Contexte.getInstance().getFile( nom );
		if( fichier == null )
		{
			WDErreurManager.reportError( "Unknown data file: " + nom );
		}
		return fichier;
	}

	/** An item, in whichever data file has it. */
	public static ColumnInfo getRubriqueSansCasseNiAccent( String nom )
	{
		// The first data file, in source order, that has the item wins.
		for( SourceConfig fichier : WDHF_Contexte.getInstance().getSources() )
		{
			ColumnInfo item = fichier.getRubriqueSansCasseNiAccent( nom );
			if( item != null )
			{
				return item;
			}
		}
		WDErreurManager.reportError( "Unknown item: " + nom );
		return null;
	}

	/** Opens the connection's SQLite file (its folders made) for the files named ("*": all of them). */
	public static WDObjet hChangeConnexion( WDObjet fichiers, WDObjet connexion )
	{
		WDHF_Connexion c = connexion.checkType( WDHF_Connexion.class );
		File base = FileLocator.getFile( c.getSource() );
		boolean ignorer = WDErreurManager.setIgnorerErreurs( true );
		try
		{
			// The folders are made first. A bare file name has no parent folder, and that step is
			// skipped.
			if( base.getParentFile() != null && !base.getParentFile().isDirectory() && !base.getParentFile().mkdirs() )
			{
				WDErreurManager.reportError( "Cannot create the folder " + base.getParent(), c.getSource() );
				return new WDBooleen( false );
			}
			DatabaseDriver nouveau = new SQLiteDriver();
			// The new database opens before the old one is released, so a failed open leaves the
			// current connection in use.
			if( !nouveau.openDatabase( base.getPath(), "", c.getMotDePasse(), c.getString(), "" ) )
			{
				return new WDBooleen( false );
			}
			if( driver != null )
			{
				driver.release();
			}
			driver = nouveau;
			// Only the files named move to the new database; the others keep theirs.
			for( SourceConfig fichier : getFichiers( fichiers ) )
			{
				fichier.setDriver( driver );
			}
			return new WDBooleen( true );
		}
		finally
		{
			WDErreurManager.setIgnorerErreurs( ignorer );
		}
	}

	/** Creates the tables (and key indexes) of the files named that the database lacks. */
	public static WDObjet hCreationSiInexistant( WDObjet fichiers )
	{
		boolean ok = true;
		for( SourceConfig fichier : getFichiers( fichiers ) )
		{
			// The table statement runs before its index statements, because an index needs its
			// table. It is copied into an ArrayList because List.of cannot grow.
			List<String> sql = new ArrayList<>( List.of( fichier.getDriver().getSqlFor( fichier, null ) ) );
			Collections.addAll( sql, fichier.getDriver().getIndexSql( fichier ) );
			for( String ordre : sql )
			{
				// Once a statement fails, ok stays false and && skips the remaining statements.
				// Only the first error is reported.
				ok = ok && verifier( fichier.getDriver().executeUpdate( ordre, 0 ), fichier.getDriver() );
			}
		}
		return new WDBooleen( ok );
	}

	public static void hRaz( SourceConfig fichier )
	{
		fichier.raz();
	}

	/** Reads the first record in the order of the item; the next ones come with hLitSuivant. */
	public static WDObjet hLitPremier( SourceConfig fichier, ColumnInfo cle, long options )
	{
		// The automatic identifier orders records that have the same item value, so their order is
		// fixed.
		return lire( fichier, " ORDER BY " + cle.getName() + ", " + fichier.getIdAuto().getName() );
	}

	public static WDObjet hLitSuivant( SourceConfig fichier )
	{
		fichier.readNext();
		return new WDBooleen( fichier.isFound() );
	}

	/** Reads the first record whose item has the value (read at once: it may be an item of the file). */
	public static WDObjet hLitRecherchePremier( SourceConfig fichier, ColumnInfo cle, WDObjet valeur, long options )
	{
		// The value is bound to the ?, not written into the SQL.
		return lire( fichier, " WHERE " + cle.getName() + " = ? ORDER BY " + fichier.getIdAuto().getName(), valeur.getString() );
	}

	public static WDObjet hRecherchePremier( SourceConfig fichier, ColumnInfo cle, WDObjet valeur, long options )
	{
		return hLitRecherchePremier( fichier, cle, valeur, options );
	}

	public static WDObjet hTrouve( SourceConfig fichier )
	{
		return new WDBooleen( fichier.isFound() );
	}

	public static WDObjet hEnDehors( SourceConfig fichier )
	{
		return new WDBooleen( fichier.isOut() );
	}

	/** Adds the items' values as a new record; its automatic identifier comes into its item. */
	public static WDObjet hAjoute( SourceConfig fichier, WDObjet options )
	{
		// The primary key is left out so the database assigns it. Names, markers and values stay
		// in the same order.
		List<String> noms = new ArrayList<>(), marques = new ArrayList<>();
		List<Object> valeurs = new ArrayList<>();
		for( ColumnInfo item : fichier.getColumns().values() )
		{
			if( !item.isPrimaryKey() )
			{
				noms.add( item.getName() );
				marques.add( "?" );
				valeurs.add( item.getValeurSql() );
			}
		}
		DatabaseDriver base = fichier.getDriver();
		boolean ok = verifier( base.executeAll( "INSERT INTO " + fichier.getName() + " (" + String.join( ", ", noms ) + ") VALUES (" + String.join( ", ", marques ) + ")", valeurs.toArray() ), base );
		if( ok )
		{
			// The new identifier goes into the id item only when the insert succeeded.
			fichier.getIdAuto().setValeurLue( base.getLastInsertId() );
		}
		return new WDBooleen( ok );
	}

	/** Writes the items' values over the current record. */
	public static WDObjet hModifie( SourceConfig fichier, long options )
	{
		// This is null until a record has been read.
		Object id = fichier.getIdCourant();
		if( id == null )
		{
			return erreur( "No current record in " + fichier.getName() );
		}
		List<String> affectations = new ArrayList<>();
		List<Object> valeurs = new ArrayList<>();
		for( ColumnInfo item : fichier.getColumns().values() )
		{
			if( !item.isPrimaryKey() )
			{
				affectations.add( item.getName() + " = ?" );
				valeurs.add( item.getValeurSql() );
			}
		}
		// This last value binds the WHERE's ?, after the SET values.
		valeurs.add( id );
		return new WDBooleen( verifier( fichier.getDriver().executeUpdateWithArgs( "UPDATE " + fichier.getName() + " SET " + String.join( ", ", affectations ) + " WHERE "
				+ fichier.getIdAuto().getName() + " = ?", 0, valeurs.toArray() ), fichier.getDriver() ) );
	}

	/** Runs the SQL as it is given, on the database of the connection. */
	public static WDObjet hExecuteRequeteSQL( WDObjet nomRequete, WDObjet mode, WDObjet sql )
	{
		return new WDBooleen( verifier( driver.executeUpdate( sql.getString(), 0 ), driver ) );
	}

	/** Why the last HF function failed. */
	public static WDObjet hErreurInfo()
	{
		return new WDChaineU( WDErreurManager.getErreurInfo() );
	}

	/** The last error's information of that kind: here its whole text. */
	public static WDObjet hErreurInfo( int information )
	{
		return hErreurInfo();
	}

	private static List<SourceConfig> getFichiers( WDObjet fichiers )
	{
		// Only "*" exactly means all files. Otherwise the names are comma separated and trimmed:
		// "Client, Commande" gives two files.
		if( fichiers.getString().equals( "*" ) )
		{
			return WDHF_Contexte.getInstance().getSources();
		}
		List<SourceConfig> liste = new ArrayList<>();
		for( String nom : fichiers.getString().split( "," ) )
		{
			liste.add( getFichierSansCasseNiAccent( nom.trim() ) );
		}
		return liste;
	}

	/** Reads the file's records that the end of the SELECT (WHERE, ORDER BY) gives, with its values. */
	public static WDObjet lire( SourceConfig fichier, String fin, String... valeurs )
	{
		List<String> colonnes = new ArrayList<>();
		fichier.getColumns().values().forEach( item -> colonnes.add( item.getName() ) );
		List<Object[]> lignes = new ArrayList<>();
		DatabaseDriver base = fichier.getDriver();
		// A failed query skips the fetch. A negative fetchRows result counts as failure.
		boolean ok = verifier( base.executeQuery( "SELECT " + String.join( ", ", colonnes ) + " FROM " + fichier.getName() + fin, valeurs ), base )
				&& base.fetchRows( fichier, new RowHandler()
				{
					@Override
					public void addRow( Object[] row, int index )
					{
						lignes.add( row );
					}

					@Override
					public void setBufferSize( int size )
					{
					}
				} ) >= 0;
		// The rows are set even on failure, as an empty list, so the earlier record does not stay
		// current.
		fichier.setRows( lignes );
		// This is true only when a record was found.
		return new WDBooleen( ok && fichier.isFound() );
	}

	/** Reports the driver's error when the statement failed. */
	private static boolean verifier( boolean ok, DatabaseDriver base )
	{
		if( !ok )
		{
			erreur( base.getErrorMessage() );
		}
		return ok;
	}

	private static WDObjet erreur( String message )
	{
		// The error is recorded as ErreurDetectee without being raised, then the earlier setting
		// is restored.
		boolean ignorer = WDErreurManager.setIgnorerErreurs( true );
		WDErreurManager.reportError( message );
		WDErreurManager.setIgnorerErreurs( ignorer );
		return new WDBooleen( false );
	}
}
