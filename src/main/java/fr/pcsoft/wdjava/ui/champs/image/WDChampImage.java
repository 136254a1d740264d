/*
 * Shows an image chosen by name: the name is the control's value, creerVue builds a centred
 * ImageView from it through ImageFactory with default options, and setValeur stores a new name and
 * reloads the drawable once the view exists. The display setters accept their settings and ignore
 * them.
 */
package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.image.ImageFactory;

/** An image control: its value is the image's name, a registered image or a file. */
public class WDChampImage extends WDChamp
{
	/**
	 * The value that getString returns; it stays "" until setValeur is called.
	 */
	private String image = "";

	@Override
	protected View creerVue( Context contexte )
	{
		ImageView vueImage = new ImageView( contexte );
		vueImage.setScaleType( ImageView.ScaleType.FIT_CENTER );
		vueImage.setImageDrawable( ImageFactory.fromPath( image, ImageFactory.createDefaultOptions() ) );
		return vueImage;
	}

	@Override
	public String getString()
	{
		return image;
	}

	@Override
	public void setValeur( WDObjet valeur )
	{
		image = valeur.getString();
		// Before creerVue has run there is no view, so only the name changes and creerVue loads it
		// later.
		if( vue != null )
		{
			( (ImageView) vue ).setImageDrawable( ImageFactory.fromPath( image, ImageFactory.createDefaultOptions() ) );
		}
	}

	/** Display settings: the image is drawn whole, centred, at once. */
	public void setTransparence( int transparence )
	{
	}

	/**
	 * Like each setter below, it drops its arguments.
	 */
	public void setParamImage( int mode, int options, boolean fond, int zoom )
	{
	}

	public void setSymetrie( int symetrie )
	{
	}

	public void setZoneClicage( boolean clicage )
	{
	}

	public void setPCodeMultitouch( boolean multitouch )
	{
	}

	public void setChargementEnTacheDeFond( boolean tacheDeFond )
	{
	}

	public void setOrientationExif( boolean exif )
	{
	}

	public void setParamAnimation( int type, int sens, boolean boucle, int duree, boolean fin, boolean retour )
	{
	}

	public void setAnimationInitiale( boolean animation )
	{
	}
}
