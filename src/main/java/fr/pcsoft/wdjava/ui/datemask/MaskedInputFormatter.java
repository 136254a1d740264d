/*
 * Fits inserted text into host.mask from offset on, copying the mask's literal characters into the
 * output and checking each typed character against the mask character it lands on. A single
 * rejected character turns the whole insertion into an empty string, and input beyond
 * host.maxLength is dropped.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class MaskedInputFormatter implements TextFormatter {
  final ResolverHost host;

  MaskedInputFormatter(ResolverHost host) {
    this.host = host;
  }

  @Override
  public String format(String text, int offset, FieldContext context) {
    boolean validChar;
    if (StringUtils.isNullOrEmpty(text)) {
      return text;
    } else if (offset >= this.host.maxLength) {
      return "";
    } else {
      StringBuilder textBuilder = new StringBuilder();

      for (int i = 0; i < text.length(); ++i) {
        char maskChar;
        do {
          // Reads host.mask by offset, so the mask must hold at least maxLength characters.
          maskChar = this.host.mask.charAt(offset);
          if (ResolverHost.isMaskChar(this.host, maskChar)) {
            break;
          }

          // insertion du caractère de masque dans le texte
          textBuilder.append(maskChar);
          ++offset;
        } while (offset < this.host.maxLength);

        char textChar = text.charAt(i);
        validChar = false;
        // '?' takes anything, '9' a digit, 'C' a digit or space, 'A' and 'a' a letter, digit or
        // space, 'L' and 'l' a letter, the upper and lower cases also converting the char; any
        // other mask char rejects it.
        switch (maskChar) {
          case '?':
            validChar = true;
            break;
          case '9':
            validChar = Character.isDigit(textChar);
            break;
          case 'A':
            textChar = Character.toUpperCase(textChar);
            if (Character.isLetterOrDigit(textChar) || textChar == ' ')
              validChar = true;
            break;
          case 'L':
            textChar = Character.toUpperCase(textChar);
            validChar = Character.isLetter(textChar);
            break;
          case 'C':
            if (Character.isDigit(textChar) || textChar == ' ')
              validChar = true;
            break;
          case 'a':
            textChar = Character.toLowerCase(textChar);
            if (Character.isLetterOrDigit(textChar) || textChar == ' ')
              validChar = true;
            break;
          case 'l':
            textChar = Character.toLowerCase(textChar);
            validChar = Character.isLetter(textChar);
            break;
        }

        if (validChar) {
          textBuilder.append(textChar);
          ++offset;

          // Literals after the accepted char are appended at once, so the next input char is
          // matched against a mask position.
          if (offset < this.host.maxLength) {
            do {
              maskChar = this.host.mask.charAt(offset);
              if (ResolverHost.isMaskChar(this.host, maskChar)) {
                break;
              }

              textBuilder.append(maskChar);
              ++offset;
            } while (offset < this.host.maxLength);
          }

          // Hitting maxLength ends the loop, so the characters that fit are kept and the rest of
          // the input is dropped.
          if (offset >= this.host.maxLength) {
            break;
          }
        } else {
          return "";
        }
      }

      return textBuilder.toString();
    }
  }
}
