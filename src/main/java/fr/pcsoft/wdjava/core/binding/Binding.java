/*
 * One resolution step in a binding chain, plus release of its state.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

interface Binding
{
   public WDObjet resolve( WDObjet wdobjet );

   public void release();
}
