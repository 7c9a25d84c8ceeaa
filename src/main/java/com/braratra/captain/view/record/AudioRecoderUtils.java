/*
 * Records MP3 audio into one folder through the shared RecordManager singleton and relays its
 * callbacks to a single OnAudioStatusUpdateListener. The constructor creates the folder and calls
 * init, which points the singleton at that folder and registers result, sound-size and state
 * callbacks. The state callback keeps isPause current. The sound-size callback uses it to report
 * volume and elapsed time only while recording runs, reading the elapsed time back from the file
 * being written. The result callback reports the finished file path. Both relay callbacks call the
 * listener without a null check, so setOnAudioStatusUpdateListener must be called before
 * startRecord.
 */
package com.braratra.captain.view.record;

import android.app.Application;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.utils.CommonUtil;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;
import com.zlw.main.recorderlib.utils.FileUtils;
import com.zlw.main.recorderlib.utils.Logger;

import java.io.File;
import java.io.IOException;

public class AudioRecoderUtils {
    private final String TAG = "fan";
    //文件路径
    private String FolderPath;
    //录音文件
    private String recordFilePath;
    //是否正在录音
    private boolean isRecoding;
    /**
     * Set and cleared only by the state callback on PAUSE and RECORDING states; while true, volume
     * updates are dropped.
     */
    private boolean isPause = false;
    private AudioRecoderUtils.OnAudioStatusUpdateListener audioStatusUpdateListener;


    public AudioRecoderUtils(String path) {
        File folder = new File(path);
        if (!folder.exists()) {//如果文件夹不存在，就创建一个文件夹
            folder.mkdirs();
        }
        this.FolderPath = path;
        init(CloudCaptainApplication.getAppContext());
    }

    public AudioRecoderUtils() {
        // Defaults the folder to an audio subfolder of the external cache directory.
        this(CloudCaptainApplication.getAppContext().getExternalCacheDir().getAbsolutePath() + "/audio/");//这里指定文件夹的位置
    }

    /**
     * 初始化
     *
     * @param application
     */
    public void init(Application application) {
        RecordManager.getInstance().init(application, false);
        RecordManager.getInstance().changeRecordDir(FolderPath);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);

        // Fires for a finished recording after stop; the path is kept in recordFilePath and passed
        // on unchanged.
        RecordManager.getInstance().setRecordResultListener(result -> {
            recordFilePath = result.getAbsolutePath();
            audioStatusUpdateListener.onStop(recordFilePath);
        });

        RecordManager.getInstance().setRecordSoundSizeListener(soundSize -> {
            if (!isPause) {
                // The elapsed time is the duration of the file currently being written, as
                // measured by getDuration, so it is 0 until that file exists as an MP3.
                this.audioStatusUpdateListener.onVolume(soundSize, getDuration(RecordManager.getInstance().getRecordPath().getPath()));
            }
        });

        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                switch (state) {
                    case PAUSE:
                        isPause = true;
                        break;
                    case RECORDING:
                        isPause = false;
                        break;
                }
            }

            @Override
            public void onError(String s) {
                Log.i(TAG, "onError %s" + s);
            }
        });
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        // Only start is guarded; pause and resume leave the flag set, and only stopRecord clears
        // it, so starting again after stop is allowed.
        if (isRecoding) {//正在录音不能再录
            return;
        }
        isRecoding = true;
        RecordManager.getInstance().start();
    }

    public void pauseRecord() {
        RecordManager.getInstance().pause();
    }

    public void resumeRecord() {
        RecordManager.getInstance().resume();
    }


    /**
     * 停止录音
     */
    public void stopRecord() {
        isRecoding = false;
        RecordManager.getInstance().stop();
    }


    public void setOnAudioStatusUpdateListener(AudioRecoderUtils.OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }


    /*
   录音的回调接口
    */
    public interface OnAudioStatusUpdateListener {

        /**
         * 录音中.db为当前音量值
         *
         * @param db  当前声音大小
         * @param all 已经录了多长时间
         */
        void onVolume(int db, long all);

        /**
         * 录音结束
         *
         * @param filePath 文件路径
         */
        void onStop(String filePath);
    }


    /**
     * Returns milliseconds: the first track's duration is in microseconds and is divided by 1000,
     * so 5,000,000 becomes 5000. A missing file, a name not ending in the MP3 extension, or a read
     * failure each give 0, and the extractor is released whenever it was created.
     */
    public long getDuration(String path) {
        if (!FileUtils.isFileExists(path)) {
            return 0;
        }
        if (!path.endsWith(RecordConfig.RecordFormat.MP3.getExtension())) {
            return 0;
        }
        long duration = 0;
        MediaExtractor mediaExtractor = null;
        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(path);
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(0);
            duration = mediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000;
        } catch (IOException e) {
            Logger.e(e, "录音", e.getMessage());
        } finally {
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
        }
        return duration;
    }

    /**
     * 删除文件
     */
    public void deletFile() {
        // Deletes only the regular files directly inside the folder; subfolders and their contents
        // remain, and an empty folder path does nothing.
        if (!CommonUtil.checkStringEmpty(FolderPath)) {
            String path = FolderPath;
            if (!path.endsWith(File.separator)) {
                path = path + File.separator;
            }
            File file = new File(path);
            File[] tempList = file.listFiles();
            for (int i = 0; i < tempList.length; i++) {
                if (tempList[i].isFile()) {
                    tempList[i].delete();
                }
            }
        }
    }

}
