/*
 * Shows a shimmering placeholder while content loads and hides it afterwards. showSkeleton clears
 * the container, inflates the chosen skeleton layout into it, starts the shimmer and makes both
 * views visible; hideSkeleton stops the shimmer and sets both views to GONE. Call
 * setSkeletonLayoutId before showSkeleton to pick a layout, or a default is used.
 */
package com.brilania.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;

public class SkeletonHelper {

  private final LinearLayout skeletonLayout;
  private final LayoutInflater inflater;
  /**
   * Boxed so null can mean unset; the first show replaces null with the default, which then stays.
   */
  private Integer skeletonLayoutId;
  private final ShimmerFrameLayout shimmerLayout;

  public void setSkeletonLayoutId(int skeletonLayoutId) {
    this.skeletonLayoutId = skeletonLayoutId;
  }

  public SkeletonHelper(LinearLayout skeletonLayout, ShimmerFrameLayout shimmerLayout, LayoutInflater inflater) {
    this.skeletonLayout = skeletonLayout;
    this.shimmerLayout = shimmerLayout;
    this.inflater = inflater;
  }

  private void showSkeletonLayout(boolean showSkeletonLayout) {
    if (showSkeletonLayout) {

      if (skeletonLayoutId==null) {
        skeletonLayoutId = R.layout.skeleton_layout;
      }

      // Clearing first keeps repeated show calls from stacking several skeletons.
      skeletonLayout.removeAllViews();

      ViewGroup skeletonLayoutToShow = (ViewGroup) inflater.inflate(skeletonLayoutId, null);
      skeletonLayout.addView(skeletonLayoutToShow);

      shimmerLayout.startShimmer();
      shimmerLayout.setVisibility(View.VISIBLE);
      skeletonLayout.setVisibility(View.VISIBLE);

    } else {
      shimmerLayout.stopShimmer();
      shimmerLayout.setVisibility(View.GONE);
      skeletonLayout.setVisibility(View.GONE);
    }
  }

  public void showSkeleton() {
    showSkeletonLayout(true);
  }

  public void hideSkeleton() {
    showSkeletonLayout(false);
  }
}
