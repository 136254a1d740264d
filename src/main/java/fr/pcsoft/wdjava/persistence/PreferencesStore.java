/*
 * Implements the same persistence operations on Android SharedPreferences, fetched by the
 * project's APK name on each call. Each entry is one preference whose key is the node name, the
 * separator and the key name. storeValue also records the field's QUID as a long and its checksum,
 * and loadValue returns a value only when both match. Window, column and flag saves do nothing,
 * and their loaders return null. Node names and split paths are lowercased.
 */
package fr.pcsoft.wdjava.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.PersistentNode;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.StringTokenizer;

public class PreferencesStore extends PersistenceBase {
	/**
	 * Index 0 is the QUID key, 1 the checksum key, 2 the default value key and 3 a pattern removed
	 * by splitPath.
	 */
	private static final String[] keys = {
   		decrypt( toChars( "" ) )
   	,	decrypt( toChars( "" ) )
   	,	decrypt( toChars( "" ) )
   	,	decrypt( toChars( "" ) )
    };

	/**
	 * The argument is ignored; each operation locates its preferences through getPreferences
	 * instead.
	 */
	public PreferencesStore( String cle ) {
		
	}

	/**
	 * Looked up on every call; each caller skips its reads and writes when this returns null.
	 */
	private final SharedPreferences getPreferences() {
		return WDAppManager.getSharedPreferences(WDProjet.getInstance().getNomAPK());
	}

	@Override
	public int getStorageType() {
		return 0;
	}

	@Override
	public WDEntier4 loadInt( PersistentField champ ) {
		return null;
	}

	@Override
	public void saveValue(PersistentField champ, String value) {
		storeValue( champ, keys[2], value );
	}
	
