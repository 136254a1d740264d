package fr.pcsoft.wdjava.ui.champs.combo;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.ValueHolder;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.BindableControl;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.font.DessinOwner;
import fr.pcsoft.wdjava.ui.liaison.BindingSource;

/**
 * A combo: items "text" + gLien(value). Its value is the selected item's hidden value (its text
 * when it has none); setting a value selects the item that has it; PROP_VALEURAFFICHEE is the
 * selected text. A selection by the user runs selectionLigne. Filled from a source, an item is
 * what the bound path gives for the source's current element.
 */
public class WDCombo extends WDChamp implements BindableControl
{
	/**
	 * textes and valeurs run in parallel: same size, one index per item.
	 */
	private final List<String> textes = new ArrayList<>(), valeurs = new ArrayList<>();

	/**
	 * -1 when nothing is selected; otherwise an index into both lists.
	 */
	private int selection = -1;

	private boolean ecouteSelection = false;

	private ArrayAdapter<String> adaptateur = null;

	private BindingSource<?> source = null;

	private ValueHolder liaison = null;

	@Override
	protected View creerVue( Context contexte )
	{
		Spinner liste = new Spinner( contexte, Spinner.MODE_DROPDOWN );
		// The adapter shows textes itself, so a change needs only notifyDataSetChanged.
		adaptateur = new ArrayAdapter<>( contexte, android.R.layout.simple_spinner_item, textes );
		adaptateur.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
		liste.setAdapter( adaptateur );
		liste.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected( AdapterView<?> parent, View element, int position, long id )
			{
				// afficherSelection reports the index already in selection, so a selection made by
				// code runs no event.
				if( position != selection )
				{
					selection = position;
					if( ecouteSelection )
					{
						declencher( WDCombo.this::selectionLigne );
					}
				}
			}

			@Override
			public void onNothingSelected( AdapterView<?> parent )
			{
			}
		} );
		// Gives the view a selection made before it existed.
		afficherSelection();
		return liste;
	}

	/** Adds an item: its text, then its hidden value after gLien's mark. */
	public void ajouter( String element )
	{
		inserer( textes.size(), element );
	}

	private void inserer( int index, String element )
	{
		// Example: for "Paris", the mark, then "75", the text is "Paris" and the value "75";
		// without the mark both are the whole element. Only the first mark splits.
		int lien = element.indexOf( WDAPIDessin.DEBUT_GLIEN );
		textes.add( index, lien < 0 ? element : element.substring( 0, lien ) );
		valeurs.add( index, lien < 0 ? element : element.substring( lien + 1 ) );
		// Before the view exists there is no adapter; creerVue reads the lists then.
		if( adaptateur != null )
		{
			adaptateur.notifyDataSetChanged();
		}
	}

	/** Fills the combo (emptied first) from the source: an item for each element, what the path gives. */
	public void setSource( BindingSource<?> source, ValueHolder liaison ) throws WDException
	{
		this.source = source;
		this.liaison = liaison;
		// Emptied before the reload refills it.
		vider();
		source.reload();
	}

	@Override
	public Object addBindingItem( int index )
	{
		// The path's value for the source's current element; a gLien mark in it still splits text
		// and value.
		inserer( index, source.getValue( liaison ).getString() );
		return textes.get( index );
	}

	@Override
	public int getModelItemCount()
	{
		return textes.size();
	}

	@Override
	public Object getItemAt( int index )
	{
		return textes.get( index );
	}

	@Override
	public void initLiaisonsBinding()
	{
	}

	@Override
	public void removeAllBindingItem()
	{
		vider();
	}

	public void vider()
	{
		textes.clear();
		valeurs.clear();
		// Resets the selection with the items, so no index outlives them.
		selection = -1;
		if( adaptateur != null )
		{
			adaptateur.notifyDataSetChanged();
		}
	}

	public List<String> getTextes()
	{
		return textes;
	}

	@Override
	public String getString()
	{
		// The hidden value, which is the text for an item without one.
		return selection < 0 ? "" : valeurs.get( selection );
	}

	@Override
	public boolean isNull()
	{
		return selection < 0;
	}

	/** Selects the first item whose hidden value equals the value (none when no item has it). */
	@Override
	public void setValeur( WDObjet valeur )
	{
		// A value no item has leaves nothing selected.
		selection = -1;
		// Stops at the first match: with duplicate values the earliest item wins.
		for( int i = 0; i < valeurs.size() && selection < 0; i++ )
		{
			if( new WDChaineU( valeurs.get( i ) ).opEgal( valeur ) )
			{
				selection = i;
			}
		}
		afficherSelection();
	}

	private void afficherSelection()
	{
		// A selection of -1 is not given to the spinner.
		if( vue != null && selection >= 0 )
		{
			( (Spinner) vue ).setSelection( selection );
		}
	}

	@Override
	public WDObjet getProp( EWDPropriete propriete )
	{
		return propriete == EWDPropriete.PROP_VALEURAFFICHEE ? new WDChaineU( selection < 0 ? "" : textes.get( selection ) ) : super.getProp( propriete );
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	/** The WL code run when the user selects an item. */
	public void selectionLigne()
	{
	}

	public void setContenuInitial( String contenu )
	{
		// Lines end in \n or \r\n; empty lines add no item.
		for( String element : contenu.split( "\r?\n" ) )
		{
			if( !element.isEmpty() )
			{
				ajouter( element );
			}
		}
	}

	/** The items keep the order they are added in. */
	public void setTriee( boolean triee )
	{
	}

	/** The value read is the hidden value (gLien). */
	public void setRetourneValeurProgrammation( boolean retourne )
	{
	}

	public void setCadreInterne( WDCadre cadre )
	{
		// The inner frame serves as the control's frame.
		setCadreExterieur( cadre, 0, 0, 0, 0 );
	}

	/** The items' colours and font. */
	public void setStyleElement( int couleur, int fond, DessinOwner police, int hauteur )
	{
		// Same as the caption style; the row height is not used.
		setStyleLibelle( couleur, police, fond, 0, 0 );
	}

	public void setStyleSelection( int couleur, int fond, DessinOwner police )
	{
	}

	public void setStyleBouton( WDCadre cadre, int couleur )
	{
	}
}
