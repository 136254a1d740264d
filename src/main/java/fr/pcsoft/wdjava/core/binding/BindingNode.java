/*
 * Holds one parsed segment of a binding path: a weakly referenced root object, an ordered chain of
 * Binding steps applied to it, and the owner property it mirrors. The constructor hands the
 * segment text to PathParser, which fills ref, bindings and property directly. load copies the
 * owner's property into the object reached through the chain, and save copies that object into the
 * owner's property. Both do nothing once the root has been collected, released, or cleared by
 * release.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.LinkedList;

public final class BindingNode
{
   /**
    * The property defaults to PROP_VALEUR and changes only when the text names one after a tab; on
    * a parse error the error is reported and the node keeps whatever the parser had set before
    * failing.
    */
   BindingNode( String nodeString )
   {

      ref = null;
      bindings = null;
      property = EWDPropriete.PROP_VALEUR;

      try
      {
         final PathParser p = new PathParser( this, null );
         p.parse( nodeString );
      }
      catch( final ParseException ex )
      {
         WDErreurManager.reportError( MessageResources.getSecondaryFormatted( errorKey, nodeString ) );
      }
   }

   public final WDObjet getTarget()
   {

      WDObjet e = null;
      if( ref != null )
         e = ref.get();

      // A collected or released target also clears ref, so later calls return null without
      // touching the reference again.
      if( e == null || e.isReleased() )
      {
         ref = null;
         return null;
      }
      return e;
   }

   public void save( final WDObjet owner )
   {

      final WDObjet f = getTarget() != null ? resolve( getTarget() ) : null;
      if( f != null )
         owner.setProp( property, f );
   }

   /**
    * Steps run in insertion order, each feeding the next; for 'Obj.Tab[2]' with Obj found as root,
    * the chain is element 'Tab' then index 2.
    */
   public final WDObjet resolve( WDObjet source )
   {

      if( bindings != null )
         for( final Binding b : bindings )
            source = b.resolve( source );
      return source;
   }

   public final void release()
   {

      if( ref != null )
      {
         ref.clear();
         ref = null;
      }
      property = null;
      if( bindings != null )
      {
         for( final Binding binding : bindings )
         {
            binding.release();
         }
         bindings.clear();
         bindings = null;

      }

   }

   public void load( final WDObjet owner )
   {

      final WDObjet f = getTarget() != null ? resolve( getTarget() ) : null;
      if( f != null )
         f.setValeur( owner.getProp( property ) );

   }

   /**
    * Weak, so the node does not keep the bound object alive.
    */
   WeakReference<WDObjet>         ref;

   /**
    * Type d'élément observer par le binding.
    */
   EWDPropriete                   property;

   /**
    * Liste des liens entre les elements de binding .
    */
   LinkedList<Binding>            bindings;

   /**
    * Chaine de caractere représentant l'erreur possible .
    */
   private static final String    errorKey = decodeString( prepareChars( "" ) );
   
   
   /**
    * Decodage de la chaine ascii .
    * 
    * @param encodedChars flux a danalyser .
    * @return le decodage de chaine.
    */
   private static String decodeString( final char[] encodedChars )
   {
      // Mutates the array in place, XORing each char with a key picked by index modulo 5, and
      // returns the interned result.
      final int nbChars = encodedChars.length;
      for( int nIndice = 0; nbChars > nIndice; nIndice++ )
      {
         int key;

         switch( nIndice % 5 )
         {
            case 0:
               key = 0x7c;
               break;
            case 1:
               key = 0x01;
               break;
            case 2:
               key = 0x58;
               break;
            case 3:
               key = 0x2d;
               break;
            default:
               key = 0x70;
               break;
         }
         encodedChars[ nIndice ] = (char)( encodedChars[ nIndice ] ^ key );

      }
      return new String( encodedChars ).intern();
   }

   /**
    * preparation du flux .
    * 
    * @param withChaine flux de donnée .
    * @return le flux char.
    */
   private static final char[] prepareChars( final String withChaine )
   {
      final char chars[] = withChaine.toCharArray();
      if( chars.length == 1 )
         chars[ 0 ] ^= 0x70;
      return chars;
   }

}
