package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.datemask.Masque;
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

	private int typeSaisie = 0;

	private String masque = "";

	/** The label shows its value through its mask: a numeric one formats the number. */
	@Override
	public void setValeur( WDObjet valeur )
	{
		// Only a numeric entry type with a real mask formats the value. Otherwise the text is
		// shown as given, so with no mask "12.5" stays "12.5".
		setLibelle( typeSaisie == WDChampSaisieSimple.TYPE_NUMERIQUE && Masque.isMasque( masque ) ? Masque.afficherNombre( valeur.getString(), masque ) : valeur.getString() );
	}

	/** The caption's colour, background and font. */
	public void setStyleLibelle( int couleur, int fond, DessinOwner police, int options, int ombre, int couleurOmbre )
	{
		// Reorders the arguments for the base method; the shadow size ombre is not passed on.
		setStyleLibelle( couleur, police, fond, options, couleurOmbre );
	}

	public void setTypeSaisie( int type )
	{
		typeSaisie = type;
	}

	/** The mask of the value shown ("0" or "": none). */
	public void setMasqueSaisie( WDChaineU masque )
	{
		this.masque = masque.getString();
	}

	/** Display settings of the text, which the label shows whole. */
	public void setCadrageVertical( int cadrage )
	{
	}

	public void setEllipse( int ellipse )
	{
	}
}
