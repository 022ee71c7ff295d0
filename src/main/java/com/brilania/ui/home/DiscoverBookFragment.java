/*
 * Builds the discover-books screen by reading a filter language from the arguments and adding
 * child fragments into the layout's frame containers, choosing which ones from fragmentIndex. A
 * single Bundle is filled step by step and handed to each child in turn, so keys put for one child
 * stay in it for the children set up after it. The "from library" section is a
 * HomeCategoryFragment that reports back through emptyData, which hides the matching frame. A back
 * press navigates to the homepage and carries the chosen filter language along.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.daimajia.slider.library.SliderLayout;
import com.brilania.R;
import com.brilania.model.BannerModel;
import com.brilania.ui.home.Homepage.Sections.HomeCategoryFragment;
import com.brilania.utils.Constants;

import java.util.ArrayList;

public class DiscoverBookFragment extends Fragment implements HomeCategoryFragment.CategoryFragmentCallback {

    private static final String TAG = "Book section api call";
    /**
     * Section frames that emptyData collapses with GONE when the matching category reports no
     * data.
     */
    private FrameLayout discoverGenreList, featuredBooks, latestReleases,
            newNoteworthy, popularAuthors, fromLibrary, youngAdultFiction, bestSelling;
    private ArrayList<BannerModel.BannerData> bannerList = new ArrayList<>();
    private LinearLayout dotsLayout;
    private ArrayList<TextView> dots;
    private SliderLayout sliderLayout;
    private Context context;
    /**
     * Tab index that selects which sections are built; it starts at 0 and this class only reads
     * it, passing it to children as "TABINDEX".
     */
    int fragmentIndex = 0;
    private int Fragment_Tag, currentPage = 1;
    /**
     * Filter language taken from the arguments; it goes to the trending, genre-list and library
     * children and back to the homepage on a back press.
     */
    private String filterSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_discover_book, container, false);

        FrameLayout summary_book_frame_lay = root.findViewById(R.id.SummaryBookFrame_lay);
        FrameLayout collection_book_frame_lay = root.findViewById(R.id.collection_book_frame_lay);
        discoverGenreList = root.findViewById(R.id.discover_GenreList_Lay);
        sliderLayout = root.findViewById(R.id.slider);
        dotsLayout = root.findViewById(R.id.dotsLayout);
        featuredBooks = root.findViewById(R.id.featuredBooks);
        latestReleases = root.findViewById(R.id.latestReleases);
        newNoteworthy = root.findViewById(R.id.newNoteworthy);
        popularAuthors = root.findViewById(R.id.popularAuthors);
        fromLibrary = root.findViewById(R.id.fromLibraryDiscoverBook);
        youngAdultFiction = root.findViewById(R.id.youngAdultFiction);
        bestSelling = root.findViewById(R.id.bestSelling);

        Bundle args = getArguments();

        // The arguments' FILTER_LANG key is tried first; when that leaves the value null, the
        // navigation-argument parser below is used.
        if (args!=null){
            filterSelected = args.getString(Constants.FILTER_LANG);
        }
        
        // The fallback reads the "filter_lang" key through DiscoverBookFragmentArgs, which gives
        // the stored value or its default when the key is missing, and throws if the key is
        // present with a null value.
        if (filterSelected==null){
            filterSelected = DiscoverBookFragmentArgs.fromBundle(getArguments()).getFilterLang();
        }

        Bundle bundle = new Bundle();
        // Maps the tab index to a tag: 0 gives 3, 1 gives 1, 2 gives 2; any other index leaves the
        // tag at its default of 0.
        switch (fragmentIndex){
            case 0:Fragment_Tag = 3;break;
            case 1:Fragment_Tag = 1;break;
            case 2:Fragment_Tag = 2;break;
        }

        // The summary section appears only on tab 0; on other tabs its frame is set to GONE so it
        // takes no space.
        if (fragmentIndex == 0) {
            summary_book_frame_lay.setVisibility(View.VISIBLE);
            Fragment summaryFragment = new SummaryFragment();
            bundle.putInt("DISCOVER_BOOK_INTENT_FLAG",1);
            bundle.putInt("TABINDEX",fragmentIndex);
            summaryFragment.setArguments(bundle);
            // Adding only when the container is empty keeps a child that the child fragment
            // manager already holds, for example after restoration, from being joined by a second
            // copy each time the view is rebuilt.
            if (getChildFragmentManager().findFragmentById(R.id.SummaryBookFrame_lay) == null) {
                getChildFragmentManager().beginTransaction().add(R.id.SummaryBookFrame_lay, summaryFragment).commit();
            }
        } else {
            summary_book_frame_lay.setVisibility(View.GONE);
        }
        // Recommended books are added on every tab except 1; its container is not hidden here in
        // that case.
        if (fragmentIndex != 1) {
            Fragment recommendedBookFragment = new RecommendedBookFragment();
            bundle.putInt("DISCOVER_BOOK_INTENT_FLAG",1);
            bundle.putInt("TABINDEX",fragmentIndex);
            recommendedBookFragment.setArguments(bundle);
            if (getChildFragmentManager().findFragmentById(R.id.recommended_book_frame_lay) == null) {
                getChildFragmentManager().beginTransaction().add(R.id.recommended_book_frame_lay, recommendedBookFragment).commit();
            }
        }

        // Collection and trending sections are added on every tab; the collection child also gets
        // the "COLLECTION_FROM" key naming this screen.
        Fragment collectionBookFragment = new CollectionFragment();
        bundle.putInt("DISCOVER_BOOK_INTENT_FLAG",1);
        bundle.putInt("TABINDEX",fragmentIndex);
        bundle.putString("COLLECTION_FROM","DiscoverBookFragment");
        collectionBookFragment.setArguments(bundle);
        if (getChildFragmentManager().findFragmentById(R.id.collection_book_frame_lay) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.collection_book_frame_lay, collectionBookFragment).commit();
        }

        Fragment trendingBookFragment = new NewTrendingFragment();
        bundle.putInt("DISCOVER_BOOK_INTENT_FLAG",1);
        bundle.putInt("TABINDEX",fragmentIndex);
        // The filter language is put into the shared Bundle only now, after the summary,
        // recommended and collection children were given that same Bundle.
        bundle.putString(Constants.FILTER_LANG,filterSelected);
        trendingBookFragment.setArguments(bundle);
        if (getChildFragmentManager().findFragmentById(R.id.trending_book_frame_lay) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.trending_book_frame_lay, trendingBookFragment).commit();
        }

        // Genre list: hidden on tab 2, filled on tab 0, and left as laid out, neither hidden nor
        // filled, on tab 1 or any other index.
        if (fragmentIndex == 2) {
            discoverGenreList.setVisibility(View.GONE);
        } else if (fragmentIndex == 0) {
            discoverGenreList.setVisibility(View.VISIBLE);
            Fragment genreListFragment = new DiscoverCategoriesListFragment();
            bundle.putInt("DISCOVER_BOOK_INTENT_FLAG",1);
            bundle.putString(Constants.FILTER_LANG,filterSelected);
            bundle.putInt("TABINDEX",fragmentIndex);
            genreListFragment.setArguments(bundle);
            if (getChildFragmentManager().findFragmentById(R.id.discover_GenreList_Lay) == null) {
                getChildFragmentManager().beginTransaction().add(R.id.discover_GenreList_Lay, genreListFragment).commit();
            }
        }

        if (fragmentIndex == 0) {
            // A HomeCategoryFragment already in the library container is given this fragment as
            // its callback again instead of being duplicated; otherwise a fresh one is added for
            // the library category with a new empty Bundle rather than the shared one.
            Fragment restoredLibrary = getChildFragmentManager().findFragmentById(R.id.fromLibraryDiscoverBook);
            if (restoredLibrary instanceof HomeCategoryFragment) {
                ((HomeCategoryFragment) restoredLibrary).setCategoryFragmentCallback(this);
            } else {
                setFrameLayout(new Bundle(), Constants.From_Library, R.id.fromLibraryDiscoverBook);
            }
        }

        setBackPressed();
        return root;
    }


    /**
     * Registers a back handler tied to the view's lifecycle owner, so it is removed along with the
     * view and calling this from each onCreateView does not pile up handlers.
     */
    private void setBackPressed(){
        OnBackPressedCallback callback = new OnBackPressedCallback(
                true // default to enabled
        ) {
            @Override
            public void handleOnBackPressed() {
                NavController navController = NavHostFragment.findNavController(DiscoverBookFragment.this);
                DiscoverBookFragmentDirections.ActionDiscoverBookFragmentToHomepageFragment nextDirection = DiscoverBookFragmentDirections.actionDiscoverBookFragmentToHomepageFragment();
                // setFilterLang throws IllegalArgumentException when filterSelected is null, so a
                // missing language surfaces here, before navigation starts.
                nextDirection.setFilterLang(filterSelected);
                navController.navigate(nextDirection);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }


    /**
     * Adds a HomeCategoryFragment for the category into containerId. The callback is set before the
     * add so that emptyData and success reach this fragment. Any exception while filling or
     * committing is swallowed and leaves the frame empty. The tab index goes under "Index" here,
     * not "TABINDEX".
     */
    private void setFrameLayout(Bundle bundle, String category, int containerId) {
        HomeCategoryFragment homeCategoryFragment = new HomeCategoryFragment();
        homeCategoryFragment.setCategoryFragmentCallback(this);
        try {
            bundle.putString(Constants.CATEGORY_IN_HOME, category);
            bundle.putInt("Index", fragmentIndex);
            bundle.putString(Constants.FILTER_LANG, filterSelected);
            homeCategoryFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(containerId, homeCategoryFragment).commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Keeps the attached context in a field; onAttach runs before onCreateView in the fragment
     * lifecycle.
     */
    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Compares isFrom against each section constant in turn and hides the frame of the first
     * match; a value matching none of them changes nothing.
     */
    @Override
    public void emptyData(String isFrom) {
        if (Constants.NEW_NOTEWORTHY.equals(isFrom)) {
            newNoteworthy.setVisibility(View.GONE);
        } else if (Constants.From_Library.equals(isFrom)) {
            fromLibrary.setVisibility(View.GONE);
        } else if (Constants.Featured_Books.equals(isFrom)) {
            featuredBooks.setVisibility(View.GONE);
        } else if (Constants.LATEST_RELEASES.equals(isFrom)) {
            latestReleases.setVisibility(View.GONE);
        } else if (Constants.POPULAR_AUTHORS.equals(isFrom)) {
            popularAuthors.setVisibility(View.GONE);
        } else if (Constants.Childer_Young_Adult.equals(isFrom)) {
            youngAdultFiction.setVisibility(View.GONE);
        } else if (Constants.BEST_SELLING_Non_Fiction.equals(isFrom)) {
            bestSelling.setVisibility(View.GONE);
        }
    }

    /**
     * A category child's success needs no action here; its frame keeps its current visibility.
     */
    @Override
    public void success(String from) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
