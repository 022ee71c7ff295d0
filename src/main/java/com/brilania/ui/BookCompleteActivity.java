/*
 * Activity that only inflates activity_book_complete and tints the status bar with
 * onBoardingBgColor through StatusBarHandler.
 */
package com.brilania.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brilania.R;
import com.brilania.utils.StatusBarHandler;

public class BookCompleteActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_complete);
        StatusBarHandler.darkenStatusBar(this, R.color.onBoardingBgColor);

    }
}
