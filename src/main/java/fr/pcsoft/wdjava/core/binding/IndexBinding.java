/*
 * A binding step that returns the element at a fixed integer position, wrapping the index in a new
 * WDEntier4 on each call.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;

final class IndexBinding
   implements Binding
{
   IndexBinding( final int withIndex )
   {
      index = withIndex;
   }

   @Override
   public WDObjet resolve( final WDObjet wdobjet )
   {
      return wdobjet.get( new WDEntier4( index ) );
   }

   @Override
   public void release()
   {
   }

   private int index;

}
