/*
 * Contract for a field input handler: format text inserted over a start and end range, also given
 * a further handler as next, and expose the text, cursor, selection end and modified state.
 */
package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

public interface TextInputHandler {

  String formatText(FieldContext context, String text, int start, int end, TextInputHandler next);

  String formatTextWithFlags(FieldContext context, String text, int start, int end, boolean selecting, boolean insertMode, TextInputHandler next);

  void setText(String text);

  boolean isModified();

  int getCursorPosition();

  int getSelectionEnd();

  void clear();

  String getText();
}
