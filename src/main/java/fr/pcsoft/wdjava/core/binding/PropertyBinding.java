/*
 * A binding step that reads one fixed property of the given object; PathParser creates it for a
 * name following '..'.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

class PropertyBinding
   implements Binding
{
   PropertyBinding( final EWDPropriete property )
   {
      this.property = property;
   }

   @Override
   public WDObjet resolve( final WDObjet wdobjet )
   {
      return wdobjet.getProp( property );
   }

   @Override
   public void release()
   {
      property = null;
   }

   private EWDPropriete property;
}
