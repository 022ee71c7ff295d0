/*
 * Shows a horizontally scrolling RecyclerView built in code, with no layout file. The host is
 * taken as the listener on attach and dropped on detach.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.ui.home.dummy.DummyContent;

import java.util.ArrayList;

/**
 * A plain list of popular items, shown with MyPopularRecyclerViewAdapter. Rows react to taps only
 * when the host implements OnPopularListFragmentInteractionListener.
 */
public class PopularFragment extends Fragment {

    /**
     * Has no methods; a host only needs to implement it to be passed to the adapter as the
     * listener.
     */
    public interface OnPopularListFragmentInteractionListener {
    }

    private OnPopularListFragmentInteractionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, and null is what the
        // adapter receives.
        if (context instanceof OnPopularListFragmentInteractionListener) {
            listener = (OnPopularListFragmentInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // Horizontal and not reversed, so items run left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false));
        // Starts with a fresh empty list that nothing here fills.
        recyclerView.setAdapter(new MyPopularRecyclerViewAdapter(requireActivity(), new ArrayList<DummyContent.DummyItem>(), listener));
        return recyclerView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referring to the host after it detaches.
        listener = null;
    }
}
