/* Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), which is not served here:
   a RecyclerView.LayoutManager that places items left to right and wraps them into rows, like a flow layout. */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    /** Rows run horizontally and wrap downwards (the only orientation of this stand-in). */
    public static final int HORIZONTAL = 1;

    private final boolean scrollingEnabled;
    /** How far the content is scrolled up, in px (stays 0 when scrolling is off). */
    private int scrollOffset;
    /** Height of all rows plus vertical padding, from the last layout. */
    private int contentHeight;

    private ChipsLayoutManager(Builder builder) {
        this.scrollingEnabled = builder.scrollingEnabled;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private boolean scrollingEnabled = true;

        private Builder() {
        }

        /** Only HORIZONTAL (rows that wrap) is laid out by this stand-in. */
        public Builder setOrientation(int orientation) {
            // Any other orientation throws in this stub, unlike the library, which also lays items
            // out in columns with ChipsLayoutManager.VERTICAL.
            if (orientation != HORIZONTAL) {
                throw new IllegalArgumentException("only ChipsLayoutManager.HORIZONTAL is supported");
            }
            return this;
        }

        /** With scrolling off, the list does not scroll by itself and a wrap_content list gets the height of all rows. */
        public Builder setScrollingEnabled(boolean enabled) {
            this.scrollingEnabled = enabled;
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager(this);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // RecyclerView measures a wrap_content list from the bounds of the children laid out below.
        return true;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        scrollOffset = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        boolean unbounded = getWidthMode() == View.MeasureSpec.UNSPECIFIED || getWidth() <= 0;
        int right = unbounded ? Integer.MAX_VALUE : getWidth() - getPaddingRight();

        // Every item is laid out (chip lists are short); rows are placed from the top padding.
        List<View> row = new ArrayList<>();
        int x = left;
        int y = getPaddingTop();
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = widthWithMargins(view);
            if (!row.isEmpty() && x + w > right) {
                y += placeRow(row, left, y);
                row.clear();
                x = left;
            }
            row.add(view);
            x += w;
        }
        y += placeRow(row, left, y);
        contentHeight = y + getPaddingBottom();

        if (scrollingEnabled) {
            int max = Math.max(0, contentHeight - getHeight());
            scrollOffset = Math.min(Math.max(scrollOffset, 0), max);
            offsetChildrenVertical(-scrollOffset);
        } else {
            scrollOffset = 0;
        }
    }

    /** Lays one row out at top y, each item centred in the row's height; returns that height. */
    private int placeRow(List<View> row, int left, int top) {
        int rowHeight = 0;
        for (View v : row) {
            rowHeight = Math.max(rowHeight, heightWithMargins(v));
        }
        int x = left;
        for (View v : row) {
            int w = widthWithMargins(v);
            int h = heightWithMargins(v);
            int t = top + (rowHeight - h) / 2;
            layoutDecoratedWithMargins(v, x, t, x + w, t + h);
            x += w;
        }
        return rowHeight;
    }

    private int widthWithMargins(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin;
    }

    private int heightWithMargins(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredHeight(v) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!scrollingEnabled || getChildCount() == 0) {
            return 0;
        }
        int max = Math.max(0, contentHeight - getHeight());
        int target = Math.min(Math.max(scrollOffset + dy, 0), max);
        int delta = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-delta);
        return delta;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }
}
