/*
 * Shows a shorts home screen: a banner carousel on top and a vertical list of named sections, each
 * filled lazily by its own request. onCreateView binds the layout and calls init, which wires the
 * helpers and reads the language filter; it then starts the banner and installs
 * HomepageHeaderAdapter over the three first-page section names. The adapter calls callApi with a
 * position and that row's views, and callApi picks a request by section name. Book results land in
 * setRecyclerView, while popular-author results arrive through the PopularAuthorCallback methods,
 * which use row views saved in fields. The four second-page sections are appended once, on the
 * first drag or when a section reports no data, and back navigation returns to the homepage with
 * the same filter.
 */
package com.brilania.ui.home.Homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.databinding.FragmentShortsBinding;
import com.brilania.model.FollowModel;
import com.brilania.model.PopularAuthorModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.home.Homepage.ApiHelper.CategoryFragmentHelper;
import com.brilania.ui.home.Homepage.ApiHelper.HomePageApiHelper;
import com.brilania.ui.home.Homepage.Sections.PopularAuthorAdapter;
import com.brilania.ui.home.RecommendedAndTrendingActivity;
import com.brilania.ui.search.AuthorsActivity;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.TextViewWithFont;
import com.brilania.viewmodel.HomePageViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dagger.hilt.android.AndroidEntryPoint;

/**
 * Implements the header, helper and adapter callback interfaces so that each section row, the two
 * API helpers and the author list report back through this one fragment.
 */
