package fr.pcsoft.wdjava.store;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.file.FileLocator;

/**
 * The INI files: [section] lines, then key=value lines. Sections and keys ignore case; a value is
 * read up to the end of its line.
 */
public class StoreAccessor
{
	/** The value of the key in the section, or the default when the file, section or key is missing. */
	public static synchronized String readValue( String section, String cle, String defaut, String fichier )
	{
		List<String> lignes = lire( FileLocator.getFile( fichier ) );
		int ligne = trouverCle( lignes, trouverSection( lignes, section ), cle );
		// The value is everything after the first '=', spaces included: "Nom = A=B" gives " A=B".
		return ligne < 0 ? defaut : lignes.get( ligne ).substring( lignes.get( ligne ).indexOf( '=' ) + 1 );
	}

	/**
	 * Writes the value of the key in the section, making the file and section when missing. A key
	 * WDObjet.NULL removes the section, a value WDObjet.NULL the key. False when the file can't be
	 * written.
	 */
	public static synchronized boolean writeValue( String section, WDObjet cle, WDObjet valeur, String fichier )
	{
		File ini = FileLocator.getFile( fichier );
		List<String> lignes = lire( ini );
		int debut = trouverSection( lignes, section );
		if( cle == WDObjet.NULL )
		{
			if( debut >= 0 )
			{
				// The section goes from its header up to the next header, all lines between
				// included.
				lignes.subList( debut, finSection( lignes, debut ) ).clear();
			}
		}
		else
		{
			int ligne = trouverCle( lignes, debut, cle.getString() );
			if( valeur == WDObjet.NULL )
			{
				if( ligne >= 0 )
				{
					lignes.remove( ligne );
				}
			}
			else if( ligne >= 0 )
			{
				lignes.set( ligne, cle.getString() + "=" + valeur.getString() );
			}
			else
			{
				if( debut < 0 )
				{
					// A new section goes at the end of the file.
					lignes.add( "[" + section + "]" );
					debut = lignes.size() - 1;
				}
				// A new key goes at the end of its section, just before the next header.
				lignes.add( finSection( lignes, debut ), cle.getString() + "=" + valeur.getString() );
			}
		}
		try
		{
			// Written to a side file, then moved over the old one, so a failed write leaves the
			// old file whole. The file is written even when nothing changed, and then exists,
			// empty if it was missing.
			File temporaire = new File( ini.getPath() + ".tmp" );
			Files.write( temporaire.toPath(), lignes, StandardCharsets.UTF_8 );
			Files.move( temporaire.toPath(), ini.toPath(), StandardCopyOption.REPLACE_EXISTING );
			return true;
		}
		catch( IOException e )
		{
			return false;
		}
	}

	private static List<String> lire( File ini )
	{
		try
		{
			// A missing or unreadable file reads as no lines; the copy is an ArrayList because
			// callers edit it.
			return ini.isFile() ? new ArrayList<>( Files.readAllLines( ini.toPath(), StandardCharsets.UTF_8 ) ) : new ArrayList<>();
		}
		catch( IOException e )
		{
			return new ArrayList<>();
		}
	}

	/** The line of the section's header, -1 when there is none. */
	private static int trouverSection( List<String> lignes, String section )
	{
		for( int i = 0; i < lignes.size(); i++ )
		{
			// Headers are compared trimmed and ignoring case; with two alike, the first wins.
			if( lignes.get( i ).trim().equalsIgnoreCase( "[" + section + "]" ) )
			{
				return i;
			}
		}
		return -1;
	}

	/** The line after the section's last line. */
	private static int finSection( List<String> lignes, int debut )
	{
		// debut has to be 0 or more; without a next header the section ends with the file.
		int fin = debut + 1;
		// Any line starting with '[' after trimming ends the section.
		while( fin < lignes.size() && !lignes.get( fin ).trim().startsWith( "[" ) )
		{
			fin++;
		}
		return fin;
	}

	private static int trouverCle( List<String> lignes, int debut, String cle )
	{
		// debut -1, no section, gives -1 without looking.
		for( int i = debut + 1; debut >= 0 && i < finSection( lignes, debut ); i++ )
		{
			int egal = lignes.get( i ).indexOf( '=' );
			// egal > 0: a line that starts with '=' has no key. Keys are compared trimmed,
			// ignoring case; the first match wins.
			if( egal > 0 && lignes.get( i ).substring( 0, egal ).trim().equalsIgnoreCase( cle ) )
			{
				return i;
			}
		}
		return -1;
	}
}
