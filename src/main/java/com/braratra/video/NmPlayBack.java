/*
 * Plays back one recorded video segment over RTMP. It builds a stream URL from the SIM number and
 * channel and exchanges control and playback requests through HnsVideoHttpMethods. Once the server
 * answers, it plays the URL in an NmMediaView. On the first startPlay, the command result of the
 * control request sends PlayBackSendRequest, and that request's command result (type "5") calls
 * Play, which restarts the view and the position timer. Later startPlay calls only resume the
 * view. While playing, a one-second Timer posts through the Handler made in the constructor and
 * reports the position built from the record times, the chosen start time and the player's
 * position. The flags IsPlaying, IsFistLoad, IsSeek and IsSounding are shared by these callbacks,
 * the timer and the public methods.
 */
package com.braratra.video;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

import org.renrovik.bean.BaseResponse;
import org.renrovik.bean.VideoRecord;
import org.renrovik.network.HnsVideoHttpMethods;
import org.renrovik.util.HnsDateHelper;
import org.renrovik.util.HnsVideoContain;
import org.renrovik.util.Utils;

public class NmPlayBack {
    private NmMediaView player;
    /**
     * True until startPlay has sent the first control request. setPlayStartTime and a failed
     * starting request set it back to true, so the next startPlay asks the server again.
     */
    private boolean IsFistLoad = true;
    private String simNo = "";
    /**
     * Template whose SimNo and channelId tokens the constructor replaces; it stays unchanged if
     * either value is empty.
     */
    private String URL = HnsVideoContain.RTMP_PRE_URL + "SimNo_channelId_playback";
    private boolean IsPlaying = false;
    /**
     * While true, the timer and UpdateViewThread skip position reports.
     */
    private boolean IsSeek = false;
    /**
     * Sent to the server; the value "2" also makes start times and positions count from the record
     * end instead of the record start.
     */
    private String playbackType = "0";
    private String controlSpeed = "0";
    boolean IsSounding = false;
    private Timer timer;
    private VideoRecord videoRecord;
    private String RecordStartTime;
    private String RecordEndTime;
    private String PlayStartTime;
    /**
     * Computed once in the constructor from getLongTime between the record end and start.
     */
    private long PlayLongTime;
    Handler handler;


    public void setPlaybackType(String playbackType) {
        this.playbackType = playbackType;
    }

    public void setControlSpeed(String controlSpeed) {
        this.controlSpeed = controlSpeed;
    }

    public void setFistLoad(boolean fistLoad) {
        IsFistLoad = fistLoad;
    }

    public long getPlayLongTime() {
        return PlayLongTime;
    }


    public interface OnCurrentPostionListener {
        public void updateCurrentPosion(long postion);
    }

    OnCurrentPostionListener onCurrentPostionListener;

    public void setSeek(boolean seek) {
        IsSeek = seek;
    }

    /**
     * Restarts from a new offset. It stops the timer, pauses if playing, and derives PlayStartTime
     * from the record end when playbackType is "2" or from the record start otherwise. It shows
     * that time in a toast and resets IsFistLoad, so startPlay sends a fresh control request.
     */
    public void setPlayStartTime(int delayTime) {
        stopTime();
        if (IsPlaying) {
            Pause();
        }
        if ("2".equals(playbackType)) {
            PlayStartTime = HnsDateHelper.NewPlayBackTime(HnsDateHelper.strToDateLong(RecordEndTime), delayTime);
        } else {
            PlayStartTime = HnsDateHelper.NewPlayTime(HnsDateHelper.strToDateLong(RecordStartTime), delayTime);
        }
        Utils.showToastTips(player.getContext(), PlayStartTime);
        IsFistLoad = true;
        startPlay();
    }

    public void setOnCurrentPostionListener(OnCurrentPostionListener onCurrentPostionListener) {
        this.onCurrentPostionListener = onCurrentPostionListener;
    }


    /**
     * Formats the record length with generateTime from the end date and RecordStartTime.
     */
    public String getPlayLongTimes() {
        return HnsDateHelper.generateTime(HnsDateHelper.strToDateLong(videoRecord.getEnddate().replace(".0", "")),
                HnsDateHelper.strToDateLong(RecordStartTime));
    }

    /**
     * An 11-character SIM number gets a leading 0 in the URL, so 12345678901 becomes 012345678901.
     * Every ".0" is stripped from the dates before they are parsed.
     */
    public NmPlayBack(NmMediaView player, String simNo, VideoRecord videoRecord) {
        this.player = player;
        this.simNo = simNo;
        this.videoRecord = videoRecord;

        if (!TextUtils.isEmpty(simNo) && (!TextUtils.isEmpty(videoRecord.getChannelid()))) {
            if (simNo.length() == 11) {
                URL = URL.replace("SimNo", "0" + simNo).replace("channelId", videoRecord.getChannelid());
            } else {
                URL = URL.replace("SimNo", simNo).replace("channelId", videoRecord.getChannelid());
            }
        }

        RecordStartTime = videoRecord.getStartdate().replace(".0", "");
        RecordEndTime = videoRecord.getEnddate().replace(".0", "");
        PlayStartTime = videoRecord.getStartdate().replace(".0", "");
        PlayLongTime = HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(videoRecord.getEnddate().replace(".0", "")),
                HnsDateHelper.strToDateLong(RecordStartTime));

