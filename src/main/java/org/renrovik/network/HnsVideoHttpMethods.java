/*
 * Every call follows the same path: getVideoInerface returns the Retrofit proxy for the current
 * base URL, the interface method builds an Observable, and toSubscribe runs it on io and reports
 * on the main thread. The singleton holds only the proxy and the URL it was built for, so a
 * changed HnsVideoContain.VIDEO_BASE_URL takes effect on the next call. Playback search is three
 * calls: sendRequest returns a command id, and that id is then passed to getCommandResult and
 * getVideoResourceList.
 */
package org.renrovik.network;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.renrovik.bean.BaseResponse;
import org.renrovik.bean.PlayBackData;
import org.renrovik.bean.VideoLoginData;
import org.renrovik.util.HnsVideoContain;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 视频平台接口调用: wraps HnsVideoInerface. Requests run on the io scheduler and every observer is
 * called back on the main thread. The Retrofit client is built on HnsVideoContain.VIDEO_BASE_URL
 * and rebuilt when that address changes (VideoLoginUtil sets it before logging in); every request
 * carries the token and User-Agent added by CookiesAddInterceptor.
 */
public class HnsVideoHttpMethods {

    /**
     * Seconds applied to the connect, read and write timeouts alike.
     */
    private static final int DEFAULT_TIMEOUT = 30;
    /**
     * 码流类型 requested for real-time video: 1 子码流, the same default as the playback search.
     */
    private static final String REAL_TIME_STREAM_TYPE = "1";
    /**
     * 对讲通道: the talkback audio is pulled from the stream "{simNo}_21" (see TalkBack), so
     * talk/stopTalk name channel 21.
     */
    private static final String TALK_CHANNEL = "21";

    /**
     * Created lazily with a double check under the class lock.
     */
    private static HnsVideoHttpMethods instance;

    /**
     * The URL the current proxy was built for; it is compared with VIDEO_BASE_URL on every call.
     */
    private String baseUrl;
    private HnsVideoInerface videoInerface;

    private HnsVideoHttpMethods() {
    }

