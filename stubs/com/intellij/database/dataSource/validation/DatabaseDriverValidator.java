// Host stand-in: driver downloader; nothing can be downloaded here, so it keeps the data sources it ran for.
package com.intellij.database.dataSource.validation;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.progress.*;
import com.intellij.openapi.project.Project;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DatabaseDriverValidator {
  public static final List<LocalDataSource> downloaded = new CopyOnWriteArrayList<>();

  public static Task createDownloaderTask(LocalDataSource dataSource, Runnable onFinish, Project project) {
    return new Task() {
      @Override public void run(ProgressIndicator indicator) { downloaded.add(dataSource); }
    };
  }
}
