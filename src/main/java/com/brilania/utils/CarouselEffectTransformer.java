/*
 * Shrinks each ViewPager page and pulls it toward the centre in proportion to its horizontal
 * distance from the pager's middle, giving a carousel look. Pages nearer the middle also get a
 * higher elevation.
 */
package com.brilania.utils;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class CarouselEffectTransformer implements ViewPager.PageTransformer {
    private int maxTranslateOffsetX;
    private ViewPager viewPager;

    public CarouselEffectTransformer(Context context){
        // 180dp converted to pixels once; this is the translation applied at an offsetRate of 1.
        this.maxTranslateOffsetX=  dp2px(context, 180);
    }
    @Override
    public void transformPage(View view, float position) {
        // Cached from the first page's parent, which assumes that pages are direct children of the
        // ViewPager.
        if(viewPager==null){
            viewPager = (ViewPager) view.getParent();
        }

        int leftInScreen= view.getLeft() - viewPager.getScrollX();
        int centerXInViewPager = leftInScreen+view.getMeasuredWidth() /2;
        int offsetX = centerXInViewPager- viewPager.getMeasuredWidth() / 2;
        // Example: with a pager 1000px wide and a page centre 500px right of the middle, the rate
        // is 0.19, the scale is 0.81, and the page shifts left by 0.19 of maxTranslateOffsetX.
        float offsetRate = ((float) 0.38*offsetX) / viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }


        // Set elevation so that scrolling view's is over the previous and next
        ViewCompat.setElevation(view, scaleFactor);
    }

    //for pixels
    private int dp2px(Context context, float dipValue){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; 180dp at density 2.625 is 472.5, which is stored
        // as 473.
        return (int)(dipValue * scale + 0.5f);
    }
}
