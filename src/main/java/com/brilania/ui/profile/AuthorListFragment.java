/*
 * Fetches the author list from the server and shows it as a horizontal row of items with 50-unit
 * margins. onCreateView builds the list and starts callApi. The Retrofit callback then either
 * attaches an AuthorListFragmentAdapter with the authors and the profile image base URL, or hides
 * the whole author section.
 */
package com.brilania.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.AuthorListFragmentAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AuthorListModel;
import com.brilania.utils.ItemMarginRecyclerViewMarginDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment representing a list of Items.
 */
public class AuthorListFragment extends Fragment {
    /**
     * Used as both arguments to the item margin decoration.
     */
    int marginData = 50;
    /**
     * Only ever set here to 1, so the horizontal LinearLayoutManager branch below is the one
     * taken. A value above 1 would switch to a grid with that many columns.
     */
    private int mColumnCount = 1;
    Context context;
    AuthorListFragmentAdapter authorListFragmentAdapter;
    RecyclerView recyclerView;
    RelativeLayout author_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author_list_horizontal, container, false);
        context = getActivity();
        recyclerView = view.findViewById(R.id.list);
        author_layout = view.findViewById(R.id.author_layout);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        recyclerView.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData, marginData));
        callApi();
        return view;
    }

    public void callApi(){
        HttpRef.createServiceWitHeader().getAuthorList().enqueue(new Callback<AuthorListModel>() {
            @Override
            public void onResponse(Call<AuthorListModel> call, Response<AuthorListModel> response) {
                // Skips all UI work when no context was captured in onCreateView.
                if (context != null) {
                    try {
                        // The list is shown only for a 200 with success true and at least one
                        // author. An empty list or success false hides the section, and so does
                        // any status other than 200 or 401. A 401 leaves the section as it is. A
                        // null body, or any other exception, lands in the catch and also hides it.
                        if (response.code() == 200) {
                            if (response.body().getSuccess() && response.body().getAuthors().getData().size() > 0) {
                                authorListFragmentAdapter = new AuthorListFragmentAdapter(context, response.body().getAuthors().getData(), response.body().getUserProfileBaseUrl());
                                recyclerView.setAdapter(authorListFragmentAdapter);
                            }else {
                                author_layout.setVisibility(View.GONE);
                            }
                        } else if (response.code() != 401) {
                          author_layout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        author_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthorListModel> call, Throwable t) {
                // A network or conversion failure hides the section instead of leaving an empty
                // row on screen.
                if (context != null){
                    author_layout.setVisibility(View.GONE);
                }
            }
        });
    }



}
