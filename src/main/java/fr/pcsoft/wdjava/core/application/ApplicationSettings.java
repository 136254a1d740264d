/*
 * Reads the application's manifest meta-data through the context that WDAppManager holds, and
 * gives the caller's default when a value is missing or can't be read.
 */
package fr.pcsoft.wdjava.core.application;

import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The application's settings: the manifest's meta-data named "group.key" (BUILD.MAJOR ...), the
 * default when there is none.
 */
public class ApplicationSettings
{
	public static String get( ApplicationKeys groupe, String cle, String defaut )
	{
		Object valeur = getValeur( groupe, cle );
		return valeur == null ? defaut : valeur.toString();
	}

	public static boolean get( ApplicationKeys groupe, String cle, boolean defaut )
	{
		Object valeur = getValeur( groupe, cle );
		// Only "true", in any case, reads as true, so "yes" or 1 read as false; only a missing
		// value gives the default.
		return valeur == null ? defaut : Boolean.parseBoolean( valeur.toString() );
	}

	private static Object getValeur( ApplicationKeys groupe, String cle )
	{
		// Before the launcher has set the context there is nothing to read, so each get gives its
		// default.
		if( WDAppManager.getContext() == null )
		{
			return null;
		}
		try
		{
			Bundle metaData = WDAppManager.getContext().getPackageManager()
					.getApplicationInfo( WDAppManager.getContext().getPackageName(), PackageManager.GET_META_DATA ).metaData;
			return metaData == null ? null : metaData.get( groupe.name() + "." + cle );
		}
		catch( PackageManager.NameNotFoundException e )
		{
			return null;
		}
	}
}
