/*
 * Holds fragments and their tab titles in two lists matched by position. getCount follows the
 * fragment list only.
 */
package com.fendatix.changan.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment页面适配器，带每页的标题（TabLayout.setupWithViewPager 读取 getPageTitle）
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only while no fragment exists yet for this position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be missing, or fewer than the pages. For example, with three fragments and
        // two titles, page 2 gets a null title.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
