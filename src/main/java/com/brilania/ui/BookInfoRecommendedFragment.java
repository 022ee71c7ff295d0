/*
 * Fragment that shows a horizontal list of recommended books. onCreateView reads the book type and
 * the current book id from its arguments, sets up the RecyclerView and starts one Retrofit
 * request. The callback removes the current book from the results, and on the first successful
 * response builds the adapter over dataModelFinal. A 401 reply clears stored app data and restarts
 * the app at WelcomeActivity.
 */
package com.brilania.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.apiservices.Store;
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.home.RecommendedBookFragmentAdapterBookInfoPage;
import com.brilania.utils.ItemMarginRecyclerViewMarginDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookInfoRecommendedFragment extends Fragment {


    RecyclerView recyclerView;
    /**
     * Passed as both margins to ItemMarginRecyclerViewMarginDecoration.
     */
    int marginData = 40;
    int BookType = 0;
    LinearLayoutManager linearLayoutmanager;
    /**
     * Stays 1, so onCreateView takes the linear layout branch.
     */
    private int mColumnCount = 1;
    /**
     * Stays -1 only when there are no arguments; a bundle without BOOK_ID gives 0 from getInt.
     */
    int bookId = -1;
    int booksCount=0;
    int requiredPageNumber = 1;

    Context context;
    int fragmentIndex;

    List<RecommendedBookModel.Datum> booksList = new ArrayList<>();
    /**
     * Backing list owned by the adapter; it is filled once, when the adapter is created.
     */
    List<RecommendedBookModel.Datum> dataModelFinal = new ArrayList<>();

    RecommendedBookFragmentAdapterBookInfoPage recommendedBookFragmentAdapter;

    boolean apicalled = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookinfo_recommended, container, false);
        // The response callback checks this reference before it touches any views.
        context = getActivity();

        recyclerView = view.findViewById(R.id.list);

        // Bundle.getInt returns 0 for a missing key, so missing extras give type 0. The catch
        // resets only BookType and leaves bookId as it was read.
        if (getArguments() != null) {
            try {

                BookType = getArguments().getInt("mBOOKTYPE");
                bookId=getArguments().getInt("BOOK_ID");
            } catch (Exception e) {
                BookType = 0;
            }
        }
        linearLayoutmanager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(linearLayoutmanager);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        recyclerView.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData, marginData));
        // The request is asynchronous, so the list stays empty until onResponse attaches the
        // adapter.
        callApi(BookType);


        return view;
    }

    private void callApi(int bookType) {
        HttpRef.createServiceWitHeader().getBookInfoRecommendedBook("recommended", bookType).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (context != null) {


                    // Each level of the body is null-checked, so a 200 reply with no data leaves
                    // the list empty.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getBookDetails() != null) {
                                if (response.body().getBookDetails().getData() != null) {

                                    booksList = response.body().getBookDetails().getData();

                                    // The size is taken before the removal, but the loop breaks
                                    // right after removing one item, so it never reads past the
                                    // shrunken list. Example: ids [5, 7, 9] with bookId 7 removes
                                    // index 1 and leaves [5, 9].
                                    booksCount=booksList.size();

                                    // Leave the currently shown book out of its own recommendations
                                    for (int i=0;i<booksCount;i++){
                                        if(bookId==booksList.get(i).getId()){
                                            booksList.remove(i);
                                            break;
                                        }
                                    }

                                    // Only the first successful response fills the list and
                                    // attaches the adapter; a later response, with the adapter
                                    // already set, changes nothing on screen.
                                    if (recommendedBookFragmentAdapter == null) {

                                        dataModelFinal.addAll(booksList);

                                        // The response's cover base URL is passed to the adapter
                                        // together with the books.
                                        recommendedBookFragmentAdapter = new RecommendedBookFragmentAdapterBookInfoPage(context, dataModelFinal, response.body().getCoverBaseUrl());
                                        recyclerView.setAdapter(recommendedBookFragmentAdapter);
                                    }
                                }
                            }
                        }
                    } else {
                        // isAdded is checked because startActivity needs the fragment to be
                        // attached. The three Store clear calls run first. WelcomeActivity then
                        // opens with NEW_TASK and CLEAR_TASK, so no older activity is left on the
                        // back stack.
                        if (response.code() == 401 && isAdded()) {
                            Store.clearApp(context);
                            Store.clearLocalStorage(context);
                            Store.clearApplicationData(context);
                            Intent intent1 = new Intent(context, WelcomeActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);

                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {

            }
        });
    }


}
