/*
 * Returns a typed ASCII digit with StringUtils.computeCheckKey of the shown seven characters plus
 * that digit appended. In that case it sets ResolverHost.selectionBounds, a static array shared by
 * every filter, to 8 and 9. Other keystrokes, and fields of any other length, pass through as
 * typed.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class DigitSuffixFilterAlt implements TextFormatter
{
   final ResolverHost outer;
   
   DigitSuffixFilterAlt(ResolverHost host)
   {
      outer = host;
   }
   
   @Override
   public String format(String input, int pos, FieldContext field)
   {
      String ret = input;
      String an;
      if(input.length() == 1)
      {
         int keyCode = (int)input.charAt(0);
         if(Character.isDigit((char)keyCode))
         {
            an = field.getTexteAffiche();
            // The key is added only on the eighth character; at other lengths a digit is returned
            // bare.
            if(an.length() == 7)
            {
               if(keyCode > 47 && keyCode < 58)
               {
                  an += input;
                  ret = input + StringUtils.computeCheckKey(an);
                  ResolverHost.selectionBounds[0] = 8;
                  ResolverHost.selectionBounds[1] = 9;
               }
            }
         }
      }
      return ret;
   }
   
}
