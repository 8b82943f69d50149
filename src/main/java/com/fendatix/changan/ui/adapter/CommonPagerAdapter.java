/*
 * Serves a list of fragments to a ViewPager, one page per entry, and a null list gives zero pages.
 * FragmentPagerAdapter calls getItem only for a position that has no fragment yet. Replacing a
 * list entry after its page was created therefore does not change that page.
 */
package com.fendatix.changan.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的Fragment页面适配器，页面顺序即传入列表的顺序
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public CommonPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
