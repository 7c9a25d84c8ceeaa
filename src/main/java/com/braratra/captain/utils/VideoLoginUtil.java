/*
 * Logs in to the video service and shares the result through a singleton. getInstance stores the
 * caller's context, then either reports success at once and restores the cached token into Config
 * after an earlier successful login, or starts LoginVideoService. A successful login sets isLogin,
 * saves the token and builds the RTMP and HTTPS address prefixes from the returned server config.
 * A failure clears isLogin, calls onFail and may show a toast.
 */
package com.braratra.captain.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.braratra.captain.R;
import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.base.ServerManage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import org.renrovik.bean.BaseResponse;
import org.renrovik.bean.VideoLoginData;
import org.renrovik.network.HnsVideoHttpMethods;
import org.renrovik.util.Config;
import org.renrovik.util.HnsVideoContain;

public class VideoLoginUtil {

    private static VideoLoginUtil instance;

    /**
     * Replaced on every getInstance call; the failure branch takes its application context for the
     * toast.
     */
    Context context;

    /**
     * Once true, getInstance skips the network call and restores the cached token instead.
     */
    public boolean isLogin = false;

    public interface VideoLoginInterface{
        public void onSucess();
        public void onFail();
    }

    /**
     * 登录获取接口地址等
     */
    public void LoginVideoService(final VideoLoginInterface videoLoginInterface){

        // The static base URL is assigned before login() runs, so anything that reads it during
        // that call sees this value: the video platform's address from assets/server.xml.
        HnsVideoContain.VIDEO_BASE_URL=ServerManage.getVideoServer();

        // The listener may be null, so every call into it is guarded.
        HnsVideoHttpMethods.getInstance().login(new Observer<BaseResponse<VideoLoginData>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<VideoLoginData> response) {
                VideoLoginData data = response.getData();
                if (response != null && response.isSuccess()) {
                    instance.isLogin = true;
                    // The token goes into Config and is also cached in CacheManage, where
                    // getInstance reads it back on later calls.
                    Config.setToken(data.getToken());
                    CacheManage.getInstance().saveVideoToken(data.getToken());
                    if(data.getConfig()!=null){
                        HnsVideoContain.RTMP_PRE_URL = "rtmp://" + data.getConfig().getVideoserverip() + ":"
                                + data.getConfig().getRtmpport() + "/live/";
                        HnsVideoContain.HTTPS_PRE_URL ="https://" + data.getConfig().getHttpserverip()+ ":18881/live?";
                    }
                    if(videoLoginInterface!=null)videoLoginInterface.onSucess();
                }else {
                    instance.isLogin = false;
                    if(videoLoginInterface!=null)videoLoginInterface.onFail();
                    if (response != null&&!TextUtils.isEmpty(response.getMessage())) {
                        ToastTools.showCustom(context.getApplicationContext(), response.getMessage());
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                // Only a timeout shows a toast, using CloudCaptainApplication's context; every
                // error still ends in onFail.
                Log.e("VideoLoginUtil error","error= "+e.toString());
                if (e instanceof SocketTimeoutException) {//判断超时异常
                    ToastTools.showCustom(CloudCaptainApplication.getAppContext(), CloudCaptainApplication.getAppContext().getString(R.string.connect_timeout));
                }

                if(videoLoginInterface!=null)videoLoginInterface.onFail();
            }

            @Override
            public void onComplete() {

            }

        }, "YOUR_VIDEO_USERNAME", "YOUR_VIDEO_PASSWORD");
    }

    /**
     * Every call replaces the stored context and acts right away, so the caller gets its callback
     * either synchronously (already logged in) or later from the login observer.
     */
    public static VideoLoginUtil getInstance(Context context, VideoLoginInterface videoLoginInterface){
        if (instance == null)
            instance = new VideoLoginUtil();
        instance.context=context;

        if(instance.isLogin)
        {
            if(videoLoginInterface!=null)videoLoginInterface.onSucess();
            Config.setToken(CacheManage.getInstance().getVideoToken());
        }else {
            instance.LoginVideoService(videoLoginInterface);
        }

        return instance;
    }

}
