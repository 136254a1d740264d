package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.DessinOwner;

/** A label: its value is its caption. */
public class WDLibelle extends WDChamp
{
	@Override
	protected View creerVue( Context contexte )
	{
		TextView texte = new TextView( contexte );
		texte.setText( libelle );
		return texte;
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		setLibelle( valeur.getString() );
	}

	/** The caption's colour, background and font. */
	public void setStyleLibelle( int couleur, int fond, DessinOwner police, int options, int ombre, int couleurOmbre )
	{
		setStyleLibelle( couleur, police, fond, options, couleurOmbre );
	}

	/** Masks and display settings of the text, which the label shows as it is. */
	public void setTypeSaisie( int type )
	{
	}

	public void setMasqueSaisie( WDChaineU masque )
	{
	}

	public void setCadrageVertical( int cadrage )
	{
	}

	public void setEllipse( int ellipse )
	{
	}
}
