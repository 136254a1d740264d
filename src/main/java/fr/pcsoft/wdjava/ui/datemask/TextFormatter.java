/*
 * Single-method contract through which each formatter rewrites inserted text for a field.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

interface TextFormatter {
    String format(String text, int textLength, FieldContext context);
}
