/*
 * Item decoration that reserves a thin gap beside every item in getItemOffsets and paints it in
 * one colour in onDraw, beneath the items' content: under each item for HORIZONTAL_LINE, to its
 * right for VERTICAL_LINE. Any orientation value other than VERTICAL_LINE behaves as
 * HORIZONTAL_LINE.
 */
package com.braratra.captain.view.tableRecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;

/**
 * 表格行之间的细线。HORIZONTAL_LINE（0）：每行下方一条横线；VERTICAL_LINE（1）：每项右侧一条竖线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LINE = 0;
    public static final int VERTICAL_LINE = 1;

    private final Paint mPaint = new Paint();
    private final int mOrientation;
    private final int mSize;

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // Half a density-independent pixel, truncated but never under 1 px: density 2 gives 1 px
        // and density 4 gives 2 px.
        mSize = Math.max(1, (int) (0.5f * context.getResources().getDisplayMetrics().density));
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_F5F5F5));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == VERTICAL_LINE) {
            outRect.set(0, 0, mSize, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Draws only for the children currently attached, into exactly the space reserved in
        // getItemOffsets.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == VERTICAL_LINE) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
            }
        }
    }
}
