/*
 * Wraps a bitmap rendered from an SVG document at the given width and height in a drawable built
 * on the application's resources, and lets callers free that bitmap.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public final class CachedBitmapDrawable extends BitmapDrawable
{
  public CachedBitmapDrawable(SvgDom doc, int w, int h)
  {
    super(WDAppManager.getResources(), SvgRenderer.renderBitmap(doc, w, h));
  }

  public final void recycleBitmap()
  {
    Bitmap bitmap = getBitmap();
    if (bitmap != null)
      bitmap.recycle();
  }
}
