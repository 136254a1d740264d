/*
 * Rewrites typed text by passing it to StringUtils.translate along with two strings built once at
 * class load; the position and field are ignored. The strings come from local encodeChars and
 * decodeChars helpers that XOR characters with keys repeating every five positions.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class ReplaceFilterAlpha implements TextFormatter
{
   private static final String[] pair;
   static
   {
      pair = new String[]{
            decodeChars(encodeChars("")),
            decodeChars(encodeChars(""))};
   }
   final ResolverHost outer;
   
   ReplaceFilterAlpha(ResolverHost host)
   {
      outer = host;
   }
   
   /**
    * Only a one-character string is altered here, with the same value decodeChars uses for
    * positions 4, 9 and so on.
    */
   private static char[] encodeChars(String str)
   {
      char[] c = str.toCharArray();
      if(c.length == 1)
      {
         c[0] ^= 0x1f;
      }
      return c;
   }
   
   private static String decodeChars(char[] c)
   {
      for(int i = 0, len = c.length; len > i; ++i)
      {
         int key;
         switch (i % 5)
         {
            case 0: key = 0x29; break;
            case 1: key = 0x70; break;
            case 2: key = 0x67; break;
            case 3: key = 0x70; break;
            default: key = 0x1f; break;
         }
         c[i] = (char) (c[i] ^ key);
      }
      return new String(c).intern();
   }
   
   @Override
   public String format(String input, int pos, FieldContext champSuivant)
   {
      // Passes pair[0] before pair[1], the reverse of the order used by the other ReplaceFilter
      // classes.
      return StringUtils.translate(input, pair[0], pair[1]);
   }
   
}
