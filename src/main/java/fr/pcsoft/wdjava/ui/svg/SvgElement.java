/*
 * Base for SVG elements that adds an id, a lazily created PaintStyle and a bounds rectangle to the
 * node. Each typed setAttribute overload here only reports the attribute kind and the concrete
 * class name through DebugLog.fail; subclasses override the overloads for the kinds they accept,
 * so any kind they leave unhandled ends in this report. release releases the PaintStyle and clears
 * the id but leaves bounds in place.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Path;
import android.graphics.RectF;
import fr.pcsoft.wdjava.core.debug.DebugLog;

public abstract class SvgElement extends SvgNode
{
  private static final String[] strings = {
          decrypt(toChars("")),
          decrypt(toChars(""))
  };
  private String id;
  private PaintStyle extraData;
  private RectF bounds;

  // Decodes an obfuscated string with a rotating XOR key
  private static String decrypt(char[] c)
  {
    int j = c.length;
    for (int i = 0; j > i; i++)
    {
      char c1 = c[i];
      int k;
      switch (i % 5)
      {
      default:
        k = 93;
        break;
      case 0:
        k = 18;
        break;
      case 1:
        k = 70;
        break;
      case 2:
        k = 108;
        break;
      case 3:
        k = 11;
        break;
      }
      c[i] = (char)(c1 ^ k);
    }

    return new String(c).intern();
  }

  private static char[] toChars(String s)
  {
    char ac[] = s.toCharArray();
    if (ac.length == 1)
      ac[0] ^= 0x5d;
    return ac;
  }

  @Override
  public void release()
  {
    super.release();
    id = null;
    if (extraData != null)
    {
      extraData.release();
      extraData = null;
    }
  }

  /**
   * Bounds are stored by reference, so later changes to the passed RectF are visible through
   * getBounds.
   */
  public final void setBounds(RectF bounds)
  {
    this.bounds = bounds;
  }

  public void setAttribute(ItemKind kind, float value)
          throws SvgParseException
  {
    // The message joins a prefix, the kind name, a separator and getClass().getName(), so it names
    // the runtime subclass rather than SvgElement.
    DebugLog.fail((new StringBuilder()).append(strings[1]).append(kind.name()).append(strings[0]).append(getClass().getName()).toString());
  }

  public void setAttribute(ItemKind kind, Path value)
          throws SvgParseException
  {
    DebugLog.fail((new StringBuilder()).append(strings[1]).append(kind.name()).append(strings[0]).append(getClass().getName()).toString());
  }

  public void setAttribute(ItemKind kind, RectF value)
          throws SvgParseException
  {
    DebugLog.fail((new StringBuilder()).append(strings[1]).append(kind.name()).append(strings[0]).append(getClass().getName()).toString());
  }

  public void setAttribute(ItemKind kind, Dimension value)
          throws SvgParseException
  {
    DebugLog.fail((new StringBuilder()).append(strings[1]).append(kind.name()).append(strings[0]).append(getClass().getName()).toString());
  }

  public void setAttribute(ItemKind kind, String value)
          throws SvgParseException
  {
    DebugLog.fail((new StringBuilder()).append(strings[1]).append(kind.name()).append(strings[0]).append(getClass().getName()).toString());
  }

  public final void setId(String id)
  {
    this.id = id;
  }

  public final RectF getBounds()
  {
    return this.bounds;
  }

  public final PaintStyle getExtraData()
  {
    return this.extraData;
  }

  public final String getId()
  {
    return this.id;
  }

  /**
   * Creates the PaintStyle on first use and returns that same instance afterwards; getExtraData
   * returns null until this has been called.
   */
  public final PaintStyle ensureExtraData()
  {
    if (extraData == null)
      extraData = new PaintStyle();
    return extraData;
  }

  public SvgElement()
  {
    id = null;
    extraData = null;
    bounds = null;
  }
}
