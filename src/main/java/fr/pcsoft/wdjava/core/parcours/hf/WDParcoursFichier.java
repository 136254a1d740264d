/*
 * Browses the records of an HF file for a FOR EACH loop through WDAPIHF reads. The first
 * testParcours() reads the first record in the key's order, or the first record whose key equals
 * the value, and each later call reads the next one. The index counts testParcours() calls, so
 * reset() sends the next call back to a first read.
 */
package fr.pcsoft.wdjava.core.parcours.hf;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.SourceConfig;

/** FOR EACH record of an HF file, in the order of a key item; with a value, the records whose key has it. */
public class WDParcoursFichier implements IWDParcours
{
	private final SourceConfig fichier;
	private final ColumnInfo cle;
	private final WDChaine valeur;
	private int index = 0;

	private WDParcoursFichier( SourceConfig fichier, ColumnInfo cle, WDChaine valeur )
	{
		this.fichier = fichier;
		this.cle = cle;
		this.valeur = valeur;
	}

	public static IWDParcours pourTout( SourceConfig fichier, ColumnInfo cle, boolean lectureSeule )
	{
		return new WDParcoursFichier( fichier, cle, null );
	}

	public static IWDParcours pourTout( SourceConfig fichier, ColumnInfo cle, WDChaine valeur, int mode, boolean lectureSeule )
	{
		return new WDParcoursFichier( fichier, cle, valeur );
	}

	@Override
	public boolean testParcours()
	{
		// The post-increment means only the first call after construction or reset() does the
		// first read, and getIndex() is 1 while on the first record.
		if( index++ == 0 )
		{
			return ( valeur == null ? WDAPIHF.hLitPremier( fichier, cle, 0 ) : WDAPIHF.hLitRecherchePremier( fichier, cle, valeur, WDAPIHF.H_IDENTIQUE ) ).getBoolean();
		}
		return WDAPIHF.hLitSuivant( fichier ).getBoolean();
	}

	@Override
	public int getIndex()
	{
		return index;
	}

	@Override
	public void reset()
	{
		index = 0;
	}

	@Override
	public void release()
	{
	}

	/** The key item, with the current record's value. */
	@Override
	public WDObjet getVariableParcours()
	{
		return cle;
	}

	@Override
	public void finParcours()
	{
	}
}
