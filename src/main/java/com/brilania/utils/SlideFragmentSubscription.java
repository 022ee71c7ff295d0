/*
 * Shows one subscription pitch page: a title, a subtitle and an image. onCreate takes the section
 * number from the arguments, or 1 if there are none, and passes it to the view model's setIndex.
 * onCreateView observes the view model's getText for the view's lifetime. It uses each Integer it
 * receives as a position in three parallel arrays, so slide i shows entry i of each.
 */
package com.brilania.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.brilania.R;

public class SlideFragmentSubscription extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private SliderViewModel sliderViewModel;


    /**
     * Parallel to PAGE_SUBTITLES and PAGE_IMAGE; all three must keep the same length and order. An
     * index outside 0–2 throws ArrayIndexOutOfBoundsException in the observer.
     */
    private static final int[] PAGE_TITLES = new int[]{
            R.string.unlimited_summaries,
            R.string.hours_of_content,
            R.string.join_us_now
    };

    private static final int[] PAGE_SUBTITLES = new int[]{
            R.string.get_access_subtitle,
            R.string.get_access_subtitle_one,
            R.string.get_access_subtitle_two


    };

    private static final int[] PAGE_IMAGE = new int[]{
            R.drawable.ic_sub_one,
            R.drawable.ic_sub_two,
            R.drawable.ic_pencil_logo_round_two
    };

    public static SlideFragmentSubscription newInstance(int index) {
        SlideFragmentSubscription fragment = new SlideFragmentSubscription();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so each page instance gets its own view model and index.
        sliderViewModel = ViewModelProviders.of(this).get(SliderViewModel.class);
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        sliderViewModel.setIndex(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_slide_subscription, container, false);
        final TextView txt_WelcomeTitle = (TextView) root.findViewById(R.id.txt_welcomeTitle);
        final TextView txt_WelcomeSubTitle = (TextView) root.findViewById(R.id.txt_welcomeText);
        final ImageView WelcomeImages = (ImageView) root.findViewById(R.id.img_WelcomeImages);

        // getViewLifecycleOwner stops updates when the view is destroyed, so the captured views
        // are never written after that. A null value would fail when unboxed as an array index.
        sliderViewModel.getText().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer index) {
                txt_WelcomeTitle.setText(PAGE_TITLES[index]);
                txt_WelcomeSubTitle.setText(PAGE_SUBTITLES[index]);
                WelcomeImages.setImageResource(PAGE_IMAGE[index]);
            }
        });
        return root;
    }
}
