/*
 * Shows the remove_follower_sheet layout as a modal bottom-sheet dialog. onCreateView inflates it,
 * finds the lay_custom view's BottomSheetBehavior and opens it fully expanded. getTheme gives the
 * dialog the app's bottom-sheet style.
 */
package com.brilania.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brilania.R;

public class BottomSheetFragment  extends BottomSheetDialogFragment {

    LinearLayout layoutBottomSheet;
    BottomSheetBehavior sheetBehavior;
    LinearLayout lay_dialog;
    ButtonWithProgress btn_no;
    ButtonWithProgress  btn_yes;

    RelativeLayout lay_yes,lay_no;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.remove_follower_sheet, container, false);

       layoutBottomSheet = view.findViewById(R.id.lay_custom);
        // This throws IllegalArgumentException if lay_custom's layout params carry no
        // BottomSheetBehavior, so the layout must declare one on that view.
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // No reaction to sheet movement is registered, since both callback bodies are empty.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        return view;
    }

    /**
     * DialogFragment reads getTheme when it builds its dialog, so this style takes effect without
     * any call to setStyle.
     */
    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

}
