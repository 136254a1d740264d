/*
 * Text sink that grows this rectangle to the union of the measured bounds of each text run, placed
 * at a pen position that advances by each run's width so consecutive runs sit end to end.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Rect;
import android.graphics.RectF;

class TextBounds
  extends RectF
  implements TextSink
{
  final SvgRenderer owner;
  private Rect textRect;
  private RectF runRect;
  private float originX;
  private float originY;

  public final float getOriginX()
  {
    return originX;
  }

  public TextBounds(SvgRenderer owner, float originX, float originY)
  {
    super();
    textRect = new Rect();
    runRect = new RectF();
    this.owner = owner;
    this.originX = originX;
    this.originY = originY;
  }

  @Override
  public void addText(String text)
  {
    // When antiAlias is off, the run adds no bounds, but the pen still advances by its measured
    // width.
    if (owner.state.paintStyle.antiAlias)
    {
      owner.state.fillPaint.getTextBounds(text, 0, text.length(), textRect);
      runRect.set(textRect);
      runRect.offset(originX, originY);
      union(runRect);
    }
    originX += owner.state.fillPaint.measureText(text);
  }
}
