/*
 * Supplies a fixed list of prebuilt page views to a ViewPager. Pages are added to the container at
 * most once and this adapter never removes them; with two or more pages, each page takes a third
 * of the pager width.
 */
package com.braratra.captain.ui.login.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class LoginUserViewPagerAdapter extends PagerAdapter {
    private List<View> pageList;

    public LoginUserViewPagerAdapter(List<View> pageList) {
        this.pageList = pageList;

    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page is added only if no child sits at that index, so a page the pager asks for again
        // after the empty destroyItem is not added twice.
        if (container.getChildAt(position)==null) {
            container.addView(pageList.get(position), position);
        }

        return pageList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public float getPageWidth(int position) {
        return getCount()>=2?0.33333334f:1.0f;
    }
}
