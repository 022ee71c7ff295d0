/*
 * Runs the onboarding carousel: loadData builds three items, each with a title, a description and
 * an image, the ViewPager shows them, and a row of dot images marks the current page. A
 * self-reposting Runnable advances the pager every delay milliseconds while the activity is
 * resumed, wrapping from the last page to the first. Manual swipes and automatic moves both pass
 * through onPageSelected, which keeps previous_pos and the dots in step. Two buttons open SignUp
 * and SignIn.
 */
package com.brilania.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.brilania.R;
import com.brilania.adapter.OnBoard_Adapter;
import com.brilania.model.OnBoardItem;
import com.brilania.utils.StatusBarHandler;

import java.util.ArrayList;

public class OnBoardingActivity extends AppCompatActivity {

    private ViewPager onboard_pager;
    Button get_started_button;
    Button signin_button;
    private OnBoard_Adapter mAdapter;
    /**
     * Milliseconds between automatic page moves, used both for the first post in onResume and for
     * each repost.
     */
    int delay = 3000;
    /**
     * Index of the page currently shown; the runnable advances from it and onPageSelected
     * overwrites it.
     */
    int previous_pos = 0;

    private LinearLayout pager_indicator;
    private int dotsCount;
    private ImageView[] dots;
    int page = 0;

    ArrayList<OnBoardItem> onBoardItems = new ArrayList<>();

    private Handler handler;

    Runnable runnable = new Runnable() {
        public void run() {
            // Wraps to the first page after the last: with 3 items, previous_pos 2 gives 3 - 1 <=
            // 2, so it becomes 0, while previous_pos 0 becomes 1.
            if (mAdapter.getCount() - 1 <= previous_pos)
                previous_pos = 0;
            else
                previous_pos = previous_pos + 1;
            onboard_pager.setCurrentItem(previous_pos, true);
            // Reposting itself keeps the cycle going until onPause removes it.
            handler.postDelayed(this, delay);
        }
    };


    /**
     * True until the indicator dots exist, so setUiPageViewController adds views to
     * pager_indicator only while it is set, then clears it.
     */
    boolean setUI = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_on_boarding);

        StatusBarHandler.darkenStatusBar(this, R.color.onBoardingBgColor);
        handler = new Handler();

        onboard_pager = findViewById(R.id.pager_introduction);
        pager_indicator = findViewById(R.id.viewPagerCountDots);
        get_started_button = findViewById(R.id.get_started_button);
        signin_button = findViewById(R.id.signin_button);

        // Items must be loaded before the adapter is built, since the adapter receives this list
        // and dotsCount comes from its count.
        loadData();

        mAdapter = new OnBoard_Adapter(this, onBoardItems);

        onboard_pager.setAdapter(mAdapter);
        onboard_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Storing the selected page lets the timer continue from wherever the user swiped
                // to, rather than from its own last position.
                previous_pos = position;
                setControllerColler(previous_pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Must run after setAdapter, because the number of dots is taken from the adapter.
        setUiPageViewController();

        get_started_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SignUp.class);
                startActivity(intent);
            }
        });

        signin_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                startActivity(intent);
            }
        });

    }


    public void loadData() {
        // The three arrays are read with the same index, so desc and imgId must be at least as
        // long as title.
        int[] title = {R.string.ob_header1, R.string.ob_header2, R.string.ob_header3};
        int[] desc = {R.string.ob_desc1, R.string.ob_desc2, R.string.ob_desc3};
        int[] imgId = {R.drawable.reading, R.drawable.reading, R.drawable.reading};

        for (int i = 0; i < title.length; i++) {
            OnBoardItem item = new OnBoardItem();
            item.setImageID(imgId[i]);
            item.setTitle(getResources().getString(title[i]));
            item.setDescription(getResources().getString(desc[i]));
            onBoardItems.add(item);
        }
    }

    private void setUiPageViewController() {

        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];
        if (setUI) {

            for (int i = 0; i < dotsCount; i++) {
                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.non_selected_item_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // These margins are in pixels, not dp.
                params.setMargins(6, 0, 6, 0);

                pager_indicator.addView(dots[i], params);
            }
            setUI = false;
        }
        // Page 0 is shown first, so its dot starts out selected.
        dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selected_item_dot));
    }


    /**
     * Handles positions 0, 1 and 2 only, each case highlighting one dot and resetting the other
     * two. It indexes dots 0 to 2 directly, so it needs at least three dots, which loadData's
     * three items provide.
     */
    public void setControllerColler(int previous_pos) {
        switch (previous_pos) {
            case 0:
                dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selected_item_dot));
                dots[1].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.non_selected_item_dot));
                dots[2].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.non_selected_item_dot));
                break;
            case 1:
                dots[1].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selected_item_dot));
                dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.non_selected_item_dot));
                dots[2].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.non_selected_item_dot));
                break;
            case 2:
                dots[2].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selected_item_dot));
                dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.non_selected_item_dot));
                dots[1].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.non_selected_item_dot));
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the auto-advance one delay after the screen returns; paired with onPause so that
        // only one reposting chain runs at a time.
        handler.postDelayed(runnable, delay);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this removal the runnable would keep reposting while the activity is paused, and
        // the next onResume would start a second chain.
        handler.removeCallbacks(runnable);
    }

}
