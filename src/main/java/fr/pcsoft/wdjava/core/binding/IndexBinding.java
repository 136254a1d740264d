package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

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
      return wdobjet.get( index );
   }

   @Override
   public void release()
   {
   }

   private int index;

}
