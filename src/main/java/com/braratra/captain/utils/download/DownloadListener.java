/*
 * Callbacks through which FileUtil.saveMediaToAlbum reports a download's progress.
 */
package com.braratra.captain.utils.download;

public interface DownloadListener {
    void onSuccess();//成功

    void onProgress(int progress);//进度

    void onFailed();//失败

    void onFinish();
}
