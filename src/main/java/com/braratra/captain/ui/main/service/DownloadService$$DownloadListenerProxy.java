/*
 * Forwards Aria download-task events to a DownloadService. setListener stores the service, and
 * each callback passes the task straight to the method of the same name on it. setListener must
 * run before any event arrives, because until then obj is null.
 */
package com.braratra.captain.ui.main.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 下载管理器下载监听器代理
 */
public final class DownloadService$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {

  private com.braratra.captain.ui.main.service.DownloadService obj;

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.onTaskStart(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // The exception argument is dropped, so DownloadService.onTaskFail receives only the task.
    obj.onTaskFail(task);
  }

  @Override
  public void setListener(Object listener) {
    obj = (com.braratra.captain.ui.main.service.DownloadService) listener;
  }
}
