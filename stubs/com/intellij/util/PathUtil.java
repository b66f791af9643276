// Host stand-in: path utilities.
package com.intellij.util;

public final class PathUtil {
  // A file or jar URL as a local path: "jar:///d/a.jar!/" gives "/d/a.jar".
  public static String toPresentableUrl(String url) { return url.replaceFirst("^[a-z]+://", "").replaceFirst("!/$", ""); }
}
