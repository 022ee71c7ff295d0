/*
 * One onboarding page whose title, subtitle and picture are chosen by an index. newInstance stores
 * the index in the arguments, onCreate passes it to a fragment-scoped view model, and onCreateView
 * observes an Integer from that view model and uses it to index three parallel resource arrays.
 */
package com.brilania.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.brilania.R;

public class SlideFragment extends Fragment {

  private static final String ARG_SECTION_NUMBER = "section_number";
  private SliderViewModel sliderViewModel;

  public static SlideFragment newInstance(int index) {
    SlideFragment slideFragment = new SlideFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(ARG_SECTION_NUMBER, index);
    slideFragment.setArguments(bundle);
    return slideFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to this fragment, so each page instance keeps its own view model.
    sliderViewModel =
        ViewModelProviders.of(this).get(SliderViewModel.class);

    // Falls back to 1 when the fragment was created without arguments, for example not through
    // newInstance.
    int index = 1;
    if (getArguments() != null) {
      index = getArguments().getInt(ARG_SECTION_NUMBER);
    }
    sliderViewModel.setIndex(index);
  }

  /**
   * The three arrays are parallel: entry i of each belongs to the same page, so they must keep the
   * same length and order.
   */
  private static final int[] PAGE_TITLES = new int[]{
      R.string.welcome,
      R.string.read_on,
      R.string.connect_with_ease,
  };

  private static final int[] PAGE_SUBTITLES = new int[]{
      R.string.connect_with_you,
      R.string.readon_below_pencil,
      R.string.connect_below_favourite,
  };

  private static final int[] PAGE_IMAGE = new int[]{
      R.drawable.img_welcome_one_one,
      R.drawable.img_welcome_two,
      R.drawable.img_welcome_third,
  };


  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_slider, container, false);
    final TextView txt_WelcomeTitle = root.findViewById(R.id.txt_welcomeTitle);
    final TextView txt_WelcomeSubTitle = root.findViewById(R.id.txt_welcomeText);
    final ImageView img_WelcomeImage = root.findViewById(R.id.img_WelcomeImages);
    sliderViewModel.getText().observe(getViewLifecycleOwner(), new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer integer) {
        // The observed value is used directly as an array index, so it must lie between 0 and 2; a
        // null value fails when it is unboxed.
        txt_WelcomeTitle.setText(PAGE_TITLES[integer]);
        txt_WelcomeSubTitle.setText(PAGE_SUBTITLES[integer]);
        img_WelcomeImage.setImageResource(PAGE_IMAGE[integer]);
      }
    });
    return root;
  }
}
