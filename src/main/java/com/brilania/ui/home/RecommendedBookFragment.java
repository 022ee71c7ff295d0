/*
 * Shows one horizontal row of recommended books for a home tab, with a skeleton placeholder until
 * loading ends. The "TABINDEX" argument picks the source. Tab 0 observes
 * HomePageViewModel.getInsightRecommendations, and any other tab calls callApi, a Retrofit request
 * for "recommended" books of the mapped BookType. Both paths fill dataModelFinal the same way:
 * they hide the skeleton, create or reuse the adapter, show "View all" for more than two items and
 * hide the section when it is empty. Taps come back through getClickedPosition, which records the
 * position and opens BookInfoSectionsActivity. onResume removes that book once the static
 * Constants.isPaymentSuccessForRecommended flag is set.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.adapter.RecommendedBookFragmentAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.apiservices.Store;
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.WelcomeActivity;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.SkeletonHelper;
import com.brilania.utils.TextViewWithFont;
import com.brilania.viewmodel.HomePageViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class RecommendedBookFragment extends Hilt_RecommendedBookFragment implements RecommendedBookFragmentAdapter.RecommendedRefresh {

    RecyclerView recyclerView;
    TextViewWithFont viewAll,head_text;
    /**
     * It stays 1, so the horizontal LinearLayoutManager is used; a grid is set only for values
     * above 1.
     */
    private int mColumnCount = 1;
    int marginData = 40;
    private SkeletonHelper skeletonHelper;
    private LinearLayout skeletonLayout;
    private ShimmerFrameLayout shimmerLayout;
    private LayoutInflater inflater;
    private HomePageViewModel homePageViewModel;
    Context context;
    /**
     * It stays 0 only when there are no arguments or reading them throws.
     */
    int BookType = 0;
    int requiredPageNumber = 1;
    int fragmentIndex;
    boolean apicalled = false;
    RecommendedBookFragmentAdapter recommendedBookFragmentAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * -1 means no tap has been recorded; onResume removes an item only when this holds a position.
     */
    int isClickedPosition = -1;
    /**
     * Given to the adapter as its backing list. Responses for the same list view are appended
     * rather than replacing it; a recreated list view starts the list again.
     */
    List<RecommendedBookModel.Datum> dataModelFinal = new ArrayList<>();
    ConstraintLayout mainLay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_category, container, false);
        // This inflater, taken from the activity's system service, is the one SkeletonHelper uses
        // to build the placeholder.
        this.inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = getActivity();
        head_text = (TextViewWithFont) root.findViewById(R.id.frameHeader);
        recyclerView = root.findViewById(R.id.frameRecyclerView);
        viewAll = root.findViewById(R.id.frameViewAll);
        skeletonLayout = root.findViewById(R.id.skeletonLoading);
        shimmerLayout = root.findViewById(R.id.shimmerLayout);
        // The ViewModel is scoped to this fragment, so it is shared across view recreations while
        // the fragment lives.
        homePageViewModel = new ViewModelProvider(this).get(HomePageViewModel.class);

        skeletonHelper = new SkeletonHelper(skeletonLayout, shimmerLayout, this.inflater);
        // The skeleton stays until a success, empty, error or failure handler hides it.
        skeletonHelper.showSkeleton();

        mainLay = root.findViewById(R.id.mainLay);

        head_text.setText(getResources().getString(R.string.reccommended));

        // The list and the header stay hidden until data arrives; mainLay later shows or hides the
        // whole section.
        recyclerView.setVisibility(View.GONE);
        head_text.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // A missing key reads as 0, which selects BookType 3 and the insights path below.
                fragmentIndex = bundle.getInt("TABINDEX");
                if (fragmentIndex == 0) {
                    BookType = 3;
                } else if (fragmentIndex == 1) {
                    BookType = 1;
                } else {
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
        // Tab 0 loads through the ViewModel with only the page number; BookType is not passed on
        // that path.
        if (fragmentIndex == 0) {
            callInsightsRecommended();
        } else {
            callApi(BookType, requiredPageNumber);
        }
        // Logs an analytics event named after the tab, then opens RecommendedAndTrendingActivity
        // with the tab index and the list name "recommended" as extras.
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentIndex == 0) {
                    AppsFlyerCustom.customLogEventFragment(context, "View All",
                            "View All for summaries recommendations clicked");

                } else if (fragmentIndex == 1) {
                    AppsFlyerCustom.customLogEventFragment(context, "View All",
                            "View All for books recommendations clicked");

                } else {
                    AppsFlyerCustom.customLogEventFragment(context, "View All",
                            "View All for shorts recommendations clicked");

                }
                Intent intent = new Intent(context, RecommendedAndTrendingActivity.class);
                intent.putExtra("TABINDEX", fragmentIndex);
                intent.putExtra("fragmentName", "recommended");

                startActivity(intent);
            }
        });
        return root;
    }

    private void callInsightsRecommended() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed. A
        // recreated view observes again and goes through onSuccess again.
        homePageViewModel.getInsightRecommendations(requiredPageNumber).observe(getViewLifecycleOwner(), recommendedBookModelResource -> {
            switch (recommendedBookModelResource.status) {
                case SUCCESS:
                    // A null or empty book list, or any exception thrown from onSuccess, ends in
                    // onEmptyResponse, which hides the section.
                    if (recommendedBookModelResource.data.getBookDetails() != null) {
                        if (recommendedBookModelResource.data.getBookDetails().getData() != null) {

                            if (recommendedBookModelResource.data.getBookDetails().getData().size() > 0) {
                                try {
                                    onSuccess(recommendedBookModelResource.data);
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
                    // The section is hidden before the message is toasted; an exception from
                    // building the toast is swallowed.
                    onEmptyResponse();
                    try {
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                    }
                    break;
                // Any other status changes nothing, so the skeleton keeps showing.
                default:

            }
        });
    }

    public void callApi(int booktype, int pageNumber) {
        // The request uses the BookType field set in onCreateView, together with the given page.
        Call<RecommendedBookModel> call = HttpRef.createServiceWitHeader().getRecommendedBook("recommended", BookType, pageNumber);
        call.enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                // context is set from getActivity in onCreateView. A response arriving while it is
                // null changes nothing.
                if (context != null) {
                    apicalled = true;
                    // The skeleton is hidden and the list shown for every status code, before the
                    // code is checked.
                    skeletonHelper.hideSkeleton();
                    recyclerView.setVisibility(View.VISIBLE);
                    head_text.setVisibility(View.VISIBLE);
                    int statusCode = response.code();
                    // A 200 reply with a null body fails this test and goes to the final else,
                    // which hides the section.
                    if (statusCode == 200 && response.body()!=null) {
                        if (response.body().getBookDetails() != null) {
                            if (response.body().getBookDetails().getData() != null) {
                                // The first response creates the adapter over dataModelFinal.
                                // Later responses append to that same list and notify, after
                                // refilling it and attaching the adapter if the view is new.
                                if (recommendedBookFragmentAdapter == null) {
                                    dataModelFinal.addAll(response.body().getBookDetails().getData());
                                    recommendedBookFragmentAdapter = new RecommendedBookFragmentAdapter(context,
                                            dataModelFinal, response.body().getCoverBaseUrl(),
                                            fragmentIndex, RecommendedBookFragment.this);
                                    recyclerView.setAdapter(recommendedBookFragmentAdapter);
                                } else {
                                    if (recyclerView.getAdapter() != recommendedBookFragmentAdapter) {
                                        dataModelFinal.clear();
                                        recyclerView.setAdapter(recommendedBookFragmentAdapter);
                                    }
                                    dataModelFinal.addAll(response.body().getBookDetails().getData());
                                    recommendedBookFragmentAdapter.notifyDataSetChanged();
                                }
                                // With 3 items "View all" is shown. With 2 it is left as it was,
                                // since nothing here hides it again.
                                if (dataModelFinal.size() > 2) {
                                    viewAll.setVisibility(View.VISIBLE);
                                }
                                if (dataModelFinal.size() > 0) {
                                    mainLay.setVisibility(View.VISIBLE);
                                } else {
                                    mainLay.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if (statusCode == 400) {
                        // Each listed error code toasts the parsed error body and leaves the
                        // section's visibility as it is.
                        CustomToast.toastResponseErrorCodeFragment
                                (ErrorUtils.errorParse(response.errorBody())
                                        , context);

                    } else if (statusCode == 401) {

                        // When still attached, clears stored app data and restarts at
                        // WelcomeActivity in a fresh task, closing the old one. The toast below
                        // runs either way.
                        if (isAdded()) {
                            Store.clearApp(context);
                            Store.clearLocalStorage(context);
                            Store.clearApplicationData(context);
                            Intent intent = new Intent(context, WelcomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                        CustomToast.toastResponseErrorCodeFragment
                                (ErrorUtils.errorParse(response.errorBody())
                                        , context);
                    } else if (statusCode == 403) {
                        CustomToast.toastResponseErrorCodeFragment
                                (ErrorUtils.errorParse(response.errorBody())
                                        , context);
                    } else if (statusCode == 404) {

                        CustomToast.toastResponseErrorCodeFragment
                                (ErrorUtils.errorParse(response.errorBody())
                                        , context);
                    } else if (statusCode == 500) {

                        CustomToast.toastResponseErrorCodeFragment
                                (ErrorUtils.errorParse(response.errorBody())
                                        , context);
                    } else if (statusCode == 503) {
                        CustomToast.toastResponseErrorCodeFragment
                                (ErrorUtils.errorParse(response.errorBody())
                                        , context);
                    } else if (statusCode == 504) {

                        CustomToast.toastResponseErrorCodeFragment
                                (ErrorUtils.errorParse(response.errorBody())
                                        , context);
                    } else {
                        // Any unlisted status hides the whole section and "View all".
                        mainLay.setVisibility(View.GONE);
                        viewAll.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                // A network failure hides the skeleton and the section, but only while context is
                // set.
                if (context != null) {
                    skeletonHelper.hideSkeleton();
                    mainLay.setVisibility(View.GONE);
                    viewAll.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void getClickedPosition(RecommendedBookModel.Datum datum, int isClickedPosition, List<RecommendedBookModel.Datum> dataModelFinal) {
        // Replaces dataModelFinal with the list the adapter passes in, so the removal in onResume
        // acts on that list.
        this.isClickedPosition = isClickedPosition;
        this.dataModelFinal = dataModelFinal;
        // Type 1 opens the details without an id check, type 2 only when its id is non-null, and
        // other types do nothing.
        if (datum.getBookType() == 1) {
            Intent detailIntent = new Intent(context, BookInfoSectionsActivity.class);
            detailIntent.putExtra("BOOK_ID", datum.getId());
            detailIntent.putExtra(Constants.BOOK_TYPE, datum.getBookType());
            context.startActivity(detailIntent);
        } else if (datum.getBookType() == 2) {
            if (datum.getId() != null) {
                Intent detailIntent = new Intent(context, BookInfoSectionsActivity.class);
                detailIntent.putExtra("BOOK_ID", datum.getId());
                detailIntent.putExtra(Constants.BOOK_TYPE, datum.getBookType());
                context.startActivity(detailIntent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared before use, so one payment removes at most one item. Example:
        // after a tap at position 4, item 4 is removed and the later rows move up one place.
        if (Constants.isPaymentSuccessForRecommended == true) {
            Constants.isPaymentSuccessForRecommended = false;
            if (isClickedPosition!=-1) {
                dataModelFinal.remove(isClickedPosition);
                recommendedBookFragmentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * This fills the list for the insights path. Its caller checks that the data is non-null and
     * non-empty, and turns any exception thrown here into onEmptyResponse.
     */
    public void onSuccess(RecommendedBookModel recommendedBookModel) {
        skeletonHelper.hideSkeleton();
        recyclerView.setVisibility(View.VISIBLE);
        head_text.setVisibility(View.VISIBLE);

        if (recommendedBookFragmentAdapter == null) {
            dataModelFinal.addAll(recommendedBookModel.getBookDetails().getData());
            recommendedBookFragmentAdapter = new RecommendedBookFragmentAdapter(context,
                    dataModelFinal, recommendedBookModel.getCoverBaseUrl(),
                    fragmentIndex, this);
            recyclerView.setAdapter(recommendedBookFragmentAdapter);
        } else {
            // If the view was recreated while 2 items were held, the list is cleared first, so a
            // 3-item reply leaves 3 rows, not 5.
            if (recyclerView.getAdapter() != recommendedBookFragmentAdapter) {
                dataModelFinal.clear();
                recyclerView.setAdapter(recommendedBookFragmentAdapter);
            }
            dataModelFinal.addAll(recommendedBookModel.getBookDetails().getData());
            recommendedBookFragmentAdapter.notifyDataSetChanged();
        }
        if (dataModelFinal.size() > 2) {
            viewAll.setVisibility(View.VISIBLE);
        }
        if (dataModelFinal.size() > 0) {
            mainLay.setVisibility(View.VISIBLE);
        } else {
            mainLay.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the skeleton, the section and "View all"; the list and the adapter are left untouched.
     */
    public void onEmptyResponse() {
        skeletonHelper.hideSkeleton();
        mainLay.setVisibility(View.GONE);
        viewAll.setVisibility(View.GONE);
    }

    /**
     * It has the same effect as onEmptyResponse.
     */
    public void onFailure() {
        skeletonHelper.hideSkeleton();
        mainLay.setVisibility(View.GONE);
        viewAll.setVisibility(View.GONE);
    }
}
