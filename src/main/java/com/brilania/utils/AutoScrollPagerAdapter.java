/*
 * Supplies three fixed pages to a ViewPager. Each page is a SlideFragment built from a one-based
 * number, so position 0 gives newInstance(1) and position 2 gives newInstance(3).
 */
package com.brilania.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AutoScrollPagerAdapter extends FragmentPagerAdapter {


    public AutoScrollPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return  SlideFragment.newInstance(position+1);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
