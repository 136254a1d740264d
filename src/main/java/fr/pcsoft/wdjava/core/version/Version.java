/*
 * Builds the application version string from BUILD settings: four values joined by dots, plus a
 * suffix when a boolean setting is true. The setting names and the suffix come from a string table
 * decoded once at class initialization.
 */
package fr.pcsoft.wdjava.core.version;

import fr.pcsoft.wdjava.core.application.ApplicationKeys;
import fr.pcsoft.wdjava.core.application.ApplicationSettings;

public final class Version
{
   public Version()
   {
   }

   public static String getVersion()
   {
      // Keys are taken from table slots 5, 3, 1, 4 in that order; a missing setting contributes an
      // empty string, so with none set the result is '...'.
      String version = new StringBuilder( 8 ).append( ApplicationSettings.get( ApplicationKeys.BUILD, strings[ 5 ], "" ) ).append( '.' ).append( ApplicationSettings.get( ApplicationKeys.BUILD, strings[ 3 ], "" ) ).append( '.' )
                                             .append( ApplicationSettings.get( ApplicationKeys.BUILD, strings[ 1 ], "" ) ).append( '.' ).append( ApplicationSettings.get( ApplicationKeys.BUILD, strings[ 4 ], "" ) ).toString();
      // A missing flag counts as false, leaving the suffix off.
      if( ApplicationSettings.get( ApplicationKeys.BUILD, strings[ 0 ], false ) )
         version += strings[ 2 ];
      return version;
   }

   /**
    * XORs each char in place with a key chosen by index modulo 5 and returns the interned string.
    */
   private static String decodeString( final char[] encodedChars )
   {
      final int nbChars = encodedChars.length;
      for( int nIndice = 0; nbChars > nIndice; nIndice++ )
      {
         int key;

         switch( nIndice % 5 )
         {
            case 0:
               key = 0x2e;
               break;
            case 1:
               key = 0x77;
               break;
            case 2:
               key = 0xf;
               break;
            case 3:
               key = 0x5d;
               break;
            default:
               key = 0x23;
               break;
         }
         encodedChars[ nIndice ] = (char)( encodedChars[ nIndice ] ^ key );

      }
      return new String( encodedChars ).intern();

   }

   private static final char[] prepareChars( final String withChaine )
   {
      final char chars[] = withChaine.toCharArray();
      if( chars.length == 1 )
         chars[ 0 ] ^= 35;
      return chars;
   }

   /**
    * Chaines encodées utilisées par getVersion.
    */
   private static final String strings[] = { decodeString( prepareChars( "" ) ), decodeString( prepareChars( "" ) ),
                                             decodeString( prepareChars( "" ) ), decodeString( prepareChars( "" ) ), decodeString( prepareChars( "" ) ), decodeString( prepareChars( "" ) ) };
}
