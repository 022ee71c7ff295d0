/*
 * Displays the activity_test layout and does nothing else; it holds no state.
 */
package com.brilania.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brilania.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

    }
}
