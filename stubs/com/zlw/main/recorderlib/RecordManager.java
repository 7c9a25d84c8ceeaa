/* Stand-in for RecordManager (com.zlw.main.recorderlib), which is not served here: the recorder's entry point;
 * keeps the format and folder and runs RecordHelper (a real AudioRecord recording) into a new file per start. */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {

    private static volatile RecordManager instance;

    private final RecordHelper helper = new RecordHelper();
    private final RecordConfig config = new RecordConfig();
    private Application context;
    private boolean showLog;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application, boolean showLog) {
        this.context = application;
        this.showLog = showLog;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        if (format != null) {
            config.setFormat(format);
        }
    }

    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        helper.setRecordStateListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        helper.setRecordResultListener(listener);
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        helper.setRecordSoundSizeListener(listener);
    }

    /** Starts a recording into recordDir/record_yyyyMMdd_HHmmss&lt;extension&gt;. init must have been called. */
    public void start() {
        // Without init this stub throws IllegalStateException, unlike the library's
        // RecordManager.start, which logs an error and returns without recording.
        if (context == null) {
            throw new IllegalStateException("RecordManager.init(application, showLog) was not called");
        }
        String dir = config.getRecordDir();
        if (dir == null || dir.isEmpty()) {
            File base = context.getExternalFilesDir(null);
            dir = new File(base != null ? base : context.getFilesDir(), "Record").getAbsolutePath();
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())
                + config.getFormat().getExtension();
        File target = new File(dir, name);
        if (showLog) {
            Log.d("RecordManager", "recording to " + target + " as " + config.getFormat());
        }
        helper.start(context, target, config);
    }

    public void pause() {
        helper.pause();
    }

    public void resume() {
        helper.resume();
    }

    public void stop() {
        helper.stop();
    }

    /** The file being (or last) recorded; null before the first start. */
    public File getRecordPath() {
        return helper.getRecordFile();
    }
}
