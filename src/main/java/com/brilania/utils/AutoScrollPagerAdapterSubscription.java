/*
 * Supplies a three-page ViewPager of SlideFragmentSubscription pages. Each page is built with its
 * one-based position, so position 0 becomes newInstance(1) and position 2 becomes newInstance(3).
 */
package com.brilania.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AutoScrollPagerAdapterSubscription extends FragmentPagerAdapter {


    public AutoScrollPagerAdapterSubscription(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return  SlideFragmentSubscription.newInstance(position+1);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
