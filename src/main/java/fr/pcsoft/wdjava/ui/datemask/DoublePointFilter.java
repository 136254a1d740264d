/*
 * Drops a second '.' typed right after a trailing '.', checking only single-character input;
 * longer text, such as a paste, and any character other than a digit or '.' pass through as given.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

class DoublePointFilter implements TextFormatter {
  final ResolverHost host;

  DoublePointFilter(ResolverHost host) {
    this.host = host;
  }

  @Override
  public String format(String text, int cursorPosition, FieldContext context) {
    if (text.length() != 1) {
      return text;
    } else {
      char lastChar = text.charAt(0);
      if (!Character.isDigit(lastChar) && lastChar != '.') {
        return text;
      } else {
        String currentText = context.getTexteAffiche();
        int textLength = currentText.length();
        // The dot is dropped only with no selection and the caret at the very end, e.g. display
        // "12." with both selection bounds at 3 and a typed '.' yields an empty string.
        if (lastChar == '.' && textLength > 0 && currentText.charAt(textLength - 1) == '.' && context.getDebutSelection() == context.getFinSelection() && context.getFinSelection() == textLength) {
          text = "";
        }

        return text;
      }
    }
  }
}
