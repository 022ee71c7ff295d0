/*
 * Shows one horizontal section of the home page: a header, a "view all" link and a horizontally
 * scrolling list of either books or popular authors, picked by the category string in the fragment
 * arguments. onCreateView calls init, which reads the arguments and calls getInfo. getInfo shows a
 * shimmer skeleton and starts the request that matches the category. Results go to onSuccess or
 * onEmptyResponse, which hide the skeleton, either build the list or hide the section, and report
 * to the parent through CategoryFragmentCallback. The id field set in getInfo is shared state that
 * later tells the parent which section succeeded or came back empty.
 */
package com.brilania.ui.home.Homepage.Sections;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.FollowModel;
import com.brilania.model.PopularAuthorModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.home.Homepage.ApiHelper.CategoryFragmentHelper;
import com.brilania.ui.home.RecommendedAndTrendingActivity;
import com.brilania.ui.search.AuthorsActivity;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.TextViewWithFont;
import com.brilania.viewmodel.HomePageViewModel;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@AndroidEntryPoint
public class HomeCategoryFragment extends Hilt_HomeCategoryFragment implements CategoryRecyclerAdapter.RecyclerItemOnClickListener, CategoryFragmentHelper.PopularAuthorCallback, PopularAuthorAdapter.AuthorAdapterCallBack {

    /**
     * header shows the category text; viewAll is shown only when the list is longer than a
     * per-type threshold (more than 3 books, more than 2 authors).
     */
    private TextViewWithFont header, viewAll;
    private RecyclerView headerListItemRecyclerView;
    private HomePageViewModel homePageViewModel;
    private CategoryFragmentHelper apiHelper;
    /**
     * The raw argument string is used three ways: as header text, as the key that getInfo matches
     * against Constants, and as the fragmentName extra for the view-all screen.
     */
    private String category;
    /**
     * Read from the "Index" argument, which defaults to 0 when absent. For From_Library, 0 loads
     * library type 3 and 1 loads type 1. Any other value starts no request, so the skeleton stays
     * visible. It is also passed on as TABINDEX.
     */
    private int fragmentIndex;
    private PopularAuthorAdapter popularAuthorAdapter;
    /**
     * Only assigned here, so every request in this class asks for page 1.
     */
    private int page = 1;
    /**
     * id holds the category last passed to getInfo and is the id reported to the callback. lang
     * comes from the FILTER_LANG argument and is null if that argument is missing.
     */
    private String id = "", lang = "";
    /**
     * The parent's listener. If it is null, the book path treats the section as empty (see
     * onSuccess).
     */
    private CategoryFragmentCallback categoryFragmentCallback;
    private ShimmerFrameLayout shimmerLayout;
    private LinearLayout skeletonLayout;
    /**
     * The activity's inflater, kept for inflating the skeleton layout in showSkeleton; it is
     * separate from the inflater passed to onCreateView.
     */
    private LayoutInflater inflater;


    /**
     * success(id) fires when a section has data to show, and emptyData(id) fires when the section
     * hides itself because there was nothing to show.
     */
    public interface CategoryFragmentCallback {
        void success(String id);

        void emptyData(String id);
    }

