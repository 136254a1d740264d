package fr.pcsoft.wdjava.ui.champs.zr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.ValueHolder;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.PCodeElement;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.BoundListItem;
import fr.pcsoft.wdjava.ui.champs.ListControl;
import fr.pcsoft.wdjava.ui.champs.ListDisplay;
import fr.pcsoft.wdjava.ui.champs.ListItem;
import fr.pcsoft.wdjava.ui.champs.SelectionModel;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.color.ColorUtils;
import fr.pcsoft.wdjava.ui.color.ColorValue;
import fr.pcsoft.wdjava.ui.grille.ItemSource;
import fr.pcsoft.wdjava.ui.grille.chargement.AbstractGridBinding;
import fr.pcsoft.wdjava.ui.liaison.BindingSource;

/**
 * A repeated zone: rows of the zone's controls, each row showing its own values of the zone's
 * attributes (in the order they were added; an attribute without a control keeps a hidden
 * value). A touch on a row, or on a control of it, selects that row first; the selection runs
 * selectionLigne and a long press trtAffichageMenuContextuel. Filled from a source, a row's
 * attributes take the values their paths give for the source's current element; a data file's
 * browse moves to the record of the row the user selects.
 */
public class WDZoneRepetee extends WDChamp implements ListControl, ListDisplay, SelectionModel, PCodeElement
{
	/**
	 * An attribute's position here is its index in each row's valeurs.
	 */
	private final List<WDAttributZR> attributs = new ArrayList<>();

	/**
	 * Kept in the order added, which is the order the copies stack in each row's FrameLayout.
	 */
	private final Map<String, WDChamp> modeles = new LinkedHashMap<>();

	private final List<Ligne> lignes = new ArrayList<>();

	/**
	 * Index from 0, -1 for none; getSelection adds 1.
	 */
	private int selection = -1;

	/**
	 * In dp, multiplied by the display density to get pixels.
	 */
	private int hauteurLigne = 0;

	private boolean ecouteSelection = false, ecouteMenuContextuel = false;

	private LinearLayout liste = null;

	/** The value, for the source's current element, of what an attribute is bound to. */
	private Function<ValueHolder, WDObjet> evaluer = null;

	/** The browse of a data file that fills the zone, told of the rows the user selects; or null. */
	private ItemSource<?> parcours = null;

	private int modeSelection = 0;

	private boolean selectionParProgrammation = false;

	/** A row: its attributes' values and its own copies of the zone's controls. */
	private class Ligne extends WDObjet implements BoundListItem
	{
		/**
		 * valeurs[i] is the value of attributs.get(i).
		 */
		final WDObjet[] valeurs;

		int enregistrement = -1;

		WDObjet valeurMemorisee = null;

		final Map<String, WDChamp> champs = new LinkedHashMap<>();

		FrameLayout vue = null;

		Ligne( WDObjet[] valeurs )
		{
			this.valeurs = valeurs;
			for( Map.Entry<String, WDChamp> modele : modeles.entrySet() )
			{
				// The row's rank is looked up when the callback runs, so it stays right after rows
				// before it are added or removed.
				champs.put( modele.getKey(), modele.getValue().copier( () -> selectionner( lignes.indexOf( this ) ) ) );
			}
			// Stops at the shorter of the two lengths, so surplus values or attributes are
			// ignored.
			for( int i = 0; i < attributs.size() && i < valeurs.length; i++ )
			{
				WDChamp modele = attributs.get( i ).getChamp();
				for( Map.Entry<String, WDChamp> champ : champs.entrySet() )
				{
					// Matched by identity of the model, so the value goes to this row's copy of
					// the attribute's control. An attribute with no control sets nothing here.
					if( modele != null && modeles.get( champ.getKey() ) == modele )
					{
						champ.getValue().setProp( attributs.get( i ).getPropriete(), valeurs[i] );
					}
				}
			}
		}

		@Override
		public String getString()
		{
			return "";
		}

		@Override
		public int getRecordPosition()
		{
			return enregistrement;
		}

		@Override
		public void setRecordPosition( int position )
		{
			enregistrement = position;
		}

