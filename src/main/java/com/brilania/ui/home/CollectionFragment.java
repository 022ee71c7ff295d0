/*
 * Shows a horizontal, paged strip of collections fetched from the server for a single book type.
 * onCreateView reads the launch arguments to pick the book type and decide whether the header
 * starts hidden, shows a shimmer skeleton, then calls callApi for page 1. The callApi callback
 * appends each page's items to the shared collections list, creating the adapter on page 1 and
 * only refreshing it after that. The scroll listener raises page and calls callApi again until the
 * last stored response reports its last page or has no next-page URL.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.CollectionModel;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitenerTwo;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.SkeletonHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionFragment extends Fragment {
    private static final String TAG = CollectionFragment.class.getSimpleName();
    RecyclerView recyclerView;
    MyCollectionItemRecyclerViewAdapter myCollectionItemRecyclerViewAdapter;
    private int mColumnCount = 1;
    Context context;
    int intenFlag=0,tabInndex,BookType;
    LinearLayoutManager mLayoutManager;
    List<CollectionModel.Datum> collections;
    CollectionModel collectionModel;
    /**
     * Page size sent to the server; every branch in onCreateView sets it to 5, the same as this
     * default.
     */
    int limit =5;
    /**
     * One-based number of the most recently requested page; only the scroll listener increases it.
     */
    int page=1;
    int marginData = 40;
    TextView head_text,collection_not_found_text,viewall;
    int bookType;
    RelativeLayout collection_layout,header;
    private SkeletonHelper skeletonHelper;
    private ShimmerFrameLayout shimmerLayout;
    private LinearLayout skeletonLayout;
    private LayoutInflater inflater;
    String ComingFrom = "";
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_collection_list, container, false);
         // This inflater comes from the activity's system service and is kept for SkeletonHelper,
         // apart from the inflater passed into this method.
         this.inflater = (LayoutInflater)requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The callbacks in callApi check context for null before they touch any views.
        context = getActivity();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        collection_layout = (RelativeLayout)rootView.findViewById(R.id.collection_layout);
        header = (RelativeLayout)rootView.findViewById(R.id.header);
        head_text = (TextView)rootView.findViewById(R.id.head_text);
        collection_not_found_text = (TextView)rootView.findViewById(R.id.collection_not_found_text);
        viewall = (TextView) rootView.findViewById(R.id.viewall);
        // viewall is hidden here and nothing in this class shows it again.
        viewall.setVisibility(View.GONE);



        // Initialize the SkeletonHelper with LinearLayout and ShimmerFrameLayout
         skeletonLayout = rootView.findViewById(R.id.skeletonLoading);
         shimmerLayout = rootView.findViewById(R.id.shimmerLayout);
         // The skeleton stays up until a response or failure arrives; both onResponse and
         // onFailure hide it.
         skeletonHelper = new SkeletonHelper(skeletonLayout, shimmerLayout,this.inflater);

         // Show the skeleton loading initially
         skeletonHelper.showSkeleton();
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // Bundle.getInt returns 0 for a missing key, so absent extras behave like tab 0 or
                // BookType 0, which both lead to bookType 3 below.
                intenFlag = bundle.getInt("DISCOVER_BOOK_INTENT_FLAG");
                tabInndex = bundle.getInt("TABINDEX");
                BookType = bundle.getInt("mBOOKTYPE");
                ComingFrom = bundle.getString("COLLECTION_FROM");
                // If COLLECTION_FROM is absent, getString returns null and equals throws; the
                // empty catch then leaves bookType at 0 and limit at 5.
                if (ComingFrom.equals("DiscoverBookFragment")) {
                    // Tab index maps to the server book type as 0 to 3, 1 to 1 and 2 to 2; any
                    // other index leaves bookType at 0.
                    if (tabInndex == 0) {
                        bookType = 3;
                        limit = 5;
                        head_text.setText(context.getResources().getString(R.string.collection));
                    } else if (tabInndex == 1) {
                        bookType = 1;
                        limit = 5;
                        head_text.setText(context.getResources().getString(R.string.collection));
                    } else if (tabInndex == 2) {
                        bookType = 2;
                        limit = 5;
                        head_text.setText(context.getResources().getString(R.string.collection));

                    }
                } else if (ComingFrom.equals("BookInfoActivity")) {
                    // The header starts hidden when opened from book info, but a 200 response in
                    // callApi makes it visible again.
                    header.setVisibility(View.GONE);
                    // BookType 0 and 3 both map to 3, 1 maps to 1, and any other value, including
                    // 2, maps to 2.
                    if (BookType == 0) {
                        bookType = 3;
                        limit = 5;
                    } else if (BookType == 1) {
                        bookType = 1;
                        limit = 5;
                    } else if (BookType == 2) {
                        bookType = 2;
                        limit = 5;
                    } else if (BookType == 3) {
                        bookType = 3;
                        limit = 5;
                    } else {
                        bookType = 2;
                        limit = 5;
                    }
                } else if (ComingFrom.equals("SummaryBookInfo")) {
                    header.setVisibility(View.GONE);
                    // Same as the BookInfoActivity mapping except that 3 falls to the else branch,
                    // so BookType 3 gives bookType 2 here but 3 above.
                    if (BookType == 0) {
                        bookType = 3;
                        limit = 5;
                    } else if (BookType == 1) {
                        bookType = 1;
                        limit = 5;
                    } else if (BookType == 2) {
                        bookType = 2;
                        limit = 5;
                    } else {
                        bookType = 2;
                        limit = 5;
                    }
                }
            }catch (Exception e){}
        }
         mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
         recyclerView.setLayoutManager(mLayoutManager);
         collections = new ArrayList<>();
         // Initial request for page 1; tabInndex is only forwarded so the adapter receives it.
         callApi(bookType,page,tabInndex);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollLisitenerTwo(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Reads the paging fields of collectionModel, which is only replaced by a
                // successful non-empty page, so the stop test uses the latest such page. For
                // example, with a last page of 3 the listener requests pages 2 and 3 and then
                // stops.
                if (collectionModel.getCollections().getCurrentPage().equals(collectionModel.getCollections().getLastPage()) || collectionModel.getCollections().getNextPageUrl() == null) {
                } else {
                    page++;
                    callApi(bookType,page,tabInndex);
                }
            }
        });

        return rootView;
    }
    /**
     * Requests one page of BooksType collections with limit items; current_page decides whether a
     * new adapter is built or the existing one refreshed.
     */
    public void callApi(int BooksType,int current_page,int tabIndex){
     Call<CollectionModel> call= HttpRef.createServiceWitHeader().getCollectionForUserDiscover(BooksType,current_page,limit);
        call.enqueue(new Callback<CollectionModel>() {
            @Override
            public void onResponse(Call<CollectionModel> call, Response<CollectionModel> response) {
                if (context != null) {
                    skeletonHelper.hideSkeleton();
                    try {
                        if (response.code() == 200 && response.body()!=null) {
                            header.setVisibility(View.VISIBLE);
                            collection_layout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            collection_not_found_text.setVisibility(View.GONE);
                            // A page counts only when success is true and its data list is
                            // non-empty; any other 200 response hides the whole section.
                            if (response.body().getSuccess() && response.body().getCollections().getData().size()>0) {
                                collectionModel = response.body();
                                for (int i = 0; i< collectionModel.getCollections().getData().size(); i++){
                                    // Stamps each item with the page number it arrived on, taken
                                    // from the response.
                                    collectionModel.getCollections().getData().get(i).setCurrentPage(collectionModel.getCollections().getCurrentPage());
                                }

                                // collections is the same list instance handed to the adapter on
                                // page 1, so appending here and calling notifyDataSetChanged shows
                                // the new rows.
                                collections.addAll(collectionModel.getCollections().getData());


                                if (current_page == 1) {

                                    myCollectionItemRecyclerViewAdapter = new MyCollectionItemRecyclerViewAdapter(
                                            context, collections, BooksType, response.body().getImageBaseUrl(),response.body().getCollections().getData().size(),tabIndex);
                                    collection_not_found_text.setVisibility(View.GONE);
                                    recyclerView.setAdapter(myCollectionItemRecyclerViewAdapter);
                                    }
                                else {
                                    if (myCollectionItemRecyclerViewAdapter != null) {
                                        myCollectionItemRecyclerViewAdapter.notifyDataSetChanged();
                                    }

                                }
                            } else {
                                // This branch does not check collections, so it hides the section
                                // whatever earlier pages loaded.
                                head_text.setVisibility(View.GONE);
                                collection_layout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                header.setVisibility(View.GONE);
                            }


                        } else if (response.code() == 400) {
                            // Switches to the not-found text only when nothing has loaded yet, so
                            // a failed later page keeps the rows already shown.
                            if (collections.isEmpty()) {
                            header.setVisibility(View.GONE);
                            collection_layout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            collection_not_found_text.setVisibility(View.VISIBLE);
                            }

                        } else if (response.code() == 401) {
                            // For 401, 403, 404, 500, 503 and 504 the parsed error body is toasted
                            // and the views are left as they are.
                            String error = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(error, context);

                        } else if (response.code() == 403) {
                            String error = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(error, context);

                        } else if (response.code() == 404) {
                            String error = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(error, context);

                        } else if (response.code() == 500) {
                            String error = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(error, context);

                        } else if (response.code() == 503) {
                            String error = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(error, context);

                        } else if (response.code() == 504) {
                            String error = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(error, context);
                        } else {
                            if (collections.isEmpty()) {
                            collection_layout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            header.setVisibility(View.GONE);
                            collection_not_found_text.setVisibility(View.VISIBLE);
                            }

                        }
                    }catch (Exception e){
                        // Any exception while reading the response is handled like an unrecognized
                        // status code.
                        if (collections.isEmpty()) {
                        collection_layout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        header.setVisibility(View.GONE);
                        collection_not_found_text.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CollectionModel> call, Throwable t) {
                if (context != null) {
                    skeletonHelper.hideSkeleton();
                    // A network failure shows the not-found text and hides the header without
                    // checking whether collections already holds items.
                    collection_not_found_text.setVisibility(View.VISIBLE);
                    header.setVisibility(View.GONE);
                }
            }
        });

    }
}
