/* Stand-in for IMediaController (com.pili.pldroid.player), which is not served here: what a playback control
 * bar offers to PLVideoView/PLVideoTextureView.setMediaController, and the player control the view gives back. */
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {

    /** What the control bar can do to the player it is attached to. */
    interface MediaPlayerControl {
        void start();

        void pause();

        /** ms */
        long getDuration();

        /** ms */
        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();
    }

    void setMediaPlayer(MediaPlayerControl player);

    /** The view the bar is shown against. */
    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void show();

    /** Shows the bar for timeout ms (0: until hide()). */
    void show(int timeout);

    void hide();

    boolean isShowing();
}
