/* Stand-in for NodePlayerView (cn.nodemedia), which is not served here: the black area a NodePlayer plays into.
 * Nothing is decoded, so its render view is a plain black View, or with RenderType.TEXTUREVIEW a TextureView whose
 * frame (getBitmap) is black. */
package cn.nodemedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

public class NodePlayerView extends FrameLayout {

    /** How the player renders: TEXTUREVIEW gives a render view that hands out its frame. */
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
        // Only TEXTUREVIEW replaces the child. Setting SURFACEVIEW after TEXTUREVIEW keeps the
        // TextureView, and the SURFACEVIEW child is a plain View, while the library renders that
        // mode on a SurfaceView.
        if (renderType == RenderType.TEXTUREVIEW) {
            removeView(renderView);
            renderView = new FrameView(getContext());
            addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** The TextureView a real player decodes into: nothing is decoded, so its frame is black. */
    private static final class FrameView extends TextureView {

        FrameView(Context context) {
            super(context);
        }

        /**
         * This always gives a black bitmap of at least 1×1, even before layout. Android's
         * TextureView.getBitmap gives null until its surface texture is available.
         */
        @Override
        public Bitmap getBitmap() {
            Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
            return frame;
        }
    }

    /** The child the video would be drawn into. */
    public View getRenderView() {
        return renderView;
    }
}
