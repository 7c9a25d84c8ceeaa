package org.renrovik.player.media.source;

/**
 * 播放器: the player behind a MediaView, with the listeners it reports to.
 */
public interface IMediaPlayer {

    void start();

    void pause();

    boolean isPlaying();

    /**
     * ms
     */
    long getCurrentPosition();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
