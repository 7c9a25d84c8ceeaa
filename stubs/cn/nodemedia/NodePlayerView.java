/* Stand-in for NodePlayerView (cn.nodemedia), which is not served here: the black area a NodePlayer plays into.
 * Nothing is decoded, so its render view is always a plain black View (never a TextureView) and holds no frame. */
package cn.nodemedia;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NodePlayerView extends FrameLayout {

    /** How a real player would render; kept only as a setting here. */
    public enum RenderType {
        SURFACEVIEW,
        TEXTUREVIEW
    }

    private RenderType renderType = RenderType.SURFACEVIEW;
    private View renderView;

    public NodePlayerView(Context context) {
        super(context);
        init(context);
    }

    public NodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NodePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        renderView = new View(context);
        renderView.setBackgroundColor(Color.BLACK);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRenderType(RenderType type) {
        renderType = type == null ? RenderType.SURFACEVIEW : type;
    }

    /** The child the video would be drawn into: a plain black View, since nothing is decoded. */
    public View getRenderView() {
        return renderView;
    }
}
