/* Stand-in for PLVideoView (com.pili.pldroid.player.widget), which is not served here: a black view that plays
 * a path through the stand-in PLMediaPlayer (reports prepared/completion/error, decodes nothing) and drives a control bar. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoView extends VideoViewCore {

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
