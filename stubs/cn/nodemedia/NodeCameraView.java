/* Stand-in for NodeCameraView (cn.nodemedia), which is not served here: the black area a NodePublisher shows its
 * camera preview in. No camera is opened; it only keeps whether a preview was started. */
package cn.nodemedia;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NodeCameraView extends FrameLayout {

    private boolean previewing;

    public NodeCameraView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public NodeCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public NodeCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    /** Marks the preview as running (called by NodePublisher.startPreview). Returns 0. */
    int startPreview() {
        previewing = true;
        return 0;
    }

    /** Marks the preview as stopped. Returns 0. */
    public int stopPreview() {
        previewing = false;
        return 0;
    }
}