		/** The row's control of that name (ignoring case), or its attribute's value. */
		@Override
		public WDObjet get( String nom )
		{
			// Controls are searched before attributes, so when a control and an attribute share a
			// name, the control is returned.
			for( Map.Entry<String, WDChamp> champ : champs.entrySet() )
			{
				if( champ.getKey().equalsIgnoreCase( nom ) )
				{
					return champ.getValue();
				}
			}
			for( int i = 0; i < attributs.size(); i++ )
			{
				if( attributs.get( i ).getNom().equalsIgnoreCase( nom ) )
				{
					return valeurs[i];
				}
			}
			return super.get( nom );
		}

		View creerVue( Context contexte )
		{
			float densite = contexte.getResources().getDisplayMetrics().density;
			vue = new FrameLayout( contexte );
			// For example, a row height of 40 at density 2.0 gives a minimum of 80 px.
			vue.setMinimumHeight( Math.round( hauteurLigne * densite ) );
			for( WDChamp champ : champs.values() )
			{
				vue.addView( champ.getVue( contexte ), champ.getPlacement( densite ) );
			}
			vue.setOnClickListener( v -> toucher( this, false ) );
			// Returning true consumes the long press, so the click listener does not also fire.
			vue.setOnLongClickListener( v -> {
				toucher( this, true );
				return true;
			} );
			return vue;
		}
	}

	@Override
	protected View creerVue( Context contexte )
	{
		liste = new LinearLayout( contexte );
		liste.setOrientation( LinearLayout.VERTICAL );
		// Rows added before the view existed get their views here.
		for( Ligne ligne : lignes )
		{
			liste.addView( ligne.creerVue( contexte ) );
		}
		ScrollView defilement = new ScrollView( contexte );
		defilement.addView( liste );
		return defilement;
	}

	private void toucher( Ligne ligne, boolean appuiLong )
	{
		// Selects first, so the WL code run below reads the new selection.
		selectionner( lignes.indexOf( ligne ) );
		if( parcours != null )
		{
			// A data file's browse is moved to the record of the touched row.
			parcours.onSelectionChanged( selection, 0, false );
		}
		if( appuiLong ? ecouteMenuContextuel : ecouteSelection )
		{
			declencher( appuiLong ? this::trtAffichageMenuContextuel : this::selectionLigne );
		}
	}

	/** Adds a row with a copy of the values, given in the attributes' order. */
	public void ajouterLigne( WDObjet[] valeurs )
	{
		inserer( lignes.size(), valeurs );
	}

	private Ligne inserer( int index, WDObjet[] valeurs )
	{
		// The row keeps text copies. Any value type becomes a WDChaineU, and later changes to the
		// caller's objects do not reach the row.
		WDObjet[] copie = new WDObjet[valeurs.length];
		for( int i = 0; i < valeurs.length; i++ )
		{
			copie[i] = new WDChaineU( valeurs[i].getString() );
		}
		Ligne ligne = new Ligne( copie );
		lignes.add( index, ligne );
		if( liste != null )
		{
			// Inserted at the same index, so view order matches the order of lignes.
			liste.addView( ligne.creerVue( liste.getContext() ), index );
		}
		return ligne;
	}

	/** Fills the zone (emptied first) from the source, which adds a row for each of its elements. */
	public void setSource( BindingSource<?> source ) throws WDException
	{
		// Set before the source fills the zone, because each row added reads its values through
		// evaluer.
		evaluer = source::getValue;
		// Cleared so that selections are no longer reported to a previous data file's browse.
		parcours = null;
		supprimerTout();
		source.reload();
	}

	/** Fills the zone (emptied first) with the records of a data file, browsed and loaded by pages by the source. */
	public void setSource( AbstractGridBinding source ) throws WDException
	{
		evaluer = source::evaluate;
		parcours = source;
		supprimerTout();
		source.load();
		// Starts the display at the first record.
		source.scrollTo( 0 );
	}

	/** The attributes give their bindings as each row is added. */
	@Override
	public void initLiaisonsBinding()
	{
	}

	/** A row of the source's current element: each bound attribute's value, "" for the others. */
	@Override
	public ListItem addBindingItem( int index )
	{
		WDObjet[] valeurs = new WDObjet[attributs.size()];
		for( int i = 0; i < valeurs.length; i++ )
		{
			ValueHolder liaison = attributs.get( i ).getLiaison();
			// Unbound attributes get "", so every row holds one value per attribute.
			valeurs[i] = liaison == null ? new WDChaineU( "" ) : evaluer.apply( liaison );
		}
		return inserer( index, valeurs );
	}

