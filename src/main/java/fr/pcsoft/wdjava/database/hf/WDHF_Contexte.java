package fr.pcsoft.wdjava.database.hf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;

/** The data files of the project's analysis, read from the asset "<analysis>.analyse". */
public class WDHF_Contexte
{
	/**
	 * One context serves the whole app: every caller of getInstance shares the same files,
	 * connections and context value.
	 */
	private static final WDHF_Contexte instance = new WDHF_Contexte();

	private final List<SourceConfig> sources = new ArrayList<>();

	private final List<WDHF_Connexion> connexions = new ArrayList<>();

	private String valeurContexte = "";

	public static WDHF_Contexte getInstance()
	{
		return instance;
	}

	public String getDataDirectory()
	{
		return WDAppManager.getDefaultDirectory().getPath();
	}

	/** Reads the analysis: its "fichier" and "rubrique" lines (name, type, idauto or cle). */
	public void chargerAnalyse( String nom ) throws IOException
	{
		// Sources added before by addSource or register are dropped too; only the analysis's files
		// remain.
		sources.clear();
		try( BufferedReader lecteur = new BufferedReader( new InputStreamReader( WDAppManager.getAssets().open( nom + ".analyse" ), StandardCharsets.UTF_8 ) ) )
		{
			for( String ligne = lecteur.readLine(); ligne != null; ligne = lecteur.readLine() )
			{
				// Fields are tab-separated; lines whose first field is neither "fichier" nor
				// "rubrique" are skipped.
				String[] champs = ligne.split( "\t" );
				if( champs[0].equals( "fichier" ) )
				{
					sources.add( new SourceConfig( champs[1] ) );
				}
				else if( champs[0].equals( "rubrique" ) )
				{
					ColumnInfo item = new ColumnInfo( champs[1] );
					// The fourth field is optional: without it, the item's description gets "".
					item.setDescription( Integer.parseInt( champs[2] ), champs.length > 3 ? champs[3] : "" );
					// A "rubrique" line belongs to the last "fichier" line read before it, so the
					// file has to come first.
					sources.get( sources.size() - 1 ).addItem( item );
				}
			}
		}
	}

	/** What the connections' XML describes: its connections, its files and its context's value. */
	public void addConnection( WDHF_Connexion connexion )
	{
		connexions.add( connexion );
	}

	public void addSource( SourceConfig source )
	{
		register( source, false );
	}

	public void setContextValue( String valeur )
	{
		valeurContexte = valeur;
	}

	/** Adds a source (a query, say) that a control browses. */
	public void register( SourceConfig source, boolean browsed )
	{
		// A source already listed (by equals) is not added twice.
		if( !sources.contains( source ) )
		{
			sources.add( source );
		}
	}

	public List<SourceConfig> getSources()
	{
		// The live list, not a copy: changes made through it change the context.
		return sources;
	}

	/** The query of that name, ignoring case and accents; null when there is none. */
	public HFQuery getQuery( String nom )
	{
		SourceConfig source = getFile( nom );
		// A data file of that name gives null, not its source.
		return source instanceof HFQuery ? (HFQuery) source : null;
	}

	/** The data file, or with queries the query too, of that name; null when there is none. */
	public SourceConfig findSource( String nom, boolean requetes )
	{
		SourceConfig source = getFile( nom );
		// Without requetes a query gives null; with requetes data files and queries are both
		// found.
		return source == null || requetes || !source.isRequete() ? source : null;
	}

	/** The data file of that name, ignoring case and accents; null when there is none. */
	public SourceConfig getFile( String nom )
	{
		// The first source whose name matches wins.
		for( SourceConfig source : sources )
		{
			if( StringUtils.normalize( source.getName() ).equalsIgnoreCase( StringUtils.normalize( nom ) ) )
			{
				return source;
			}
		}
		return null;
	}
}
