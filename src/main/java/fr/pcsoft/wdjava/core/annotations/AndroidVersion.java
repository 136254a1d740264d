package fr.pcsoft.wdjava.core.annotations;

/** The Android versions the runtime tells apart, by API level. */
public enum AndroidVersion
{
	ECLAIR( 5 ),
	HONEYCOMB( 11 ),
	ICE_CREAM_SANDWICH( 14 ),
	JELLY_BEAN( 16 ),
	JELLY_BEAN_MR1( 17 );

	private final int numero;

	AndroidVersion( int numero )
	{
		this.numero = numero;
	}

	public int getNumero()
	{
		// Compared through WDProjet.isVersionCompatible; JELLY_BEAN gives 16.
		return numero;
	}
}
