/*
 * Builds the book tab of the home screen as a banner carousel above a column of child fragments,
 * which are added in pages. Page 1 is added when the view is created. Each downward scroll event,
 * and each section that reports empty data, raises currentPage by one and adds that page.
 * currentPage stops at 4, which adds nothing, so only pages 1 to 3 hold sections. Each
 * HomeCategoryFragment reports through success or emptyData, which show or hide its container. The
 * banner carousel is driven by BannerLayoutHelper from the view model's live banner data, and a
 * back press navigates to the home page with the selected language filter.
 */
package com.brilania.ui.home.Homepage;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brilania.R;
import com.brilania.databinding.FragmentBookBinding;
import com.brilania.model.BannerModel;
import com.brilania.ui.home.CollectionFragment;
import com.brilania.ui.home.DiscoverCategoriesListFragment;
import com.brilania.ui.home.Homepage.Sections.HomeCategoryFragment;
import com.brilania.ui.home.NewTrendingFragment;
import com.brilania.utils.Constants;
import com.brilania.viewmodel.HomePageViewModel;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class BookFragment extends Hilt_BookFragment implements HomeCategoryFragment.CategoryFragmentCallback {

    private static final String TAG = "BookFragment";
    /**
     * Passed as "Index" to every section this fragment adds.
     */
    private static final int fragmentIndex = 1;
    private FragmentBookBinding bookBinding;
    /**
     * Language filter read from the arguments; it is passed to each section, the trending and
     * genre fragments, and the back navigation.
     */
    private String filterSelected = "";
    private HomePageViewModel homePageViewModel;
    private BannerLayoutHelper bannerLayoutHelper;
    private LayoutInflater inflater;
    /**
     * Highest page whose sections have been requested, from 1 to 4; it is saved in
     * onSaveInstanceState and read back in onCreateView.
     */
    private int currentPage = 1;

    public BookFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        bookBinding = FragmentBookBinding.bind(inflater.inflate(R.layout.fragment_book, container, false));
        if (savedInstanceState != null) {
            // The restored value only matters when restored child sections exist; otherwise
            // setBooksLayout resets it to 1.
            currentPage = savedInstanceState.getInt("currentPage", currentPage);
        }
        // init must run before setBooksLayout, which uses bannerLayoutHelper, homePageViewModel
        // and filterSelected.
        init();
        setBooksLayout();
        return bookBinding.getRoot();
    }

    private ArrayList<BannerModel.BannerData> bannerList = new ArrayList<>();

    private void init() {
        inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Resets the shared static flag every time this view is created.
        Constants.isAfterFilter = false;
        // Scoped to this fragment, so the view model lasts as long as the fragment does, not just
        // its view.
        homePageViewModel = new ViewModelProvider(this).get(HomePageViewModel.class);
        if (getArguments() != null) {
            // getString returns null when the key is absent; the check below then falls back to
            // the navigation arguments.
            filterSelected = getArguments().getString(Constants.FILTER_LANG);
        }
        if (filterSelected == null) {
            BookFragmentArgs args = BookFragmentArgs.fromBundle(getArguments());
            filterSelected = args.getFilterLang();
        }
        // The helper gets the activity as its context, and that context is used to start the
        // banner target screens.
        bannerLayoutHelper = new BannerLayoutHelper(bookBinding.slider, bookBinding.dotsLayout,
                bookBinding.bookBanner.bannerSkeleton, requireActivity(), inflater, bookBinding.bookBanner.bannerShimmer);

        setBackPressed();
    }

    private void setBackPressed() {
        // Replaces the default back behaviour with navigation to the home page that carries
        // filterSelected. Because the callback is tied to the view's lifecycle owner, it is
        // dropped when the view is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavController navController = NavHostFragment.findNavController(BookFragment.this);
                BookFragmentDirections.ActionBookFragmentToHomepageFragment directions = BookFragmentDirections.actionBookFragmentToHomepageFragment();
                directions.setFilterLang(filterSelected);
                navController.navigate(directions);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    private void setBooksLayout() {
        // Page 1 is requested before the scroll listener exists, so it never waits for a scroll.
        // Sections restored by the child fragment manager are kept rather than added again.
        if (getChildFragmentManager().getFragments().isEmpty()) {
            currentPage = 1;
            callList(currentPage);
        } else {
            // Restored sections lose their callback, so it is set again.
            for (Fragment restored : getChildFragmentManager().getFragments()) {
                if (restored instanceof HomeCategoryFragment) {
                    ((HomeCategoryFragment) restored).setCategoryFragmentCallback(this);
                }
            }
        }
        bookBinding.nestedScroll.setNestedScrollingEnabled(true);
        // Load the next group of sections while scrolling down
        bookBinding.nestedScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Every scroll event hides the progress bar first; it is shown again only when a new
            // page is requested.
            bookBinding.progressBar.setVisibility(View.GONE);
            // Only downward movement counts, and each downward event advances one page. From page
            // 1, two downward events are enough to request pages 2 and 3.
            if (scrollY > oldScrollY) {
                // currentPage 1, 2 or 3 becomes 2, 3 or 4; once it is 4, scrolling requests
                // nothing more.
                if (currentPage < 4) {
                    bookBinding.progressBar.setVisibility(View.VISIBLE);
                    currentPage = currentPage + 1;
                    callList(currentPage);
                } else {
                    bookBinding.progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Banners are requested once per view creation, after the sections and the scroll listener
        // are set up.
        callBannerApi();
    }

    /**
     * Page 1 adds featured books, latest releases and trending. Page 2 adds lead start, popular
     * authors and from-library sections. Page 3 adds collections, young adult, best-selling
     * non-fiction and the genre list. Any other value adds nothing.
     */
    void callList(int current) {
        // This bundle is only used by the non-category fragments of the chosen page; each category
        // section gets its own new Bundle.
        Bundle bundle = new Bundle();
        if (current == 1) {
            setFrameLayout(new Bundle(), Constants.Featured_Books, R.id.featuredBooks);
            Log.d(TAG, "run: waiting for " + Constants.Featured_Books);
            setFrameLayout(new Bundle(), Constants.LATEST_RELEASES, R.id.latestReleases);
            Log.d(TAG, "run: waiting for " + Constants.LATEST_RELEASES);
            // The trending, collection and genre containers are shown here when they are added,
            // whereas category containers are shown only through success.
            bookBinding.trendingBookFrameLay.setVisibility(View.VISIBLE);
            bookBinding.progressBar.setVisibility(View.GONE);
            Fragment trendingBookFragment = new NewTrendingFragment();
            bundle.putInt("DISCOVER_BOOK_INTENT_FLAG", 1);
            bundle.putInt("TABINDEX", 1);
            bundle.putString(Constants.FILTER_LANG, filterSelected);
            trendingBookFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.trending_book_frame_lay, trendingBookFragment)
                    .commit();
            Log.d(TAG, "run: waiting for " + Constants.POPULAR_AUTHORS);
        } else if (current == 2) {
            setFrameLayout(new Bundle(), Constants.Leadstart, R.id.leadStartBooks);
            setFrameLayout(new Bundle(), Constants.POPULAR_AUTHORS, R.id.popularAuthors);
            setFrameLayout(new Bundle(), Constants.From_Library, R.id.fromLibraryDiscoverBook);
            Log.d(TAG, "run: waiting for " + Constants.From_Library);
        } else if (current == 3) {
            try {
                bookBinding.collectionBookFrameLay.setVisibility(View.VISIBLE);
                bookBinding.progressBar.setVisibility(View.GONE);
                // Collections get no language filter, unlike the trending and genre fragments.
                Fragment collectionBookFragment = new CollectionFragment();
                bundle.putInt("DISCOVER_BOOK_INTENT_FLAG", 1);
                bundle.putInt("TABINDEX", 1);
                bundle.putString("COLLECTION_FROM", "DiscoverBookFragment");
                collectionBookFragment.setArguments(bundle);
                getChildFragmentManager().beginTransaction()
                        .add(R.id.collection_book_frame_lay, collectionBookFragment)
                        .commit();
            } catch (Exception e) {
            }
            setFrameLayout(new Bundle(), Constants.Childer_Young_Adult, R.id.youngAdultFiction);
            Log.d(TAG, "run: waiting for " + Constants.Childer_Young_Adult);
            setFrameLayout(new Bundle(), Constants.BEST_SELLING_Non_Fiction, R.id.bestSelling);
            Log.d(TAG, "run: waiting for " + Constants.BEST_SELLING_Non_Fiction);
            try {
                bookBinding.discoverGenreListLay.setVisibility(View.VISIBLE);
                bookBinding.progressBar.setVisibility(View.GONE);
                Fragment genreListFragment = new DiscoverCategoriesListFragment();
                bundle.putInt("DISCOVER_BOOK_INTENT_FLAG", 1);
                bundle.putString(Constants.FILTER_LANG, filterSelected);
                bundle.putInt("TABINDEX", 1);
                genreListFragment.setArguments(bundle);
                getChildFragmentManager().beginTransaction()
                        .add(R.id.discover_GenreList_Lay, genreListFragment)
                        .commit();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Adds a HomeCategoryFragment for screenType into containerId; it reports back
     * through success or emptyData. It uses add, so calling twice for one container stacks two
     * fragments.
     */
    private void setFrameLayout(Bundle bundle, String screenType, int containerId) {
        // The callback is set before the transaction, so the section can report as soon as it has
        // loaded.
        HomeCategoryFragment homeCategoryFragment = new HomeCategoryFragment();
        homeCategoryFragment.setCategoryFragmentCallback(this);
        try {
            bundle.putString(Constants.CATEGORY_IN_HOME, screenType);
            bundle.putInt("Index", fragmentIndex);
            bundle.putString(Constants.FILTER_LANG, filterSelected);
            homeCategoryFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction()
                    .add(containerId, homeCategoryFragment)
                    .commit();
        } catch (Exception e) {
        }
    }

    private void callBannerApi() {

        // Shown before observing, so the placeholder stays until the first SUCCESS or ERROR
        // response arrives.
        bannerLayoutHelper.showSkeleton();

        // Observed with the view's lifecycle owner, so the observer goes away with the view. Any
        // status other than SUCCESS or ERROR leaves the skeleton showing.
        homePageViewModel.getBanners("Book").observe(getViewLifecycleOwner(), response -> {
            switch (response.status) {
                case SUCCESS:
                    bannerLayoutHelper.onBannerDetailsFetched(response.data);
                    break;
                case ERROR:
                    bannerLayoutHelper.onBannerDetailsNullOrEmpty();
                    break;
            }
        });
    }

    @Override
    public void emptyData(String category) {
        // Hides the empty section's container, then requests the next page, so empty sections pull
        // later pages in without scrolling. For example, if featured books is empty at page 1,
        // currentPage becomes 2 and page 2 is added; if latest releases is also empty, it becomes
        // 3.
        bookBinding.progressBar.setVisibility(View.GONE);
        if (Constants.From_Library.equals(category)) {
            bookBinding.fromLibraryDiscoverBook.setVisibility(View.GONE);
        } else if (Constants.Featured_Books.equals(category)) {
            bookBinding.featuredBooks.setVisibility(View.GONE);
        } else if (Constants.LATEST_RELEASES.equals(category)) {
            bookBinding.latestReleases.setVisibility(View.GONE);
        } else if (Constants.POPULAR_AUTHORS.equals(category)) {
            bookBinding.popularAuthors.setVisibility(View.GONE);
        } else if (Constants.Childer_Young_Adult.equals(category)) {
            bookBinding.youngAdultFiction.setVisibility(View.GONE);
        } else if (Constants.BEST_SELLING_Non_Fiction.equals(category)) {
            bookBinding.bestSelling.setVisibility(View.GONE);
        }
        if (currentPage < 4) {
            currentPage = currentPage + 1;
            callList(currentPage);
        }
    }

    @Override
    public void success(String category) {
        // Shows the section's container; unlike emptyData it does not advance the page.
        bookBinding.progressBar.setVisibility(View.GONE);
        if (Constants.From_Library.equals(category)) {
            bookBinding.fromLibraryDiscoverBook.setVisibility(View.VISIBLE);
        } else if (Constants.Featured_Books.equals(category)) {
            bookBinding.featuredBooks.setVisibility(View.VISIBLE);
        } else if (Constants.LATEST_RELEASES.equals(category)) {
            bookBinding.latestReleases.setVisibility(View.VISIBLE);
        } else if (Constants.POPULAR_AUTHORS.equals(category)) {
            bookBinding.popularAuthors.setVisibility(View.VISIBLE);
        } else if (Constants.Childer_Young_Adult.equals(category)) {
            bookBinding.youngAdultFiction.setVisibility(View.VISIBLE);
        } else if (Constants.BEST_SELLING_Non_Fiction.equals(category)) {
            bookBinding.bestSelling.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreateView reads back.
        outState.putInt("currentPage", currentPage);
    }

    @Override
    public void onPause() {
        // The helper is created in onCreateView, so it can be null if this runs before the view
        // exists.
        if (bannerLayoutHelper != null) {
            bannerLayoutHelper.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (bannerLayoutHelper != null) {
            bannerLayoutHelper.onResume();
        }
        super.onResume();
    }
}
