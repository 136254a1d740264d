package fr.pcsoft.wdjava.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils
{
	/** The extension of a file's path, without its dot; null when it has none. */
	public static String getExtension( String chemin, int options )
	{
		// Only a dot after the last '/' and the last '\' counts: "a.b/c" gives null, "img.png"
		// gives "png" and "file." gives an empty extension.
		int point = chemin.lastIndexOf( '.' );
		return point < 0 || point < chemin.lastIndexOf( '/' ) || point < chemin.lastIndexOf( '\\' ) ? null : chemin.substring( point + 1 );
	}

	public static Bitmap flipHorizontal( Bitmap bitmap )
	{
		return transformer( bitmap, -1, 1, 0 );
	}

	public static Bitmap flipVertical( Bitmap bitmap )
	{
		return transformer( bitmap, 1, -1, 0 );
	}

	/** Turns the bitmap by the angle (degrees, clockwise) around its centre. */
	public static Bitmap rotate( Bitmap bitmap, double degres, int x, int y, int fond )
	{
		return transformer( bitmap, 1, 1, degres );
	}

	/** Flips the bitmap (axis 1: horizontally, else vertically), then turns it. */
	public static Bitmap flipAndRotate( Bitmap bitmap, int axe, double degres )
	{
		// Axis 1 mirrors left to right, any other value mirrors top to bottom.
		return transformer( bitmap, axe == 1 ? -1 : 1, axe == 1 ? 1 : -1, degres );
	}

	/** The bitmap made n times larger. */
	public static Bitmap scale( Bitmap bitmap, int facteur )
	{
		// Both sides are multiplied: factor 2 on a 10 x 20 bitmap gives 20 x 40. A factor of 0
		// makes a bitmap with no width, which Android refuses.
		return Bitmap.createScaledBitmap( bitmap, bitmap.getWidth() * facteur, bitmap.getHeight() * facteur, true );
	}

	/** The runtime's image effects are set by no code here: the bitmap is given back as it is. */
	public static Bitmap applyEffect( Bitmap bitmap, int effet )
	{
		return bitmap;
	}

	public static Bitmap toMutable( Bitmap bitmap )
	{
		// A bitmap can report no config; ARGB_8888 is used then. The result is always a new,
		// mutable copy.
		return bitmap.copy( bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true );
	}

	private static Bitmap transformer( Bitmap bitmap, float sx, float sy, double degres )
	{
		Matrix matrice = new Matrix();
		// The scale is applied before the rotation, so a flip happens in the bitmap's own axes
		// before it turns.
		matrice.postScale( sx, sy );
		matrice.postRotate( (float) degres );
		// Android enlarges the result to hold the turned image, so a 90 degree turn of 10 x 20
		// gives 20 x 10. Filtering smooths the pixels at angles that are not right angles.
		return Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrice, true );
	}
}
