/*
 * Collects shared constants for live streaming, talk-back, media file URLs and playback control,
 * with the URL prefixes kept as mutable statics.
 */
package org.renrovik.util;

public class HnsVideoContain {
    //直播播放
    public static String RTMP_PRE_URL = "rtmp://203.0.113.10:19350/live/";
    /**
     * Holds the same rtmp value as RTMP_PRE_URL despite its name; both are non-final, so either
     * can be reassigned at runtime.
     */
    public static String HTTPS_PRE_URL = "rtmp://203.0.113.10:19350/live/";
    //对讲
    public final static int TALK_BACK_START = 1;
    public final static int TALK_BACK_STOP = 2;
    //视频图片地址
    public static String VIDEO_BASE_URL = "https://media.example/";
    /**
     * Ends with the fileName query prefix, so a caller appends the file name directly, e.g. prefix
     * + "a.mp4".
     */
    public static String VIDEO_FILE_PRE_URL = "https://media.example:28081/file/downloadFile?fileName=video/";
    //回放播放
    /**
     * 播放
     **/
    public static final String PLAY_BACK_START = "0";
    /**
     * 暂停
     **/
    public static final String PLAY_BACK_PAUSE = "1";
    /**
     * 播放完成
     **/
    public static final String PLAY_BACK_OVER = "2";
    /**
     * 按帧进
     **/
    public static final String PLAY_BACK_KEY_FRAME_IN = "3";
    /**
     * 按帧退
     **/
    public static final String PLAY_BACK_KEY_FRAME_BACK = "4";
    /**
     * key_frame_drag 拖动--倍速恢复倍速1
     **/
    public static final String PLAY_BACK_KEY_DRAG_PLAY = "5";
    /**
     * 倍速
     **/
    public static final String PLAY_BACK_KEY_FRAME = "6";
    /**
     * Speed codes are ordinal strings, not multipliers: SPEED_FOUR is "3" and SPEED_SIXTEEN is
     * "5". They reuse the same strings as the playback commands above, so "0" is both
     * PLAY_BACK_START and PLAY_BACK_SPEED_ZER0 and the value alone does not say which is meant.
     */
    public static final String PLAY_BACK_SPEED_ZER0 = "0";
    public static final String PLAY_BACK_SPEED_ONE = "1";
    public static final String PLAY_BACK_SPEED_TWO = "2";
    public static final String PLAY_BACK_SPEED_FOUR = "3";
    public static final String PLAY_BACK_SPEED_EIGHT = "4";
    public static final String PLAY_BACK_SPEED_SIXTEEN = "5";

}
