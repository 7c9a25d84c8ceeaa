/*
 * PagerAdapter that shows a fixed list of ready-made Views, one per page. Pages are attached to
 * the container when shown and detached when the pager drops them. The Views stay in the list, so
 * the same instance is added again when the page returns.
 */
package com.braratra.captain.ui.login.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 每页一个现成的 View（引导页）
 */
public class PagerViewAdapter extends PagerAdapter {
    /**
     * Stored as given, not copied; the page count follows its size.
     */
    private final List<View> viewList;

    public PagerViewAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the View itself, so a page matches only its own
        // View.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the View; the list still holds it for the next instantiateItem at that
        // position.
        container.removeView((View) object);
    }
}
