/*
 * Shows a looping, auto-scrolling banner of six poster images. onCreateView inflates the layout,
 * finds the InfiniteIndicator, fills pageViews with fixed Page entries, then configures the
 * indicator and hands it that list. Each Page is built with this fragment as its click listener,
 * so taps come back to onPageClick. Of the ViewPager.OnPageChangeListener methods, only
 * onPageSelected has a body, and it records the selected index in pagerSelectdPos.
 */
package com.brilania.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.lightsky.infiniteindicator.IndicatorConfiguration;
import cn.lightsky.infiniteindicator.InfiniteIndicator;
import cn.lightsky.infiniteindicator.OnPageClickListener;
import cn.lightsky.infiniteindicator.Page;

import com.brilania.R;
import com.brilania.utils.PicassoLoader;

import java.util.ArrayList;

public class InformationPage extends Fragment implements ViewPager.OnPageChangeListener, OnPageClickListener {
    private Activity mActivity;
    private ArrayList<Page> pageViews;
      /**
       * Both this field and infinite_anim_line are looked up from R.id.infinite_anim_line;
       * initAnimLineIndicator configures the view through this one.
       */
      private InfiniteIndicator mAnimLineIndicator;
    private FragmentManager fragmentManager;

    RelativeLayout bannerLay;
    getSelectedFragment frag;
    InfiniteIndicator infinite_anim_line;
    /**
     * Starts at -1, meaning no page has been reported selected yet; onPageSelected overwrites it
     * with the new index.
     */
    int pagerSelectdPos = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.infornation_page, container, false);

        mActivity = getActivity();
        bannerLay =view. findViewById(R.id.bannerLay);
        mAnimLineIndicator =view. findViewById(R.id.infinite_anim_line);
        infinite_anim_line =view. findViewById(R.id.infinite_anim_line);

        // initData must run before initAnimLineIndicator, because notifyDataChange reads
        // pageViews. In the other order it would receive null.
        initData();
        initAnimLineIndicator();
        fragmentManager = getFragmentManager();

        return view;
    }

    /**
     * Builds a new list on each call, so a recreated view gets six pages, not twelve; the order of
     * the adds is the order in which the banner shows them.
     */
    private void initData() {
        pageViews = new ArrayList<>();
        pageViews.add(new Page("A", R.drawable.poster_one, this));
        pageViews.add(new Page("B",R.drawable.poster_two, this));
        pageViews.add(new Page("C",R.drawable.poster_three, this));
        pageViews.add(new Page("D",R.drawable.poster_four, this));
        pageViews.add(new Page("E",R.drawable.poster_five, this));
        pageViews.add(new Page("F",R.drawable.poster_six, this));
    }

    public interface getSelectedFragment {
        public void getfrag(boolean check);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pagerSelectdPos = position;
    }

    /**
     * Picasso loads the images, and auto-scroll plus loop keep the banner cycling with the
     * indicator at centre bottom; init applies this configuration before notifyDataChange supplies
     * the pages.
     */
    private void initAnimLineIndicator() {
        IndicatorConfiguration configuration = new IndicatorConfiguration.Builder()
                .imageLoader(new PicassoLoader())
                .isAutoScroll(true)
                .isLoop(true).scrollDurationFactor(7)
                .internal(3000)
                .direction(1)
                .position(IndicatorConfiguration.IndicatorPosition.Center_Bottom)
                .build();
        mAnimLineIndicator.init(configuration);
        mAnimLineIndicator.notifyDataChange(pageViews);
    }

    @Override
    public void onPageClick(int position, Page page) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