    /**
     * Must be set before any result arrives, because results are delivered asynchronously after
     * init starts the request.
     */
    public void setCategoryFragmentCallback(CategoryFragmentCallback categoryFragmentCallback) {
        this.categoryFragmentCallback = categoryFragmentCallback;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_category, container, false);
        // Stored before init because init calls getInfo, which calls showSkeleton, and that
        // dereferences this inflater.
        this.inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init(view);
        // Set after init because category is only read from the arguments inside init.
        header.setText(category);
        return view;
    }

    private void getInfo(String id) {
        // The skeleton is shown before any request starts. LOADING states below do nothing because
        // of this.
        showSkeleton(true);
        // Stored so that onSuccess and onEmptyResponse report the same id that was requested.
        this.id = id;

        // An id that matches none of the branches leaves the skeleton showing and never notifies
        // the callback. The author helper reports back through the PopularAuthorCallback methods
        // implemented below.
        if (id.equals(Constants.POPULAR_AUTHORS)) {
            apiHelper.getPopularAuthor(page);
            apiHelper.setPopularAuthorCallback(this);
        } else if (id.equals(Constants.Featured_Books)) {
            // Observing with the view lifecycle owner stops delivery once the view is destroyed.
            // SUCCESS forwards only a non-null, non-empty list, and any exception from onSuccess
            // falls back to the empty case. ERROR hides the skeleton and toasts the message,
            // ignoring any exception from the toast.
            homePageViewModel.getFeaturedBooks(page, lang).observe(getViewLifecycleOwner(), rec -> {
                switch (rec.status) {
                    case SUCCESS:
                        if (rec.data.getBookDetails() != null && rec.data.getBookDetails().getData() != null) {
                            if (rec.data.getBookDetails().getData().size() > 0) {
                                try {
                                    onSuccess(rec.data);
                                } catch (Exception e) {
                                    onEmptyResponse(this.id);
                                }
                            } else {
                                onEmptyResponse(this.id);
                            }
                        } else {
                            onEmptyResponse(this.id);
                        }
                        break;
                    case LOADING:
                        break;
                    case ERROR:
                        showSkeleton(false);
                        try {
                            Toast.makeText(getActivity(), rec.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                }
            });
        } else if (id.equals(Constants.LATEST_RELEASES)) {
            // The latest-releases section loads from getDiscoverBooks and handles each status the
            // same way as the featured branch.
            homePageViewModel.getDiscoverBooks(page, lang).observe(getViewLifecycleOwner(), rec -> {
                switch (rec.status) {
                    case SUCCESS:
                        if (rec.data.getBookDetails() != null && rec.data.getBookDetails().getData() != null) {
                            if (rec.data.getBookDetails().getData().size() > 0) {
                                try {
                                    onSuccess(rec.data);
                                } catch (Exception e) {
                                    onEmptyResponse(this.id);
                                }
                            } else {
                                onEmptyResponse(this.id);
                            }
                        } else {
                            onEmptyResponse(this.id);
                        }
                        break;
                    case LOADING:
                        break;

                    case ERROR:
                        showSkeleton(false);
                        try {
                            Toast.makeText(getActivity(), rec.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                }
            });
        } else if (id.equals(Constants.From_Library)) {

            // The library section splits by tab: index 0 asks for type 3 and index 1 asks for type
            // 1. For example, arguments with "Index" = 1 load library type 1.
            if (fragmentIndex == 0) {
                homePageViewModel.getBooksInLibraryAccordingToType(page, 3, lang).observe(getViewLifecycleOwner(), rec -> {
                    switch (rec.status) {
                        case SUCCESS:
                            if (rec.data.getBookDetails() != null && rec.data.getBookDetails().getData() != null) {
                                if (rec.data.getBookDetails().getData().size() > 0) {
                                    try {
                                        onSuccess(rec.data);
                                    } catch (Exception e) {
                                        onEmptyResponse(this.id);
                                    }
                                } else {
                                    onEmptyResponse(this.id);
                                }
                            } else {
                                onEmptyResponse(this.id);
                            }
                            break;
                        case LOADING:
                            break;

                        case ERROR:
                            showSkeleton(false);
                            try {
                                Toast.makeText(getActivity(), rec.message, Toast.LENGTH_LONG).show();
                            } catch (Exception e) {

                            }
                            break;
                    }
                });
            } else if (fragmentIndex == 1) {
                homePageViewModel.getBooksInLibraryAccordingToType(page, 1, lang).observe(getViewLifecycleOwner(), rec -> {
                    switch (rec.status) {
                        case SUCCESS:
                            if (rec.data.getBookDetails() != null && rec.data.getBookDetails().getData() != null) {
                                if (rec.data.getBookDetails().getData().size() > 0) {
                                    try {
                                        onSuccess(rec.data);

                                    } catch (Exception e) {
                                        onEmptyResponse(this.id);
                                    }
                                } else {
                                    onEmptyResponse(this.id);
                                }
                            } else {
                                onEmptyResponse(this.id);
                            }
                            break;
                        case LOADING:
                            break;

                        case ERROR:
                            showSkeleton(false);
                            try {
                                Toast.makeText(getActivity(), rec.message, Toast.LENGTH_LONG).show();
                            } catch (Exception e) {

                            }
                            break;
                    }

                });
            }

        } else if (id.equals(Constants.Childer_Young_Adult)) {
            // Same SUCCESS, LOADING and ERROR handling as the featured branch, using the
            // young-adult source.
            homePageViewModel.getYoungAdultFictionBooks(page, lang).observe(getViewLifecycleOwner(), rec -> {
                switch (rec.status) {
                    case SUCCESS:
                        if (rec.data.getBookDetails() != null && rec.data.getBookDetails().getData() != null) {
                            if (rec.data.getBookDetails().getData().size() > 0) {
                                try {
                                    onSuccess(rec.data);
                                } catch (Exception e) {
                                    onEmptyResponse(this.id);
                                }
                            } else {
                                onEmptyResponse(this.id);
                            }
                        } else {
                            onEmptyResponse(this.id);
                        }
                        break;
                    case LOADING:
                        break;

                    case ERROR:
                        showSkeleton(false);
                        try {
                            Toast.makeText(getActivity(), rec.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                }
            });
        } else if (id.equals(Constants.BEST_SELLING_Non_Fiction)) {
            // Same handling as the featured branch, using the non-fiction source.
            homePageViewModel.getNonFictionBooks(page, lang).observe(getViewLifecycleOwner(), rec -> {
                switch (rec.status) {
                    case SUCCESS:
                        if (rec.data.getBookDetails() != null && rec.data.getBookDetails().getData() != null) {
                            if (rec.data.getBookDetails().getData().size() > 0) {
                                try {
                                    onSuccess(rec.data);
                                } catch (Exception e) {
                                    onEmptyResponse(this.id);
                                }
                            } else {
                                onEmptyResponse(this.id);
                            }
                        } else {
                            onEmptyResponse(this.id);
                        }
                        break;
                    case LOADING:
                        break;

                    case ERROR:
                        showSkeleton(false);
                        try {
                            Toast.makeText(getActivity(), rec.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                }

            });
        } else if (id.equals(Constants.Leadstart)) {
            // Same handling as the featured branch, using the Leadstart source.
            homePageViewModel.getLeadStartBooks(page, lang).observe(getViewLifecycleOwner(), rec -> {
                switch (rec.status) {
                    case SUCCESS:
                        if (rec.data.getBookDetails() != null && rec.data.getBookDetails().getData() != null) {
                            if (rec.data.getBookDetails().getData().size() > 0) {
                                try {
                                    onSuccess(rec.data);
                                } catch (Exception e) {
                                    onEmptyResponse(this.id);
                                }
                            } else {
                                onEmptyResponse(this.id);
                            }
                        } else {
                            onEmptyResponse(this.id);
                        }
                        break;
                    case LOADING:
                        break;

                    case ERROR:
                        showSkeleton(false);
                        try {
                            Toast.makeText(getActivity(), rec.message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                        break;
                }
            });
        }
    }

    private void init(View view) {
        header = view.findViewById(R.id.frameHeader);
        viewAll = view.findViewById(R.id.frameViewAll);
        skeletonLayout = view.findViewById(R.id.skeletonLoading);
        shimmerLayout = view.findViewById(R.id.shimmerLayout);
        headerListItemRecyclerView = view.findViewById(R.id.frameRecyclerView);
        // The ViewModel is scoped to this fragment, so each section instance gets its own.
        homePageViewModel = new ViewModelProvider(this).get(HomePageViewModel.class);
        apiHelper = new CategoryFragmentHelper(getActivity());
        // Without arguments nothing is loaded, and category stays null for the header text.
        if (getArguments() != null) {
            category = getArguments().getString(Constants.CATEGORY_IN_HOME);
            fragmentIndex = getArguments().getInt("Index");
            lang = getArguments().getString(Constants.FILTER_LANG);

            getInfo(category);
        }
    }

    /**
     * Shows or hides the header, the view-all link and the list together. Callers that show them
     * then override viewAll based on the item count.
     */
    private void makeElementsVisible(boolean toVisible) {
        if (toVisible) {
            header.setVisibility(View.VISIBLE);
            viewAll.setVisibility(View.VISIBLE);
            headerListItemRecyclerView.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
            viewAll.setVisibility(View.GONE);
            headerListItemRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(RecommendedBookModel.Datum datum) {
        // Opens the book detail screen with the book's id and type, marked with the "NotFreePick"
        // value under "Free".
        Intent intent = new Intent(getActivity(), BookInfoSectionsActivity.class);
        intent.putExtra("BOOK_ID", datum.getId());
        intent.putExtra(Constants.BOOK_TYPE, datum.getBookType());
        intent.putExtra("Free", "NotFreePick");
        requireActivity().startActivity(intent);
    }


    /**
     * Because makeElementsVisible(true) runs before the size check, the final viewAll visibility
     * comes from the size rule. For example, 3 books hide viewAll and 4 show it. The adapter
     * receives the full list size.
     */
    private void setRecyclerView(RecommendedBookModel data, RecyclerView rv, TextViewWithFont viewAll) {
        int size = data.getBookDetails().getData().size();

        showSkeleton(false);
        makeElementsVisible(true);
        CategoryRecyclerAdapter adapter = new CategoryRecyclerAdapter(getActivity(), data, size);
        adapter.setCallback(HomeCategoryFragment.this);

        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv.setAdapter(adapter);
        if (size > 3) {
            viewAll.setVisibility(View.VISIBLE);
        } else {
            viewAll.setVisibility(View.GONE);

        }
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view-all screen gets the same tab index, category name and language that
                // this section used, so it can load the same list.
                Intent intent = new Intent(getActivity(), RecommendedAndTrendingActivity.class);
                intent.putExtra("TABINDEX", fragmentIndex);
                intent.putExtra("fragmentName", category);
                intent.putExtra(Constants.FILTER_LANG, lang);
                intent.putExtra("Navigation Check for book", true);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Builds the author list. The view-all link appears only for more than 2 authors: for example,
     * 2 authors hide it and 3 show it.
     */
    private void setPopularAuthorLayout(PopularAuthorModel data) {

        showSkeleton(false);
        makeElementsVisible(true);
        popularAuthorAdapter = new PopularAuthorAdapter(getActivity(), data,
                HomeCategoryFragment.this);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        headerListItemRecyclerView.setLayoutManager(linearLayoutManager);
        headerListItemRecyclerView.setAdapter(popularAuthorAdapter);

        int size = data.getPopularAuthors().getAuthorDataList().size();
        if (size > 2) {
            viewAll.setVisibility(View.VISIBLE);
        } else {
            viewAll.setVisibility(View.GONE);
        }
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full author list with an empty search keyword and the POPULAR_AUTHORS
                // flag. It starts for result with request code 11, and the profile image base URL
                // is passed along.
                Intent intent = new Intent(getActivity(), AuthorsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("IMAGE_URL", data.getUserProfileBaseUrl());
                bundle.putString("SEARCH_KEY_WORD", "");
                bundle.putBoolean(Constants.POPULAR_AUTHORS, true);
                intent.putExtras(bundle);
                startActivityForResult(intent, 11);
            }
        });


    }

    /**
     * Called when the author request fails. It hides the skeleton and toasts the helper's failure
     * message without changing the visibility of the header or list. Any exception from the toast
     * is ignored.
     */
    @Override
    public void onFailure() {
        showSkeleton(false);
        try {
            Toast.makeText(getActivity(), apiHelper.getFailureMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {

        }
    }


    /**
     * Hides the whole section before notifying the parent. Any exception from the callback,
     * including a null callback, is ignored.
     */
    @Override
    public void onEmptyResponse(String id) {
        makeElementsVisible(false);
        showSkeleton(false);
        try {
            categoryFragmentCallback.emptyData(id);
        } catch (Exception e) {

        }
    }


    /**
     * Repeats the null and empty checks from the observers. The parent is notified before the list
     * is built, so an exception from the callback skips setRecyclerView and hides the section. For
     * example, with no callback set, a list of 5 books still ends in emptyData handling.
     */
    public void onSuccess(RecommendedBookModel data) {

        if (data.getBookDetails() != null && data.getBookDetails().getData() != null) {
            if (data.getBookDetails().getData().size() > 0) {
                try {
                    categoryFragmentCallback.success(id);
                    setRecyclerView(data, headerListItemRecyclerView, viewAll);
                } catch (Exception e) {
                    onEmptyResponse(id);
                }
            } else {
                onEmptyResponse(id);
            }
        } else {
            onEmptyResponse(id);
        }
    }


    /**
     * Unlike the book path, the layout is built before notifying the parent, so a failing callback
     * leaves the authors visible.
     */
    @Override
    public void onSuccess(PopularAuthorModel response) {
        setPopularAuthorLayout(response);
        try {
            categoryFragmentCallback.success(Constants.POPULAR_AUTHORS);
        } catch (Exception e) {

        }
    }


    @Override
    public void onFollow(List<PopularAuthorModel.PopularAuthor.AuthorData> author,
                         int userId, TextViewWithFont follow) {
        // Sends the follow request for userId. On 200 with a success flag, the button reads
        // "Following" with the checked background. Codes 400, 401, 403, 404, 500, 503 and 504
        // toast the parsed error body. Other codes and network failures change nothing.
        HttpRef.createServiceWitHeader().followUser(userId).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess()) {
                        follow.setText("Following");
                        follow.setBackground(ContextCompat.getDrawable(follow.getContext(), R.drawable.checked_genre_bg));
                    }
                } else if (response.code() == 400) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                } else if (response.code() == 401) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());

                } else if (response.code() == 403) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                } else if (response.code() == 404) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                } else if (response.code() == 500) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                } else if (response.code() == 503) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                } else if (response.code() == 504) {
                    CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                }
            }

            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {

            }
        });
    }

    @Override
    public void onImageClick(int userId) {
        // Opens the author's profile for result with request code 10.
        Intent intent = new Intent(getActivity(), OthersProfile.class);
        intent.putExtra("AUTHOR_ID", userId);
        startActivityForResult(intent, 10);
    }

    @Override
    public void onUnfollow(List<PopularAuthorModel.PopularAuthor.AuthorData> author,
                           int userId, TextViewWithFont unfollow) {
        // Sends the unfollow request. Only a 200 with a non-null body whose success flag is set
        // changes the button text back to "Follow". The listed error codes toast the parsed error
        // body, and network failures are ignored.
        HttpRef.createServiceWitHeader().unFollowUser(userId).enqueue
                (new Callback<FollowModel>() {
                    @Override
                    public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {

                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getSuccess()) {
                                    unfollow.setText("Follow");
                                }
                            }

                        } else if (response.code() == 400) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else if (response.code() == 401) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());

                        } else if (response.code() == 403) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else if (response.code() == 404) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else if (response.code() == 500) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else if (response.code() == 503) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else if (response.code() == 504) {
                            CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    }

                    @Override
                    public void onFailure(Call<FollowModel> call, Throwable t) {
                    }
                });
    }

    /**
     * Shows or hides the shimmer skeleton. When showing, existing children are removed first so
     * that repeated calls do not stack several skeletons. When hiding, the inflated skeleton stays
     * in the container until the next show clears it.
     */
    private void showSkeleton(boolean visibility) {
        if (visibility) {
            skeletonLayout.removeAllViews();

            // Inflating the custom skeleton layout
            ViewGroup container = (ViewGroup) inflater.inflate(R.layout.skeleton_layout, null);

            // Adding the inflated skeleton layout to the main container
            skeletonLayout.addView(container);


            // Shimmer starts before the views become visible, so the animation is already running
            // when they appear.
            shimmerLayout.startShimmer();

            shimmerLayout.setVisibility(View.VISIBLE);
            skeletonLayout.setVisibility(View.VISIBLE);

        } else {
            shimmerLayout.stopShimmer();

            shimmerLayout.setVisibility(View.GONE);
            skeletonLayout.setVisibility(View.GONE);

        }
    }


}
