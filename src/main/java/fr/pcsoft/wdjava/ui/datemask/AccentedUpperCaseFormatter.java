/*
 * Upper-cases the whole inserted text with the default locale, ignoring offset and context; a null
 * text comes back as null.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

class AccentedUpperCaseFormatter implements TextFormatter {
  final ResolverHost host;

  AccentedUpperCaseFormatter(ResolverHost host) {
    this.host = host;
  }

  @Override
  public String format(String text, int offset, FieldContext context) {
    return text != null ? text.toUpperCase() : text;
  }
}
