/*
 * Root SVG container that stores a view box rectangle and four Dimension values set through
 * setAttribute. Dimension kinds are routed by a switch on SvgEnumMaps.attrOrdinals, and any kind a
 * setAttribute overload here does not handle is reported through DebugLog.fail with the kind's
 * name. A version attribute is accepted only when this element is the root of its owning document,
 * and its value is handed to that document's setSource. release frees the children first, then
 * each stored Dimension.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.RectF;
import fr.pcsoft.wdjava.core.debug.DebugLog;

public final class SvgDocument extends SvgContainer
{
  private static final String[] strings = {
          decrypt(toChars("")),
          decrypt(toChars("")),
          decrypt(toChars("")),
          decrypt(toChars("")),
          decrypt(toChars(""))
  };
  private RectF viewBox;
  Dimension fillPaint = null;
  Dimension strokePaint = null;
  Dimension clipPaint = null;
  Dimension maskPaint = null;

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
        k = 118;
        break;
      case 0:
        k = 20;
        break;
      case 1:
        k = 94;
        break;
      case 2:
        k = 26;
        break;
      case 3:
        k = 52;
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
      ac[0] ^= 0x76;
    return ac;
  }

  @Override
  public void release()
  {
    super.release();
    viewBox = null;
    if (fillPaint != null)
    {
      fillPaint.release();
      fillPaint = null;
    }
    if (strokePaint != null)
    {
      strokePaint.release();
      strokePaint = null;
    }
    if (clipPaint != null)
    {
      clipPaint.release();
      clipPaint = null;
    }
    if (maskPaint != null)
    {
      maskPaint.release();
      maskPaint = null;
    }
  }

  @Override
  public void setAttribute(ItemKind kind, RectF bounds)
          throws SvgParseException
  {
    if (kind == ItemKind.viewBox)
    {
      viewBox = bounds;
      return;
    }

    // Any kind other than viewBox is reported rather than stored.
    DebugLog.fail((new StringBuilder()).append(strings[2]).append(kind.name()).toString());
  }

  @Override
  public void setAttribute(ItemKind kind, Dimension value) throws SvgParseException
  {

    // The switch index comes from SvgEnumMaps.attrOrdinals, not from the raw ordinal, so cases 1,
    // 2, 5 and 6 must follow that table's numbering.
    switch (SvgEnumMaps.attrOrdinals[kind.ordinal()])
    {
      case 1:
        fillPaint = value;
        return;
      case 2:
        strokePaint = value;
        return;
      case 6:
        // The value is stored before the sign check, so a negative value such as -1.0 is assigned
        // and SvgParseException is then thrown.
        maskPaint = value;
        if (value.getValue() < 0.0F)
          throw new SvgParseException(strings[3]);
        return;
      case 5:
        clipPaint = value;
        if (value.getValue() < 0.0F)
          throw new SvgParseException(strings[4]);
        return;
      default:
        DebugLog.fail((new StringBuilder()).append(strings[2]).append(kind.name()).toString());
    }
  }

  @Override
  public void setAttribute(ItemKind kind, String value)
    throws SvgParseException
  {
    String s;
    if (kind == ItemKind.version)
    {
      // getDocument climbs the parent chain, so a node with no parent yields null and takes the
      // second failure message.
      SvgDom svgdocument = getDocument();
      if (svgdocument != null)
      {
        if (svgdocument.getRoot() == this)
        {
          svgdocument.setSource(value);
          return;
        }
        s = strings[0];
      } else
      {
        s = strings[1];
      }
    } else
    {
      s = (new StringBuilder()).append(strings[2]).append(kind.name()).toString();
    }
    DebugLog.fail(s);
  }

  public final RectF getViewBox()
  {
    return viewBox;
  }

  public SvgDocument()
  {
    viewBox = null;
  }
}
