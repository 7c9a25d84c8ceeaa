/*
 * Turns a recorded audio file into text with the iFlytek cloud recognizer and delivers the text to
 * one OnVoiceToTextListener. The constructor registers the app, creates the recognizer and applies
 * fixed parameters. startConvert clears earlier results, switches the recognizer to written audio
 * and starts a session. Only when that succeeds is the file decoded asynchronously by AudioDecode,
 * every decoded chunk written in, and stopListening called. Partial results arrive through
 * mRecognizerListener into printResult, which joins them by sn when the last one arrives; an error
 * delivers an empty string instead.
 */
package com.braratra.captain.view.record;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.braratra.captain.utils.JsonParser;
import com.braratra.captain.utils.ToastTools;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 语音转文字工具类（科大讯飞）
 */
public class VoiceToTextUtils {
    public static final String TAG = VoiceToTextUtils.class.getSimpleName();
    private Context context;
    private SpeechRecognizer mIat;
    /**
     * A fresh decoder is made for each conversion and released inside its own completion callback.
     */
    private AudioDecode audioDecode;
    /**
     * A LinkedHashMap keeps the partial results in arrival order, and a repeated sn replaces its
     * text in place. It is cleared at the start of each startConvert call.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * May be null; every call through it is guarded.
     */
    private OnVoiceToTextListener listener;

    public VoiceToTextUtils(Context context) {
        this.context = context;
        // 语音识别
        SpeechUtility.createUtility(context, "appid=" + "YOUR_IFLYTEK_APPID");
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        setParam();
    }

    public void setListener(OnVoiceToTextListener listener) {
        this.listener = listener;
    }

    /**
     * The null "params" value resets everything first, including audio_source and sample_rate,
     * which startConvert sets again before each session.
     */
    public void setParam() {
        mIat.setParameter("params", null); //清空参数

        //设置听写引擎
        mIat.setParameter("engine_type", "cloud");//网络模式

        //设置返回结果格式
        mIat.setParameter("result_type", "json");
        //设置识别音频的语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "3000");
        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "10000");
        // 设置标点符号
        mIat.setParameter("asr_ptt", "1");

        // 设置音频保存路径，保存音频格式为wav
        mIat.setParameter("audio_format", "wav");
        // This is the same folder AudioRecoderUtils uses by default, so its deletFile removes this
        // saved copy too when that default is in use.
        mIat.setParameter("asr_audio_path", context.getExternalCacheDir().getAbsolutePath() + "/audio/iat.wav");
    }

    public void startConvert(String filePath) {
        mIatResults.clear();
        mIat.setParameter("audio_source", "-1"); //写音频流时，需要将音频源设置为-1
        // The written bytes are taken as audio sampled at 16000 Hz.
        mIat.setParameter("sample_rate", "16000"); //音频取样率
        //启动识别服务
        int code = mIat.startListening(mRecognizerListener);
        // A nonzero code means no audio is decoded and this method sends nothing to the listener.
        if (code == 0) {
            //只有听写服务启动成功后，才可以传入音频流
            audioDecodeFun(filePath);
        }
    }

    /**
     * The completion listener is attached after prepare and before startAsync, so it is in place
     * when decoding begins.
     */
    private void audioDecodeFun(String filePath) {
        audioDecode = AudioDecode.newInstance();
        audioDecode.setFilePath(filePath);
        audioDecode.prepare();
        audioDecode.setOnCompleteListener(new AudioDecode.OnCompleteListener() {
            @Override
            public void completed(ArrayList<byte[]> eMedia) {
                // Chunks are written in list order, then stopListening ends the input; a null list
                // marks a failed decode and the session is cancelled instead.
                if (eMedia != null) {
                    for (byte[] e : eMedia) {
                        mIat.writeAudio(e, 0, e.length);
                    }
                    Log.d("-----------stop", "" + System.currentTimeMillis());
                    mIat.stopListening();
                } else {
                    mIat.cancel();
                    Log.d(TAG, "--->读取音频流失败");
                }
                audioDecode.release();
            }
        });
        audioDecode.startAsync();
    }

    /**
     * A nonzero init code is shown to the user as a toast with the code.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                ToastTools.showCustom(context, "初始化失败，错误码：" + code);
            }
        }
    };
    /**
     * Toasts mark the start and end of speech, and results go to printResult; volume and event
     * callbacks are ignored.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            ToastTools.showCustom(context, "开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            // The listener gets an empty string, so the caller hears back on failure as well as on
            // success.
            ToastTools.showCustom(context, error.getPlainDescription(true));
            if (listener != null) {
                listener.onResult("");
            }
        }

        @Override
        public void onEndOfSpeech() {
            ToastTools.showCustom(context, "结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            printResult(results, isLast);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 解析返回数据
     *
     * @param results
     * @param isLast
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // If the JSON cannot be parsed, sn stays null and the text is stored under a null key,
        // which the map accepts; a missing sn field gives an empty key instead.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);


        // Earlier partials are only stored; on the last one the texts are joined in map order, so
        // "1" to "hello" and "2" to " world" give "hello world".
        if (isLast) {
            StringBuilder resultBuffer = new StringBuilder();
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }
            if (listener != null) {
                listener.onResult(resultBuffer.toString());
            }
        }
    }

    /**
     * Cancels any running session before destroying the recognizer.
     */
    public void release() {
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
    }

    /**
     * Receives the joined recognized text, or an empty string after a recognition error.
     */
    public interface OnVoiceToTextListener {

        void onResult(String text);
    }
}
