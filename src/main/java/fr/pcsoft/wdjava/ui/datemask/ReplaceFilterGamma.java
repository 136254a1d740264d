/*
 * Rewrites typed text through StringUtils.translate with two strings fixed when the class loads;
 * the position and following field are ignored. The strings come from local encodeChars and
 * decodeChars, which XOR each character with a key repeating every five positions.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class ReplaceFilterGamma implements TextFormatter
{
   private static final String[] pair;
   static
   {
      pair = new String[]{
            decodeChars(encodeChars("")),
            decodeChars(encodeChars(""))};
   }
   final ResolverHost outer;
   
   ReplaceFilterGamma(ResolverHost host)
   {
      outer = host;
   }
   
   /**
    * Alters only a one-character string, XOR-ing it with 0x6d.
    */
   private static char[] encodeChars(String str)
   {
      char[] c = str.toCharArray();
      if(c.length == 1)
      {
         c[0] ^= 0x6d;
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
            case 0: key = 0x62; break;
            case 1: key = 0x37; break;
            case 2: key = 0x6b; break;
            case 3: key = 0x51; break;
            default: key = 0x6d; break;
         }
         c[i] = (char) (c[i] ^ key);
      }
      return new String(c).intern();
   }
   
   @Override
   public String format(String input, int pos, FieldContext champSuivant)
   {
      // Passes pair[1] before pair[0].
      return StringUtils.translate(input, pair[1], pair[0]);
   }
   
}
