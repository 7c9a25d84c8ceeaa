/* Stand-in for PLVideoTextureView (com.pili.pldroid.player.widget), which is not served here: the same black view
 * as PLVideoView (plays a path through the stand-in PLMediaPlayer, decodes nothing) under the TextureView name. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoTextureView extends VideoViewCore {

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
