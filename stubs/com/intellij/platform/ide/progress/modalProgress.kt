// Host stand-in: modal progress; the action runs at once, on the calling thread.
package com.intellij.platform.ide.progress

import com.intellij.openapi.project.Project

fun <T> runWithModalProgressBlocking(project: Project, title: String, action: () -> T): T = action()