	@Override
	public void removeAllBindingItem()
	{
		supprimerTout();
	}

	@Override
	public int getModelItemCount()
	{
		return lignes.size();
	}

	@Override
	public ListItem getItemAt( int index )
	{
		return lignes.get( index );
	}

	@Override
	public void removeBindingItemAt( int index )
	{
		// index is from 0 but supprimerLigne takes a rank from 1, so index 0 removes the first
		// row.
		supprimerLigne( index + 1 );
	}

	@Override
	public int getItemCount()
	{
		return lignes.size();
	}

	@Override
	public int getRowCount()
	{
		return lignes.size();
	}

	/** One row a line. */
	@Override
	public int getMaxItemCountPerRow()
	{
		return 1;
	}

	@Override
	public int getElementHeight()
	{
		return hauteurLigne;
	}

	/** The rows the zone's height shows. */
	@Override
	public int getMaxVisibleRowCount()
	{
		// For example, a height of 200 with rows of 40 gives 5. Math.max keeps a row height of 0
		// from dividing by zero.
		return hauteur / Math.max( 1, hauteurLigne );
	}

	@Override
	public int getFirstVisibleElement()
	{
		// Pixels scrolled over the row height in pixels. For example, a scrollY of 160 with 40 dp
		// rows at density 2 gives 2.
		return vue == null ? 0 : Math.round( vue.getScrollY() / ( hauteurLigne * vue.getResources().getDisplayMetrics().density ) );
	}

	@Override
	public void setFirstVisibleElement( int index )
	{
		if( vue != null )
		{
			// The inverse of getFirstVisibleElement: index 2 with 40 dp rows at density 2 scrolls
			// to 160 px.
			vue.scrollTo( 0, Math.round( index * hauteurLigne * vue.getResources().getDisplayMetrics().density ) );
		}
	}

	/** Shows the row of that rank (from 1) first. */
	@Override
	public void getPosition( int rang )
	{
		// Rank 1 puts index 0 at the top.
		setFirstVisibleElement( rang - 1 );
	}

	@Override
	public void listeAffiche( int options )
	{
		invalidateDrawCache();
	}

	@Override
	public void invalidateDrawCache()
	{
		if( liste != null )
		{
			liste.invalidate();
		}
	}

	/** The rows changed: the selection stays on a row that is there. */
	@Override
	public void onValueChanged()
	{
		// Reapplying turns an index that no longer exists into -1 and repaints the rows.
		selectionner( selection );
	}

	/** Selecting a row moves the source to its record. */
	@Override
	public boolean isChangeSourcePositionOnSelection()
	{
		return true;
	}

	@Override
	public boolean isSelectionParProgrammation()
	{
		return selectionParProgrammation;
	}

	@Override
	public void setSelectionParProgrammation( boolean parProgrammation )
	{
		selectionParProgrammation = parProgrammation;
	}

	/** The rows have no WL code run as they are made. */
	@Override
	public boolean isExecPCodeInit()
	{
		return false;
	}

	@Override
	public void setItemStoredValue( int index, WDObjet valeur )
	{
		lignes.get( index ).valeurMemorisee = valeur;
	}

	/** The zone is its own selection model: one row at most. */
	@Override
	public SelectionModel getSelectionModel()
	{
		return this;
	}

	@Override
	public void setSelectionInterval( int debut, int fin )
	{
		// At most one row is selected, so only debut is kept.
		selectionner( debut );
	}

	@Override
	public void removeSelectionInterval( int debut, int fin )
	{
		// The range is inclusive at both ends.
		if( selection >= debut && selection <= fin )
		{
			selectionner( -1 );
		}
	}

	@Override
	public void clearSelection()
	{
		selectionner( -1 );
	}

	@Override
	public boolean isSelectionEmpty()
	{
		return selection < 0;
	}

	@Override
	public int getMaxSelectionIndex()
	{
		return selection;
	}

	@Override
	public boolean isSelectedIndex( int index )
	{
		// The index >= 0 check keeps -1 from reading as selected when nothing is.
		return index >= 0 && selection == index;
	}

	@Override
	public int getSelectionMode()
	{
		return modeSelection;
	}

	/** Runs the zone's WL event of that number: 33 is the selection of a row. */
	@Override
	public void appelPCode( int evenement )
	{
		if( evenement == 33 && ecouteSelection )
		{
			declencher( this::selectionLigne );
		}
	}

