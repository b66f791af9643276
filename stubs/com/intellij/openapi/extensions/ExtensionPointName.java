// Host stand-in: extension points; the extensions come from the META-INF/plugin.xml descriptors on the classpath.
package com.intellij.openapi.extensions;

import com.intellij.openapi.components.ComponentManager;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;

public final class ExtensionPointName<T> {
  private final String name;
  private List<T> extensions;

  private ExtensionPointName(String name) { this.name = name; }
  public static <T> ExtensionPointName<T> create(String name) { return new ExtensionPointName<>(name); }

  // Mutable, so that a test can add what another plug-in would register.
  @SuppressWarnings("unchecked")
  public synchronized List<T> getExtensionList() {
    // An undeclared name gives an empty list here, where the platform throws.
    if (extensions == null) {
      extensions = new ArrayList<>();
      for (Element e : descriptorElements("extensions")) {
        if (name.equals(((Element)e.getParentNode()).getAttribute("defaultExtensionNs") + "." + e.getTagName())) {
          extensions.add((T)ComponentManager.instantiate(e.getAttribute("implementation"), null));
        }
      }
    }
    return extensions;
  }

  // The child elements of every section with this tag in the descriptors.
  public static List<Element> descriptorElements(String section) {
    List<Element> result = new ArrayList<>();
    try {
      for (var url : Collections.list(ExtensionPointName.class.getClassLoader().getResources("META-INF/plugin.xml"))) {
        var sections = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.toString()).getElementsByTagName(section);
        for (int i = 0; i < sections.getLength(); i++) {
          for (var child = sections.item(i).getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element e) result.add(e);
          }
        }
      }
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot read plugin descriptors", e);
    }
    return result;
  }
}
