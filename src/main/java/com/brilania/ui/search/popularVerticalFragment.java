/*
 * Shows a two-column grid of sample items from DummyContent and passes the hosting activity to the
 * adapter as the click listener. The fragment manager makes it through the empty constructor, or
 * newInstance stores a column count in the arguments, which onCreate reads back. onAttach must run
 * before onCreateView so that the listener is set when the adapter is built, and onDetach clears
 * it again.
 */
package com.brilania.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.ui.search.dummy.DummyContent;

/**
 * A fragment showing the popular items in a two-column grid.
 */
public class popularVerticalFragment extends Fragment {

    /**
     * Argument key shared by newInstance and onCreate to pass the column count.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    GridLayoutManager mLayoutManager;

    RecyclerView rv_popular;
    /**
     * Stays 1 when the fragment is created without arguments.
     */
    private int mColumnCount = 1;
    private OnPopularVerticalListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public popularVerticalFragment() {
    }

    @SuppressWarnings("unused")
    public static popularVerticalFragment newInstance(int columnCount) {
        popularVerticalFragment fragment = new popularVerticalFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With arguments but no stored count, getInt returns 0, which takes the same branch
            // below as 1.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular_vertical_list, container, false);


        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // Both branches build a grid with a span count of 2, so the layout does not change
            // with the stored count: a count of 1 or a count of 4 gives the same two columns.
            if (mColumnCount <= 1) {

                mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(),2);
                recyclerView.setLayoutManager(mLayoutManager);
            } else {
                mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(),2);
                recyclerView.setLayoutManager(mLayoutManager);
            }
            // The listener passed here is the host activity captured in onAttach; if the inflated
            // root is not a RecyclerView, no adapter is set and the grid stays empty.
            recyclerView.setAdapter(new MyPopularVerticalRecyclerViewAdapter(DummyContent.ITEMS, mListener));
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attaching throw at once, rather than
        // later on the first click.
        if (context instanceof OnPopularVerticalListFragmentInteractionListener) {
            mListener = (OnPopularVerticalListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity once it is detached.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnPopularVerticalListFragmentInteractionListener {
        void onPopularVerticalListFragmentInteraction(DummyContent.DummyItem item);
    }
}
