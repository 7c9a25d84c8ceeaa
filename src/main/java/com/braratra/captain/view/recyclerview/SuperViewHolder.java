/*
 * ViewHolder that caches child views by id so repeated binds avoid findViewById. The setters fetch
 * views through getView and return this, so calls can be chained.
 */
package com.braratra.captain.view.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder：按 id 缓存条目内的控件
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    /**条目内控件点击回调*/
    public interface OnClickListener {
        void onClick();
    }

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View childView = views.get(viewId);
        // A missing id stores null, so it is looked up again on the next call.
        if (childView == null) {
            childView = itemView.findViewById(viewId);
            views.put(viewId, childView);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (T) childView;
    }

    public SuperViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public SuperViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public SuperViewHolder setOnClickListener(int viewId, final OnClickListener listener) {
        View view = getView(viewId);
        // The wrapper ignores a null listener, but the view is still given a click handler.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
        return this;
    }
}
