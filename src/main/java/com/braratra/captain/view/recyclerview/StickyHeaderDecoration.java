/*
 * Draws group headers over a RecyclerView whose adapter implements StickyHeaderAdapter.
 * getItemOffsets can reserve header space above each group's first row. onDrawOver draws the
 * topmost visible row's header pinned at the top and, when not inline, the headers of groups
 * starting lower down. getHeaderTop computes how far the pinned header is pushed up. Header views
 * come from getHeader, which creates one per id, caches it, and rebinds and re-measures it on
 * every use.
 */
package com.braratra.captain.view.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组头部：列表顶部始终显示第一个可见条目所在组的头部，下一组的头部到达时把它顶上去。
 * renderInline 为 true 时条目自己显示组头（头部只悬浮绘制，不占位置）；为 false 时在每组第一个条目上方留出头部的位置并绘制。
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter mAdapter;
    private final boolean mRenderInline;
    /**
     * Holds one holder per distinct header id for the decoration's lifetime; entries are never
     * removed.
     */
    private final Map<String, RecyclerView.ViewHolder> mHeaderCache = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter, boolean renderInline) {
        this.mAdapter = adapter;
        this.mRenderInline = renderInline;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerHeight = 0;
        // Inline mode reserves nothing, since each row shows its own group label.
        if (!mRenderInline && position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            headerHeight = getHeader(parent, position).itemView.getHeight();
        }
        outRect.set(0, headerHeight, 0, 0);
    }

    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String id = mAdapter.getHeaderId(position);
        // A null id never starts a group, so such rows get no reserved space.
        return id != null && !id.equals(mAdapter.getHeaderId(position - 1));
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        String key = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaderCache.get(key);
        if (holder == null) {
            holder = mAdapter.onCreateHeaderViewHolder(parent);
            mHeaderCache.put(key, holder);
        }
        View header = holder.itemView;
        // Rebound on every call because the cached holder is shared by all rows with that id.
        mAdapter.onBindHeaderViewHolder(holder, position);
        // Width is the RecyclerView's exact width and height is unconstrained, each minus the
        // parent's padding. A header without layout params is treated as match_parent wide and
        // wrap_content tall.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
        header.measure(childWidth, childHeight);
        // Laid out at the origin; onDrawOver places it with a canvas translate instead.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return holder;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() == null || parent.getAdapter().getItemCount() == 0) {
            return;
        }
        int count = parent.getChildCount();
        String previousId = null;
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);
            // Rows with no adapter position, such as rows being removed, are skipped.
            if (adapterPos == RecyclerView.NO_POSITION) {
                continue;
            }
            String headerId = mAdapter.getHeaderId(adapterPos);
            // Rows with a null id or the id just drawn are skipped. After that, child 0 always
            // gets the pinned header, while a later child draws one only in non-inline mode and
            // only when it opens a group.
            if (headerId == null || headerId.equals(previousId)) {
                continue;
            }
            // 第一个可见条目画悬浮的头部；行内模式下其余组头由条目自己显示
            if (layoutPos != 0 && (mRenderInline || !isFirstInGroup(adapterPos))) {
                continue;
            }
            previousId = headerId;
            View header = getHeader(parent, adapterPos).itemView;
            // save and restore keep the translate from affecting later draws.
            canvas.save();
            int left = child.getLeft();
            int top = getHeaderTop(parent, child, header, adapterPos, layoutPos);
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private int getHeaderTop(RecyclerView parent, View child, View header, int adapterPos, int layoutPos) {
        int headerHeight = header.getHeight();
        // In non-inline mode the header sits in the gap reserved above the row.
        int top = (int) child.getY() - (mRenderInline ? 0 : headerHeight);
        if (layoutPos == 0) {
            // 悬浮在顶部，被下一组的第一个条目顶上去
            String currentId = mAdapter.getHeaderId(adapterPos);
            int count = parent.getChildCount();
            for (int i = 1; i < count; i++) {
                View next = parent.getChildAt(i);
                int nextPos = parent.getChildAdapterPosition(next);
                if (nextPos == RecyclerView.NO_POSITION) {
                    continue;
                }
                String nextId = mAdapter.getHeaderId(nextPos);
                // Example, inline with a 40 px header: the next group's first row at y 25 gives
                // offset -15, so the pinned header is drawn from -15 to 25 and looks pushed up by
                // that row. When the offset is 0 or more, the search stops and top is clamped to 0
                // so the header stays at the top.
                if (nextId != null && !nextId.equals(currentId)) {
                    int nextTop = (int) next.getY() - (mRenderInline ? 0 : header.getHeight());
                    int offset = nextTop - headerHeight;
                    if (offset < 0) {
                        return offset;
                    }
                    break;
                }
            }
            top = Math.max(0, top);
        }
        return top;
    }
}
