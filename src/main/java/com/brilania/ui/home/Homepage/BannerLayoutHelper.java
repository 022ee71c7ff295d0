/*
 * Drives a banner carousel: it shows a shimmering placeholder while banners load, then fills a
 * SliderLayout with one image slide per banner and a row of text dots that follow the selected
 * page. The owner calls showSkeleton first, then onBannerDetailsFetched or
 * onBannerDetailsNullOrEmpty with the outcome. The fetched list stays in bannerList, so a tapped
 * slide finds its banner through the index stored in the slide's bundle. A tap opens a browser, a
 * collection screen or a book screen, chosen by the banner's type, and onPause and onResume stop
 * and restart the slider's auto-cycling.
 */
package com.brilania.ui.home.Homepage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.model.BannerModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.home.CollectionAllActivity;
import com.brilania.utils.Constants;

import java.util.ArrayList;

/**
 * Acts as both the click listener and the page-change listener of the slider it wraps, so slide
 * taps and page changes both come back to this object.
 */
public class BannerLayoutHelper implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    private final LinearLayout dotsLayout;
    private final SliderLayout sliderLayout;
    private final Context context;
    /**
     * One TextView per banner, in slide order, so that dot i belongs to slide i; each
     * setSliderLayout call builds the list again.
     */
    private ArrayList<TextView> dots;
    /**
     * Starts empty and is replaced by the model's own list when data arrives; onSliderClick
     * indexes into it, so it must hold the same banners, in the same order, as the slider.
     */
    private ArrayList<BannerModel.BannerData> bannerList = new ArrayList<>();
    private LayoutInflater inflater;

    private LinearLayout bannerSkeletonLayout;
    private ShimmerFrameLayout bannerShimmerLayout;

    public BannerLayoutHelper(SliderLayout sliderLayout, LinearLayout dotsLayout, LinearLayout bannerSkeletonLayout, Context context, LayoutInflater inflater, ShimmerFrameLayout bannerShimmerLayout) {
        this.sliderLayout = sliderLayout;
        this.dotsLayout = dotsLayout;
        this.bannerSkeletonLayout = bannerSkeletonLayout;
        this.context = context;
        this.inflater = inflater;
        this.bannerShimmerLayout = bannerShimmerLayout;

    }

    /**
     * Requires bannerList to be set first. Any existing slides and dots are cleared and rebuilt.
     */
    public void setSliderLayout() {
        // Clearing first lets a second fetch rebuild the carousel without stacking duplicate
        // slides or dots.
        sliderLayout.removeAllSliders();
        dotsLayout.removeAllViews();
        // Must run before dotsIndicator, which only walks the list that getDots creates.
        getDots();
        for (int i = 0; i < bannerList.size(); i++) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(context);
            defaultSliderView
                    .image(bannerList.get(i).getBannerImage())
                    .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                    .setOnSliderClickListener(BannerLayoutHelper.this);
            // The bundle carries the loop index i, which onSliderClick reads back to find the
            // banner that was tapped.
            defaultSliderView.bundle(new Bundle());
            defaultSliderView.getBundle().putInt("position", i);
            sliderLayout.addSlider(defaultSliderView);
        }
        sliderLayout.setVisibility(View.VISIBLE);
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        // Sets the auto-cycle interval to 5000.
        sliderLayout.setDuration(5000);
        sliderLayout.movePrevPosition(false);
        // Removing the listener before adding it means repeated rebuilds leave a single
        // registration, so each page change reaches onPageSelected once.
        sliderLayout.removeOnPageChangeListener(BannerLayoutHelper.this);
        sliderLayout.addOnPageChangeListener(BannerLayoutHelper.this);
        // The dots keep the default text colour until the first onPageSelected call runs
        // changeDot.
        dotsIndicator();
    }

    private void getDots() {
        dots = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            // Each dot is built with the application context, not the screen's context.
            dots.add(new TextView(context.getApplicationContext()));
        }
    }

    private void dotsIndicator() {
        for (int i = 0; i < dots.size(); i++) {
            // Each dot is one character parsed from an HTML entity, shown at text size 18.
            dots.get(i).setText(Html.fromHtml("&#9679;"));
            dots.get(i).setTextSize(18);
            dotsLayout.addView(dots.get(i));
        }
    }

    /**
     * Colours the dot at pos with the primary colour and every other dot gray. With three dots and
     * pos 1, dots 0 and 2 turn gray and dot 1 turns primary. A pos outside the list leaves all the
     * dots gray.
     */
    private void changeDot(int pos) {
        for (int i = 0; i < dots.size(); i++) {
            if (i == pos) {
                dots.get(i).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                dots.get(i).setTextColor(context.getResources().getColor(R.color.gray));
            }
        }

    }

    public void onBannerDetailsFetched(BannerModel bannerModel) {
        // The skeleton is hidden on both paths. That makes the slider and the dots visible, which
        // the empty path then hides again.
        showBannerSkeleton(false);
        // A null list and an empty list are handled the same way: the carousel is hidden.
        if (bannerModel.getBannerData() != null && bannerModel.getBannerData().size() > 0) {
            bannerList = bannerModel.getBannerData();
            setSliderLayout();
        } else {
            onBannerDetailsNullOrEmpty();
        }
    }

    public void onBannerDetailsNullOrEmpty() {
        showBannerSkeleton(false);
        sliderLayout.setVisibility(View.GONE);
        dotsLayout.setVisibility(View.GONE);
    }

    public void onSliderClick(BaseSliderView slider) {
        // Reads back the index stored in setSliderLayout and uses it for both the type and the
        // banner passed on.
        int position = slider.getBundle().getInt("position");
        bannerImageOnClick(position, bannerList.get(position).getBannerType(), bannerList.get(position));
    }

    private void bannerImageOnClick(int position, int type, BannerModel.BannerData banner) {
        // Chooses the action by comparing the type with the Constants banner types; a type that
        // matches none of them does nothing.
        if (type == Constants.Banner_Type_URL) {
            // startActivity throws ActivityNotFoundException when no installed app handles
            // ACTION_VIEW for the URL; the catch turns that into a long toast instead of a crash.
            try {
                Intent bannerUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getContentUrl()));
                context.startActivity(bannerUrlIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No application can handle this request."
                        + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else if (type == Constants.Banner_Type_Collection) {
            Intent collectionIntent = new Intent(context, CollectionAllActivity.class);
            collectionIntent.putExtra("COLLECTION_ID", banner.getContentTypeId());
            collectionIntent.putExtra("COLLECTION_NAME", "Collection 01");
            collectionIntent.putExtra("COLLECTION_TYPE", type);
            context.startActivity(collectionIntent);
        } else if (type == Constants.Banner_Type_Book || type == Constants.Banner_Type_Short) {
            Intent bookIntent = new Intent(context, BookInfoSectionsActivity.class);
            bookIntent.putExtra("BOOK_ID", banner.getContentTypeId());
            bookIntent.putExtra(Constants.BOOK_TYPE, type);
            context.startActivity(bookIntent);
        } else if (type == Constants.Banner_Type_Insight) {
            Intent bookIntent = new Intent(context, BookInfoSectionsActivity.class);
            bookIntent.putExtra("BOOK_ID", banner.getContentTypeId());
            bookIntent.putExtra("Free", "NotFreePick");
            bookIntent.putExtra(Constants.BOOK_TYPE, type);
            context.startActivity(bookIntent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // changeDot reads colours through context, so it is only called when a context is present.
        if (context != null) {
            changeDot(position);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void onPause() {
        sliderLayout.stopAutoCycle();
    }

    /**
     * Restarts auto-cycling that onPause stopped.
     */
    public void onResume() {
        if (sliderLayout != null) {
            sliderLayout.startAutoCycle();
        }
    }

    /**
     * With true, it clears the container and inflates a fresh placeholder, so repeated calls don't
     * stack copies; it then starts the shimmer and hides the slider and dots. With false, it stops
     * the shimmer, hides the placeholder and shows the slider and dots again.
     */
    private void showBannerSkeleton(boolean isSkeleton) {

        if (isSkeleton) {
            bannerSkeletonLayout.removeAllViews();
            ViewGroup skeletonLayoutBanner = (ViewGroup) inflater.inflate(R.layout.banner_skeleton_layout, null);

            bannerSkeletonLayout.addView(skeletonLayoutBanner);
            bannerShimmerLayout.startShimmer();
            bannerShimmerLayout.setVisibility(View.VISIBLE);
            bannerSkeletonLayout.setVisibility(View.VISIBLE);
            sliderLayout.setVisibility(View.GONE);
            dotsLayout.setVisibility(View.GONE);

        } else {
            bannerShimmerLayout.stopShimmer();
            bannerShimmerLayout.setVisibility(View.GONE);
            bannerSkeletonLayout.setVisibility(View.GONE);

            sliderLayout.setVisibility(View.VISIBLE);
            dotsLayout.setVisibility(View.VISIBLE);

        }
    }

    public void showSkeleton() {
        showBannerSkeleton(true);
    }
}
