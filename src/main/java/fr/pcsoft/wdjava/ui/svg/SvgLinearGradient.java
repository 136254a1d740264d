/*
 * Styled SVG element that keeps four Dimension values, assigned through setAttribute by the switch
 * index from SvgEnumMaps.attrOrdinals, and releases each of them when the element is released.
 * Because it extends SvgStyledElement, only SvgStop nodes may be added as children, and the string
 * attributes for visibility, display mode and style id are handled there.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgLinearGradient extends SvgStyledElement
{

  private static final String strings = decrypt(toChars(""));
  public Dimension fill = null;
  public Dimension stroke = null;
  public Dimension clip = null;
  public Dimension mask = null;

  @Override
  public void release()
  {
    // super.release runs first, so children and the inherited style fields are cleared before the
    // four values here.
    super.release();
    if (fill != null)
    {
      fill.release();
      fill = null;
    }

    if (this.stroke != null)
    {
      stroke.release();
      stroke = null;
    }

    if (clip != null)
    {
      clip.release();
      clip = null;
    }

    if (mask != null)
    {
      mask.release();
      mask = null;
    }
  }

  @Override
  public void setAttribute(ItemKind nameId, Dimension specification) throws SvgParseException
  {
    // Cases 12 to 15 are the only Dimension kinds taken here; every other kind is reported through
    // DebugLog.fail with its name, and the inherited Dimension overload is never called.
    switch (SvgEnumMaps.attrOrdinals[nameId.ordinal()])
    {
      case 15:
        mask = specification;
        return;
      case 14:
        clip = specification;
        return;
      case 13:
        stroke = specification;
        return;
      case 12:
        fill = specification;
        return;
    }

    DebugLog.fail(strings + nameId.name());
  }

  // Decodes an obfuscated string with a rotating XOR key
  private static String decrypt(char enc_chars[])
  {
    char aEnc_Chars[] = enc_chars;
    int enc_len = enc_chars.length;

    for (int t = 0; enc_len > t; t++)
    {
      char enc_char = aEnc_Chars[t];
      int dec_char;
      switch (t % 5)
      {
        case 0:
        case 3:
          dec_char = 5;
          break;
        case 1:
          dec_char = 42;
          break;
        case 2:
          dec_char = 13;
          break;
        default:
          dec_char = 102;
          break;
      }
      aEnc_Chars[t] = (char) (enc_char ^ dec_char);
    }
    return (new String(aEnc_Chars)).intern();
  }

  private static char[] toChars(String s)
  {
    char szCur[] = s.toCharArray();
    if (szCur.length == 1)
      szCur[0] ^= 0x66;
    return szCur;
  }
}
