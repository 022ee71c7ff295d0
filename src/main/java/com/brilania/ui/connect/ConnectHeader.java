/*
 * Fragment that only inflates fragment_connect_header into its container without attaching it, and
 * has no other behaviour.
 */
package com.brilania.ui.connect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brilania.R;

public class ConnectHeader extends Fragment {
    public ConnectHeader() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect_header, container, false);
    }
}
