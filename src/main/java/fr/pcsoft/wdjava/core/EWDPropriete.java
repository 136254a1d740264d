package fr.pcsoft.wdjava.core;

import java.util.Locale;

import fr.pcsoft.wdjava.core.utils.StringUtils;

/** The WL properties (Control..Property) that the code reads and writes. */
public enum EWDPropriete
{
	PROP_ACCES,
	PROP_CODEETAT,
	PROP_CONTENTTYPE,
	PROP_CONTENU,
	PROP_COULEUR,
	PROP_ENTETE,
	PROP_ETAT,
	PROP_IGNOREERREUR,
	PROP_LIBELLE,
	PROP_METHODE,
	PROP_MOTDEPASSE,
	PROP_PLAN,
	PROP_PROVIDER,
	PROP_SOURCE,
	PROP_TITRE,
	PROP_URL,
	PROP_VALEUR,
	PROP_VALEURAFFICHEE,
	PROP_VISIBLE;

	/** The property of a WL name (Libellé, Valeur ...), in any case and with or without accents; null when unknown. */
	public static EWDPropriete getPropByName( String nom )
	{
		try
		{
			// valueOf needs the exact constant name, so the constants keep the "PROP_" prefix in
			// unaccented upper case. "Libellé" finds PROP_LIBELLE.
			return valueOf( "PROP_" + StringUtils.normalize( nom ).toUpperCase( Locale.ROOT ) );
		}
		catch( IllegalArgumentException e )
		{
			return null;
		}
	}
}
