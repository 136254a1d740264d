/*
 * SVG element with a transform that stores three Dimension attributes, midWidth, endWidth and
 * startWidth. setAttribute picks one of them by the code that SvgEnumMaps.attrOrdinals gives for
 * the kind. Other kinds are logged and ignored. release frees the three after the superclass
 * cleanup.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgCircle extends MatrixBase {
   Dimension midWidth;
   Dimension endWidth;
   /**
    * Index 0 prefixes the log line for an unknown kind, and index 1 is the message thrown for a
    * negative startWidth.
    */
   private static final String[] messages = {decode(stringToChars("")), decode(stringToChars(""))};
   Dimension startWidth;

   // XOR-decodes an obfuscated constant
   private static String decode(char[] data) {
      for (int i = 0; i < data.length; i++) {
         final int key;
         switch (i % 5) {
            case 0:
               key = 39;
               break;
            case 1:
            case 3:
               key = 78;
               break;
            case 2:
               key = 73;
               break;
            default:
               key = 15;
               break;
         }
         data[i] = (char) (data[i] ^ key);
      }
      return new String(data).intern();
   }

   private static char[] stringToChars(String s) {
      char[] data = s.toCharArray();
      if (data.length == 1) {
         data[0] ^= 0xf;
      }
      return data;
   }

   @Override
   public void release() {
      super.release();
      if (midWidth != null) {
         midWidth.release();
         midWidth = null;
      }

      if (endWidth != null) {
         endWidth.release();
         endWidth = null;
      }

      if (startWidth != null) {
         startWidth.release();
         startWidth = null;
      }

   }

   @Override
   public void setAttribute(ItemKind kind, Dimension value) throws SvgParseException {
      switch (SvgEnumMaps.attrOrdinals[kind.ordinal()]) {
         case 9:
            midWidth = value;
            break;
         case 10:
            endWidth = value;
            break;
         case 11:
            startWidth = value;
            // The value is stored before the sign check, so a negative value is still held in
            // startWidth when the exception is thrown.
            if (value.getValue() < 0.0F) {
               throw new SvgParseException(messages[1]);
            }
            break;
         default:
            DebugLog.log(messages[0] + kind.name());
      }
   }
}
