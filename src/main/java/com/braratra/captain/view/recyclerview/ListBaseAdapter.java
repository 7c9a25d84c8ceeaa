/*
 * Base adapter that owns the item list and inflates one layout for every row; subclasses supply
 * only the layout and the per-position binding. The listener hook runs once per ViewHolder
 * creation, not per bind, so handlers set there should read the holder's position at click time.
 * The mutation methods change mDataList and send the matching notify call, so the list should be
 * changed only through them or be followed by a notify.
 */
package com.braratra.captain.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView 适配器基类：子类给出条目布局 getLayoutId 并在 onBindItemHolder 中绑定数据；
 * setListener 的回调在每个 ViewHolder 创建时调用一次，用于给条目内控件设置点击事件。
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();
    private OnClickListener mListener;

    /**ViewHolder 创建回调*/
    public interface OnClickListener {
        void onClick(SuperViewHolder holder);
    }

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        SuperViewHolder holder = new SuperViewHolder(itemView);
        if (mListener != null) {
            mListener.onClick(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    /**条目布局*/
    public abstract int getLayoutId();

    /**绑定条目数据*/
    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        // Returns the live list, not a copy, so changing it directly needs a notify afterwards.
        return mDataList;
    }

    /**替换全部数据*/
    public void setDataList(List<T> list) {
        // Copies into the adapter's own list, so later changes to the passed list do not show;
        // null just empties it.
        this.mDataList.clear();
        if (list != null) {
            this.mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**在末尾追加数据*/
    public void addAll(Collection<T> list) {
        if (list == null) {
            return;
        }
        int lastIndex = this.mDataList.size();
        // An empty collection adds nothing and sends no notify. Otherwise, for example, 5 items
        // plus 3 inserts positions 5 to 7.
        if (this.mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    /**在末尾追加一条数据*/
    public void add(T item) {
        this.mDataList.add(item);
        notifyItemInserted(this.mDataList.size() - 1);
    }

    public void remove(int position) {
        this.mDataList.remove(position);
        notifyItemRemoved(position);
        // Example: removing position 2 of 5 items leaves 4, so positions 2 and 3 are rebound.
        // Removing the last item skips this step.
        if (position != mDataList.size()) {
            // 后面条目的位置发生了变化
            notifyItemRangeChanged(position, this.mDataList.size() - position);
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
