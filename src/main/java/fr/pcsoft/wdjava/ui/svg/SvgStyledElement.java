/*
 * Container base for styled SVG elements that carries a transform matrix, a display mode, a
 * visibility flag and a style id. Only SvgStop nodes are accepted as children; any other node
 * makes addChild throw SvgParseException before it is stored. String attributes are routed by the
 * switch index from SvgEnumMaps.attrOrdinals, and unknown kinds are reported through
 * DebugLog.fail. The matrix is kept by reference through the Transformable methods.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;
import fr.pcsoft.wdjava.core.debug.DebugLog;

abstract class SvgStyledElement extends SvgContainer implements Transformable
{
    private static final String[] strings = {
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars("")),
            decrypt(toChars(""))
    };

    public Matrix transform;
    public DisplayMode display;
    public boolean visible = false;
    public String styleId;

    // Decodes an obfuscated string with a rotating XOR key
    private static String decrypt(char[] enc_chars)
    {
        char[] aEnc_Chars = enc_chars;
        int enc_len = enc_chars.length;

        for (int t = 0; enc_len > t; t++)
        {
            char enc_char = aEnc_Chars[t];
            int dec_char;

            switch (t % 5)
            {
                case 0:
                case 3:
                    dec_char = 96;
                    break;

                case 1:
                    dec_char = 100;
                    break;

                case 2:
                    dec_char = 4;
                    break;

                default:
                    dec_char = 81;
                    break;
            }

            aEnc_Chars[t] = (char) (enc_char ^ dec_char);
        }

        return new String(aEnc_Chars).intern();
    }

    private static char[] toChars(String s)
    {
        char szCur[] = s.toCharArray();
        if (szCur.length == 1)
            szCur[0] ^= 0x51;

        return szCur;
    }

    @Override
    public void release()
    {
        // Children are released by the superclass before the style fields are cleared; visible
        // keeps its last value.
        super.release();
        transform = null;
        display = null;
        styleId = null;
    }

    @Override
    public void setMatrix(Matrix matrix)
    {
        transform = matrix;
    }

    @Override
    public void addChild(SvgNode node)
            throws SvgParseException
    {
        if (!(node instanceof SvgStop))
            throw new SvgParseException(strings[0]);
        super.addChild(node);
    }

    @Override
    public void setAttribute(ItemKind attr, String val)
            throws SvgParseException
    {
        switch (SvgEnumMaps.attrOrdinals[attr.ordinal()])
        {
            case 16:
                // Visibility accepts exactly two string values compared with equals, so letter
                // case matters and any other text raises SvgParseException; a null value throws
                // NullPointerException at equals.
                if (val.equals(strings[4]))
                    visible = false;
                else if (val.equals(strings[2]))
                    visible = true;
                else
                    throw new SvgParseException(strings[3]);
                break;

            case 17:
                try
                {
                    // Enum.valueOf needs the exact constant name, so the text must match a
                    // DisplayMode constant's spelling; its IllegalArgumentException is turned into
                    // SvgParseException, while a null value throws NullPointerException, which is
                    // not caught here.
                    display = DisplayMode.valueOf(val);
                } catch (IllegalArgumentException e)
                {
                    throw new SvgParseException(strings[1]);
                }
                break;

            case 18:
                styleId = val;
                break;

            default:
                DebugLog.fail(strings[5] + attr.name());
                break;
        }
    }

    @Override
    public Matrix getMatrix()
    {
        return this.transform;
    }

    public final String getStyleId()
    {
        return this.styleId;
    }
}
