/*
 * Backs a ViewPager with fragments and their tab titles, kept in two lists that share an index.
 * Adding a page appends to both lists and tells the pager the page count changed.
 */
package com.sylevio.skytj;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of titled fragments, in the order they are added.
 */
public class ViewpagerAdapter extends FragmentPagerAdapter {
    /**
     * Parallel to titles: index i of each list is one page. addFragment is the only code that
     * grows them, so their sizes stay equal.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewpagerAdapter(@NonNull FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        // Without this the pager would keep its old count and not show the new page.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position must be below getCount(), or List.get throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
