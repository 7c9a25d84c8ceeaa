/*
 * Caches a row's child views for a list adapter. get inflates a new row with a fresh holder or
 * takes the holder back from a recycled row's tag, and getView looks each child up by id once per
 * holder. The setters return the holder, so several can be chained in one statement.
 */
package com.braratra.captain.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @description: 通用的ViewHolder，配合 CommonAdapter 使用。
 * The holder is kept as the row view's tag, so a recycled row brings its holder and its cache of
 * child views with it.
 */
public class CommonViewHolder {

    /**
     * Child views already looked up, by id.
     */
    private final SparseArray<View> mViews;
    private final View mConvertView;
    private int mPosition;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mViews = new SparseArray<>();
        mPosition = position;
        // With attachToRoot false, parent only supplies layout params; the list adds the row
        // itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Inflates layoutId when convertView is null; otherwise reuses the holder stored in
     * convertView and moves it to position.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A convertView whose tag is not a CommonViewHolder is not reused, and a new row is
        // inflated. The layoutId of a reused row is not compared, so the row keeps the layout it
        // was inflated with.
        if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        // The position is moved so getPosition gives the row's current index, not the index it was
        // created for.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Finds a child view by id, once per holder.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // SparseArray.get returns null for both "absent" and "stored null", so an id missing
            // from the layout is searched again on every call.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        // A missing id gives null here and setText throws NullPointerException; the same holds for
        // the other setters.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
