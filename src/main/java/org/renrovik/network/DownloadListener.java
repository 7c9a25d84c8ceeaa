/*
 * Callbacks for one download: a start, integer progress updates, then a file path or a failure
 * reason.
 */
package org.renrovik.network;

public interface DownloadListener {
    // 下载开始
    void onStart();
    // 进度实时更新
    void onProgress(int progress);
    // 下载完成, 返回下载文件路径
    void onFinish(String path);
    // 下载异常结束, 返回异常原因
    void onFail(String errorInfo);
}
