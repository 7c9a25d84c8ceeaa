/*
 * Drives playback of a recorded clip from a device identified by a SIM number and channel,
 * combining HTTP commands sent through HnsVideoHttpMethods with an RTMP stream shown in a
 * MediaView. A first startPlay sends a control command and waits for its result, then sends the
 * playback request; once that request's result arrives, Play opens the stream URL and starts a
 * one-second timer. The timer reports the position to OnCurrentPostionListener as the offset of
 * PlayStartTime within the record plus the player's own position. Seeking stops the timer,
 * recomputes PlayStartTime and runs the command chain again, while IsPlaying, IsFistLoad and the
 * three Disposable fields hold the state the callbacks share.
 */
package org.renrovik.player;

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
import org.renrovik.widgets.MediaView;

public class PlayBack {

    /**
     * Each of the three fields is overwritten with the latest subscription of its request, so
     * CancelRequest can dispose whatever is still in flight.
     */
    Disposable sendRequestDisposable;
    Disposable controlPlayBackDisposable;
    Disposable getCommandResultDisposable;
    /**
     * While true, the next startPlay goes through the full command chain instead of resuming the
     * player; it is set back to true by a seek and by a failed control command.
     */
    private boolean IsFistLoad = true;
    private MediaView player;
    private String simNo = "";

    private Timer timer;

    /**
     * The placeholders SimNo and channelId are replaced in the constructor; if either value is
     * empty they stay in the URL unchanged.
     */
    private String URL = HnsVideoContain.RTMP_PRE_URL + "SimNo_channelId_playback";

    /**
     * While true, every position report is suppressed, so a listener dragging a seek bar is not
     * overwritten by timer updates.
     */
    private boolean IsSeek = false;
    /**
     * The value "2" switches every time computation to measure from the record's end date instead
     * of its start date.
     */
    private String playbackType = "0";
    private String controlSpeed = "0";

    private VideoRecord videoRecord;
    private String RecordStartTime; //录像回放原始开始时间
    private String RecordEndTime;  //录像回放原始结束时间
    private String PlayStartTime;  //当前回放开始时间
    private long PlayLongTime;  //录像回放时间长度


    /**
     * Created in the constructor, so it is bound to the constructing thread's Looper; Android's
     * Handler() throws if that thread has none, and timer callbacks are posted here so the
     * listener runs on that thread.
     */
    Handler handler;
    OnCurrentPostionListener onCurrentPostionListener;
    /**
     * When false, Play mutes the player 500 ms after opening the stream.
     */
    boolean IsSounding = false;

    public void setPlaybackType(String playbackType) {
        this.playbackType = playbackType;
    }

    /**
     * The speed is only sent with PlayBackSendRequest, so a change takes effect on the next
     * request.
     */
    public void setControlSpeed(String controlSpeed) {
        this.controlSpeed = controlSpeed;
    }

    public PlayBack(MediaView player, String simNo, VideoRecord videoRecord) {
        this.player = player;
        this.simNo = simNo;
        this.videoRecord = videoRecord;

        // Example: an 11-character simNo "12345678901" with channel "3" gives
        // "012345678901_3_playback" after the prefix; any other length is inserted without the
        // leading zero.
        if (!TextUtils.isEmpty(simNo) && !TextUtils.isEmpty(videoRecord.getChannelid())) {
            if (simNo.length() == 11) {
                URL = URL.replace("SimNo", "0" + simNo).replace("channelId", videoRecord.getChannelid());
            } else {
                URL = URL.replace("SimNo", simNo).replace("channelId", videoRecord.getChannelid());
            }
        }
        // String.replace removes every ".0" in the text, not only a trailing one, so a value such
        // as "12:30:00.0" becomes "12:30:00".
        this.RecordStartTime = videoRecord.getStartdate().replace(".0", "");
        this.RecordEndTime = videoRecord.getEnddate().replace(".0", "");
        this.PlayStartTime = videoRecord.getStartdate().replace(".0", "");
        // The span between the record's end and start as computed by getLongTime; videoRecord must
        // be non-null or the constructor throws.
        PlayLongTime = HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(videoRecord.getEnddate().replace(".0", "")), HnsDateHelper.strToDateLong(RecordStartTime));

