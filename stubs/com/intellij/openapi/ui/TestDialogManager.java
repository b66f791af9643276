// Stand-in for the host's test mode of its dialogs: once a test sets the answer, no dialog is shown, and every
// dialog, prompt and message asks it instead. Nothing but a test sets it.
package com.intellij.openapi.ui;

import java.util.function.Function;

public final class TestDialogManager {
  // Takes the dialog (or the message of a prompt) and gives what the user would answer.
  public static Function<Object, Object> answer;
}