	/** Removes the row (from 1). */
	public void supprimerLigne( int rang )
	{
		if( rang >= 1 && rang <= lignes.size() )
		{
			Ligne ligne = lignes.remove( rang - 1 );
			if( liste != null )
			{
				liste.removeView( ligne.vue );
			}
			// For example, with rows 0 to 4 and row 3 selected, removing rank 2 moves the
			// selection to 2, while removing rank 4 clears it.
			selectionner( selection == rang - 1 ? -1 : selection > rang - 1 ? selection - 1 : selection );
		}
	}

	public void supprimerTout()
	{
		lignes.clear();
		if( liste != null )
		{
			liste.removeAllViews();
		}
		// Set directly, since there are no rows left to repaint.
		selection = -1;
	}

	/** The selected row (from 1), 0 or less when none. */
	public int getSelection()
	{
		return selection + 1;
	}

	/** Selects the row of that index (from 0); another index selects none. */
	public void selectionner( int index )
	{
		// Any index out of range, including -1, selects nothing.
		selection = index >= 0 && index < lignes.size() ? index : -1;
		for( int i = 0; i < lignes.size(); i++ )
		{
			if( lignes.get( i ).vue != null )
			{
				// Every row with a view is repainted, so the previously selected row loses its
				// colour.
				lignes.get( i ).vue.setBackgroundColor( i == selection ? ColorValue.lookup( 0xF2000000 ).getValue() : ColorUtils.getColorInt( -1 ) );
			}
		}
	}

	public int getNombreLignes()
	{
		return lignes.size();
	}

	/** The row (from 1). */
	@Override
	public WDObjet get( WDObjet rang )
	{
		// A rank out of range, including 0, makes the list throw IndexOutOfBoundsException.
		return lignes.get( rang.getInt() - 1 );
	}

	@Override
	public String getString()
	{
		// The zone's text is the selected rank, or "0" when nothing is selected.
		return String.valueOf( getSelection() );
	}

	public void ajouterAttributZR( WDAttributZR attribut )
	{
		attributs.add( attribut );
	}

	/** A control of the zone's rows, by its name. */
	public void ajouterChamp( String nom, WDChamp champ )
	{
		modeles.put( nom, champ );
	}

	/** Makes and adds the zone's controls and attributes. */
	public void initialiserSousObjets()
	{
	}

	public void creerAttributAuto()
	{
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	public void activerEcouteurAffichageMenuContextuel()
	{
		ecouteMenuContextuel = true;
	}

	/** The WL code run when the user selects a row. */
	public void selectionLigne()
	{
	}

	/** The WL code run on a long press on a row. */
	public WDObjet trtAffichageMenuContextuel()
	{
		return null;
	}

	/** The rows' layout: their height. */
	public void setParamAffichage( int mode, int colonnes, int sens, int largeur, int hauteur )
	{
		// Only the height is kept; the mode, columns, direction and width are not used.
		hauteurLigne = hauteur;
	}

	/** Design settings that a list of rows in a scroll view does not use. */
	public void setModeAscenseur( int horizontal, int vertical )
	{
	}

	public void setModeSelection( int mode )
	{
		modeSelection = mode;
	}

	public void setSaisieEnCascade( boolean cascade )
	{
	}

	public void setEnregistrementSortieLigne( boolean enregistrement )
	{
	}

	public void setBtnEnrouleDeroule( boolean bouton )
	{
	}

	public void setScrollRapide( boolean rapide, Object options )
	{
	}

	public void setDeplacementParDnd( int deplacement )
	{
	}

	public void setSwipe( int mode, String gauche, boolean a, boolean b, String droite, boolean c, boolean d )
	{
	}

	public void setRecyclageChamp( boolean recyclage )
	{
	}

	public void setStyleSeparateurVerticaux( boolean visible, int couleur )
	{
	}

	public void setStyleSeparateurHorizontaux( int epaisseur, int couleur )
	{
	}

	public void setDessinerLigneVide( boolean dessiner )
	{
	}

	public void setCouleurCellule( int fond, int fondAlterne, int texte, int selection, int texteSelection )
	{
	}

	public void setImagePlusMoins( String image )
	{
	}

	@Override
	public void setCadreExterieur( WDCadre cadre, int gauche, int haut, int droite, int bas )
	{
	}
}
