package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.drawable.GradientDrawable;

import fr.pcsoft.wdjava.ui.color.ColorUtils;

/** A control's frame: its border, background and rounded corners. */
public class WDCadre
{
	/** The type of a frame that draws nothing of its own. */
	public static final int TYPE_AUCUN = 1;

	private final int type;

	private final int couleurBord;

	private final int couleurFond;

	private final float rayon;

	private final int epaisseur;

	WDCadre( int type, int couleurBord, int couleurFond, float rayon, int epaisseur )
	{
		this.type = type;
		this.couleurBord = couleurBord;
		this.couleurFond = couleurFond;
		this.rayon = rayon;
		this.epaisseur = epaisseur;
	}

	/** The frame's drawable at a density (pixels per WL unit); null for a frame that draws nothing. */
	public GradientDrawable creerFond( float densite )
	{
		// Both must hold: a TYPE_AUCUN frame with a background colour still gets a fill.
		if( type == TYPE_AUCUN && couleurFond == -1 )
		{
			return null;
		}
		GradientDrawable fond = new GradientDrawable();
		fond.setColor( ColorUtils.getColorInt( couleurFond ) );
		// The radius is in WL units: 4 at density 2.5 gives 10 pixels.
		fond.setCornerRadius( rayon * densite );
		// A border needs a type that draws, a positive thickness and a colour other than -1.
		if( type != TYPE_AUCUN && epaisseur > 0 && couleurBord != -1 )
		{
			// Example: thickness 1 at density 2.5 rounds to 3 pixels.
			fond.setStroke( Math.round( epaisseur * densite ), ColorUtils.getColorInt( couleurBord ) );
		}
		return fond;
	}
}
