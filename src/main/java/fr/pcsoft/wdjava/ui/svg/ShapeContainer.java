/*
 * Abstract SVG container that accepts only MatrixHolder children and collects Dimension attribute
 * values into four lists. setAttribute sorts each value by the code that SvgEnumMaps.attrOrdinals
 * gives for the attribute kind. Each list is created on first use and keeps every value in arrival
 * order, duplicates included. Unknown kinds are logged and dropped rather than rejected. release
 * first does the superclass cleanup, then releases every stored Dimension and clears and nulls
 * each list.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import java.util.LinkedList;
import java.util.List;

abstract class ShapeContainer extends SvgContainer {

   /**
    * Two messages built at class load: index 0 is thrown for a rejected child, and index 1
    * prefixes the log line for an unknown attribute kind.
    */
   private static final String[] messages = {decode(stringToChars("")), decode(stringToChars(""))};
   public List<Dimension> baseItems;
   public List<Dimension> secondaryItems;
   public List<Dimension> tertiaryItems;
   public List<Dimension> primaryItems;

   // XOR-decodes an obfuscated constant
   private static String decode(char[] data) {
      for (int i = 0; i < data.length; i++) {
         final int key;
         switch (i % 5) {
            case 0:
               key = 96;
               break;
            case 1:
               key = 22;
               break;
            case 2:
               key = 85;
               break;
            case 3:
               key = 59;
               break;
            default:
               key = 106;
               break;
         }
         data[i] = (char) (data[i] ^ key);
      }
      return new String(data).intern();
   }

   private static char[] stringToChars(String s) {
      char[] data = s.toCharArray();
      if (data.length == 1) {
         data[0] ^= 0x6a;
      }
      return data;
   }

   @Override
   public void release() {
      super.release();
      if (primaryItems != null) {
         for (Dimension item : primaryItems) {
            item.release();
         }
         primaryItems.clear();
         primaryItems = null;
      }

      if (tertiaryItems != null) {
         for (Dimension item : tertiaryItems) {
            item.release();
         }
         tertiaryItems.clear();
         tertiaryItems = null;
      }

      if (secondaryItems != null) {
         for (Dimension item : secondaryItems) {
            item.release();
         }
         secondaryItems.clear();
         secondaryItems = null;
      }

      if (baseItems != null) {
         for (Dimension item : baseItems) {
            item.release();
         }
         baseItems.clear();
         baseItems = null;
      }
   }

   @Override
   public void addChild(SvgNode child) throws SvgParseException {
      // The type check runs before the superclass adds the child, so a rejected child is never
      // attached.
      if (!(child instanceof MatrixHolder)) {
         throw new SvgParseException(messages[0]);
      }

      super.addChild(child);
   }

   @Override
   public void setAttribute(ItemKind kind, Dimension value) throws SvgParseException {
      // Codes 1 to 4 select primaryItems, tertiaryItems, secondaryItems and baseItems in that
      // order; any other code only logs the kind's name.
      switch (SvgEnumMaps.attrOrdinals[kind.ordinal()]) {
         case 1:
            if (primaryItems == null) {
               primaryItems = new LinkedList<>();
            }
            primaryItems.add(value);
            break;
         case 2:
            if (tertiaryItems == null) {
               tertiaryItems = new LinkedList<>();
            }
            tertiaryItems.add(value);
            break;
         case 3:
            if (secondaryItems == null) {
               secondaryItems = new LinkedList<>();
            }
            secondaryItems.add(value);
            break;
         case 4:
            if (baseItems == null) {
               baseItems = new LinkedList<>();
            }
            baseItems.add(value);
            break;
         default:
            DebugLog.log(messages[1] + kind.name());
      }
   }
}