        handler = new Handler();
    }

    public void setFistLoad(boolean fistLoad) {
        IsFistLoad = fistLoad;
    }

    public long getPlayLongTime() {
        return PlayLongTime;
    }

    public void setSeek(boolean seek) {
        IsSeek = seek;
    }

    /**
     * 回放开始时间更改
     */
    public void setPlayStartTime(int currentpostion) {
        // The timer is stopped first so no report is made against the old start time while the new
        // one is being computed and requested.
        stopTime();
        if (IsPlaying) {
            Pause();
        }
        // For type "2" the new start is derived from the record end and the position; otherwise
        // from the record start.
        if ("2".equals(playbackType)) {
            PlayStartTime = HnsDateHelper.NewPlayBackTime(HnsDateHelper.strToDateLong(RecordEndTime), currentpostion);
        } else {
            PlayStartTime = HnsDateHelper.NewPlayTime(HnsDateHelper.strToDateLong(RecordStartTime), currentpostion);
        }
        Utils.showToastTips(player.getContext(), PlayStartTime);
        // Forcing first-load makes startPlay resend the control command and a new playback request
        // carrying the updated PlayStartTime.
        IsFistLoad = true;
        startPlay();
    }

    /**
     * 设置播放进度监听
     */
    public void setOnCurrentPostionListener(OnCurrentPostionListener onCurrentPostionListener) {
        this.onCurrentPostionListener = onCurrentPostionListener;
    }

    /**
     * Gives the same end-minus-start span as PlayLongTime, formatted as text by generateTime.
     */
    public String getPlayLongTimes() {
        return HnsDateHelper.generateTime(HnsDateHelper.strToDateLong(videoRecord.getEnddate().replace(".0", "")), HnsDateHelper.strToDateLong(RecordStartTime));
    }

    public interface OnCurrentPostionListener {
        void updateCurrentPosion(long currentPosion);
    }

    public boolean isPlaying() {
        return IsPlaying;
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        // The flag is set before any request completes, so isPlaying returns true while the
        // command chain is still pending.
        IsPlaying = true;
        if (IsFistLoad) {
            IsFistLoad = false;
            // Chain: control command "2" with isPlaying true, its result triggers
            // PlayBackSendRequest, whose result calls getCommandResult with "5", and that finally
            // calls Play.
            controlPlayBack("2", "0", "",true);
        } else {
            player.getmEvvMedia().start();
        }
    }

    /**
     * 视频播放的初始时间
     */
    public void initPlayStartTime() {
        // Resets the start point to the record end for type "2" and to the record start otherwise,
        // matching how the timer measures position.
        if ("2".equals(playbackType)) {
            PlayStartTime = RecordEndTime;
        } else {
            PlayStartTime = RecordStartTime;
        }
    }

    /**
     * Unlike Pause, this does not check player for null; the timer keeps running but reports
     * nothing because its callback checks IsPlaying.
     */
    public void pause() {
        IsPlaying = false;
        player.getmEvvMedia().pause();
    }

    private boolean IsPlaying = false;

    /**
     * 刷新视图的线程类
     */
    private class UpdateViewThread extends Thread {
        /**
         * isExit ends the loop in run; isPause keeps the thread alive but stops posting updates.
         */
        private boolean isExit;
        private boolean isPause;

        public UpdateViewThread() {
            isExit = false;
            isPause = false;
        }

        public void setExit(boolean isExit) {
            this.isExit = isExit;
        }

        public void setPause(boolean isPause) {
            this.isPause = isPause;
        }

        /**
         * Posts a position update every 20 ms while not paused and polls every 100 ms while
         * paused, until setExit(true) is called.
         */
        public void run() {
            while (!isExit) {
                try {
                    if (!isPause) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (onCurrentPostionListener != null
                                        && !TextUtils.isEmpty(PlayStartTime)
                                        && !TextUtils.isEmpty(RecordStartTime)
                                        && !IsSeek) {
                                    // Same value as the timer reports for types other than "2":
                                    // start offset plus the player's position divided by 1000.
                                    onCurrentPostionListener.updateCurrentPosion(HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(PlayStartTime), HnsDateHelper.strToDateLong(RecordStartTime)) + player.getCurrentPosition() / 1000);

                                }

                            }
                        });
                        Thread.sleep(20);
                    } else {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    // An interrupt is swallowed and the loop continues, so only isExit stops the
                    // thread.
                    e.printStackTrace();
                }
            }
            isExit = true;
        }
    }


    /**
     * stopTime runs first, so timer is always null at the check and any earlier schedule is
     * cancelled before a new one starts.
     */
    private void startTime() {
        stopTime();
        if (timer == null) {
            timer = new Timer();
            // First run is immediate (delay 0), then every 1000 ms, on the Timer's own thread; the
            // work is posted to handler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reports are made only while playing, so pause and Pause silence
                                // the listener without cancelling the timer.
                                if (IsPlaying) {
                                    if ("2".equals(playbackType)) {
                                        if (onCurrentPostionListener != null
                                                && !TextUtils.isEmpty(PlayStartTime)
                                                && !TextUtils.isEmpty(RecordStartTime)
                                                && !IsSeek) {
                                            // For type "2" the offset is measured from
                                            // PlayStartTime up to RecordEndTime, then the player's
                                            // position is added.
                                            long currentPosition = HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(RecordEndTime), HnsDateHelper.strToDateLong(PlayStartTime));
                                            long currentposition = player.getCurrentPosition() / 1000;

                                            Log.e("PlayStartTime", "" + PlayStartTime);
                                            Log.e("RecordStartTime", "" + RecordStartTime);
                                            Log.e("longTime", "" + currentPosition);
                                            Log.e("currentposition", "" + currentposition);

                                            onCurrentPostionListener.updateCurrentPosion(currentPosition + currentposition);
                                        }
                                    } else {
                                        if (onCurrentPostionListener != null
                                                && !TextUtils.isEmpty(PlayStartTime)
                                                && !TextUtils.isEmpty(RecordStartTime)
                                                && !IsSeek) {
                                            // Example: if getLongTime gives 60 for PlayStartTime
                                            // against RecordStartTime and the player position is
                                            // 2500, the listener receives 60 + 2 = 62, since the
                                            // integer division drops the remainder.
                                            long longTime = HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(PlayStartTime), HnsDateHelper.strToDateLong(RecordStartTime));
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
     * Stops locally first, then sends control command "2" with isPlaying false, so its result does
     * not lead to a new playback request.
     */
    public void stopPlay() { //停止
        IsPlaying = false;
        Stop();
        controlPlayBack("2", "0", "",false);
    }

    public void Play() {
        IsPlaying=true;
        if (player != null) {
            // Stopping before play makes Play reopen the stream from scratch even if a stream is
            // already open.
            player.stop();
            player.play(URL);
            player.getmEvvMedia().start();
        }
        // The mute is posted on a Handler for the calling thread, so it lands after the stream has
        // started and can override its volume.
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
     * Resumes the existing stream without reopening the URL or sending any command, and restarts
     * the position timer.
     */
    public void ContinuePlay() {
        IsPlaying = true;
        if (player != null) {
            player.getmEvvMedia().start();
        }
        startTime();
    }

    public void Pause() {
        IsPlaying = false;
        if (player != null) {
            player.getmEvvMedia().pause();
        }
    }

    /**
     * Also stops the timer, unlike Pause, so no further position reports arrive.
     */
    public void Stop() {
        IsPlaying = false;
        if (player != null) {
            player.stop();
        }
        stopTime();
    }

    /**
     * timer is set to null because a cancelled Timer cannot schedule again, and startTime creates
     * a new one only when this field is null.
     */
    public void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * stopPlay sends its stop command before CancelRequest disposes the subscriptions.
     */
    public void Ondestory() {
        stopPlay();
        CancelRequest();
    }


    /**
     * Each subscription is disposed only if present and still active, so calling this repeatedly
     * or before any request is harmless.
     */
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
     * 开始或更新回放
     */
    private void PlayBackSendRequest() {
        // Default window runs from PlayStartTime to the record end; for type "2" it runs from the
        // record start to PlayStartTime.
        String startRecordTime = PlayStartTime;
        String endRecordTime = videoRecord.getEnddate();
        if ("2".equals(playbackType)) {
            startRecordTime = videoRecord.getStartdate();
            endRecordTime = PlayStartTime;
        }
        // PlayStartTime gets ".0" appended back for the request, and a non-numeric channel id
        // makes Integer.parseInt throw before the request is sent.
        HnsVideoHttpMethods.getInstance().PlayBackSendRequest(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                sendRequestDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<Integer> integerBaseResponse) {
                // Only a successful response leads on; getCommandResult is called with "5" and
                // isPlaying false, so its result calls Play and sends no further request.
                if (integerBaseResponse != null && integerBaseResponse.isSuccess()) {
                    getCommandResult("5", integerBaseResponse.getData(),false);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, videoRecord.getVehicleId(),
                simNo,
                videoRecord.getStartdate(),
                videoRecord.getEnddate(),
                startRecordTime,
                endRecordTime,
                PlayStartTime + ".0",
                playbackType, videoRecord.getChannelid(),
                controlSpeed,
                0, 0, videoRecord.getPlateNo(), 0, Integer.parseInt(videoRecord.getChannelid())
        );
    }

    /**
     * 视频回放控制命令
     *
     * @param playbackType 控制类型
     * @param MultiplyTime 回放倍速
     * @param DragPlayTime 拖动播放点
     * @param isPlaying    命令完成后是否发送回放请求
     */
    private void controlPlayBack(String playbackType, String MultiplyTime, String DragPlayTime, boolean isPlaying) {
        // The SIM number is always sent with a "0" prefix here, whatever its length, unlike the
        // URL built in the constructor.
        HnsVideoHttpMethods.getInstance().controlPlayBack(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                controlPlayBackDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<Integer> integerBaseResponse) {
                if (integerBaseResponse != null && integerBaseResponse.isSuccess()) {
                    // The playbackType parameter, not the field, is passed on, so getCommandResult
                    // sees the command type, not the record's playback mode.
                    getCommandResult(playbackType, integerBaseResponse.getData(),isPlaying);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("controlPlayBack", "" + e);
                // Only a failure during startup resets state, so the next startPlay retries the
                // full chain; a failed stop command changes nothing.
                if (isPlaying) {
                    IsPlaying = false;
                    IsFistLoad = true;
                }
            }

            @Override
            public void onComplete() {

            }
        }, videoRecord.getPlateNo(),
                videoRecord.getChannelid(),
                playbackType
                , MultiplyTime
                , "0" + simNo
                , DragPlayTime
        );
    }


    /**
     * onNext acts on any emitted response without checking isSuccess, so even a failed result
     * still triggers Play or the playback request.
     */
    private void getCommandResult(String playbackType, Integer serinum, boolean isPlaying) {
        HnsVideoHttpMethods.getInstance().getCommandResult(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                getCommandResultDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<Integer> integerBaseResponse) {
                // Types "5" and "1" start the stream; for "2" only the isPlaying branch below can
                // run.
                if (("5").equals(playbackType)|| ("1").equals(playbackType)) {//开始回放
                    Play();
                }
                if (isPlaying){
                    PlayBackSendRequest();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, serinum);
    }

    /**
     * Besides muting, clearing IsSounding makes the next Play mute again after its 500 ms delay.
     */
    public void stopSound() {
        IsSounding = false;
        player.setVolume(0, 0);
    }

    /**
     * Setting IsSounding keeps the volume on across the next Play, because Play then skips its
     * delayed mute.
     */
    public void playSound() {
        IsSounding = true;
        player.setVolume(1, 1);
    }

    public boolean isSounding() {
        return IsSounding;
    }

    /**
     * Changes only the flag; the player's volume stays as it is until the next Play, stopSound or
     * playSound.
     */
    public void setSounding(boolean sounding) {
        IsSounding = sounding;
    }
}
