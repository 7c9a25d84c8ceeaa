/*
 * Pages a ViewPager through a given list of RecyclerViews and uses each view itself as the page
 * key. instantiateItem adds the view and returns it, isViewFromObject compares by identity, and
 * destroyItem removes it again.
 */
package com.braratra.captain.ui.car.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FunctionPagerAdapter extends PagerAdapter {

    private List<RecyclerView> viewList;

    public FunctionPagerAdapter(List<RecyclerView> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));

        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }
    /**
     * Returns the same list the adapter reads, so a caller that changes it must call
     * notifyDataSetChanged.
     */
    public List<RecyclerView> getViewList() {
        return viewList;
    }
}
