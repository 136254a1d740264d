/*
 * Upper-cases inserted text and, when a single digit or space is typed, may append a space and
 * move the shared selection bounds past it, counting only non-space characters already displayed.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class SpacedUpperCaseFormatter implements TextFormatter {
  final ResolverHost host;

  SpacedUpperCaseFormatter(ResolverHost host) {
    this.host = host;
  }

  @Override
  public String format(String text, int cursorPosition, FieldContext context) {
    String upperCaseText = text.toUpperCase();
    if (upperCaseText.length() != 1) {
      return upperCaseText;
    } else {
      char lastChar = upperCaseText.charAt(0);
      if (Character.isDigit(lastChar) || lastChar == ' ') {
        String currentText = context.getTexteAffiche();
        String textWithoutSpaces = StringUtils.replace(currentText, " ", "");
        // a space follows each complete group of four characters
        if (textWithoutSpaces.length() % 4 == 3 && textWithoutSpaces.length() < 42) {
          // E.g. "1234 567" strips to 7 chars and 7 % 4 = 3, so the typed char completes a group;
          // the < 42 bound puts the last such space after the 40th character.
          upperCaseText = upperCaseText + " ";
          ResolverHost.selectionBounds[0] = currentText.length() + 2;
          ResolverHost.selectionBounds[1] = currentText.length() + 2;
        }
      }

      return upperCaseText;
    }
  }
}
