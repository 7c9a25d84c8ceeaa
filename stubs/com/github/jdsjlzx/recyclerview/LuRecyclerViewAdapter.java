/* Stand-in for LRecyclerView's LuRecyclerViewAdapter (com.github.jdsjlzx.recyclerview), which is not served here:
   wraps the project's adapter, adds LuRecyclerView's load-more footer as a last row and reports row taps. */
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.Collections;
import java.util.List;

public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View type of the footer row; chosen far away from the types project adapters use. */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1001;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;
    private OnItemClickListener mOnItemClickListener;
    /** The footer view while it is shown as the last row, else null. Set by LuRecyclerView. */
    private View mFooterView;

    public LuRecyclerViewAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Changes of the inner data reach the list through the wrapper. No header rows exist, so
        // inner positions equal wrapper positions.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition, toPosition);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Number of rows of the wrapped adapter. */
    int getInnerItemCount() {
        return mInnerAdapter.getItemCount();
    }

    /** Shows the given view as the last row, or removes the footer row for null. */
    void setFooterView(View footerView) {
        if (footerView == mFooterView) {
            return;
        }
        boolean had = mFooterView != null;
        mFooterView = footerView;
        int footerPosition = getInnerItemCount();
        if (had && footerView != null) {
            notifyItemChanged(footerPosition);
        } else if (had) {
            notifyItemRemoved(footerPosition);
        } else {
            notifyItemInserted(footerPosition);
        }
    }

    boolean hasFooter() {
        return mFooterView != null;
    }

    private boolean isFooter(int position) {
        return mFooterView != null && position == getInnerItemCount();
    }

    @Override
    public int getItemCount() {
        return getInnerItemCount() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        if (isFooter(position)) {
            return RecyclerView.NO_ID;
        }
        return mInnerAdapter.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer view goes into a container of its own, so a second holder for it never
            // finds the view already owned by another parent.
            FrameLayout container = new FrameLayout(parent.getContext());
            boolean horizontal = false;
            if (parent instanceof RecyclerView) {
                RecyclerView.LayoutManager lm = ((RecyclerView) parent).getLayoutManager();
                horizontal = lm != null && lm.canScrollHorizontally() && !lm.canScrollVertically();
            }
            container.setLayoutParams(horizontal
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterHolder(container);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FooterHolder) {
            FrameLayout container = (FrameLayout) holder.itemView;
            if (mFooterView != null && mFooterView.getParent() != container) {
                ViewParent oldParent = mFooterView.getParent();
                if (oldParent instanceof ViewGroup) {
                    ((ViewGroup) oldParent).removeView(mFooterView);
                }
                container.removeAllViews();
                container.addView(mFooterView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position, payloads);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && p != RecyclerView.NO_POSITION && p < getInnerItemCount()) {
                        mOnItemClickListener.onItemClick(v, p);
                    }
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterHolder) {
            return false;
        }
        return mInnerAdapter.onFailedToRecycleView(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        mInnerAdapter.onViewAttachedToWindow(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            mInnerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            // The footer row takes a whole grid row; other rows keep the span sizes set before.
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
            if (!(previous instanceof FooterSpanLookup)) {
                grid.setSpanSizeLookup(new FooterSpanLookup(grid, previous));
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    private static final class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    private final class FooterSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup previous;

        FooterSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup previous) {
            this.grid = grid;
            this.previous = previous;
        }

        @Override
        public int getSpanSize(int position) {
            if (isFooter(position)) {
                return grid.getSpanCount();
            }
            return previous != null ? previous.getSpanSize(position) : 1;
        }
    }
}
