// Stand-in for the host's progress indicator.
package com.intellij.openapi.progress;

public class ProgressIndicator {
}
