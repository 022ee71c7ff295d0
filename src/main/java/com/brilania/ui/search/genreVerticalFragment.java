package com.brilania.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.SelectGenreAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.GenreModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment showing the list of genres in a two-column grid.
 */
public class genreVerticalFragment extends Fragment implements Callback<GenreModel> , SelectGenreAdapter.updateGenre{

    private static final String ARG_COLUMN_COUNT = "column-count";
    HashMap<Integer, String> keyword_hashMap = new HashMap<>();
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    RecyclerView rv_vertical_genre;
      MyGenreVerticalRecylerViewAdapter myGenreVerticalRecylerViewAdapter;
    GridLayoutManager mLayoutManager;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public genreVerticalFragment() {
    }

    /**
     * Factory that stores the column count in the arguments bundle, so the value survives the
     * fragment being recreated through the empty constructor.
     */
    @SuppressWarnings("unused")
    public static genreVerticalFragment newInstance(int columnCount) {
        genreVerticalFragment fragment = new genreVerticalFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    /**
     * The fragment is its own Retrofit callback, so the result arrives in onResponse or onFailure
     * on this instance.
     */
    public void callApi()
    {
        HttpRef.createServiceWitHeader().getGenreList().enqueue(this);
    }

    @Override
    public void onResponse(Call<GenreModel> call, Response<GenreModel> response) {
        // Any exception while reading the body is only logged, and the grid is then left without
        // an adapter. The debug print is skipped when the genre list is empty; a missing list
        // still throws here, so no adapter is built over it.
        try {
            if (response.code() == 200) {
                if (response.body().getGenreDetails().size() > 0) {
                    System.out.println("============responseCG===" +
                            response.body().getGenreDetails().get(0).getName());
                }
                if (response.body().getSuccess()) {
                    // A new adapter is built from the genre details on every successful response.
                    // It replaces any earlier one.
                    myGenreVerticalRecylerViewAdapter = new MyGenreVerticalRecylerViewAdapter(getActivity(),response.body().getGenreDetails());
                    rv_vertical_genre.setAdapter(myGenreVerticalRecylerViewAdapter);

                }
                else
                {
                    Log.d("NODATA","Data not Found");
                }
            }
            else
            {
                Log.d("NODATA","Data not Found");
            }

        }catch ( Exception e)
        {
            Log.d("Exception",e.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<GenreModel> call, Throwable t) {
        Log.d("Throwable",String.valueOf(t.getLocalizedMessage()));
    }

    /**
     * Replaces the stored map reference outright rather than merging entries into it.
     */
    @Override
    public void updateData(HashMap<Integer, String> keyword_hashMap) {
        this.keyword_hashMap = keyword_hashMap;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_genre_vertical_list, container, false);

        rv_vertical_genre = view.findViewById(R.id.rv_vertical_genre);
        // The span count is fixed at 2 whatever column count was passed in.
        mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(),2);
        rv_vertical_genre.setLayoutManager(mLayoutManager);
        // Runs after rv_vertical_genre is assigned, because onResponse writes into it. Each view
        // creation issues a fresh request.
        callApi();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView. A host that does not implement the listener fails
        // here, at attach time.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the activity it has left.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(GenreModel.GenreDetail item);
    }
}
