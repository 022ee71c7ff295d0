/*
 * Fragment that only inflates fragment_suited_for and keeps a reference to its txt_noSuitedBooks
 * view. It loads no data, and nothing else in the class reads or changes that view.
 */
package com.brilania.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

public class SuitedForFragment extends Fragment {

    TextViewWithFont txt_noSuitedBooks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View  view = inflater.inflate(R.layout.fragment_suited_for, container, false);
        txt_noSuitedBooks = view.findViewById(R.id.txt_noSuitedBooks);
        return view;
    }
}
