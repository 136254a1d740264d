/*
 * Pairs a name with a paint source; releasing it clears the name, then releases and drops the
 * wrapped child if one is set.
 */
package fr.pcsoft.wdjava.ui.svg;

final class NamedChild implements PaintSource
{
  private String name;
  private PaintSource child;

  @Override
  public void release()
  {
    name = null;
    if (child != null)
    {
      child.release();
      child = null;
    }
  }

  public final String getName()
  {
    return name;
  }

  public final PaintSource getChild()
  {
    return child;
  }

  public NamedChild(String name, PaintSource child)
  {
    this.name = name;
    this.child = child;
  }
}
