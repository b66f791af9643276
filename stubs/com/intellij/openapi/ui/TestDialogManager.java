// Host stand-in: test mode of its dialogs; once a test (and nothing else) sets the answer, every dialog, prompt and
// message asks it instead of showing.
package com.intellij.openapi.ui;

import java.util.function.Function;

public final class TestDialogManager {
  // Takes the dialog (or the message of a prompt) and gives what the user would answer.
  public static Function<Object, Object> answer;
}
