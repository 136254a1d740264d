/*
 * Defines the storage that persistent windows and controls save to and read from: values per field
 * and key or by path, window bounds, column layouts and flags. Subclasses choose the storage and
 * its separator, and the two shared helpers build node names by walking the PersistentNode parent
 * chain and joining names with getSeparator.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.PersistentNode;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** Where persistent windows and controls keep their values between two runs. */
public abstract class PersistenceBase
{
	public abstract int getStorageType();

	public abstract WDEntier4 loadInt( PersistentField champ );

	public abstract void saveValue( PersistentField champ, String value );

	public abstract void storeValue( PersistentField champ, String cle, String value );

	public abstract void storeValueByPath( String chemin, String value );

	public abstract void storeWindowBounds( String nomNoeud, String position, String taille, String etat, String checksum );

	public abstract void storeColumnLayout( String nomChamp, String labelColonne, String posX, String posY, String taille, String ordre, String checksumComplet, String checksumSimplifie, boolean complet );

	public abstract void storeFlags( String position, String taille, boolean etat, boolean titreChange, boolean sizeChange, boolean positionChange );

	public abstract boolean removeValue( String value );

	public abstract String loadDefaultValue( PersistentField champ );

	public abstract String loadValue( PersistentField champ, String cle );

	public abstract String buildNodeName( PersistentNode champ );

	public abstract WDEntier4[] loadWindowBounds( WDFenetre fenetre );

	public abstract String[] splitPath( String value );

	public abstract String getSeparator();

	public abstract String loadValueByPath( String path );

	public abstract WDEntier4[] loadControlBounds( PersistentNode champ );

	public abstract WDEntier4[] loadLayoutState();

	public abstract boolean clearAll();

	/** The names of the containers between the field and its window, each followed by the separator. */
	protected String buildFieldPath( String prefixe, PersistentField champ, String suffixe )
	{
		StringBuilder chemin = new StringBuilder();
		// Starts at the field's parent and stops at the window or at any parent that is not a
		// PersistentNode, so neither the window nor the field itself is in the path.
		for( Object pere = ( (PersistentNode) champ ).getPere(); pere instanceof PersistentNode && !( (PersistentNode) pere ).isFenetre(); pere = ( (PersistentNode) pere ).getPere() )
		{
			// Inserting at the front puts the outermost container first: with separator "/", a
			// field in group G inside tab T gives "T/G/".
			chemin.insert( 0, ( (PersistentNode) pere ).getName() + getSeparator() );
		}
		return prefixe + chemin + suffixe;
	}

	/** A table column's node: its table's, then its name. */
	protected String getColumnPath( PersistentNode colonne )
	{
		// The table's part comes from the subclass's buildNodeName: with separator "/", a table
		// node named "WIN/TABLE" and column COL give "WIN/TABLE/COL".
		return buildNodeName( (PersistentNode) colonne.getPere() ) + getSeparator() + colonne.getName();
	}
}
