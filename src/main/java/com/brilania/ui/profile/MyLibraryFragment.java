/*
 * Inflates the fragment_my_library layout and returns it. It binds no views and starts no
 * transactions, so its fragment fields keep their initial values.
 */
package com.brilania.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilania.R;

public class MyLibraryFragment extends Fragment {

    Fragment fragment = null;
    FrameLayout frame_published;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTabTransaction;
    int fragmentIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_library, container, false);
    }
}
