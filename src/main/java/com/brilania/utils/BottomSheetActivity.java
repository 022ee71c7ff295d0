/*
 * Shows the remove_follower_sheet layout as a full activity and expands its lay_custom view's
 * bottom sheet as soon as the activity is created. No state or slide changes are acted on.
 */
package com.brilania.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilania.R;

public class BottomSheetActivity extends AppCompatActivity {

    LinearLayout layoutBottomSheet;
    BottomSheetBehavior sheetBehavior;
    LinearLayout lay_dialog;
    ButtonWithProgress btn_no;
    ButtonWithProgress  btn_yes;

    RelativeLayout lay_yes,lay_no;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remove_follower_sheet);

       layoutBottomSheet = findViewById(R.id.lay_custom);
        // BottomSheetBehavior.from throws IllegalArgumentException unless lay_custom is a
        // CoordinatorLayout child whose layout params carry a BottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Both callback methods are empty, so dragging or collapsing the sheet triggers nothing
        // here.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

    }


}