        // Bound to the thread running the constructor; timer ticks are posted through it so their
        // work runs there rather than on the Timer thread.
        handler = new Handler();
    }

    public boolean isPlaying() {
        return IsPlaying;
    }

    /**
     * IsPlaying is set before any server reply arrives. Only the first call after IsFistLoad is
     * set goes to the server; later calls just resume the view.
     */
    public void startPlay() {
        IsPlaying = true;
        if (IsFistLoad) {
            IsFistLoad = false;
            controlPlayBack("2", "0", "", true);
        } else {
            player.start();
        }
    }

    /**
     * Resets PlayStartTime to the record end for type "2" and to the record start otherwise, the
     * same ends setPlayStartTime offsets from.
     */
    public void initPlayStartTime() {
        if ("2".equals(playbackType)) {
            PlayStartTime = RecordEndTime;
        } else {
            PlayStartTime = RecordStartTime;
        }
    }

    public void pause() {
        IsPlaying = false;
        player.pause();
    }

    /**
     * Replaces any running timer with one that fires at once and then every 1000 ms. Each tick
     * only posts work to handler, so reads of IsPlaying, the times and the player happen on the
     * handler's thread.
     */
    private void startTime() {
        stopTime();
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (IsPlaying) {
                                    if ("2".equals(playbackType)) {
                                        // The position is getLongTime from PlayStartTime to
                                        // RecordEndTime plus the player's position in whole
                                        // seconds. If getLongTime gives 600 and the player is at
                                        // 30500 ms, the listener gets 630.
                                        if (onCurrentPostionListener != null && !TextUtils.isEmpty(PlayStartTime)
                                                && !TextUtils.isEmpty(RecordStartTime) && !IsSeek) {
                                            long reduceSecond = HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(RecordEndTime),
                                                    HnsDateHelper.strToDateLong(PlayStartTime));
                                            long currentSecond = player.getCurrentPosition() / 1000;
                                            Log.e("PlayStartTime", "" + PlayStartTime);
                                            Log.e("RecordStartTime", "" + RecordStartTime);
                                            Log.e("longTime", "" + reduceSecond);
                                            Log.e("currentposition", "" + currentSecond);
                                            onCurrentPostionListener.updateCurrentPosion(reduceSecond + currentSecond);
                                        }
                                    } else {
                                        // Otherwise the position counts from the record start. If
                                        // getLongTime from RecordStartTime to PlayStartTime gives
                                        // 120 and the player is at 15500 ms, 135 is reported.
                                        if (onCurrentPostionListener != null && !TextUtils.isEmpty(PlayStartTime)
                                                && !TextUtils.isEmpty(RecordStartTime) && !IsSeek) {
                                            long longTime = HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(PlayStartTime),
                                                    HnsDateHelper.strToDateLong(RecordStartTime));
                                            long currentposition = player.getCurrentPosition() / 1000;
                                            if (longTime == 0) {
                                                Log.e("PlayStartTime", "" + PlayStartTime);
                                                Log.e("RecordStartTime", "" + RecordStartTime);
                                            } else {
                                                Log.e("PlayStartTime", "" + PlayStartTime);
                                                Log.e("RecordStartTime", "" + RecordStartTime);
                                            }
                                            Log.e("longTime", "" + longTime);
                                            Log.e("currentposition", "" + currentposition);
                                            onCurrentPostionListener.updateCurrentPosion(longTime + currentposition);
                                        }

                                    }
                                }
                            }
                        });
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * Stops locally first, then sends a control request with isPlaying false, so its result does
     * not start a new playback request.
     */
    public void stopPlay() {
        IsPlaying = false;
        Stop();
        controlPlayBack("2", "0", "", false);
    }

    //开始播放
    public void Play() {
        // If sound is off, audio is disabled 500 ms after the stream starts again.
        IsPlaying = true;
        if (player != null) {
            player.stop();
            player.play(URL);
        }
        if (!IsSounding) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopSound();
                }
            }, 500);
        }
        startTime();
    }

    /**
     * Like Play, but without stopping the view first and without the delayed mute.
     */
    public void ContinuePlay() {
        IsPlaying = true;
        if (player != null) {
            player.play(URL);
        }
        startTime();
    }

    //暂停播放
    public void Pause() {
        // The timer keeps running; its ticks skip reporting while IsPlaying is false.
        IsPlaying = false;

        if (player != null) {
            player.pause();
        }
    }

    //停止播放
    public void Stop() {
        // Unlike Pause, this also cancels the timer.
        IsPlaying = false;
        if (player != null) {
            player.stop();
        }
        stopTime();
    }

    public void stopTime(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stops playback and the timer, sends the stop request, then disposes any pending
     * subscriptions.
     */
    public void Ondestory() {
        //释放需要关闭视频
        stopPlay();
        CancelRequest();
    }


    /**
     * Each field holds the latest subscription of its request type; a new request overwrites it,
     * so CancelRequest only reaches the most recent one.
     */
    Disposable sendRequestDisposable;
    Disposable controlPlayBackDisposable;
    Disposable getCommandResultDisposable;

    public void CancelRequest() {
        if (sendRequestDisposable != null && !sendRequestDisposable.isDisposed()) {
            sendRequestDisposable.dispose();
        }
        if (controlPlayBackDisposable != null && !controlPlayBackDisposable.isDisposed()) {
            controlPlayBackDisposable.dispose();
        }
        if (getCommandResultDisposable != null && !getCommandResultDisposable.isDisposed()) {
            getCommandResultDisposable.dispose();
        }
    }


    /**
     * When playbackType is "2", the range runs from the record start to PlayStartTime; otherwise
     * it runs from PlayStartTime to the record end. PlayStartTime gets ".0" appended back. A
     * successful reply goes to getCommandResult as type "5", whose result calls Play. parseInt
     * throws NumberFormatException if the channel id is not a decimal integer.
     */
    private void PlayBackSendRequest() {
        String StartTime = PlayStartTime;
        String EndTime = videoRecord.getEnddate();
        if ("2".equals(playbackType)) {
            StartTime = videoRecord.getStartdate();
            EndTime = PlayStartTime;
        }
        HnsVideoHttpMethods.getInstance().PlayBackSendRequest(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                sendRequestDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<Integer> o) {
                if (o != null && o.isSuccess()) {
                    getCommandResult("5", o.getData(), false);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, videoRecord.getVehicleId(), simNo, videoRecord.getStartdate(), videoRecord.getEnddate(), StartTime,
                EndTime, PlayStartTime + ".0", playbackType, videoRecord.getChannelid(), controlSpeed, 0, 0,
                videoRecord.getPlateNo(), 0, Integer.parseInt(videoRecord.getChannelid()));
    }

    /**
     * The playbackType parameter shadows the field, and the command result is checked against this
     * parameter. If a starting request fails, IsFistLoad is reset so the next startPlay retries.
     * The SIM number is sent with a leading 0 whatever its length.
     */
    private void controlPlayBack(String playbackType, String controlType, String position, boolean isPlaying) {
        HnsVideoHttpMethods.getInstance().controlPlayBack(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                controlPlayBackDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<Integer> o) {
                if (o != null && o.isSuccess()) {
                    getCommandResult(playbackType, o.getData(), isPlaying);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isPlaying) {
                    IsFistLoad = true;
                }
            }

            @Override
            public void onComplete() {

            }
        }, videoRecord.getPlateNo(), videoRecord.getChannelid(), playbackType, controlType, "0" + simNo, position);
    }

    private void getCommandResult(String playbackType, Integer data, boolean isPlaying) {
        // Any reply continues the chain, whether successful or not: types "5" and "1" call Play,
        // and isPlaying true sends the playback request.
        HnsVideoHttpMethods.getInstance().getCommandResult(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                getCommandResultDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<Integer> o) {
                if ("5".equals(playbackType) || "1".equals(playbackType)) {
                    Play();
                }
                if (isPlaying)
                    PlayBackSendRequest();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, data);
    }


    /**
     * Loops until setExit(true). While not paused, it posts a position update and sleeps 20 ms,
     * using the start-relative formula whatever playbackType is. While paused, it sleeps 100 ms
     * per check. An interrupt is printed and the loop continues.
     */
    private class UpdateViewThread extends Thread {
        private boolean isExit = false;
        private boolean isPause = false;

        public void setExit(boolean isExit) {
            this.isExit = isExit;
        }

        public void setPause(boolean isPause) {
            this.isPause = isPause;
        }

        @Override
        public void run() {
            while (!isExit) {
                try {
                    if (!isPause) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (onCurrentPostionListener != null && !TextUtils.isEmpty(PlayStartTime)
                                        && !TextUtils.isEmpty(RecordStartTime) && !IsSeek) {
                                    long longTime = HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(PlayStartTime),
                                            HnsDateHelper.strToDateLong(RecordStartTime));
                                    long currentposition = player.getCurrentPosition() / 1000;
                                    onCurrentPostionListener.updateCurrentPosion(longTime + currentposition);
                                }
                            }
                        });
                        Thread.sleep(20);
                    } else {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            isExit = true;
        }
    }


    public void stopSound() {
        // IsSounding records the choice, so Play knows whether to mute again after starting.
        IsSounding = false;
        player.setAudioEnable(false);
    }

    public void playSound() {
        IsSounding = true;
        player.setAudioEnable(true);
    }

    public boolean isSounding() {
        return IsSounding;
    }

    /**
     * Only changes the flag; audio is not switched until the next Play, stopSound or playSound.
     */
    public void setSounding(boolean sounding) {
        IsSounding = sounding;
    }
}
