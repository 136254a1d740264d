package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public final class SvgPictureDrawable extends PictureDrawable
{
  public SvgPictureDrawable(Picture picture)
  {
    super(picture);
  }
}
