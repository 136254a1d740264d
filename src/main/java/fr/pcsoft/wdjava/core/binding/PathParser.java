/*
 * Parses one binding path segment and writes the result straight into the BindingNode it was built
 * for. Leading names are looked up through WDIndirection until one resolves to the root object,
 * stored weakly in node.ref; other hits become the container searched for the next name. After the
 * root, plain names add ElementBinding steps, a name after '..' adds a PropertyBinding, '[n]' adds
 * an IndexBinding, and a tab ends the path with the mirrored property. Failures raise
 * ParseException built from the messages fragments.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.LinkedList;

final class PathParser
{
   private PathParser( final BindingNode node )
   {
      this.node = node;

      current = null;

      propMode = false;

   }

   PathParser( final BindingNode nd, final BindingHelper object )
   {
      this( nd );
   }

   /**
    * Returns false instead of throwing when Integer.parseInt rejects the text, such as '' or 'x',
    * so parse can raise its own index error.
    */
   private boolean addIndex( final String pos )
      throws ParseException
   {
      try
      {
         final int index = Integer.parseInt( pos );
         final IndexBinding b = new IndexBinding( index );
         if( node.bindings == null )
            node.bindings = new LinkedList<Binding>();
         node.bindings.add( b );
      }
      catch( final NumberFormatException e )
      {
         return false;
      }
      return true;
   }

   private boolean addSegment( final String name )
   {
      // Once the root is known, every name becomes a step: a property step if '..' preceded it,
      // which also ends property mode, else an element step; an unknown property name returns
      // false.
      if( node.ref != null )
      {
         Binding b = null;
         // bindedObject was already found
         if( propMode )
         {
            // property binding mode
            final EWDPropriete p = EWDPropriete.getPropByName( name );
            if( p == null )
               return false;
            b = new PropertyBinding( p );
            propMode = false;
         }
         else
         {
            // element binding mode
            b = new ElementBinding( name );
         }
         if( node.bindings == null )
            node.bindings = new LinkedList<Binding>();
         node.bindings.add( b );
         return true;
      }

      // search for bindedObject

      if( propMode )
         return false;

      WDObjet f = null;

      // With no container yet the name is searched at top level, else inside current; a hit with
      // argument 5 becomes the root, otherwise a hit with argument 4 becomes the new container and
      // the root is still pending.
      if( current == null )
      {

         f = WDIndirection.get2( name, 5 );
         if( f == null )
         {
            current = WDIndirection.get2( name, 4 );
            if( current == null )
               return false;
         }

      }
      else
      {
         f = WDIndirection.rechercherVariableDans( name, current, 5 );
         if( f == null )
         {
            // A miss here also sets current to null, so a later retry searches from the top level.
            current = WDIndirection.rechercherVariableDans( name, current, 4 );
            if( current == null )
               return false;

         }
      }

      if( f != null )
         node.ref = new WeakReference<WDObjet>( f );
      return true;
   }

   /**
    * Scans the trimmed text one char at a time, collecting a name in sb until a separator, bracket
    * or tab flushes it through addSegment.
    */
   final void parse( final String path )
      throws ParseException
   {
      final StringBuilder sb = new StringBuilder();
      boolean addSuccess;
      final String trimmedPath = path.trim();
      final int len = trimmedPath.length();
      int n = 0;
      while( n < len )
      {
         final char c = trimmedPath.charAt( n );
         switch( c )
         {
            // A tab flushes the pending name and takes the rest of the text as the node's
            // property, returning at once, so nothing after the tab is scanned as path.
            case '\t':
               addSuccess = addSegment( sb.toString() );
               if( addSuccess )
               {
                  sb.setLength( 0 );
                  final String propName = trimmedPath.substring( n + 1 );
                  node.property = EWDPropriete.getPropByName( propName );
                  if( node.property == null )
                     throw new ParseException( messages[ 3 ] + propName + messages[ 5 ], n );
                  return;
               }
               throw new ParseException( messages[ 0 ] + sb.toString() + messages[ 5 ], 0 );
            case ':':
               // A ':' at position 0 is skipped; anywhere else it falls through and acts like '.'.
               if( n == 0 )
               {
                  // un deux-points en tete de chemin est ignore
                  break;
               }
               // sinon traite comme un separateur
            case '.':
            {
               if( c == '.' )
               {
                  // '..' flushes any pending name and turns on property mode, and n++ plus the
                  // loop's increment skip both dots; 'Obj..Libelle' yields root Obj and a property
                  // step for Libelle.
                  if( n < len - 1 )
                     if( trimmedPath.charAt( n + 1 ) == '.' && !propMode )
                     {
                        if( sb.length() > 0 && !addSegment( sb.toString() ) )
                           throw new ParseException( messages[ 0 ] + sb.toString() + messages[ 5 ], 0 );
                        sb.setLength( 0 );
                        propMode = true;
                        n++;
                        break;
                     }
               }
               final String name = sb.toString();
               final boolean isEmpty = name.equals( "" );
               // after an index, the segment before it is already added
               if( isEmpty && n > 0 && trimmedPath.charAt( n - 1 ) == ']' )
                  break;
               // Any other empty name, such as from a leading '.', is rejected.
               if( isEmpty )
                  throw new ParseException( messages[ 4 ], n );
               addSuccess = addSegment( name );
               if( addSuccess )
               {
                  sb.setLength( 0 );

               }
               else
               {
                  // A failed name before ':' or after the root is fatal; before '.' with no root
                  // yet the '.' stays in sb, so 'A.B' is next looked up as one name.
                  if( c != '.' || node.ref != null )
                     throw new ParseException( messages[ 0 ] + name + messages[ 5 ], 0 );
                  // if the node ref is null, consider that it is a property
                  // or a sub bindedObject tag
                  sb.append( '.' );
               }
            }
               break;
            case '[':
               // Any pending name is flushed first, and n jumps to ']' so the loop's increment
               // resumes after it.
               final int end = trimmedPath.indexOf( ']', n + 1 );
               if( end < 0 )
                  throw new ParseException( messages[ 7 ], n );
               final String index = trimmedPath.substring( n + 1, end );
               if( sb.length() > 0 && !addSegment( sb.toString() ) )
                  throw new ParseException( messages[ 0 ] + sb.toString() + messages[ 5 ], 0 );
               sb.setLength( 0 );
               addSuccess = addIndex( index );
               if( !addSuccess )
                  throw new ParseException( messages[ 6 ], n );
               n = end;

               break;
            default:;
               sb.append( c );
         } // switch
         n++;
      } // while

      // The last pending name is flushed here; a path that never produced a root object fails even
      // if every name was accepted.
      addSuccess = true;
      final String name = sb.toString();
      final boolean isEmpty = name.equals( "" );
      if( !isEmpty )
         addSuccess = addSegment( name );
      if( !addSuccess )
         throw new ParseException( messages[ 0 ] + sb.toString() + messages[ 2 ], trimmedPath.length() );
      if( node.ref == null )
         throw new ParseException( messages[ 1 ], trimmedPath.length() );
   }

   BindingNode node;

   /**
    * Container found by earlier names, searched for the next one until the root is found.
    */
   private WDObjet current;

   /**
    * Set by '..' and cleared when the following name becomes a property step.
    */
   private boolean propMode;

   /**
    * Fragments encodes des messages d'erreur.
    */
   private static final String messages[] = { decodeString( prepareChars( "" ) ), decodeString( prepareChars( "" ) ),
                                              decodeString( prepareChars( "" ) ), decodeString( prepareChars( "" ) ), decodeString( prepareChars( "" ) ), decodeString( prepareChars( "" ) ),
                                              decodeString( prepareChars( "" ) ), decodeString( prepareChars( "" ) ) };

   /**
    * Decodage de la chaine ascii .
    * 
    * @param encodedChars flux a danalyser .
    * @return le decodage de chaine.
    */
   private static String decodeString( final char[] encodedChars )
   {
      // Same in-place XOR over a five-step key cycle as BindingNode, with this class's own keys.
      final int nbChars = encodedChars.length;
      for( int nIndice = 0; nbChars > nIndice; nIndice++ )
      {
         int key;

         switch( nIndice % 5 )
         {
            case 0:
               key = 0x6d;
               break;
            case 1:
               key = 0x02;
               break;
            case 2:
               key = 0x2b;
               break;
            case 3:
               key = 0x69;
               break;
            default:
               key = 0x53;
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
         chars[ 0 ] ^= 0x53;
      return chars;
   }
}
