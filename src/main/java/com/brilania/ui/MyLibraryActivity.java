/*
 * Displays the library layout under a status bar darkened to appDarkColor, with all of its setup
 * done in onCreate.
 */
package com.brilania.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.brilania.R;
import com.brilania.utils.StatusBarHandler;

public class MyLibraryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_library);

        StatusBarHandler.darkenStatusBar(this, R.color.appDarkColor);

        SwitchCompat switchCompat = findViewById(R.id.switchCompat);

    }
}
