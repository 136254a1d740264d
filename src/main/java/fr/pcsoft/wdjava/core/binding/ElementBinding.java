/*
 * A binding step that returns the child of the given object found under its stored string key.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

final class ElementBinding
   implements Binding
{
   ElementBinding( final String withKey )
   {
      key = withKey;
   }

   @Override
   public WDObjet resolve( final WDObjet wdobjet )
   {
      return wdobjet.get( key );
   }

   @Override
   public void release()
   {
      key = null;
   }

   private String key;
}
