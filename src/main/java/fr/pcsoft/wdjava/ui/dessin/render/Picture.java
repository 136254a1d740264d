/*
 * A drawable image: it gives its size and supports cropping, stroke and fill options, drawing onto
 * another picture, and saving to a file or encoding to bytes. recycle frees it, and getBitmap
 * returns the platform image as a plain Object.
 */
package fr.pcsoft.wdjava.ui.dessin.render;

import fr.pcsoft.wdjava.ui.UiException;
import fr.pcsoft.wdjava.ui.color.ColorSpec;

public interface Picture {
	public int getWidth();

	public Picture crop( int xPos, int yPos, int maxWidth, int maxHeight );

	public void setBackground( ColorSpec color );

	public boolean setStrokeOption( int option, double value );

	public boolean setFillOption( int option, int colorValue, int alphaValue );

	public boolean drawOnto( Picture picture, int option );

	public boolean save( String filename, int quality, int flags, String extension ) throws UiException;

	public byte[] encode( int shrinkFactor, int mode, String mime ) throws UiException;

	public void recycle();

	public int getHeight();

	public boolean hasAlpha();

	public Object getBitmap();

	/**
	 * Extension strings for the JPEG and PNG image types.
	 */
	public static final String JPG_EXTENSION = "jpg";
	public static final String PNG_EXTENSION = "png";

}
