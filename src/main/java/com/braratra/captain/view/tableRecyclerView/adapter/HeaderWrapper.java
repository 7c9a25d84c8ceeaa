/*
 * Wraps another RecyclerView adapter so that fixed header views come before its items and footer
 * views come after them. Positions fall into three ranges: the first getHeadersCount() positions
 * are headers, the next getRealItemCount() belong to the inner adapter (shifted down by the header
 * count), and the rest are footers. Each added view gets its own view type, and onCreateViewHolder
 * uses that type either to wrap the stored view in a holder or to hand off to the inner adapter.
 */
package com.braratra.captain.view.tableRecyclerView.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;

/**
 *  HeaderAdapter、FooterAdapter、LoadMore Header和Footer如何添加
 */

public class HeaderWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view types are 100000 plus the insertion index and footer types are 200000 plus it,
     * so the first header is 100000 and the second footer is 200001. If the inner adapter returns
     * one of these types, onCreateViewHolder hands out the header or footer view instead of an
     * inner holder.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private RecyclerView.Adapter mInnerAdapter;
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();
    private RecyclerView recyclerView;
    /**
     * Holds the holder for the footer view created most recently; it stays null until a footer is
     * laid out.
     */
    public FootViewHolder footViewHolder;

    public HeaderWrapper(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderViews.get(viewType) != null) {
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(mHeaderViews.get(viewType));
            return headerViewHolder;
        } else if (mFootViews.get(viewType) != null) {
            footViewHolder = new FootViewHolder(mFootViews.get(viewType));
            return footViewHolder;
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    public boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public boolean isFooterViewPos(int position) {
        return position >= getHeadersCount() + getRealItemCount();
    }


    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Example with one header, five inner items and one footer: position 0 gives 100000,
            // positions 1 to 5 map to inner positions 0 to 4, and position 6 reads the footer key
            // at index 6 - 1 - 5 = 0, which is 200000.
            return mHeaderViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            return mFootViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.i("onBindViewHolder", String.valueOf(position));
        if (isHeaderViewPos(position)) {
            // Header views are bound with no data. The only step is tagging a child with id
            // scrollView, if present, with the RecyclerView, as StickyTabAdapter's row holders do
            // for their own scroll views.
            View scrollViewMain = holder.itemView.findViewById(R.id.scrollView);
            if (scrollViewMain != null) {
                scrollViewMain.setTag(recyclerView);
            }
            return;
        }
        if (isFooterViewPos(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getRealItemCount() + getFootersCount();
    }

    public View getHeaderView(int pos) {
        if (!isHeaderViewPos(pos)) {
            return null;
        }
        return mHeaderViews.get(getItemViewType(pos));
    }

    public int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {

        private final View mLoadingViewstubstub;
        private final View mEndViewstub;

        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
            mLoadingViewstubstub = itemView.findViewById(R.id.loading_viewstub);
            mEndViewstub = itemView.findViewById(R.id.end_viewstub);
        }

    }


}
