/*
 * Shows one horizontal "trending" row on the home screen and picks what to load from the TABINDEX
 * argument. Indexes 0 and 1 load through HomePageViewModel's LiveData; other indexes call the
 * Retrofit service directly. A loaded result goes to populateData, which builds
 * NewTrendingFragmentAdapter over dataModelFinal or appends to it; an empty result, error or
 * failure hides the header and View All. A shimmer skeleton covers the row from onCreateView until
 * a result arrives. Taps come back through getClickedPosition, which remembers the item so
 * onResume can drop it after a payment; View All opens the full list screen with the same tab and
 * language.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.SkeletonHelper;
import com.brilania.viewmodel.HomePageViewModel;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Callback;

@AndroidEntryPoint
public class NewTrendingFragment extends Hilt_NewTrendingFragment implements NewTrendingFragmentAdapter.TrendingRefresh {
    TextView head_text,viewAll;
    ConstraintLayout mainLay;
    RecyclerView recyclerView;
    Context context;
    /**
     * Fixed at 1, so the row uses the horizontal linear manager; the grid branch in onCreateView
     * runs only if this is raised above 1.
     */
    private int mColumnCount = 1;
    int marginData = 40;
    /**
     * Holds the TABINDEX argument; stays 0 when the fragment has no arguments.
     */
    int fragmentIndex;
    /**
     * Book type mapped from the tab index; stays 0 when there are no arguments.
     */
    int BookType = 0;
    /**
     * Sent with every request; nothing in this class changes it, so each load asks for page 1.
     */
    int requiredPageNumber = 1;
    NewTrendingFragmentAdapter newTrendingFragmentAdapter;
    /**
     * Once an adapter exists, this is its backing list. populateData replaces it when it builds a
     * new adapter and appends to it otherwise; getClickedPosition swaps in the list the adapter
     * reports.
     */
    List<RecommendedBookModel.Datum> dataModelFinal = new ArrayList<>();
    boolean apicalled = false;
    /**
     * Position of the last tapped book, or -1 when nothing has been tapped since the fragment was
     * created.
     */
    int isClickedPosition = -1;
    LinearLayoutManager linearLayoutManager;
    private HomePageViewModel homePageViewModel;
    /**
     * Read only for tab index 1 and stays "" for the other tabs; it becomes null if the arguments
     * lack that key.
     */
    private String filteredLanguage = "";
    private ShimmerFrameLayout shimmerLayout;
    private LinearLayout skeletonLayout;
    private SkeletonHelper skeletonHelper;
    private LayoutInflater inflater;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_category, container, false);
        // A separate inflater taken from the activity's system service, used only by the skeleton
        // helper.
        this.inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = getActivity();
        head_text = (TextView) view.findViewById(R.id.frameHeader);
        recyclerView = (RecyclerView) view.findViewById(R.id.frameRecyclerView);
        viewAll = (TextView) view.findViewById(R.id.frameViewAll);
        mainLay = view.findViewById(R.id.mainLay);
        mainLay.setVisibility(View.VISIBLE);
        head_text.setText(getResources().getString(R.string.trending));

        // SkeletonLoading
        skeletonLayout = view.findViewById(R.id.skeletonLoading);
        shimmerLayout = view.findViewById(R.id.shimmerLayout);
        homePageViewModel = new ViewModelProvider(this).get(HomePageViewModel.class);
        skeletonHelper = new SkeletonHelper(skeletonLayout, shimmerLayout, this.inflater);
        // Shown before any request starts. Success and error outcomes hide it; other resource
        // statuses leave it on screen.
        skeletonHelper.showSkeleton();
        // To Fetch index
        Bundle bundle_ = getArguments();
        if (bundle_ != null) {
            try {
                // TABINDEX 0 gives BookType 3 and the Constants.NEW_NOTEWORTHY header. 1 gives
                // BookType 1 and reads the language filter. 2, or any other value, gives BookType
                // 2. With no arguments, index and BookType both stay 0 and the header keeps the
                // trending string.
                fragmentIndex = bundle_.getInt("TABINDEX");
                if (fragmentIndex == 0) {
                    BookType = 3;
                    head_text.setText(Constants.NEW_NOTEWORTHY);
                } else if (fragmentIndex == 1) {
                    BookType = 1;
                    filteredLanguage = bundle_.getString(Constants.FILTER_LANG);
                } else {
                    BookType = 2;
                }
            } catch (Exception e) {
                BookType = 0;
            }
        }
        linearLayoutManager =    new   LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,     false);
        // With mColumnCount at 1, this always takes the horizontal branch.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        // Index 0 (including the no-arguments case) and index 1 load through the view model. Any
        // other index requests trending books of BookType directly, using page requiredPageNumber.
        if (this.fragmentIndex == 0 || this.fragmentIndex ==1) {
            getTrendingInformation();
        } else {
            callApi(BookType,requiredPageNumber);
        }
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is the activity captured in onCreateView; when it is null, the tap does
                // nothing.
                if (context != null) {
                    if(fragmentIndex==0){
                        AppsFlyerCustom.customLogEventFragment(context, "View All", "View All for trending summaries clicked");
                    } else if(fragmentIndex==1){
                        AppsFlyerCustom.customLogEventFragment(context, "View All", "View All for trending books clicked");
                    } else
                        AppsFlyerCustom.customLogEventFragment(context, "View All", "View All for trending shortss clicked");
                    // Passes the same tab index and language so the full list matches this row;
                    // the fragmentName extra marks it as the trending list.
                    Intent intent = new Intent(context, RecommendedAndTrendingActivity.class);
                    intent.putExtra("TABINDEX", fragmentIndex);
                    intent.putExtra("fragmentName", "trending");
                    intent.putExtra(Constants.FILTER_LANG,filteredLanguage);
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * The two branches differ only in arguments: index 0 asks for book type 3 with no language,
     * and any other index asks for type 1 with filteredLanguage. Observation is bound to the
     * view's lifecycle, so each newly created view registers its own observer and results are not
     * delivered after that view is destroyed.
     */
    private void getTrendingInformation() {
        if (fragmentIndex == 0) {
            homePageViewModel.getTrendingInfo(requiredPageNumber, 3,"").observe(getViewLifecycleOwner(), resource -> {
                switch (resource.status) {
                    default:
                        break;
                    case SUCCESS:
                        // A success with no details object, no data list or an empty list is
                        // treated as no result. An exception thrown while populating also falls
                        // back to onEmptyResponse, which hides the header and View All but leaves
                        // the list as it was.
                        if (resource.data.getBookDetails() != null) {
                            if (resource.data.getBookDetails().getData() != null) {
                                if (resource.data.getBookDetails().getData().size() > 0) {
                                    try {
                                        onSuccess(resource.data);
                                    } catch (Exception e) {
                                        onEmptyResponse();
                                    }
                                } else {
                                    onEmptyResponse();
                                }
                            } else {
                                onEmptyResponse();
                            }
                        } else {
                            onEmptyResponse();
                        }

                        break;
                    case ERROR:
                        onEmptyResponse();
                        try {
                            // With the fragment detached, getActivity can be null and
                            // makeText would throw. The row is already collapsed, so losing the
                            // toast is accepted.
                            Toast.makeText(getActivity(), resource.message, Toast.LENGTH_LONG).show();
                        } catch (Exception exception) {

                        }

                        break;
                }
            });
        } else {

            // Tab 1 path: book type 1, filtered by the language read from the arguments; the
            // outcome handling matches the index 0 branch.
            homePageViewModel.getTrendingInfo(requiredPageNumber, 1,filteredLanguage).observe(getViewLifecycleOwner(), resource -> {
                switch (resource.status) {
                    default:
                        break;
                    case SUCCESS:
                        if (resource.data.getBookDetails() != null) {
                            if (resource.data.getBookDetails().getData() != null) {
                                if (resource.data.getBookDetails().getData().size() > 0) {
                                    try {
                                        onSuccess(resource.data);
                                    } catch (Exception e) {
                                        onEmptyResponse();
                                    }
                                } else {
                                    onEmptyResponse();
                                }
                            } else {
                                onEmptyResponse();
                            }
                        } else {
                            onEmptyResponse();
                        }

                        break;
                    case ERROR:
                        onEmptyResponse();
                        try {
                            Toast.makeText(getActivity(), resource.message, Toast.LENGTH_LONG).show();
                        } catch (Exception exception) {

                        }

                        break;
                }
            });
        }
    }
    /**
     * Enqueues an asynchronous request for trending books of the given type and page. Retrofit on
     * Android delivers the callbacks on the main thread, so they update views directly.
     */
    public void callApi(int BookType, int requiredPageNumber) {
        HttpRef.createServiceWitHeader().getRecommendedBook("trending",BookType, requiredPageNumber).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, retrofit2.Response<RecommendedBookModel> response) {
                // All UI work, including hiding the skeleton, is skipped when context was never
                // set.
                if (context != null) {
                    skeletonHelper.hideSkeleton();
                    apicalled = true;
                    // Only a 200 with a body reaches populateData; any other 2xx code, such as
                    // 204, falls through to the generic message at the end.
                    if (response.code() == 200 && response.body() != null) {
                        populateData(response.body());
                    } else if (response.code() == 400) {
                        // For each listed error code, the server's error body is parsed and shown
                        // as a toast; the skeleton is gone, but the header and row are left as
                        // they were.
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 401) {
                        isAdded();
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
                        // Any code not matched above shows the generic something-went-wrong text
                        // from resources.
                        CustomToast.toastFragment(context.getResources().getString(R.string.something_went_wrong), context);
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                // Runs when no HTTP response was obtained or it could not be processed. It hides
                // the header and View All but leaves mainLay and the list visible.
                if (context != null) {
                    skeletonHelper.hideSkeleton();
                    head_text.setVisibility(View.GONE);
                    viewAll.setVisibility(View.GONE);
                }
            }
        });
    }
    private void callApiWithFilter(int trending, int requiredPageNumber) {
        HttpRef.createServiceWitHeader().getRecommendedBookWithFilter("trending",BookType, requiredPageNumber,filteredLanguage).enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, retrofit2.Response<RecommendedBookModel> response) {
                if (context != null) {
                    skeletonHelper.hideSkeleton();
                    apicalled = true;
                    if (response.code() == 200 && response.body() != null) {
                        populateData(response.body());
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 401) {
                        isAdded();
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
                        CustomToast.toastFragment(context.getResources().getString(R.string.something_went_wrong), context);
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                if (context != null) {
                    skeletonHelper.hideSkeleton();
                    head_text.setVisibility(View.GONE);
                    viewAll.setVisibility(View.GONE);

                }
            }
        });
    }
    @Override
    public void getClickedPosition(RecommendedBookModel.Datum dataModel, int position, List<RecommendedBookModel.Datum> dataModels) {
        isClickedPosition = position;
        dataModelFinal = dataModels;
        if (dataModel.getId() != null) {
            if (dataModel.getBookType() == 1) {
                Intent openBookInfo = new Intent(context, BookInfoSectionsActivity.class);
                openBookInfo.putExtra("BOOK_ID", dataModel.getId());
                openBookInfo.putExtra(Constants.BOOK_TYPE, dataModel.getBookType());
                context.startActivity(openBookInfo);
            } else if (dataModel.getBookType() == 2) {
                if (dataModel.getId() != null) {
                    Intent openBookInfo = new Intent(context, BookInfoSectionsActivity.class);
                    openBookInfo.putExtra("BOOK_ID", dataModel.getId());
                    openBookInfo.putExtra(Constants.BOOK_TYPE, dataModel.getBookType());
                    context.startActivity(openBookInfo);
                }
            } else if (dataModel.getBookType() == 3) {
            }
        }
    }

    /**
     * Each successful response is appended, not replaced. The adapter is built once per view over
     * a fresh dataModelFinal, so the cover base URL comes from that view's first response only,
     * and later pages just trigger notifyDataSetChanged.
     */
    private void populateData(RecommendedBookModel response) {
        // These are shown up front; the checks below hide them again for an unsuccessful or empty
        // response.
        recyclerView.setVisibility(View.VISIBLE);
        head_text.setVisibility(View.VISIBLE);
        viewAll.setVisibility(View.VISIBLE);
        if (response.getSuccess() && response.getBookDetails() != null && response.getBookDetails().getData() != null) {
            // A new adapter is built when none exists or the RecyclerView holds a different one,
            // such as after the view is recreated. The cover base URL is passed only at this
            // point.
            if (newTrendingFragmentAdapter == null || recyclerView.getAdapter() != newTrendingFragmentAdapter) {
                dataModelFinal = new ArrayList<>();
                dataModelFinal.addAll(response.getBookDetails().getData());
                newTrendingFragmentAdapter = new NewTrendingFragmentAdapter(context, dataModelFinal, response.getCoverBaseUrl(), fragmentIndex, this);
                recyclerView.setAdapter(newTrendingFragmentAdapter);
            } else {
                dataModelFinal.addAll(response.getBookDetails().getData());
                newTrendingFragmentAdapter.notifyDataSetChanged();
            }
            head_text.setVisibility(View.VISIBLE);
            // View All needs more than three items: with 3 it is hidden, with 4 it shows.
            if (dataModelFinal.size() > 3) {
                viewAll.setVisibility(View.VISIBLE);
            } else {
                viewAll.setVisibility(View.GONE);
            }
            // Hides the whole section when a successful response carried an empty list, which only
            // the direct API path lets through.
            if (dataModelFinal.size() > 0) {
                mainLay.setVisibility(View.VISIBLE);
            } else {
                mainLay.setVisibility(View.GONE);
            }
        } else {
            // A response flagged unsuccessful or lacking data hides the header and View All; the
            // list keeps whatever it already showed.
            head_text.setVisibility(View.GONE);
            viewAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The payment flag is a static field in Constants. It is cleared before use, so only the
        // first fragment to resume after a payment acts on it.
        if (Constants.isPaymentSuccessForRecommended) {
            Constants.isPaymentSuccessForRecommended = false;
            try {
                // If no book was tapped, the position is -1 and remove throws
                // IndexOutOfBoundsException, which is caught so the list stays unchanged.
                dataModelFinal.remove(isClickedPosition);
            } catch (Exception exception) {

            }
            // The adapter does not exist yet if no result has arrived, so there is nothing to
            // refresh.
            if (newTrendingFragmentAdapter != null) {
                newTrendingFragmentAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Reached from the view model path once the size checks have passed; the skeleton is hidden
     * before the row is populated.
     */
    public void onSuccess(RecommendedBookModel response) {
        skeletonHelper.hideSkeleton();
        populateData(response);
    }

    /**
     * Hides only the header and View All; the RecyclerView and mainLay keep their current
     * visibility.
     */
    public void onEmptyResponse() {
        skeletonHelper.hideSkeleton();
        head_text.setVisibility(View.GONE);
        viewAll.setVisibility(View.GONE);
    }
}
