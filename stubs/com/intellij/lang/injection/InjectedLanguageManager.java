// Host stand-in: language injection; the files that are fragments injected into string literals.
package com.intellij.lang.injection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import java.util.*;

public final class InjectedLanguageManager {
  public final Set<PsiFile> injectedFragments = new HashSet<>();

  public static InjectedLanguageManager getInstance(Project project) { return project.getService(InjectedLanguageManager.class); }
  public boolean isInjectedFragment(PsiFile file) { return injectedFragments.contains(file); }
}
