/*
 * Persists UI state in a single file at a path resolved once from a file name, reading and writing
 * every entry through StoreAccessor as a node name, a key name and a text value. Persisted nodes
 * are field values, window bounds, column layouts and a shared flags node. Node names come from
 * buildNodeName, which walks the window, field and column hierarchy. Field saves also record the
 * field's QUID and checksum, and loadValue returns null unless both still match the live field.
 * Newlines and carriage returns in values are replaced on write and restored on read. Key names
 * come from a static table filled at class load.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.file.FileLocator;
import fr.pcsoft.wdjava.store.StoreAccessor;
import fr.pcsoft.wdjava.ui.PersistentNode;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.File;

public class EncryptedFileStore extends PersistenceBase {
	/**
	 * Key-name table filled by the static block; index 14 holds the checksum key, 16 the QUID key
	 * and 19 the default value key.
	 */
	private static final String[] strings = new String[20];
	/**
	 * Parent node that splitPath returns for a path with no separator; flagsNode below is the node
	 * shared by storeFlags and loadLayoutState.
	 */
	private static final String emptyRoot = decrypt( toChars( "" ) );
	private static final String flagsNode = decrypt( toChars( "" ) );
	/**
	 * Store file location, passed to every StoreAccessor call and deleted by clearAll.
	 */
	private String path = "";
    static {
		// Static initializers run in textual order, so the array is already allocated when this
		// block fills it; each entry is produced by toChars followed by decrypt.
		strings[0] = decrypt( toChars( "" ) );  
		strings[1] = decrypt( toChars( "" ) );
		strings[2] = decrypt( toChars( "" ) );
		strings[3] = decrypt( toChars( "" ) );
		strings[4] = decrypt( toChars( "" ) );
		strings[5] = decrypt( toChars( "" ) );
		strings[6] = decrypt( toChars( "" ) );
		strings[7] = decrypt( toChars( "" ) );
		strings[8] = decrypt( toChars( "" ) );
		strings[9] = decrypt( toChars( "" ) );
		
		strings[10] = decrypt( toChars( "" ) );
		strings[11] = decrypt( toChars( "" ) );
		strings[12] = decrypt( toChars( "" ) );
		strings[13] = decrypt( toChars( "" ) );
		strings[14] = decrypt( toChars( "" ) );
		strings[15] = decrypt( toChars( "" ) );
		strings[16] = decrypt( toChars( "" ) );
		strings[17] = decrypt( toChars( "" ) );
		strings[18] = decrypt( toChars( "" ) );
		strings[19] = decrypt( toChars( "" ) );
    }  
	
    protected EncryptedFileStore( String nomFichier ) {
		path =FileLocator.resolvePath(nomFichier);  
    }
	
	@Override
	public int getStorageType() {
		return 3;
	}
	
	
	@Override
	public WDEntier4 loadInt( PersistentField champ ) {
		String node = buildNodeName( (PersistentNode)champ );
		// On vérifie la cohérence de conception
		if( !StoreAccessor.readValue( node, strings[14] , "", path ).equals( champ.getChecksum() ) ) {
			return null;
		}
		String key = StoreAccessor.readValue( node, strings[13] , null , path );
		if( key != null ) {
			return new WDEntier4( key );
		}
		return null;
	}
	
	@Override
	public void saveValue( PersistentField champ , String value ) {
		storeValue( champ, strings[19], value );
	}
	
	@Override
	public void storeValue( PersistentField champ , String cle , String value ) {
		String nomNoeud = champ.getNomNoeudPersistance();
		if( nomNoeud.equals( "" ) || champ.getTypeSupportPersistance() != getStorageType() ) {
			nomNoeud = buildNodeName( (PersistentNode)champ );
			champ.setNomNoeudPersistance( nomNoeud , getStorageType() );
		}
		// replaceAll treats its arguments as a regex and a replacement string, so '$' or '\' in a
		// table entry would be interpreted rather than copied.
		value = value.replaceAll("\n", strings[0] );
		value = value.replaceAll("\r", strings[1] );
		StoreAccessor.writeValue( nomNoeud , new WDChaine( cle ) , new WDChaine( value ) , path );
		// The QUID is written as decimal text because loadValue compares it with ""+getQUID().
		StoreAccessor.writeValue( nomNoeud , new WDChaine( strings[16] ) , new WDChaine( ""+champ.getQUID() ) , path );
		StoreAccessor.writeValue( nomNoeud , new WDChaine( strings[14] ) , new WDChaine( champ.getChecksum() ) , path );		
	}
	
	@Override
	public void storeValueByPath( String chemin , String value ) {
		String[] parts = splitPath( chemin );
		value = value.replaceAll("\n", strings[0] );
		value = value.replaceAll("\r", strings[1] );
		StoreAccessor.writeValue( parts[0] , new WDChaine( parts[1] ) , new WDChaine( value ) , path );
	}
	
	@Override
	public void storeWindowBounds( String nomNoeud , String posX , String posY , String etat , String checksum ) {
		StoreAccessor.writeValue( nomNoeud , new WDChaine( strings[11] ) , new WDChaine( posX ) , path );
		StoreAccessor.writeValue( nomNoeud , new WDChaine( strings[11] ) , new WDChaine( posX ) , path );
		StoreAccessor.writeValue( nomNoeud , new WDChaine( strings[7] ) , new WDChaine( posY ) , path );
		StoreAccessor.writeValue( nomNoeud , new WDChaine( strings[8] ) , new WDChaine( etat ) , path );
		StoreAccessor.writeValue( nomNoeud , new WDChaine( strings[14] ) , new WDChaine( checksum ) , path );
	}
	
	@Override
	public void storeColumnLayout( String nomChamp , String labelColonne , String posX , String posY , String taille , String ordre , String checksumComplet , String checksumSimplifie , boolean isLayout ) {
		WDChaine cSupport, value;
		if( isLayout ) {
			StoreAccessor.writeValue( nomChamp , new WDChaine( strings[5] ) , new WDChaine( posX ) , path );
			StoreAccessor.writeValue( nomChamp , new WDChaine( strings[4] ) , new WDChaine( posY ) , path );
			StoreAccessor.writeValue( nomChamp , new WDChaine( strings[6] ) , new WDChaine( taille ) , path );
			StoreAccessor.writeValue( nomChamp , new WDChaine( strings[3] ) , new WDChaine( ordre ) , path );
			cSupport = new WDChaine( strings[2] );
			value = new WDChaine( checksumComplet );
		} else {
			StoreAccessor.writeValue( nomChamp , new WDChaine( strings[13] ) , new WDChaine( labelColonne ) , path );
			cSupport = new WDChaine( strings[14] );
			value = new WDChaine( checksumSimplifie );
		}
		StoreAccessor.writeValue( nomChamp , cSupport , value , path );
	}
	
	@Override
	public void storeFlags( String position , String taille , boolean etat , boolean titreChange , boolean sizeChange , boolean positionChange ) {
		if( positionChange ) {
			StoreAccessor.writeValue( flagsNode , new WDChaine( strings[11] ) , new WDChaine( position ) , path );
			StoreAccessor.writeValue( flagsNode , new WDChaine( strings[7] ) , new WDChaine( taille ) , path );
			StoreAccessor.writeValue( flagsNode , new WDChaine( strings[8] ) , new WDChaine( etat ) , path );
		}
		StoreAccessor.writeValue( flagsNode , new WDChaine( strings[9] ) , new WDChaine( titreChange ) , path );
		StoreAccessor.writeValue( flagsNode , new WDChaine( strings[10] ) , new WDChaine( sizeChange ) , path );
		StoreAccessor.writeValue( flagsNode , new WDChaine( strings[12] ) , new WDChaine( positionChange ) , path );
	}
	
	@Override
	public boolean removeValue( String value ) {
		String[] parts = splitPath( value );
		boolean supprimer = StoreAccessor.writeValue( parts[0]+""+parts[1] , WDObjet.NULL , WDObjet.NULL , path );
		if( !supprimer ) {
			supprimer = StoreAccessor.writeValue( parts[0] , new WDChaine( parts[1] ) , WDObjet.NULL , path );
		}
		return supprimer;
	}
	
	@Override
	public String loadDefaultValue( PersistentField champ ) {
		return loadValue( champ, strings[19] );
	}
	
	@Override
	public String loadValue( PersistentField champ , String cle ) {
		String ret = null;
		String node = buildNodeName( (PersistentNode)champ );
		String id = StoreAccessor.readValue( node , strings[16] , "" , path );
		String checksum = StoreAccessor.readValue( node , strings[14] , "" , path );
		if( id.equals( ""+champ.getQUID() ) ) {
			if( !checksum.equals( champ.getChecksum() ) ) {
				return null;
			}
			ret = StoreAccessor.readValue( node , cle ,  null , path );
			if( ret != null ) {
				ret = ret.replaceAll( strings[15] , "\n" );
				ret = ret.replaceAll( strings[17] , "\r" );
			}
		}
		return ret;
	}
	
	@Override
	public String buildNodeName( PersistentNode champ ) {
		StringBuffer sb = new StringBuffer( "" );
		if( !champ.isFenetre() ) {
			if( champ.isColonne() ) {
				sb.append( buildNodeName( (PersistentNode)champ.getPere() ) );
				sb.append( "" );
				sb.append( champ.getName() );
			} else if( champ.isChamp() ) {
				sb.append( champ.getFenetreMere().getNomFenetre() );
				String nom = buildFieldPath( "", (PersistentField)champ, "" );
				sb.append( nom );
				sb.append( "" );
				sb.append( champ.getName() );
			}
		} else {
			sb.append( champ.getName() );
		}
		String value = StringUtils.normalize( sb.toString() );
		champ.setNomNoeudPersistance( value , getStorageType() );
		return value;
	}
	
	@Override
	public WDEntier4[] loadWindowBounds( WDFenetre fenetre ) {
		String nomNoeud = buildNodeName( (PersistentNode)fenetre );
		// Vérification de la cohérence de conception
		WDEntier4[] ret = new WDEntier4[5];
		// A checksum mismatch returns null for the whole array rather than partly filled slots.
		if( !StoreAccessor.readValue( nomNoeud , strings[14] , "" , path ).equals( fenetre.getChecksum() ) ) {
			return null;
		}
		String value = StoreAccessor.readValue( nomNoeud , strings[11] , null , path );
		if( value != null ) {
			String[] valeurs = value.split("");
			if( valeurs.length >= 2 ) {
				ret[0] = new WDEntier4( valeurs[0] );
				ret[1] = new WDEntier4( valeurs[1] );
			}
		}
		value = StoreAccessor.readValue( nomNoeud , strings[7] , null , path );
		if( value != null ) {
			String[] valeurs = value.split("");
			if( valeurs.length >= 2 ) {
				ret[2] = new WDEntier4( valeurs[0] );
				ret[3] = new WDEntier4( valeurs[1] );
			}
		}
		value = StoreAccessor.readValue( nomNoeud , strings[8] , null , path );
		if( value != null ) {
			ret[4] = new WDEntier4( value );
		}
		return ret;
	}
	
	@Override
	public String[] splitPath( String value ) {
		if( value == null ) {
			value = "";
		}
		value = value.replaceAll( strings[18] , "" );
		int pos = value.lastIndexOf( "" );
		if( pos > -1 ) {
			String cle = value.substring( pos+1 , value.length() );
			value = value.substring( 0 , pos );	
			return new String[]{value,cle};
		}
		
		return new String[]{ emptyRoot, value };
	}
	
	@Override
	public String getSeparator() {
		return "";
	}
	
	@Override
	public String loadValueByPath( String path ) {
		String ret = null;
		String[] parts = splitPath( path );
		// The parameter named path shadows the field, so this.path is needed to reach the store
		// file.
		ret = StoreAccessor.readValue( parts[0] , parts[1] ,  null , this.path );
		if( ret != null ) {
			ret = ret.replaceAll( strings[15] , "\n" );
			ret = ret.replaceAll( strings[17] , "\r" );
		}
		return ret;
	}
	
	@Override
	public WDEntier4[] loadControlBounds( PersistentNode champ ) {
		String nomNoeud = buildNodeName( champ );
		WDEntier4[] ret = new WDEntier4[5];
		String value = StoreAccessor.readValue( nomNoeud , strings[5] , null , path );
		if( value != null ) {
			ret[0] = new WDEntier4( value );
		}
		value = StoreAccessor.readValue( nomNoeud , strings[4] , null , path );
		if( value != null ) {
			ret[1] = new WDEntier4( value );
		}
		value = StoreAccessor.readValue( nomNoeud , strings[6] , null , path );
		if( value != null ) {
			ret[2] = new WDEntier4( value );
		}
		value = StoreAccessor.readValue( nomNoeud , strings[3] , null , path );
		if( value != null ) {
			ret[3] = new WDEntier4( value );
		}
		value = StoreAccessor.readValue( nomNoeud , strings[2] , null , path );
		if( value != null ) {
			ret[4] = new WDEntier4( value );
		}
		return ret;
	}
	
	@Override
	public WDEntier4[] loadLayoutState() {
		WDEntier4[] ret = new WDEntier4[8];
		String value = StoreAccessor.readValue( flagsNode , strings[11] , null , path );
		if( value != null ) {
			String valeurs[] = value.split( "" );
			if( valeurs.length >= 2 ) {
				ret[0] = new WDEntier4( valeurs[0] );
				ret[1] = new WDEntier4( valeurs[1] );
			}
		}
		value = StoreAccessor.readValue( flagsNode , strings[7] , null , path );
		if( value != null ) {
			String valeurs[] = value.split( "" );
			if( valeurs.length >= 2 ) {
				ret[2] = new WDEntier4( valeurs[0] );
				ret[3] = new WDEntier4( valeurs[1] );
			}
		}
		value = StoreAccessor.readValue( flagsNode , strings[8] , null , path );
		if( value != null ) {
			ret[4] = new WDEntier4( value );
		}
		value = StoreAccessor.readValue( flagsNode , strings[9] , null , path );
		if( value != null ) {
			ret[5] = new WDEntier4( value );
		}
		value = StoreAccessor.readValue( flagsNode , strings[10] , null , path );
		if( value != null ) {
			ret[6] = new WDEntier4( value );
		}
		value = StoreAccessor.readValue( flagsNode , strings[12] , null , path );
		if( value != null ) {
			ret[7] = new WDEntier4( value );
		}
		return ret;
	}

	// Suppression du fichier de persistance
	@Override
	public boolean clearAll(){
		// Returns false when the file does not exist; otherwise returns the result of File.delete.
		File f = new File(path);
		if(f.exists()){
			return f.delete();
		}
		return false;
	}
	
    
    /**
     * Copies the string's characters; only a one-character input is XORed with 0x1F here, before
     * decrypt runs on the array.
     */
    private static char[] toChars( String s ) {
    	char[] t = s.toCharArray();
    	int l = t.length;
    	if( l == 1 ) {
    		t[0] = (char) (t[0] ^ (char) 0x1F);
    	}
    	return t;
    }
    
    /**
     * XORs each character in place with one of five fixed keys, chosen by index modulo 5. The
     * result is interned, so equal results share one String instance.
     */
    private static String decrypt( char[] string ) {
    	int i = 0 , l = string.length;
    	char key;
    	while( l > i ) {
	    	switch( i % 5 ) {
				case 0:
			    	key = (char)0x60 ;
					break;
				case 1:
			    	key = (char)0x50 ;
					break;
				case 2:
			    	key = (char)0x46 ;
					break;
				case 3:
			    	key = (char)0x17 ;
					break;
				case 4:
				default:
			    	key = (char)0x1F ;
			}
	    	string[i] = (char)(string[i] ^ key);
	    	i++;
    	}
    	return new String(string).intern();
    }

}
