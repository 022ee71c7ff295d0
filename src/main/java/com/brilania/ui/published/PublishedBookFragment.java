/*
 * Requests a user's books from the server page by page and collects them into full_list_of_page,
 * choosing list type 1 for tab 0 and 2 for any other tab. onCreateView reads the user id and tab
 * index from its arguments and attaches an endless-scroll listener. It then requests page 1. The
 * listener asks for the next page while the last response's current page differs from its last
 * page. Each successful response replaces publishedBookModel and appends its data to the
 * accumulated list.
 */
package com.brilania.ui.published;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.PublishedBookAdapter;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.PublishedBookModel;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishedBookFragment extends Fragment {

    RecyclerView rv_book;
    PublishedBookAdapter publishedBookAdapter;
    GridLayoutManager mLayoutManager;
    /**
     * Holds the most recent successful response; the scroll listener reads its page counters.
     */
    PublishedBookModel publishedBookModel;
    AVLoadingIndicatorView progress_bar;

    /**
     * Grows with every loaded page and is not cleared here, so it holds all pages fetched so far.
     */
    List<PublishedBookModel.Datum> full_list_of_page;
    AppInfo appInfo;
    Context context;
    int tabIndex=0;
    private TextView noBooksMessage;

    int userId;

    /**
     * The last page number requested, starting at 1.
     */
    int requiredpageno = 1;
    boolean apiCalledTwice = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_published_book, container, false);

        // Taken from the hosting activity and not cleared on detach, so the response handler checks
        // isAdded() before touching views.
        context=getActivity();
        progress_bar=view.findViewById(R.id.progress_bar_show);

        rv_book=view.findViewById(R.id.rv_book);
        // Three columns per row.
        mLayoutManager = new GridLayoutManager(context.getApplicationContext(), 3);
        rv_book.setLayoutManager(mLayoutManager);
        noBooksMessage = view.findViewById(R.id.no_books_message);

        full_list_of_page=new ArrayList<>();

        // A missing arguments bundle throws here, so the fragment falls back to tab 0 with userId
        // left at 0.
        try {
            Bundle bundle = getArguments();
            userId =bundle.getInt("userid");
            tabIndex = bundle.getInt("TABINDEX");
        }catch (Exception e){
            tabIndex = 0;
        }
        rv_book.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // Example: current page 2 and last page 3 gives a request for page 3. When current
                // equals last, scrolling to the end requests nothing more.
                if (publishedBookModel.getBooks().getCurrentPage() != publishedBookModel.getBooks().getLastPage()) {
                    // The counter is raised before the request and not lowered if the request
                    // fails, so a failed page is not retried.
                    requiredpageno = requiredpageno + 1;
                    callApi(userId, requiredpageno);
                }
            }
        });
        callApi(userId,requiredpageno);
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

    public void callApi(int useid,int pageno){
        appInfo = new AppInfo();
        showProgressbar();
        // Tab index 0 maps to list type 1, and every other index maps to 2.
        int listType = tabIndex == 0 ? 1 : 2;
        Call<PublishedBookModel> call = HttpRef.createServiceWitHeader().getPublishedBookList(useid, listType,pageno);
        call.enqueue(new Callback<PublishedBookModel>() {
            @Override
            public void onResponse(Call<PublishedBookModel> call, Response<PublishedBookModel> response) {
               // Ignores replies that arrive after the fragment left its activity, since the views
               // and resources used below need it attached.
               if (isAdded()){
                  hideProgressbar();
                  if (response.code()==200)
                  {
                     // A body whose success flag is false only hides the spinner and leaves the
                     // list and message unchanged.
                     if (response.body().getSuccess()){

                             publishedBookModel=response.body();
                             // The message depends only on this page's data, so an empty later
                             // page also shows the message even after earlier pages loaded books.
                             if (publishedBookModel.getBooks().getData().size()>0) {
                                 noBooksMessage.setVisibility(View.GONE);
                             }
                             else {
                                 noBooksMessage.setVisibility(View.VISIBLE);
                                 noBooksMessage.setText(getContext().getResources().getString(R.string.no_publish_books));
                             }
                             full_list_of_page.addAll(publishedBookModel.getBooks().getData());

                             // Page 1 skips the notify call; later pages notify
                             // publishedBookAdapter of the items appended above.
                             if (pageno!=1){
                                 publishedBookAdapter.notifyDataSetChanged();
                             }

                     }
                  }else if (response.code() == 401){
                      // A 401 and every other non-200 status show the same generic toast.
                      CustomToast.toastFragment(getResources().getString(R.string.something_went_wrong),context);
                  }else {
                      CustomToast.toastFragment(getResources().getString(R.string.something_went_wrong),context);
                  }
               }
            }

            @Override
            public void onFailure(Call<PublishedBookModel> call, Throwable t) {
               if (context!=null){

               }
            }
        });
    }
}
