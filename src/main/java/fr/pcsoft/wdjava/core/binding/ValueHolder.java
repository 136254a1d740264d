/*
 * Contract for a bound value source: path matching, an active flag, and copying between a holder
 * object and the bound targets via save and load.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Liste des valeurs principales locker dans le binding .
 * 
 */
public interface ValueHolder 
{
   public static final WDChaine placeholder = new WDChaineU( "###" );
   
   public void setActive( boolean b );

   public WDObjet getValue();

   public boolean matches( String cl );

   public void save( WDObjet wdobjet );

   public void load( WDObjet wdobjet );

   public void reset();

   public String getPath();

   public boolean isActive();
   
}
