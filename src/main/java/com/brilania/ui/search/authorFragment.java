/*
 * Shows DummyContent.ITEMS in a vertical RecyclerView built in code, with no layout file. The host
 * becomes the listener while attached and is released on detach.
 */
package com.brilania.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.ui.search.dummy.DummyContent;

/**
 * A list of authors from DummyContent.ITEMS; a tapped row is reported to the host when it
 * implements OnAuthorVerticalListFragmentInteractionListener.
 */
public class authorFragment extends Fragment {

    public interface OnAuthorVerticalListFragmentInteractionListener {
        /**
         * Called with the item of the row that was tapped.
         */
        void onAuthorVerticalListFragmentInteraction(DummyContent.DummyItem item);
    }

    private OnAuthorVerticalListFragmentInteractionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, listener stays null and that null is
        // passed on to the adapter.
        if (context instanceof OnAuthorVerticalListFragmentInteractionListener) {
            listener = (OnAuthorVerticalListFragmentInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // The two-argument LinearLayoutManager constructor gives a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Passes the shared static ITEMS list itself, so anything added to it elsewhere is what
        // this adapter sees.
        recyclerView.setAdapter(new MyAuthorRecyclerViewAdapter(DummyContent.ITEMS, listener));
        return recyclerView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so that a detached fragment no longer refers to its host.
        listener = null;
    }
}