    public static HnsVideoHttpMethods getInstance() {
        if (instance == null) {
            synchronized (HnsVideoHttpMethods.class) {
                if (instance == null) {
                    instance = new HnsVideoHttpMethods();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that two threads cannot build two clients for one change of URL.
     */
    private synchronized HnsVideoInerface getVideoInerface() {
        String url = HnsVideoContain.VIDEO_BASE_URL;
        // Example: after VIDEO_BASE_URL changes from one server to another, the next call builds a
        // new client and proxy; calls that are already running keep the old one.
        if (videoInerface == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new CookiesAddInterceptor())
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            videoInerface = retrofit.create(HnsVideoInerface.class);
            baseUrl = url;
        }
        return videoInerface;
    }

    private <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        // The request runs and is disposed on io, and the observer's callbacks run on the main
        // thread, so it may update views directly.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 登录
     */
    public void login(Observer<BaseResponse<VideoLoginData>> observer, String userName, String password) {
        // The token in the reply's data is what CookiesAddInterceptor later attaches to requests.
        toSubscribe(getVideoInerface().Login(userName, password), observer);
    }

    /**
     * 实时视频点播
     */
    public void realTimeVideo(Observer<BaseResponse<Integer>> observer, String vehicleId, String simNo, String channel) {
        // The stream type is fixed; callers choose only the vehicle, SIM and channel.
        toSubscribe(getVideoInerface().realTimeVideo(vehicleId, simNo, channel, REAL_TIME_STREAM_TYPE), observer);
    }

    /**
     * 停止实时视频点播
     */
    public void stopRealTimeVideo(Observer<BaseResponse<Integer>> observer, String simNo, String channelId) {
        // Passes the same fixed stream type used to start the video.
        toSubscribe(getVideoInerface().stopRealTimeVideo(simNo, channelId, REAL_TIME_STREAM_TYPE), observer);
    }

    /**
     * 录像查询, returns the command id of the search
     */
    public void sendRequest(Observer<BaseResponse<Integer>> observer, String vehicleId, String startDate, String endDate,
                            int videoType, int streamType, String simNo, int storeType, int channel) {
        // The returned id is the key for getCommandResult and getVideoResourceList.
        toSubscribe(getVideoInerface().sendRequest(vehicleId, startDate, endDate, videoType, streamType, simNo, storeType, channel), observer);
    }

    /**
     * 获取指令下行结果
     */
    public void getCommandResult(Observer<BaseResponse<Integer>> observer, Integer commandId) {
        // Takes the command id returned by sendRequest.
        toSubscribe(getVideoInerface().getCommandResult(commandId), observer);
    }

    /**
     * 获取查询到的视频列表
     */
    public void getVideoResourceList(Observer<BaseResponse<PlayBackData>> observer, Integer commandId) {
        toSubscribe(getVideoInerface().getVideoResourceList(commandId), observer);
    }

    /**
     * 向终端发送请求, 上传音视频资源到平台. No vehicle id is sent and no sub directory is created.
     */
    public void DownloadSendRequest(Observer<BaseResponse<Integer>> observer, String simNo, String mediaType,
                                    String streamType, String alarmStatus, String storeType, String channel,
                                    String startDate, String endDate) {
        // The null is the vehicle id and false is the sub-directory flag; the argument order must
        // match HnsVideoInerface.
        toSubscribe(getVideoInerface().DownloadSendRequest(null, simNo, mediaType, streamType, alarmStatus, storeType,
                channel, startDate, false, endDate), observer);
    }

    /**
     * 获取下载资源列表
     */
    public void getVideoDownloadResourceList(Observer<BaseResponse<PlayBackData>> observer, String commandId,
                                             String simNo, String channel, String startDate, String endDate) {
        // commandId here is a String, unlike the Integer id the search calls take.
        toSubscribe(getVideoInerface().getVideoDownloadResourceList(commandId, simNo, channel, startDate, endDate), observer);
    }

    /**
     * 请求视频回放 of the span playStart to playEnd. The recording's own span and the play start
     * time are not part of the platform request.
     */
    public void PlayBackSendRequest(Observer<BaseResponse<Integer>> observer, String vehicleId, String simNo,
                                    String recordStart, String recordEnd, String playStart, String playEnd,
                                    String playStartTime, String playbackType, String playBackChannelId,
                                    String speed, int videoType, int streamType, String plateNo, int storeType,
                                    int channel) {
        // recordStart, recordEnd and playStartTime are accepted but not forwarded.
        toSubscribe(getVideoInerface().PlayBackSendRequest(vehicleId, simNo, playStart, playEnd, playbackType,
                playBackChannelId, speed, videoType, streamType, plateNo, storeType, channel), observer);
    }

    /**
     * 控制视频回放
     */
    public void controlPlayBack(Observer<BaseResponse<Integer>> observer, String plateNo, String playBackChannelId,
                                String playbackType, String speed, String simNo, String playBackPos) {
        // Acts on a playback started by PlayBackSendRequest and identified by plate number and
        // playback channel.
        toSubscribe(getVideoInerface().controlPlayBack(plateNo, playBackChannelId, playbackType, speed, simNo, playBackPos), observer);
    }

    /**
     * 对讲
     */
    public void talk(Observer<BaseResponse<Integer>> observer, String vehicleId, String simNo) {
        // The channel is always TALK_CHANNEL, and stopTalk below names the same one.
        toSubscribe(getVideoInerface().talk(vehicleId, simNo, TALK_CHANNEL), observer);
    }

    /**
     * 停止对讲
     */
    public void stopTalk(Observer<BaseResponse<Integer>> observer, String vehicleId, String simNo) {
        toSubscribe(getVideoInerface().stopTalk(vehicleId, simNo, TALK_CHANNEL), observer);
    }
}
