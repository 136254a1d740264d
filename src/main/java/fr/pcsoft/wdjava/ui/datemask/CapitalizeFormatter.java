/*
 * Upper-cases only the first character of the inserted text, and only when it lands at offset 0;
 * any other offset, and null or empty text, pass through unchanged.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

class CapitalizeFormatter implements TextFormatter {
  final ResolverHost host;

  CapitalizeFormatter(ResolverHost host) {
    this.host = host;
  }

  @Override
  public String format(String text, int offset, FieldContext context) {
    if (offset == 0 && text != null && !text.equals("")) {
      char firstChar = Character.toUpperCase(text.charAt(0));
      return firstChar + text.substring(1);
    } else {
      return text;
    }
  }
}
