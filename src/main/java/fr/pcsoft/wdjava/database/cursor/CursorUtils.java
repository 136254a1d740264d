package fr.pcsoft.wdjava.database.cursor;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class CursorUtils
{
	private final static String MISSING_COLUMN_MESSAGE = decodeChars(encodeChars("")); 
	
	
	public final static int getInt(Cursor c,String field){
		//on recherche l'indice de la colonne à rechercher
		//----------------------------------------------------------------
		int idx = c.getColumnIndex(field);

		//on vérifie que la colonne est présente. si la colonne est absente
		//on retourne une valeur par défaut
		//----------------------------------------------------------------
		if( idx < 0 ){
			DebugLog.log(MISSING_COLUMN_MESSAGE);
			return 0;
		}

		//on retourne la valeur de la colonne
		//-----------------------------------------------------------
		return c.getInt(idx);
	}
	
	
	/**
	 * cette method permet de récupérer la valeur de la colonne sous
	 * la forme d'un booleen
	 * 
	 * @param c
	 * @param field
	 * @return
	 */
	public final static boolean getBoolean(Cursor c,String field){

		//on recherche l'indice de la colonne à rechercher
		//----------------------------------------------------------------
		int idx = c.getColumnIndex(field);

		//on vérifie que la colonne est présente. si la colonne est absente
		//on retourne une valeur par défaut
		//----------------------------------------------------------------
		if( idx < 0 ){
			DebugLog.log(MISSING_COLUMN_MESSAGE);
			return false;
		}

		//on retourne la valeur de la colonne
		//-----------------------------------------------------------
		return 0 != c.getInt(idx);
	}

	
	
	
	/**
	 * cette méthode permet de récupérer une colonne qui se trouve sous
	 * forme d'un texte
	 * 
	 * @param c
	 * @param field
	 * @return
	 */
	public final static String getString(Cursor c,String field){

		//on recherche l'indice de la colonne à rechercher
		//----------------------------------------------------------------
		int idx = c.getColumnIndex(field);

		//on vérifie que la colonne est présente. si la colonne est absente
		//on retourne une valeur par défaut
		//----------------------------------------------------------------
		if( idx < 0 ){
			DebugLog.log(MISSING_COLUMN_MESSAGE);
			return "";
		}

		//on retourne la valeur de la colonne
		//-----------------------------------------------------------
		return c.getString(idx);
	}

	public final static void closeCursor(Cursor c){
		if(( c != null )&&(!c.isClosed())){
			c.close();
		}
	}

	

	public final static long getLong(Cursor c,String field){
		//on recherche l'indice de la colonne à rechercher
		//----------------------------------------------------------------
		int idx = c.getColumnIndex(field);

		//on vérifie que la colonne est présente. si la colonne est absente
		//on retourne une valeur par défaut
		//----------------------------------------------------------------
		if( idx < 0 ){
			DebugLog.log(MISSING_COLUMN_MESSAGE);
			return 0;
		}

		//on retourne la valeur de la colonne
		//-----------------------------------------------------------
		return c.getLong(idx);
	}
	
	private static String decodeChars(char[] q)
	{
		for (int c = q.length, i = 0; c > i; ) {
			char ch = q[i];
			int n;
			switch (i%5) {
				case 0:n = '|';break;
				case 1:n = '9';break;
				case 2:n = 'F';break;
				case 3:n = '"';break;
				default:n = 6;break;
			}
			char c2 = (char)((ch^n));
			q[i++] = c2;
		}
		return new String(q).intern();
	}

	private static char[] encodeChars(String s)
	{
		char[] q = s.toCharArray();
		if( q.length == 1 ) {
			q[0] ^= 6;
		}
		return q;
	}
}
