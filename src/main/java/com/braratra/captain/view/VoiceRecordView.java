/*
 * A compound view that inflates a layout with record, clear and done buttons plus a round progress
 * bar, and drives an AudioRecoderUtils recorder through start, pause, resume and stop. The isStart
 * and isPause flags decide what each click on the record button does. Clear and done both stop the
 * recorder, but clear first sets isClear so the stop callback deletes the file. Recorder callbacks
 * move the progress bar in whole seconds and pass volume and the final path to an
 * onVolumeChangeListener. On API 23 and above, starting needs RECORD_AUDIO, requested through the
 * Activity set with setActivity, and the host must forward its permission results to
 * onRequestPermissionsResult.
 */
package com.braratra.captain.view;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.braratra.captain.R;
import com.braratra.captain.utils.TakePictureManager;
import com.braratra.captain.view.progress.RoundProgressBar;
import com.braratra.captain.view.record.AudioRecoderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoiceRecordView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private AudioRecoderUtils mAudioRecoderUtils;
    private ImageView mImgRecord; //开始暂停录音
    private ImageView mImgClear; //清除录音
    private ImageView mImgOk; //完成录音
    private RoundProgressBar rpb; //进度条
    /**
     * Holds the path from the last stop; it is reset to "" when that recording was cleared.
     */
    private String voiceFilePath = "";
    private boolean isStart = false;
    private boolean isPause = false;
    /**
     * When true, the next onStop deletes the recorded file instead of keeping it.
     */
    private boolean isClear = false;
    private onVolumeChangeListener onVolumeChangeListener;//回调音频文件
    /**
     * Kept so onRequestPermissionsResult, which arrives later, can reach the callback of the
     * latest request.
     */
    private TakePictureManager.PermissionListener permissionListener;

    private Fragment mFragment;
    private Activity mActivity;

    public VoiceRecordView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VoiceRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VoiceRecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setmFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setOnVolumeChangeListener(VoiceRecordView.onVolumeChangeListener l) {
        onVolumeChangeListener = l;
    }

    private void initView() {
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.layout_talk_voice_view, (ViewGroup) this);

        mImgRecord = view.findViewById(R.id.img_record);
        mImgClear = view.findViewById(R.id.img_clear);
        mImgOk = view.findViewById(R.id.img_record_ok);
        mImgRecord.setOnClickListener(this);
        mImgClear.setOnClickListener(this);
        mImgOk.setOnClickListener(this);
        rpb = view.findViewById(R.id.rpb);
        // 60 * 30 = 1800 units, and progress is set in seconds, so a full bar means 30 minutes,
        // matching the 1800 check in onVolume.
        rpb.setMax(60 * 30);
        rpb.setProgress(0);
        initData();
    }

    private void initData() {
        initAudioRecoder();
    }

    private void initAudioRecoder() {
        mAudioRecoderUtils = new AudioRecoderUtils();
        //录音回调
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            //录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                // Every stop resets both flags. When isClear is set, the file is deleted and the
                // listener receives "" as the path.
                isStart = false;
                isPause = false;
                voiceFilePath = filePath;
                if (isClear) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    voiceFilePath = "";
                    isClear = false;
                }
                if (onVolumeChangeListener != null) {
                    onVolumeChangeListener.recordStop(voiceFilePath);
                }
                rpb.setProgress(0);
            }

            @Override
            public void onVolume(int volume, long time) {
                // time is in milliseconds, and integer division truncates it: for example, 1500 ms
                // gives sec 1. The listener still gets the raw milliseconds.
                int sec = (int) (time / 1000);
                if (onVolumeChangeListener != null) {
                    onVolumeChangeListener.onVolume(volume, (int) time);
                }
                rpb.setProgress(sec);
                // Recording stops at the 30 minute limit, that is, when a callback reports a time
                // from 1,800,000 to 1,800,999 ms.
                if (sec == 1800) {
                    stopRecord();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_record:
                // Recording goes to pause, paused goes to resume, and anything else starts a new
                // recording. Resume leaves isPause true, but isStart is tested first, so the next
                // click still pauses.
                if (isStart) {
                    mAudioRecoderUtils.pauseRecord();
                    mImgRecord.setImageResource(R.mipmap.icon_record_start);
                    isPause = true;
                    isStart = false;
                } else if (isPause) {
                    mAudioRecoderUtils.resumeRecord();
                    mImgRecord.setImageResource(R.mipmap.icon_record_pause);
                    isStart = true;
                } else {
                    startRecord();
                }

                break;
            case R.id.img_clear:
                // The flag must be set before stopping because onStop reads it to decide whether
                // to delete the file.
                isClear = true;
                stopRecord();

                break;
            case R.id.img_record_ok:
                stopRecord();//完成录音
                break;
        }
    }

    /**
     * Lets the host pause from outside the view, with the same effect as the pause branch of a
     * click.
     */
    public void pauseRecord() {
        mAudioRecoderUtils.pauseRecord();
        mImgRecord.setImageResource(R.mipmap.icon_record_start);
        isPause = true;
        isStart = false;
    }

    public void startRecord() {
        // Resets isClear so that a flag left over from an earlier clear does not apply to this
        // recording.
        isClear = false;
        // API 23 is the first level with runtime permissions. If the user denies, nothing happens
        // and the button stays in its idle state.
        if (Build.VERSION.SDK_INT >= 23) {
            requestRuntimePermission(new String[]{Manifest.permission.RECORD_AUDIO},
                    new TakePictureManager.PermissionListener() {
                        @Override
                        public void onGranted() {
                            mAudioRecoderUtils.startRecord();//开始录音
                            mImgRecord.setImageResource(R.mipmap.icon_record_pause);
                            isStart = true;
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                        }
                    });
        } else {
            mAudioRecoderUtils.startRecord();//开始录音
            mImgRecord.setImageResource(R.mipmap.icon_record_pause);
            isStart = true;
        }
    }

    /**
     * Only permissions not yet granted are requested, with request code 2. If all are already
     * granted, onGranted runs at once.
     */
    private void requestRuntimePermission(String[] permissions, TakePictureManager.PermissionListener listener) {
        permissionListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            mActivity.requestPermissions(permissionList.toArray(new String[permissionList.size()]), 2);
        } else {
            permissionListener.onGranted();
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Responds only to request code 2. An empty grantResults, as when the request is
        // interrupted, calls neither callback. permissions[i] is paired with grantResults[i].
        if (requestCode == 2) {
            if (grantResults.length > 0) {
                List<String> deniedPermissionList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];

                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissionList.add(permission);
                    }
                }

                if (deniedPermissionList.isEmpty()) {
                    permissionListener.onGranted();
                } else {
                    permissionListener.onDenied(deniedPermissionList);
                }
            }
        }
    }

    public void stopRecord() {
        // The result arrives through onStop, where the path is stored or the file is cleared.
        mAudioRecoderUtils.stopRecord();
    }

    /**
     * 清除文件
     */
    public void clean() {
        // Works like the clear button: the stop callback deletes the file and reports "".
        isClear = true;
        stopRecord();
    }

    public void deleteFile(){
        // Passes the call to the recorder and does not change voiceFilePath or the state flags.
        mAudioRecoderUtils.deletFile();
    }

    /**
     * onVolume receives the volume and the elapsed milliseconds. recordStop receives the saved
     * path, or "" after a clear.
     */
    public interface onVolumeChangeListener {
        void onVolume(int vol, int time);

        void recordStop(String filePath);
    }

}
