/*
 * Lower-cases typed text with String.toLowerCase(), which uses the default locale. A null input is
 * returned as null instead of throwing. The position and following field are ignored.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

class LowerCaseFilter implements TextFormatter
{
   final ResolverHost outer;
   
   LowerCaseFilter(ResolverHost host)
   {
      outer = host;
   }
   
   @Override
   public String format(String input, int pos, FieldContext champSuivant)
   {
      String ret = input;
      if(input != null)
      {
         ret = input.toLowerCase();
      }
      
      return ret;
   }
}
