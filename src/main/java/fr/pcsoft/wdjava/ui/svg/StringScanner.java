/*
 * Cursor-based reader over one trimmed string, used to pull tokens out of SVG attribute text:
 * numbers, lengths with units, flags, names, quoted strings and separators. Every reader starts at
 * position and moves it past what it recognises. The result is null, NaN, Integer.MIN_VALUE or
 * false when nothing matches. Readers that can fail after partly advancing, such as readName,
 * readQuoted, readFloat, readInt and peekFloat, put position back so the caller can try another
 * reader at the same spot. setText re-arms the scanner, and clear empties it.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.utils.StringUtils;

final class StringScanner {
   /**
    * Index of the next unread character, from 0 up to length; once it reaches length, isAtEnd is
    * true.
    */
   protected int position = 0;
   private String text;
   private int length = 0;

   public StringScanner(String entree) {
      setText(entree);
   }

   /**
    * Returns null when at the end, on whitespace, or on the delimiter. Otherwise it reads up to
    * the delimiter, whitespace or the end, and leaves the delimiter unread. Example: on "abc,def"
    * with ',' it returns "abc" and position stops at 3, on the comma.
    */
   public final String readUntil(char delimiter) {
      String valeur = null;
      if (!isAtEnd()) {
         char caractere = text.charAt(position);
         if (!StringUtils.isWhitespace(caractere)) {
            if (caractere != delimiter) {
               int debut = position;
               int c;
               do {
                  c = advance();
               } while (c != -1 && c != delimiter && !StringUtils.isWhitespace(c));
               valeur = text.substring(debut, position);
            }
         }
      }
      return valeur;
   }


   /**
    * The text is trimmed, so leading and trailing whitespace never reaches the readers; a null
    * argument throws NullPointerException from trim.
    */
   public final void setText(String pWorkingString) {
      text = pWorkingString.trim();
      length = text.length();
      position = 0;
   }

   public final boolean hasText() {
      return text != null;
   }

   public final boolean isAsciiLetter(int c) {
      return (c >= 'a' && c <= 'z') ||
             (c >= 'A' && c <= 'Z');
   }

   /**
    * Reads ASCII letters, skips any whitespace, and succeeds only if '(' follows, which it also
    * consumes. Example: "rotate (45)" returns "rotate" with position on '4'. Without '(' it
    * rewinds to the start and returns null.
    */
   public final String readName() {
      String nom = null;
      if (!isAtEnd()) {
         int debut = position;
         int c = text.charAt(position);
         while (isAsciiLetter(c)) {
            c = advance();
         }

         int fin = position;
         while (StringUtils.isWhitespace(c)) {
            c = advance();
         }

         if (c == '(') {
            position++;
            nom = text.substring(debut, fin);
         } else {
            position = debut;
         }
      }
      return nom;
   }

   /**
    * Exact, case-sensitive match at the current position; on a mismatch or too little text left,
    * position is unchanged.
    */
   public final boolean skipString(String needle) {
      boolean flag = false;
      int len = needle.length();
      if (position <= text.length() - len) {
         String _substring = text.substring(position, position + len);
         if (_substring.equals(needle)) {
            position += len;
            flag = true;
         }
      }

      return flag;
   }

   public final boolean skipChar(final char lastCharacter) {
      if (!isAtEnd() && text.charAt(position) == lastCharacter) {
         position++;
         return true;
      }
      return false;
   }

   /**
    * Consumes everything left, including inner whitespace, and returns null only when already at
    * the end.
    */
   public String readRest() {
      String s = null;
      if (!isAtEnd()) {
         int prev = position;
         position = length;
         s = text.substring(prev);
      }
      return s;
   }

   /**
    * Steps one character forward and returns the new current character, or -1 once the end is
    * reached. position never goes past length.
    */
   protected int advance() {
      int pLastChar = -1;
      if (!isAtEnd()) {
         position++;
         if (!isAtEnd()) {
            pLastChar = text.charAt(position);
         }
      }

      return pLastChar;
   }

   /**
    * The opening quote must be at position, and only the same quote character closes it. Example:
    * "'ab'c" returns "ab" and leaves position at 4. An unclosed quote restores position and
    * returns null.
    */
   public String readQuoted() {
      String s = null;
      if (!isAtEnd()) {
         int prev = position;
         char quote = text.charAt(position);
         if (quote == '\'' || quote == '"') {
            int car;
            do {
               car = advance();
            } while (car != -1 && car != quote);

            if (car == -1) {
               position = prev;
            } else {
               position = position + 1;
               s = text.substring(prev + 1, position - 1);
            }
         }
      }

      return s;
   }

   /**
    * Accepts an optional sign, digits, an optional '.' with more digits, and an optional exponent.
    * last_pos marks the end of the last part that counted. Example: "-1.5e3x" gives the text
    * "-1.5e3", which is -1500, and position 6. An 'e' with no digits after it is left unread: "1e"
    * gives 1 and stops at the 'e'. A bare sign leaves last_pos at the start, so NaN is returned
    * and position is restored.
    */
   public final float readFloat() {
      if (isAtEnd()) {
         return Float.NaN;
      }

      int next;
      int current_position = position;
      int last_pos = position;

      int currentChar = text.charAt(position);
      if (currentChar == '-' || currentChar == '+') {
         currentChar = advance();
      }

      if (Character.isDigit(currentChar)) {
         do {
            last_pos = position + 1;
            currentChar = advance();
         } while (Character.isDigit(currentChar));
      }

      if (currentChar == '.') {
         do {
            last_pos = position + 1;
            currentChar = advance();
         } while (Character.isDigit(currentChar));
      }

      if (currentChar == 'e' || currentChar == 'E') {
         next = advance();
         if (next == '-' || next == '+') {
            next= advance();
         }
         if (Character.isDigit(next)) {
            do {
               last_pos = position + 1;
               currentChar = advance();
            } while (Character.isDigit(currentChar));
         }
      }

      // position is reset first so that last_pos can be compared with the start. Equal values mean
      // no digits were taken.
      position = current_position;
      String s;
      if (last_pos == position) {
         return Float.NaN;
      } else {
         s = text.substring(current_position, last_pos);
         position = last_pos;
         return (float) CoreStrings.toDouble(s);
      }
   }

   /**
    * Same scan as readFloat but only sign and digits are read; Integer.MIN_VALUE marks no number.
    * Example: "+42," returns 42 and leaves position on the comma.
    */
   public final int readInt() {
      if (isAtEnd()) {
         return Integer.MIN_VALUE;
      }

      int last_pos;
      int old_position = position;
      last_pos = position;

      int currentChar = text.charAt(position);
      if (currentChar == '-' || currentChar == '+') {
         currentChar = advance();
      }

      if (Character.isDigit(currentChar)) {
         do {
            last_pos = position + 1;
            currentChar = advance();
         } while (Character.isDigit(currentChar));
      }

      position = old_position;
      String s;
      if (last_pos == position) {
         return Integer.MIN_VALUE;
      } else {
         position = last_pos;
         s = text.substring(old_position, last_pos);
         return CoreStrings.toInt(s);
      }
   }

   /**
    * Despite the name, it consumes the separator and the number when one is found. Only on failure
    * does it restore position, including the skipped separator.
    */
   public final float peekFloat() {
      int current_position = position;
      skipSeparator();
      float localFloat = readFloat();
      if (!Float.isNaN(localFloat)) {
         return localFloat;
      } else {
         position = current_position;
         return Float.NaN;
      }
   }

   /**
    * Whitespace is consumed even when no comma follows; the return value only reports whether a
    * comma was there.
    */
   public final boolean skipSeparator() {
      skipSpaces();
      if (skipChar(',')) {
         skipSpaces();
         return true;
      }
      return false;
   }

   public final boolean isAtEnd() {
      return position >= length;
   }

   /**
    * Consumes a single '0' or '1'. Any other character stays unread and gives false, the same
    * result as '0'.
    */
   public final boolean readFlag() {
      if (isAtEnd()) {
         return false;
      }

      char localCharacter = text.charAt(position);
      boolean flag;
      if (localCharacter == '0' || localCharacter == '1') {
         position++;
         flag = localCharacter == '1';
         return flag;
      }

      return false;
   }

   public final void skipSpaces() {
      while (!isAtEnd() && StringUtils.isWhitespace(text.charAt(position))) {
         position++;
      }
   }

   public final boolean peekLetter() {
      if (isAtEnd()) {
         return false;
      }
      return isAsciiLetter(text.charAt(position));
   }

   /**
    * A '%' gives percent. Otherwise the next two characters are looked up as a unit name, and
    * position moves only if that lookup succeeds. With fewer than two characters left, the result
    * is null.
    */
   public final LengthUnit readUnit() {
      if (isAtEnd()) {
         return null;
      } else if (text.charAt(position) == '%') {
         position++;
         return LengthUnit.percent;
      } else if (position + 2 <= length) {
         LengthUnit unit = LengthUnit.getUnitFromName(text.substring(position, position + 2));
         if (unit != null) {
            position += 2;
         }
         return unit;
      } else {
         return null;
      }
   }

   /**
    * Returns the current character and moves past it, or -1 at the end.
    */
   public final int readChar() {
      if (isAtEnd()) {
         return -1;
      }
      return text.charAt(position++);
   }

   /**
    * After this, hasText is false and isAtEnd is true until setText is called.
    */
   public final void clear() {
      text = null;
      length = 0;
      position = 0;
   }

   /**
    * A number followed by an optional unit. Example: "12pt" gives 12 with the unit that
    * getUnitFromName returns for "pt". A number with no recognised unit uses the single-argument
    * Dimension constructor. No number gives null.
    */
   public final Dimension readLength() {
      Dimension uiNumber;
      float f = readFloat();
      if (Float.isNaN(f)) {
         uiNumber = null;
      } else {
         LengthUnit unit = readUnit();
         if (unit != null) {
            uiNumber = new Dimension(f, unit);

         } else {
            uiNumber = new Dimension(f);

         }
      }
      return uiNumber;
   }

   /**
    * A true peek: returns the run of non-whitespace from position, or an empty string on
    * whitespace or at the end, and always restores position.
    */
   public final String peekWord() {
      int current_position = position;
      while (!isAtEnd() && !StringUtils.isWhitespace(text.charAt(position))) {
         position++;
      }
      String localString = text.substring(current_position, position);
      position = current_position;
      return localString;
   }

}
