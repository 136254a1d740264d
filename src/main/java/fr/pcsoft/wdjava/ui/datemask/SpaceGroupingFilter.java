/*
 * Groups characters by three from the left; the position and following field are ignored.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

/* Inserts a space every three characters */
class SpaceGroupingFilter implements TextFormatter
{
   final ResolverHost outer;
   
   SpaceGroupingFilter(ResolverHost host)
   {
      outer = host;
   }
   
   @Override
   public String format(String input, int pos, FieldContext champSuivant)
   {
      int txtLen = input.length();
      int nbSpaces = 0;
      StringBuffer pos2 = new StringBuffer(txtLen + 2);
      int i1 = 0;
      while(i1 < txtLen)
      {
         char chari = input.charAt(i1);
         // The counter matches the characters already copied, so "1234567" becomes "123 456 7".
         // Input of three characters or fewer gets no space.
         if(nbSpaces > 0 && nbSpaces % 3 == 0)
         {
            pos2.append(' ');
         }
         pos2.append(chari);
         nbSpaces++;
         ++i1;
      }
      return pos2.toString();
   }
}
