/*
 * Shows genres from the genre-list endpoint as an auto-advancing pager, with a radio group marking
 * the current page. onCreateView creates the handler and starts the request. A 200 response
 * installs the adapter and a page listener that keeps page and the radio group in step with
 * swipes. While the fragment is resumed, the runnable moves one page every delay milliseconds and
 * posts itself again, and onPause removes it. page is shared by the runnable and the listener, so
 * after a manual swipe the auto-advance continues from the swiped page.
 */
package com.brilania.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.GenreModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingBooksFragment extends Fragment {
    Activity activity;
    RadioGroup radioGroup;
    private TrendingPagerAdapter mAdapter;
    private ViewPager viewPager;
    private Handler handler;
    /**
     * The step interval in milliseconds, used by postDelayed.
     */
    private final int delay = 2000;
    /**
     * Index of the page currently shown, written by both the runnable and onPageSelected.
     */
    private int page = 0;

    // Auto-advances the pager, wrapping back to the first page after the last one
    Runnable runnable = new Runnable() {
        public void run() {
            // If the response hasn't arrived, or it produced no pages, the runnable returns
            // without posting itself again. Auto-advance then only starts at a later onResume.
            if (mAdapter != null && mAdapter.getCount() > 0) {
                // With 6 pages, page 5 wraps to 0 and page 2 steps to 3.
                if (mAdapter.getCount() - 1 <= page) {
                    page = 0;
                } else {
                    page++;
                }
                viewPager.setCurrentItem(page, true);
                handler.postDelayed(this, delay);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trending_books, container, false);
        radioGroup = view.findViewById(R.id.radiogroup);
        // Created here, so onResume and onPause can post and remove the runnable only after the
        // view exists.
        handler = new Handler();

        viewPager = (ViewPager) view.findViewById(R.id.pager_trending);
        callApi(viewPager);

        return view;
    }

    public void callApi(ViewPager view_pager) {

        Call<GenreModel> call = HttpRef.createServiceWitHeader().getGenreList();
        call.enqueue(new Callback<GenreModel>() {
            @Override
            public void onResponse(Call<GenreModel> call, Response<GenreModel> response) {
                // Only status 200 builds the pager; any other code, and onFailure, leave it
                // without an adapter.
                if (response.code() == 200) {
                    mAdapter = new TrendingPagerAdapter(getActivity(), response.body().getGenreDetails());
                    view_pager.setAdapter(mAdapter);

                    view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Syncing page lets the next automatic step continue from the page the
                            // user chose.
                            page = position;
                            // Positions 0 to 5 match the six radio buttons; getCount is capped at
                            // 6, so no other position occurs.
                            switch (position) {
                                case 0:
                                    radioGroup.check(R.id.radioButton);
                                    break;
                                case 1:
                                    radioGroup.check(R.id.radioButton2);
                                    break;
                                case 2:
                                    radioGroup.check(R.id.radioButton3);
                                    break;
                                case 3:
                                    radioGroup.check(R.id.radioButton4);
                                    break;
                                case 4:
                                    radioGroup.check(R.id.radioButton5);
                                    break;
                                case 5:
                                    radioGroup.check(R.id.radioButton6);
                                    break;
                            }

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GenreModel> call, Throwable t) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first automatic step comes one delay after resuming.
        handler.postDelayed(runnable, delay);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the runnable stops the self-posting loop while paused.
        handler.removeCallbacks(runnable);
    }

}
