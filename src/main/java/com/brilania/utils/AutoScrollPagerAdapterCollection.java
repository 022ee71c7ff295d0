/*
 * Supplies one SlideFragmentCollections page per Bundle in the given list, in list order. Each
 * page gets its bundle as arguments, so the page count always equals the list size, and an empty
 * list gives no pages.
 */
package com.brilania.utils;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AutoScrollPagerAdapterCollection extends FragmentPagerAdapter {


    private static final String ARG_SECTION_NUMBER = "section_number";

    public AutoScrollPagerAdapterCollection(@NonNull FragmentManager fm, List<Bundle> bundles) {
        super(fm);
        bundList = bundles;
    }

    List<Bundle> bundList;

    @NonNull
    @Override
    public SlideFragmentCollections getItem(int position) {
        SlideFragmentCollections fragment = new SlideFragmentCollections();
        // Position n takes the nth bundle, so the list must still hold at least getCount entries
        // when pages are built.
        fragment.setArguments(bundList.get(position));
        return  fragment;
    }

    @Override
    public int getCount() {
        return bundList.size();
    }
}
