/*
 * Adds a check key after a typed ASCII digit at two points of a longer entry: when the field
 * already shows seven characters, and again when it shows twelve. Each case computes
 * StringUtils.computeCheckKey over the shown text plus the new digit. It then points the shared
 * static selection bounds at the slot just past that text.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class DigitSuffixFilterLong implements TextFormatter
{
   final ResolverHost outer;
   
   DigitSuffixFilterLong(ResolverHost host)
   {
      outer = host;
   }
   
   @Override
   public String format(String input, int pos, FieldContext field)
   {
      String ret = input;
      if(input.length() == 1)
      {
         int keyCode = (int)input.charAt(0);
         if(Character.isDigit((char)keyCode))
         {
            String oldValue = field.getTexteAffiche();
            // Only lengths 7 and 12 trigger a key, so a digit typed at any other length is
            // returned as it is.
            if(oldValue.length() == 7)
            {
               if(keyCode > 47 && keyCode < 58)
               {
                  oldValue += input;
                  ret = input + StringUtils.computeCheckKey(oldValue);
                  ResolverHost.selectionBounds[0] = 8;
                  ResolverHost.selectionBounds[1] = 9;
               }
               
            }
            
            else if(oldValue.length() == 12)
            {
               if(keyCode > 47 && keyCode < 58)
               {
                  oldValue += input;
                  ret = input + StringUtils.computeCheckKey(oldValue);
                  // With twelve shown characters plus the digit, the selection becomes 13 to 14,
                  // mirroring 8 to 9 in the seven-character case.
                  ResolverHost.selectionBounds[0] = 13;
                  ResolverHost.selectionBounds[1] = 14;
               }
            }
         }
      }
      return ret;
   }
}
