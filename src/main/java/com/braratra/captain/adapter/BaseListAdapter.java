/*
 * Base for ListView adapters backed by a List<T>. getView asks the subclass's bindView for the row
 * and then attaches each child-view listener registered with setOnInViewClickListener. The list is
 * never null, and addAll, removeAll and setList refresh the view themselves. Listeners are
 * attached each time a row is bound, so one registered after rows are on screen reaches each row
 * the next time it is bound.
 */
package com.braratra.captain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: ListView 适配器基类。子类只需实现 bindView；
 * setOnInViewClickListener 可为行内某个控件注册点击事件。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Public because CustomHSListViewCell reads it from another package.
     */
    public Context context;
    /**
     * Never null: a null list given to the constructor or setList becomes an empty list.
     */
    protected List<T> list;
    /**
     * Inflater for subclasses' row layouts.
     */
    protected LayoutInflater mInflater;
    /**
     * Row views that subclasses cache by position. This class only creates it; subclasses fill
     * and clear it.
     */
    protected ViewMap map = new ViewMap();
    /**
     * Click listeners for child views of each row, by view id.
     */
    private Map<Integer, onInternalClickListener> canClickItem;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        // The caller's list is kept as is, so the adapter and the caller share it, and edits made
        // through the caller's own reference appear only after notifyDataSetChanged.
        this.list = list == null ? new ArrayList<T>() : list;
        // LayoutInflater.from reads a system service from context, so a null context fails here
        // rather than at the first row.
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Builds or rebinds the row view for position.
     */
    public abstract View bindView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        // As List.get does, this throws IndexOutOfBoundsException outside 0..getCount()-1.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item, once items are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // bindView runs first so the listeners go onto the view that is actually returned; a null
        // view gets no listeners.
        View view = bindView(position, convertView, parent);
        // The item is read now and captured by the click callback, so a click reports the item
        // this row was last bound to.
        addInternalClickListener(view, position, list.get(position));
        return view;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Keeps the given list itself (not a copy) and refreshes the view.
     */
    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * Appends the items at the end and refreshes the view. A null list adds nothing.
     */
    public void addAll(List<T> data) {
        if (data != null) {
            // If the held list cannot grow, such as one from Arrays.asList, List.addAll throws
            // UnsupportedOperationException; clear in removeAll behaves the same way.
            list.addAll(data);
        }
        // The refresh runs even when data is null.
        notifyDataSetChanged();
    }

    /**
     * Empties the list and refreshes the view.
     */
    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Registers a click listener for the child view with id viewId in every row. A later call
     * with the same id replaces the earlier listener.
     */
    public void setOnInViewClickListener(Integer viewId, onInternalClickListener listener) {
        // The map is created on first use, so adapters without inner listeners return early in
        // addInternalClickListener.
        if (canClickItem == null) {
            canClickItem = new HashMap<>();
        }
        canClickItem.put(viewId, listener);
    }

    private void addInternalClickListener(final View itemView, final Integer position, final Object value) {
        if (canClickItem == null || itemView == null) {
            return;
        }
        // Ids not found in this row's layout are skipped, so ids that only some row layouts
        // contain can still be registered.
        for (Integer key : canClickItem.keySet()) {
            View inView = itemView.findViewById(key);
            final onInternalClickListener listener = canClickItem.get(key);
            if (inView != null && listener != null) {
                // A new listener per bind replaces the one left from the row's previous position,
                // so a recycled row reports its current position and item.
                inView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnClickListener(itemView, v, position, value);
                    }
                });
            }
        }
    }

    /**
     * Click on a child view of a row: the row view, the clicked view, the row position and the
     * row's item.
     */
    public interface onInternalClickListener {
        void OnClickListener(View parentV, View v, Integer position, Object values);
    }

    /**
     * Position to row view. A named, non-generic map type, so subclasses that extend the raw
     * BaseListAdapter still get View back from map.get.
     */
    public static class ViewMap extends HashMap<Integer, View> {
    }
}
