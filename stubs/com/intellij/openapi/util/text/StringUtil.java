// Host stand-in: string utilities.
package com.intellij.openapi.util.text;

public final class StringUtil {
  public static boolean endsWithIgnoreCase(String text, String suffix) {
    return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
  }
}
