/*
 * Serves a list of fragments to a ViewPager, one page per entry, and can replace the whole list
 * later.
 */
package com.braratra.captain.ui.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the organisation search screen, one fragment per tab. It keeps the legacy behaviour
 * (setUserVisibleHint on page changes), which SearchAllFragment and SearchFragment use to search
 * when their page becomes visible.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();

    public SearchPagerAdapter(FragmentManager fm) {
        // In this mode every page is resumed as usual, and which page is current is reported only
        // through setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        // A null list becomes empty, so getCount returns 0 instead of throwing. The list is kept
        // rather than copied, so the caller's later edits show after the next
        // notifyDataSetChanged.
        this.fragmentList = fragmentList == null ? new ArrayList<>() : fragmentList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position must be below getCount.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
