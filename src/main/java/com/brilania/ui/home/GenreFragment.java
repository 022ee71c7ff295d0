/*
 * Fetches the genre list from the server and shows it in a horizontal list under a heading, hiding
 * the whole section when the request fails or returns nothing usable. onCreateView sets up the
 * list and its spacing and then starts the request; the asynchronous callback either installs a
 * new adapter or hides the layout.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.GenreModel;
import com.brilania.utils.ItemMarginRecyclerViewMarginDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Genre fragment representing a list of Items.
 */
public class GenreFragment extends Fragment {

    /**
     * Always 1 here, so the linear horizontal branch below is the one taken; a value above 1 would
     * switch to a vertical grid with that many columns.
     */
    private int mColumnCount = 1;
    RelativeLayout genre_layout;
    TextView head_text;
    Context context;

    RecyclerView recyclerView;
    MyGenreRecyclerViewAdapter myGenreRecyclerViewAdapter;

    /**
     * The same margin value is passed for both arguments of the item decoration.
     */
    int marginData = 55;

    public GenreFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_genre_list, container, false);
        context = getActivity();

        recyclerView = (RecyclerView) view.findViewById(R.id.list);

        genre_layout = (RelativeLayout) view.findViewById(R.id.genre_layout);

        head_text = view.findViewById(R.id.head_text);
        head_text.setText(getString(R.string.genre));

        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        recyclerView.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData,marginData));
        // The request starts after the layout manager and decoration are in place, so the adapter
        // set in the callback lands on a configured list.
        callApi();
        return view;
    }

    public void callApi() {
        Call<GenreModel> call = HttpRef.createServiceWitHeader().getGenreList();
        call.enqueue(new Callback<GenreModel>() {
            @Override
            public void onResponse(Call<GenreModel> call, Response<GenreModel> response) {
                try {
                    if (response.code() == 200) {
                        // The list is shown only when success is true and at least one genre came
                        // back; a null body throws and is handled by the catch below.
                        if (response.body().getSuccess() && response.body().getGenreDetails().size() > 0) {
                            myGenreRecyclerViewAdapter = new MyGenreRecyclerViewAdapter(context,response.body().getGenreDetails());
                            recyclerView.setAdapter(myGenreRecyclerViewAdapter);
                        }else {
                            Log.d("NODATA","Data not Found");
                            genre_layout.setVisibility(View.GONE);
                        }
                    }else {
                        // Any status other than 200 also hides the section.
                        Log.d("NODATA","Data not Found");
                        genre_layout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Exceptions while reading the reply hide the section rather than crash the
                    // screen.
                    genre_layout.setVisibility(View.GONE);
                    Log.d("Exception", e.getLocalizedMessage());
                }
            }

            // On a network failure the section is hidden as well.
            @Override
            public void onFailure(Call<GenreModel> call, Throwable t) {
                genre_layout.setVisibility(View.GONE);
            }
        });
    }



}