@AndroidEntryPoint
public class ShortsFragment extends Hilt_ShortsFragment implements HomepageHeaderAdapter.HeaderItemApiCallBack,
        HomePageApiHelper.ContentDetailsListener, CategoryFragmentHelper.PopularAuthorCallback,
        PopularAuthorAdapter.AuthorAdapterCallBack, HeaderItemAdapter.RecyclerItemOnClickListener {

    /**
     * Row views of the popular-authors section, saved by callApi so the asynchronous
     * PopularAuthorCallback methods can reach them; they stay null until that section is bound.
     */
    private RecyclerView recyclerView;
    private TextViewWithFont viewAll;
    private TextViewWithFont headerText;
    /**
     * Maps a page number to the section names on that page; init puts only keys 1 and 2.
     */
    private final HashMap<Integer, ArrayList<String>> paginationHashMap = new HashMap<>();
    private static final int page = 1;
    /**
     * Starts at 1, and scrollLogic raises it to 2 at most.
     */
    private int currentPage = page;
    /**
     * Adapter index where the second page is inserted; scrollLogic moves it from 0 to 3, the size
     * of the first page.
     */
    private int itemRangeStart = 0;
    private HomepageHeaderAdapter adapter;
    private BannerLayoutHelper bannerLayoutHelper;
    private LayoutInflater inflater;
    private FragmentShortsBinding binding;
    /**
     * Placeholders of the popular-authors row, saved with the other row views so
     * setPopularAuthorLayout can clear them later.
     */
    private LinearLayout skeletonLayout;
    private ShimmerFrameLayout shimmerLayout;
    private CategoryFragmentHelper categoryFragmentHelper;
    private HomePageApiHelper homePageApiHelper;
    /**
     * setRecyclerLayout points this at homepageListPage1 itself, so appending the second page
     * grows that list too.
     */
    private ArrayList<String> shortsHeaderList = new ArrayList<>();
    private HomePageViewModel homePageViewModel;
    private final ArrayList<String> homepageListPage1 = new ArrayList<>(Arrays.asList(Constants.Featured, Constants.Poetry_Shorts, Constants.LATEST_RELEASES));
    private final ArrayList<String> homepageListPage2 = new ArrayList<>(Arrays.asList(Constants.POPULAR_AUTHORS, Constants.TRENDING, Constants.From_Library_Shorts, Constants.Collections_Shorts));
    /**
     * Passed to every section request, to the view-all screen and back to the homepage on back
     * press.
     */
    private String homepageFilteredLang = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shorts, container, false);
        // init must run first: callBannerApi needs bannerLayoutHelper and setRecyclerLayout needs
        // the inflater it sets.
        init();
        callBannerApi();
        setRecyclerLayout();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void init() {
        // One inflater from the activity, shared by the banner helper and the header adapter.
        inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        homePageViewModel = new ViewModelProvider(this).get(HomePageViewModel.class);
        bannerLayoutHelper = new BannerLayoutHelper(binding.sliderLayoutBanner, binding.dotsLayout,
                binding.shortsBanner.bannerSkeleton, requireActivity(), inflater, binding.shortsBanner.bannerShimmer);
        // Resets this shared static flag each time the view is created.
        Constants.isAfterFilter = false;
        paginationHashMap.put(1, homepageListPage1);
        paginationHashMap.put(2, homepageListPage2);
        homePageApiHelper = new HomePageApiHelper(requireActivity());
        homePageApiHelper.setListener(this);
        homePageApiHelper.setFragmentIndex(2);
        categoryFragmentHelper = new CategoryFragmentHelper(requireActivity());
        categoryFragmentHelper.setPopularAuthorCallback(this);
        // The filter comes from the FILTER_LANG key when present; if the arguments or that value
        // are missing, it falls back to the navigation args, whose fromBundle throws
        // IllegalArgumentException when "filter_lang" is absent or null.
        if (getArguments() != null) {
            homepageFilteredLang = getArguments().getString(Constants.FILTER_LANG);
        }
        if (homepageFilteredLang == null) {
            homepageFilteredLang = ShortsFragmentArgs.fromBundle(getArguments()).getFilterLang();
        }
        setBackPressed();
    }

    private void callBannerApi() {
        // The skeleton stays up until SUCCESS or ERROR; any other status falls to default and
        // leaves it showing.
        bannerLayoutHelper.showSkeleton();
        // Observed with the view's lifecycle owner, so updates stop once the view is destroyed.
        homePageViewModel.getBanners("Short").observe(getViewLifecycleOwner(), it -> {
            switch (it.status) {
                case SUCCESS:
                    bannerLayoutHelper.onBannerDetailsFetched(it.data);
                    break;
                case ERROR:
                    bannerLayoutHelper.onBannerDetailsNullOrEmpty();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment's pause and resume so the banner helper can stop and restart its
        // work with it.
        bannerLayoutHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerLayoutHelper.onResume();
    }

    private void setRecyclerLayout() {
        shortsHeaderList = homepageListPage1;
        adapter = new HomepageHeaderAdapter(getActivity(), shortsHeaderList);
        adapter.setCallBack(this);
        adapter.setInflater(inflater);
        binding.sectionRecyclerView.setNestedScrollingEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(
                getActivity(), RecyclerView.VERTICAL, false);
        binding.sectionRecyclerView.setLayoutManager(manager);
        binding.sectionRecyclerView.setAdapter(adapter);
        binding.sectionRecyclerView.setNestedScrollingEnabled(true);
        // Only the start of a drag triggers paging; the first drag appends the second page and
        // later drags change nothing, because currentPage has already reached 2.
        binding.sectionRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrollLogic();
                }
            }
        });
    }

    // Appends the second page of sections once
    private void scrollLogic() {
        // Once currentPage is 2 this returns without change, whether it is called from a drag,
        // onEmptyData or an empty section.
        if (currentPage < 2) {
            currentPage = currentPage + 1;
            // The insert starts at the old end of the list: with three first-page items,
            // notifyItemRangeInserted(3, 4) covers new indexes 3 to 6.
            itemRangeStart += 3;
            // Key 2 is always present because init puts it before any scrolling can happen.
            shortsHeaderList.addAll(Objects.requireNonNull(paginationHashMap.get(2)));
            adapter.notifyItemRangeInserted(itemRangeStart, homepageListPage2.size());

        }
    }


    /**
     * The header adapter calls this to bind a row; position indexes shortsHeaderList, so that list
     * and the adapter must hold the same entries. A name that matches no branch leaves the row
     * untouched.
     */
    @Override
    public void callApi(int position, RecyclerView recyclerView, TextViewWithFont viewAll, TextViewWithFont headerText,
                        ShimmerFrameLayout shimmerLayout, LinearLayout skeletonLayout) {
        String headerName = shortsHeaderList.get(position);
        if (headerName.equals(Constants.Featured)) {
            // Observed with the fragment as owner, so each call replaces the fragment's earlier
            // observer; the last one lives until the fragment is destroyed, not just its view.
            homePageViewModel.getFeaturedShorts(1, homepageFilteredLang).observe(this, it -> {
                // Only SUCCESS and ERROR are handled; on ERROR the message is shown as a toast and
                // the row's shimmer keeps running.
                switch (it.status) {
                    case SUCCESS:
                        removeShimmer(shimmerLayout, skeletonLayout);
                        setRecyclerView(it.data, recyclerView, viewAll, headerText, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), it.message, Toast.LENGTH_SHORT).show();
                        break;
                }
            });
        } else if (headerName.equals(Constants.Poetry_Shorts)) {
            homePageViewModel.getShortsBestInPoetry(1, homepageFilteredLang).observe(this, it -> {
                switch (it.status) {
                    case SUCCESS:
                        removeShimmer(shimmerLayout, skeletonLayout);
                        setRecyclerView(it.data, recyclerView, viewAll, headerText, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), it.message, Toast.LENGTH_SHORT).show();
                        break;
                }
            });
        } else if (headerName.equals(Constants.LATEST_RELEASES)) {
            homePageViewModel.getDiscoverShorts(1, homepageFilteredLang).observe(this, it -> {
                switch (it.status) {
                    case SUCCESS:
                        removeShimmer(shimmerLayout, skeletonLayout);
                        setRecyclerView(it.data, recyclerView, viewAll, headerText, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), it.message, Toast.LENGTH_SHORT).show();
                        break;
                }
            });
        } else if (headerName.equals(Constants.POPULAR_AUTHORS)) {
            // The author helper reports back with no view arguments, so this row's views are kept
            // in fields; binding the section again overwrites them.
            this.recyclerView = recyclerView;
            this.headerText = headerText;
            this.viewAll = viewAll;
            this.shimmerLayout = shimmerLayout;
            this.skeletonLayout = skeletonLayout;
            categoryFragmentHelper.getShortPopularAuthor(1);
        } else if (headerName.equals(Constants.TRENDING)) {
            homePageViewModel.getTrendingInfo(1, 2, homepageFilteredLang).observe(this, it -> {
                switch (it.status) {
                    case SUCCESS:
                        removeShimmer(shimmerLayout, skeletonLayout);
                        setRecyclerView(it.data, recyclerView, viewAll, headerText, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), it.message, Toast.LENGTH_SHORT).show();
                        break;
                }
            });
        } else if (headerName.equals(Constants.From_Library_Shorts)) {
            homePageViewModel.getShortFromMyLibrary(1, homepageFilteredLang).observe(this, it -> {
                switch (it.status) {
                    case SUCCESS:
                        removeShimmer(shimmerLayout, skeletonLayout);
                        setRecyclerView(it.data, recyclerView, viewAll, headerText, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), it.message, Toast.LENGTH_SHORT).show();
                        break;
                }
            });
        } else if (headerName.equals(Constants.Collections_Shorts)) {
            // The collections row is filled by homePageApiHelper itself, which has this fragment
            // registered as its listener since init.
            homePageApiHelper.collectionOfInsights(getActivity(), recyclerView, headerText,
                    2, page, 5, 2, shimmerLayout, skeletonLayout);
        }
    }

    @Override
    public void onSuccess() {

    }

    /**
     * A section that reports no data appends the second page, so more sections appear even without
     * a drag.
     */
    @Override
    public void onEmptyData(int position) {
        scrollLogic();
    }

    /**
     * Draws into the views callApi saved for the popular-authors row.
     */
    @Override
    public void onSuccess(PopularAuthorModel model) {
        setPopularAuthorLayout(model, recyclerView, viewAll);
    }

    @Override
    public void onEmptyResponse(String response) {
        // Hides the author list and its view-all link; the header text and shimmer are left as
        // they are.
        recyclerView.setVisibility(View.GONE);
        viewAll.setVisibility(View.GONE);
    }

    @Override
    public void onFailure() {
        recyclerView.setVisibility(View.GONE);
        viewAll.setVisibility(View.GONE);
    }

    /**
     * Clears the saved placeholders, then shows the authors in a horizontal list, using the saved
     * header field rather than a parameter.
     */
    private void setPopularAuthorLayout(PopularAuthorModel model, RecyclerView recyclerView, TextViewWithFont viewAll) {
        removeShimmer(shimmerLayout, skeletonLayout);
        PopularAuthorAdapter adapter = new PopularAuthorAdapter(getActivity(), model, this);
        LinearLayoutManager manager = new LinearLayoutManager(
                getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setVisibility(View.VISIBLE);
        headerText.setVisibility(View.VISIBLE);
        headerText.setText(Constants.POPULAR_AUTHORS);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // View all appears only above two authors: 3 shows it, 2 hides it.
        if (model.getPopularAuthors().getAuthorDataList().size() > 2) {
            viewAll.setVisibility(View.VISIBLE);
        } else {
            viewAll.setVisibility(View.GONE);
        }
        // Each bind replaces the click listener, so it always carries the latest model's profile
        // base URL.
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AuthorsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("IMAGE_URL", model.getUserProfileBaseUrl());
                bundle.putString("SEARCH_KEY_WORD", "");
                bundle.putBoolean(Constants.POPULAR_AUTHORS, true);
                bundle.putBoolean(Constants.Shorts_Popular_Author, true);
                i.putExtras(bundle);
                startActivityForResult(i, 11);
            }
        });
    }

    /**
     * Stops the animation and hides both placeholders of the row whose views are passed in.
     */
    private void removeShimmer(ShimmerFrameLayout shimmerLayout, LinearLayout skeletonLayout) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        skeletonLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFollow(List<PopularAuthorModel.PopularAuthor.AuthorData> authorDataList, int authorId, TextViewWithFont follow) {
        // On 200 with the success flag set, the button reads Following and gets the checked
        // background. Each listed error code has its error body parsed and shown as a toast, while
        // other codes and network failures show nothing.
        HttpRef.createServiceWitHeader().followUser(authorId).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(@NonNull Call<FollowModel> call, @NonNull Response<FollowModel> response) {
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
            public void onFailure(@NonNull Call<FollowModel> call, @NonNull Throwable t) {

            }
        });
    }

    @Override
    public void onImageClick(int authorId) {
        Intent i = new Intent(getActivity(), OthersProfile.class);
        i.putExtra("AUTHOR_ID", authorId);
        startActivityForResult(i, 10);
    }

    @Override
    public void onUnfollow(List<PopularAuthorModel.PopularAuthor.AuthorData> authorDataList, int authorId, TextViewWithFont unfollow) {
        HttpRef.createServiceWitHeader().unFollowUser(authorId).enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(@NonNull Call<FollowModel> call, @NonNull Response<FollowModel> response) {
                // The 200 branch requires a body; when the success flag is set, only the label
                // changes back to Follow.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSuccess()) {
                        unfollow.setText("Follow");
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
            public void onFailure(@NonNull Call<FollowModel> call, @NonNull Throwable t) {

            }
        });
    }

    private void setBackPressed() {
        // Registered with the view's lifecycle owner, so the callback is removed when the view is
        // destroyed. It navigates to the homepage with the current filter, so that screen keeps
        // the same language.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavController navController = NavHostFragment.findNavController(ShortsFragment.this);
                ShortsFragmentDirections.ActionShortsFragmentToHomepageFragment directions =
                        ShortsFragmentDirections.actionShortsFragmentToHomepageFragment();
                directions.setFilterLang(homepageFilteredLang);
                navController.navigate(directions);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    private void setRecyclerView(RecommendedBookModel model, RecyclerView recyclerView, TextViewWithFont viewAll,
                                 TextViewWithFont headerText, String homepageFilteredLang) {
        // A non-empty list shows the row; an empty list appends the second page, then still
        // installs an empty adapter and hides view all. For example, size 0 triggers scrollLogic
        // and leaves viewAll GONE.
        if (model.getBookDetails() != null) {
            if (model.getBookDetails().getData() != null) {
                if (model.getBookDetails().getData().size() != 0) {
                    setTextVisibility(recyclerView, headerText);
                } else {
                    scrollLogic();
                }
            }
        }
        // A missing bookDetails or data returns before any adapter is set, so the row gets no
        // content.
        if (model.getBookDetails() == null || model.getBookDetails().getData() == null) {
            return;
        }
        int size = model.getBookDetails().getData().size();
        HeaderItemAdapter adapter = new HeaderItemAdapter(getActivity(), size, model, Constants.Featured_Books);
        adapter.setCallback(this);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // As with authors, more than two books shows the view-all link.
        if (size > 2) {
            viewAll.setVisibility(View.VISIBLE);
        } else {
            viewAll.setVisibility(View.GONE);
        }
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header text is read at click time and sent as the section name.
                viewAll(headerText.getText().toString(), homepageFilteredLang);
            }
        });
    }

    /**
     * Opens the full list for a section, passing its name and the language filter.
     */
    public void viewAll(String name, String homepageFilteredLang) {
        Intent i = new Intent(getActivity(), RecommendedAndTrendingActivity.class);
        i.putExtra("TABINDEX", 2);
        i.putExtra("fragmentName", name);
        i.putExtra(Constants.FILTER_LANG, homepageFilteredLang);
        startActivity(i);
    }

    @Override
    public void onClick(RecommendedBookModel.Datum model) {
        // Opens the book's info screen with its id and type, plus a fixed "Free" extra.
        Intent i = new Intent(getActivity(), BookInfoSectionsActivity.class);
        i.putExtra("BOOK_ID", model.getId());
        i.putExtra(Constants.BOOK_TYPE, model.getBookType());
        i.putExtra("Free", "NotFreePick");
        startActivity(i);
    }

    /**
     * Shows a row once it has content to display.
     */
    private void setTextVisibility(RecyclerView recyclerView, TextViewWithFont headerText) {
        recyclerView.setVisibility(View.VISIBLE);
        headerText.setVisibility(View.VISIBLE);
    }

}