	@Override
	public void storeValue(PersistentField champ, String cle, String value) {
		String nomNoeud = champ.getNomNoeudPersistance();
		if( nomNoeud.equals( "" ) || champ.getTypeSupportPersistance()!=getStorageType() ) {
			nomNoeud = buildNodeName( (PersistentNode)champ );
			champ.setNomNoeudPersistance( nomNoeud , getStorageType() );
		}
		if( value == null ) {
			value = "";
		}

		SharedPreferences prefs = getPreferences();
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString( nomNoeud + getSeparator() + cle , value );
			editor.putLong( nomNoeud + getSeparator() + keys[0] , champ.getQUID() );
			editor.putString( nomNoeud + getSeparator() + keys[1] , champ.getChecksum());
			editor.commit();
		}
	}

	@Override
	public void storeValueByPath(String chemin, String value) {
		String[] parts = splitPath( chemin );
		SharedPreferences prefs = getPreferences();
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString( parts[0] + getSeparator() + parts[1] , value );
			editor.commit();
		}
	}

	@Override
	public void storeWindowBounds(String nomNoeud, String posX, String posY, String etat, String checksum) {
		// Les préférences ne font aucun sauvegarde automatique
	}

	@Override
	public void storeColumnLayout(String nomChamp, String labelColonne, String posX, String posY, String taille, String ordre, String checksumComplet, String checksumSimplifie, boolean isLayout) {
		// Les préférences ne font aucun sauvegarde automatique
	}

	@Override
	public void storeFlags(String position, String taille, boolean etat, boolean titreChange, boolean sizeChange, boolean positionChange) {
		// Les préférences ne font aucun sauvegarde automatique
	}

	@Override
	public boolean removeValue(String value) {
		String[] parts = splitPath( value );
		String key;
		boolean supprimer = false;
		SharedPreferences prefs = getPreferences();
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			key = parts[0] + getSeparator() + parts[1];
			if( prefs.contains( key ) ) {
				editor.remove( key );	
				supprimer = true;			
			} else {
				for( String cle : prefs.getAll().keySet() ) {
					if( cle.startsWith( parts[0] ) && cle.lastIndexOf( getSeparator() ) == parts[0].length() ) {
						editor.remove( cle );
						supprimer = true;
					}
				}
			}
			if( supprimer ) {
				editor.commit();	
			}
		}
		return supprimer;
	}

	@Override
	public String loadDefaultValue(PersistentField champ) {
		return loadValue( champ, keys[2] );
	}

	@Override
	public String loadValue(PersistentField champ, String cle) {
		String ret = null;
		String nomNoeud = buildNodeName( (PersistentNode)champ );
		SharedPreferences prefs = getPreferences();
		if (prefs != null) {
			// A missing id defaults to 0, so it matches only a field whose QUID is 0.
			long id = (long)prefs.getLong( nomNoeud + getSeparator() + keys[0] , 0 );
			String checksum = prefs.getString( nomNoeud + getSeparator() + keys[1] , "" );
			if( id == champ.getQUID() ) {
				if( !checksum.equals( champ.getChecksum() ) ) {
					return null;
				}
	            ret = prefs.getString( nomNoeud + getSeparator() + cle , null );
			}
		}
		return ret;
	}

	@Override
	public String buildNodeName(PersistentNode champ) {
		StringBuffer sb = new StringBuffer( "" );
		String value;
		if( !champ.isFenetre() ) {
			if( champ.isColonne() ) {
				value = getColumnPath( champ );
				sb.append( value );
			} else if( champ.isChamp() ) {
				value = champ.getFenetreMere().getNomFenetre();
				sb.append( value );
				value = buildFieldPath( "", (PersistentField)champ, "" );
				sb.append( value );
				sb.append( "" );
				value = champ.getName();
				sb.append( value );
			}
		} else {
			value = champ.getName();
			sb.append( value );
		}
		value = StringUtils.normalize( sb.toString() ).toLowerCase();
		champ.setNomNoeudPersistance( value , getStorageType() );
		return value;
	}

	@Override
	public WDEntier4[] loadWindowBounds(WDFenetre fenetre) {
		return null;
	}

	@Override
	public String[] splitPath(String value) {
		if( value == null ) {
			value = "";
		}
		value = value.replaceAll( keys[3] , "" );
		String cle = "";
		StringTokenizer st = new StringTokenizer( value , "" );
		StringBuffer sb = new StringBuffer( "" );
		String token;
		while( st.hasMoreElements() ) {
			token = st.nextToken();
			// countTokens reaches zero only after the final token has been taken, so this marks
			// the key.
			if( st.countTokens()==0 ) {
				cle = token;
			} else {
				if( !sb.equals( "" ) ) {
					sb.append( "" );
				}
				sb.append( token );
			}
		}
		value = sb.toString();
		return new String[]{ StringUtils.normalize( value ).toLowerCase() , StringUtils.normalize( cle ).toLowerCase() };
	}

	@Override
	public String getSeparator() {
		return "";
	}

	@Override
	public String loadValueByPath(String path) {
		String ret = null;
		String[] parts = splitPath( path );
		SharedPreferences prefs = getPreferences();
		if (prefs != null) {
            ret = prefs.getString( parts[0] + getSeparator() + parts[1] , null );
		}
		return ret;
	}

	@Override
	public WDEntier4[] loadControlBounds(PersistentNode champ) {
		return null;
	}

	@Override
	public WDEntier4[] loadLayoutState() {
		return null;
	}
	
	@Override
	public boolean clearAll(){
		SharedPreferences prefs = getPreferences();
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.clear();
			editor.commit();
			return true;
		}
		return false;
	}
    /**
     * Only a one-character input is XORed with 0x49 before decrypt runs.
     */
    private static char[] toChars( String s ) {
    	char[] t = s.toCharArray();
    	int l = t.length;
    	if( l == 1 ) {
    		t[0] = (char) (t[0] ^ (char) 0x49);
    	}
    	return t;
    }

    /**
     * Same scheme as the other store's decrypt, with its own five keys cycling by index modulo 5.
     */
    private static String decrypt( char[] string ) {
    	int i = 0 , l = string.length;
    	char key;
    	while( l > i ) {
	    	switch( i % 5 ) {
				case 0:
			    	key = (char)0x3F;
					break;
				case 1:
			    	key = (char)0x6 ;
					break;
				case 2:
			    	key = (char)0x7 ;
					break;
				case 3:
			    	key = (char)0x69;
					break;
				case 4:
				default:
			    	key = (char)0x49;
			}
	    	string[i] = (char)(string[i] ^ key);
	    	i++;
    	}
    	return new String(string).intern();
    }	
}
