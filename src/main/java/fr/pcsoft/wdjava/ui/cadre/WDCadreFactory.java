package fr.pcsoft.wdjava.ui.cadre;

/**
 * Builds the frames that the design describes.
 */
public class WDCadreFactory
{
	/**
	 * A frame: its type (1 plain), its border colour, its second colour (the border's shade), its
	 * background colour (-1 none), the corners' radii, the border's thickness and its style.
	 */
	public static WDCadre creerCadre_GEN( int type, int couleurBord, int couleurOmbre, int couleurFond, double rayonX, double rayonY, int epaisseur, int style )
	{
		// Only rayonX is kept as the one corner radius; couleurOmbre, rayonY and style are not
		// kept.
		return new WDCadre( type, couleurBord, couleurFond, (float) rayonX, epaisseur );
	}
}
