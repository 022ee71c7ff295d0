/*
 * Shows a horizontal strip of wish-listed books inside a parent Library_In_Tabs fragment.
 * onCreateView reads the tab index and library mode from the arguments and sets up the list and
 * the View All button. Every onResume empties the item list and calls callApi, whose asynchronous
 * callback refills it, creates or refreshes the adapter, and shows or hides the section and View
 * All. Responses and failures also write the static Constants.isWishListData flag and call the
 * parent's sendStatus: true for an empty list, an unlisted status code or a network failure, false
 * for a non-empty list. callApi depends on the views assigned in onCreateView.
 */
package com.brilania.ui.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.MyWishListFragmentAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.WishListModel;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.ItemMarginRecyclerViewMarginDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWishListFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Fixed at 1, so onCreateView always takes the horizontal LinearLayoutManager branch; a value
     * above 1 would switch to a grid with that many columns.
     */
    private int mColumnCount = 1;
    Library_In_Tabs library_in_tabs;
    InterfaceExplore interfaceExplore;

    Context context;
    TextView viewAll,head_text;
    /**
     * marginData is the spacing in both directions given to the item decoration. BookType is
     * derived from fragmentIndex in onCreateView and stays 0 when the fragment has no arguments.
     */
    int marginData = 40, BookType = 0, fragmentIndex;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout rl_wishList_outer_layout;
    String LibraryValue = "";
    MyWishListFragmentAdapter myWishlistFragmentAdapter;
    /**
     * Never changed in this class, so every request asks for page 1.
     */
    int requiredPageNo = 1;
    /**
     * Changed in place with clear and addAll and never reassigned, because this same instance is
     * the one passed to the adapter constructor.
     */
    List<WishListModel.Datum> finalDataModelList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_mywishlist, container, false);

        context = getActivity();

        head_text = (TextView) view.findViewById(R.id.head_text);
        head_text.setText(R.string.my_wish_list);

        // The cast requires the parent fragment to be a Library_In_Tabs or absent; with no parent
        // the field is null and every sendStatus call below is skipped.
        library_in_tabs = (Library_In_Tabs) getParentFragment();

        recyclerView = view.findViewById(R.id.list);

        viewAll = view.findViewById(R.id.viewall);
        viewAll.setTextColor(ContextCompat.getColor(context,R.color.textColor));

        rl_wishList_outer_layout = view.findViewById(R.id.rl_wishlist_outer_layout);

        // Tab index maps to the server book type: 0 gives 3, 1 gives 1, any other index gives 2. A
        // missing TABINDEX reads as 0 and so yields 3; with no arguments at all BookType stays 0.
        if (getArguments() != null) {
            try {
                LibraryValue = getArguments().getString("MY_LIBRARY_VALUE");
            	fragmentIndex = getArguments().getInt("TABINDEX");
                if(fragmentIndex == 0){
                    BookType = 3;
                }else if(fragmentIndex == 1){
                    BookType = 1;
                } else{
                    BookType = 2;
                }
            } catch (Exception e) {
                BookType = 0;
            }
        }


        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        // Runs once per created view, applying 40 on both axes between items.
        recyclerView.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData, marginData));

        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only tab 1 logs the analytics event. The activity is started with the same tab
                // index and library mode this fragment uses.
                if(fragmentIndex == 1){
                    AppsFlyerCustom.customLogEventFragment(context,"View All","View All for wishlisted books clicked");
                }
                Intent intent = new Intent(context, MyWishListActivity.class);
                intent.putExtra("TABINDEX", fragmentIndex);
                intent.putExtra("MY_LIBRARY_VALUE", LibraryValue);
                startActivity(intent);
            }
        });

        return view;
    }

    public void callApi(int bookType, String libraryValue, int pageNo) {

        Call<WishListModel> call;

        // Only the exact value MYLIBRARY uses the per-type endpoint with bookType; any other value
        // calls the endpoint for all wish-listed books and bookType is ignored.
        if (libraryValue.equals("MYLIBRARY")) {
            call = HttpRef.createServiceWitHeader().getWishListBooksFragment(bookType,pageNo);
        } else {
            call = HttpRef.createServiceWitHeader().geAllWishListBooks(pageNo);
        }

        call.enqueue(new Callback<WishListModel>() {
            @Override
            public void onResponse(@NonNull Call<WishListModel> call, @NonNull Response<WishListModel> response) {

                // context is only assigned in onCreateView, so this check skips all view updates
                // while it is still null.
                if (context != null) {

                    if (response.code() == 200 && response.body() != null) {
                        // A 200 response whose success flag is false changes nothing: the list
                        // stays as onResume left it.
                        if (response.body().getSuccess()) {

                            // An empty page hides the whole section, including the header and View
                            // All.
                            if (response.body().getWishlist().getData().size() < 1) {
                                rl_wishList_outer_layout.setVisibility(View.GONE);
                            } else {
                                rl_wishList_outer_layout.setVisibility(View.VISIBLE);
                            }


                            // The parent is told whether this section has data through the shared
                            // static flag, which must be set before sendStatus is called.
                            if (response.body().getWishlist().getData().size() >= 1) {
                                try {
                                    if (library_in_tabs != null) {
                                        Constants.isWishListData = false;
                                        library_in_tabs.sendStatus();
                                    }
                                } catch (Exception e) {
                                }
                            } else if (response.body().getWishlist().getData().size() == 0) {
                                if (library_in_tabs != null) {
                                    Constants.isWishListData = true;
                                    library_in_tabs.sendStatus();
                                }
                            }

                            // The list is cleared before the items are appended, so it holds one
                            // fresh page rather than repeats.
                            finalDataModelList.clear();
                            if(response.body().getWishlist().getData()!=null && !response.body().getWishlist().getData().isEmpty()){
                                finalDataModelList.addAll(response.body().getWishlist().getData());
                            }

                            // The adapter is built once on the first successful response and later
                            // responses reattach it to a recreated list view and refresh it. The cover base URL from that first
                            // response is kept.
                            if(null == myWishlistFragmentAdapter) {
                                myWishlistFragmentAdapter = new MyWishListFragmentAdapter(context, finalDataModelList, response.body().getCoverBaseUrl());
                                recyclerView.setAdapter(myWishlistFragmentAdapter);
                            }else {
                                if (recyclerView.getAdapter() != myWishlistFragmentAdapter) {
                                    recyclerView.setAdapter(myWishlistFragmentAdapter);
                                }
                                myWishlistFragmentAdapter.notifyDataSetChanged();
                            }

                            // View All appears only with more than 2 items, for example 3, and is
                            // hidden otherwise.
                            if (finalDataModelList.size() > 2) {
                                viewAll.setVisibility(View.VISIBLE);
                            } else {
                                viewAll.setVisibility(View.GONE);
                            }

                        }

                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                    } else if (response.code() == 401) {
                        rl_wishList_outer_layout.setVisibility(View.GONE);
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

                    } else {

                        // Any other status, for example 302 or 502, is treated as no data: the
                        // section and View All are hidden and the flag is set true.
                        rl_wishList_outer_layout.setVisibility(View.GONE);
                        viewAll.setVisibility(View.GONE);
                        if (library_in_tabs != null) {
                            Constants.isWishListData = true;
                            library_in_tabs.sendStatus();
                        }

                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<WishListModel> call, @NonNull Throwable t) {
                // A network failure is handled like an unlisted status code: no data, section and
                // View All hidden.
                if (context != null) {
                    if (library_in_tabs != null) {
                        Constants.isWishListData = true;
                        library_in_tabs.sendStatus();
                    }

                    rl_wishList_outer_layout.setVisibility(View.GONE);
                    viewAll.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Emptying the list and refreshing the adapter first takes the old items off screen while
        // the new request is in flight.
        finalDataModelList.clear();
        if (myWishlistFragmentAdapter != null) {
            myWishlistFragmentAdapter.notifyDataSetChanged();
        }
        // Runs on every resume, so coming back from MyWishListActivity fetches page 1 again.
        callApi(BookType, LibraryValue, requiredPageNo);
    }

    @Override
    public void onStart() {
        // Only forwards to the superclass; loading happens in onResume.
        super.onStart();
    }
}
