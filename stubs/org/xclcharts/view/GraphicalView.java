/* Stand-in for XCL-Charts' GraphicalView (org.xclcharts.view), which is not served here: a plain
   View whose onDraw hands the canvas to render(), which chart views override to draw charts. */
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class GraphicalView extends View {

    public GraphicalView(Context context) {
        super(context);
    }

    public GraphicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphicalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas);
    }

    /** Draws the view's chart(s); does nothing here. */
    public void render(Canvas canvas) {
    }
}
