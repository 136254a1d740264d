/*
 * Upper-cases inserted text and, when a single digit or space is typed, appends a space at fixed
 * group boundaries, counting only the non-space characters already displayed, and moves the shared
 * selection past it.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

class GroupingFormatter implements TextFormatter {
  final ResolverHost host;

  GroupingFormatter(ResolverHost host) {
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
        // a space follows the groups ending after the 5th, 10th and 21st character
        if (textWithoutSpaces.length() == 4 || textWithoutSpaces.length() == 9 || textWithoutSpaces.length() == 20) {
          upperCaseText = upperCaseText + " ";
          // Both bounds of the static ResolverHost.selectionBounds become current length + 2, one
          // slot for the typed char and one for the added space, e.g. "1234" gives 6.
          ResolverHost.selectionBounds[0] = currentText.length() + 2;
          ResolverHost.selectionBounds[1] = currentText.length() + 2;
        }
      }

      return upperCaseText;
    }
  }
}
