// Host stand-in: progress indicator.
package com.intellij.openapi.progress;

public class ProgressIndicator {
}
