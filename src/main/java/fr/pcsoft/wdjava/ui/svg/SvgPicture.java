/*
 * PictureDrawable that draws a recorded Android Picture, adding no behavior of its own.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public final class SvgPicture extends PictureDrawable
{
  public SvgPicture(Picture picture)
  {
    super(picture);
  }
}
