// Host stand-in: icons; blank images of the host's icon size.
package com.intellij.icons;

import java.awt.image.BufferedImage;
import javax.swing.*;

public final class AllIcons {
  private static Icon blank() { return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)); }

  public static final class General { public static final Icon WarningDialog = blank(); }
  public static final class Nodes { public static final Icon DataSource = blank(); }
}
