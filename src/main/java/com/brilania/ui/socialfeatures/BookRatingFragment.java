/*
 * Shows a paged list of book ratings in a RecyclerView and fetches one page at a time from the
 * rating API. onCreateView sets up the list and an end-of-scroll listener, then requests page 1.
 * Each scroll to the end asks for the next page until the latest response reports its current page
 * equal to its last page. callApi appends each successful page to full_list_of_page, which the
 * adapter holds, so page 1 creates the adapter and later pages only notify it. requiredPageNumber
 * is shared by the scroll listener and the failure callback, which rolls it back so a failed page
 * is asked for again.
 */
package com.brilania.ui.socialfeatures;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.BookRatingAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.GetRatingForBookModel;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookRatingFragment extends Fragment{

    Context context;
    RecyclerView rv_rating;
    BookRatingAdapter bookRatingAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Collects the data of every page loaded so far; the adapter is built on this same list, so
     * later appends appear once notifyDataSetChanged runs.
     */
    List<GetRatingForBookModel.Datum> full_list_of_page;
    AVLoadingIndicatorView progress_bar;
    /**
     * Latest successful response; its current and last page numbers decide whether scrolling to
     * the end fetches another page.
     */
    GetRatingForBookModel getRatingForBookModel;
    /**
     * Page the next request asks for; starts at 1 and is raised before each later request.
     */
    int requiredPageNumber = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_rating, container, false);

        // The API callbacks test this field and skip all UI work when it is null.
        context = this.getActivity();

        //get List
        rv_rating = view.findViewById(R.id.rv_rating);
        mLayoutManager = new LinearLayoutManager(context);
        rv_rating.setLayoutManager(mLayoutManager);
        progress_bar = view.findViewById(R.id.progress_bar_show);

        full_list_of_page = new ArrayList<>();

        // The cast holds because mLayoutManager was created as a LinearLayoutManager just above.
        rv_rating.addOnScrollListener(new EndlessRecyclerOnScrollLisitener((LinearLayoutManager) mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // Stops paging at the final page: with current 3 and last 3 nothing is requested,
                // while current 2 of 3 raises the counter and requests page 3.
                if (getRatingForBookModel.getRatings().getCurrentPage() !=
                        getRatingForBookModel.getRatings().getLastPage()) {
                    requiredPageNumber++;
                    callApi(requiredPageNumber);
                }
            }
        });
        // First load, made while requiredPageNumber is still 1.
        callApi(requiredPageNumber);


        return view;
    }

    public void showProgressbar() {
        progress_bar.setVisibility(View.VISIBLE);
        progress_bar.show();
    }

    public void hideProgressbar() {
        progress_bar.setVisibility(View.GONE);
        progress_bar.hide();
    }

    /**
     * Shows the spinner and enqueues the request for currentPage; Retrofit runs the callbacks on
     * the main thread, where the spinner is hidden again.
     */
    public void callApi(int currentPage) {
        showProgressbar();
        Call<GetRatingForBookModel> call = HttpRef.createServiceWitHeader().getBookRatingForUser(currentPage);
        call.enqueue(new Callback<GetRatingForBookModel>() {
            @Override
            public void onResponse(Call<GetRatingForBookModel> call, Response<GetRatingForBookModel> response) {
                if (context != null) {
                    hideProgressbar();
                    // Only a 200 reply whose body has its success flag set reaches the list
                    // update; any other reply leaves the list and adapter unchanged.
                    if (response.code() == 200 && response.body().getSuccess()) {
                        if (response.code() == 200) {
                            if (response.body().getSuccess()) {
                                getRatingForBookModel = response.body();
                                full_list_of_page.addAll(getRatingForBookModel.getRatings().getData());

                                // Page 1 attaches a new adapter over the shared list; later pages
                                // only notify, since that adapter already holds the list they were
                                // appended to.
                                if (currentPage == 1) {
                                    bookRatingAdapter = new BookRatingAdapter(context, full_list_of_page);
                                    rv_rating.setAdapter(bookRatingAdapter);
                                } else {
                                    bookRatingAdapter.notifyDataSetChanged();
                                }
                            } else {
                                CustomToast.toastFragment(getResources().getString(R.string.something_went_wrong), context);
                            }
                        } else if (response.code() == 401) {
                            CustomToast.toastFragment(getResources().getString(R.string.something_went_wrong), context);
                        } else {
                            CustomToast.toastFragment(getResources().getString(R.string.something_went_wrong), context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRatingForBookModel> call, Throwable t) {
                if (context != null) {
                    hideProgressbar();
                    // Rolls the counter back only when the failed call is the latest page and
                    // beyond the first. For example, a failed page 3 with requiredPageNumber 3
                    // sets it to 2, so the next scroll to the end asks for page 3 again.
                    if (requiredPageNumber == currentPage && currentPage > 1) {
                        requiredPageNumber--;
                    }
                    CustomToast.toastFragment(getResources().getString(R.string.something_went_wrong), context);
                }
            }
        });
    }

}
