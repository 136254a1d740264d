package fr.pcsoft.wdjava.ui.image;

import java.io.File;
import java.util.Locale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.file.FileLocator;
import fr.pcsoft.wdjava.ui.svg.SvgDom;

/** Makes the drawables of images: registered resources, files or bytes. */
public class ImageFactory
{
	private static final BitmapCache cache = new BitmapCache();
	private static final ImageFactory instance = new ImageFactory();

	public static ImageOptions createDefaultOptions()
	{
		return new ImageOptions();
	}

	/**
	 * The resource registered under an image name: a design path in any case, with or without its
	 * "@dpiNNN", or its bare file name; -1 when there is none.
	 */
	public static int findResourceId( String nom )
	{
		String cle = nom.replaceAll( "(?i)@dpi[0-9]+", "" ).toUpperCase( Locale.ROOT );
		int id = ResourceHelper.findResourceId( cle );
		// A path that is not registered falls back to its file name with its extension.
		return id != -1 ? id : ResourceHelper.findResourceId( FileLocator.getPathPart( cle, FileLocator.PART_NOM + FileLocator.PART_EXTENSION ) );
	}

	/** The drawable of a registered image, else of an image file; null when there is neither. */
	public static Drawable fromPath( String chemin, ImageOptions options )
	{
		// An SVG is rendered at the target size rather than decoded as a bitmap; null when it
		// cannot be opened.
		if( chemin.toLowerCase( Locale.ROOT ).endsWith( ".svg" ) )
		{
			SvgDom document = SvgDom.openPath( chemin );
			return document == null ? null : document.createRenderer( ImageOptions.getTargetWidth( options ), ImageOptions.getTargetHeight( options ) );
		}
		int id = findResourceId( chemin );
		if( id != -1 )
		{
			return WDAppManager.getResources().getDrawable( id, null );
		}
		Bitmap bitmap = loadFile( chemin, options );
		return bitmap == null ? null : new BitmapDrawable( WDAppManager.getResources(), bitmap );
	}

	/** The bitmap of a registered image, else of an image file, with the options; null when there is neither. */
	public static Bitmap load( String chemin, ImageOptions options, Context contexte )
	{
		int id = findResourceId( chemin );
		if( id != -1 )
		{
			// Registered images bypass the file cache, so their bitmap is made again on each call.
			return finir( BitmapFactory.decodeResource( contexte.getResources(), id, options ), options );
		}
		return loadFile( chemin, options );
	}

	/** The bitmap of an image file, with the options, from the cache when it was read already; null when there is none. */
	private static Bitmap loadFile( String chemin, ImageOptions options )
	{
		File fichier = FileLocator.getFile( chemin );
		// A missing file or a directory gives null before the cache is read.
		if( !fichier.isFile() )
		{
			return null;
		}
		// The target size is in the key, so one file asked for at two sizes keeps two bitmaps,
		// e.g. "a.png|64x48".
		String cle = chemin + '|' + ImageOptions.getTargetWidth( options ) + 'x' + ImageOptions.getTargetHeight( options );
		// With the cache off the file is always decoded and the result is never stored.
		Bitmap bitmap = options.cacheDisabled ? null : cache.get( cle );
		if( bitmap == null )
		{
			// The first pass reads only the dimensions that applySampleSize needs; no pixels are
			// decoded.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile( fichier.getPath(), options );
			// Reset before the second pass, which would otherwise return no bitmap.
			options.inJustDecodeBounds = false;
			options.applySampleSize();
			if( options.applyOrientation )
			{
				options.orientation = ExifOrientation.getOrientation( chemin );
			}
			bitmap = finir( BitmapFactory.decodeFile( fichier.getPath(), options ), options );
			// A failed decode is not cached, so the next call tries the file again.
			if( bitmap != null && !options.cacheDisabled )
			{
				cache.put( cle, bitmap );
			}
		}
		return bitmap;
	}

	/** The drawable of an image's bytes; null when they are not an image. */
	public static Drawable fromBytes( byte[] octets, ImageOptions options )
	{
		Bitmap bitmap = decode( octets, options );
		return bitmap == null ? null : new BitmapDrawable( WDAppManager.getResources(), bitmap );
	}

	/** The bitmap of an image's bytes, with the options; null when they are not an image. */
	public static Bitmap decode( byte[] octets, ImageOptions options )
	{
		// Same two passes as for a file; bytes are never cached.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray( octets, 0, octets.length, options );
		options.inJustDecodeBounds = false;
		options.applySampleSize();
		if( options.applyOrientation )
		{
			options.orientation = ExifOrientation.getOrientation( octets );
		}
		return finir( BitmapFactory.decodeByteArray( octets, 0, octets.length, options ), options );
	}

	public static ImageFactory getInstance()
	{
		return instance;
	}

	/** Makes a saved image known to the device's media (gallery). */
	public void scanFile( String chemin, int nombre, int options )
	{
		// nombre and options are not read; the scan runs with no MIME type and no callback.
		MediaScannerConnection.scanFile( WDAppManager.getContext(), new String[] { chemin }, null, null );
	}

	/** The options' transformations, then the exact size asked for. */
	private static Bitmap finir( Bitmap bitmap, ImageOptions options )
	{
		// The transformation comes first, then the resize to the exact target size.
		bitmap = options.transform( bitmap );
		// A null bitmap passes through unresized.
		if( bitmap != null && ImageOptions.needsResize( options ) )
		{
			bitmap = Bitmap.createScaledBitmap( bitmap, ImageOptions.getTargetWidth( options ), ImageOptions.getTargetHeight( options ), true );
		}
		return bitmap;
	}
}
