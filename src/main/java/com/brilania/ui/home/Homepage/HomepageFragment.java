/*
 * Builds a vertically scrolling home screen of titled book sections, each holding a horizontal row
 * of books, with a banner slider above them. The outer list starts with three section keys. It
 * grows by the next page of three keys each time the user starts a drag, or when a section reports
 * no data, until five pages (fifteen keys) are shown. When HomepageHeaderAdapter binds a row it
 * calls back into callApi. callApi matches the row's key and either hands the row's views to
 * HomePageApiHelper or observes the matching view model request, whose result fills the row
 * through setRecyclerView. Tapping a book or View All starts another activity and passes along the
 * language filter read from the fragment arguments.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daimajia.slider.library.SliderLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.model.BannerModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.home.DiscoverCategoriesAdapter;
import com.brilania.ui.home.Homepage.ApiHelper.HomePageApiHelper;
import com.brilania.ui.home.RecommendedAndTrendingActivity;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.Constants;
import com.brilania.utils.TextViewWithFont;
import com.brilania.viewmodel.HomePageViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class HomepageFragment extends Hilt_HomepageFragment implements HomepageHeaderAdapter.HeaderItemApiCallBack, DiscoverCategoriesAdapter.ChipValueResume, HomePageApiHelper.ContentDetailsListener, HeaderItemAdapter.RecyclerItemOnClickListener
{
    private int apiCallsSuccessCount = 0;

    private HomepageHeaderAdapter headerAdapter;
    private RecyclerView homepageRecycler;

    //Pagination
    private int currentPage = 1;
    /**
     * currentPage, just above, counts the pages shown so far (1 to 5); this field holds the
     * outer-list index where the most recently appended page begins and is recomputed on every
     * append.
     */
    private int itemRangeStart = 0;

    // For discover books
    private RecyclerView itemRecyclerViewForCallback;
    /**
     * Together with the recycler above, this, position and the two placeholder fields below keep
     * the views of the most recent Discover_Books row, so sendCallBack can repeat that helper call
     * without arguments; shimmerLayout and skeletonLayout are first set in init from this
     * fragment's layout and are then overwritten by that row's own placeholders.
     */
    private TextViewWithFont headerTextForCallback;
    private int position;
    private ShimmerFrameLayout shimmerLayout;
    private LinearLayout skeletonLayout;

    // Banner Section
    private ViewPager2 bannerLayout;
    private LinearLayout dotsLayout;
    private HomepageBannerAdapter bannerAdapter;
    private LinearLayout linearLayoutMain;

    private LayoutInflater inflater;
    private Context context;

    /**
     * Maps page numbers 2 to 5 to their section keys; page 1 has no entry because it is the
     * starting list.
     */
    private HashMap<Integer, ArrayList<String>> paginationHashMap;

    private SliderLayout sliderLayout;

    private HomePageApiHelper helper;
    private HomePageViewModel homePageViewModel;
    private LinearLayout bannerSkeletonLayout;
    private ShimmerFrameLayout bannerShimmerLayout;
    private BannerLayoutHelper bannerLayoutHelper;

    //UI List initialization
    private ArrayList<String> homepageHeaderList = new ArrayList<>();
    private ArrayList<String> homepageHeaderList2 = new ArrayList<>();
    private ArrayList<String> homepageHeaderList3 = new ArrayList<>();

    /**
     * Page 1 is not copied: onCreateView points homepageHeaderList at this very object, so every
     * later page is appended into this list, while pages 2 to 5 are copied before being appended.
     */
    private final ArrayList<String> homepageListPage1 = new ArrayList<>(Arrays.asList(Constants.Featured_Books, Constants.Recommended_books, Constants.Free_Book));

    private final ArrayList<String> homepageListPage2 = new ArrayList<>(Arrays.asList(Constants.Discover_Books, Constants.Collections, Constants.Featured));

    private final ArrayList<String> homepageListPage3 = new ArrayList<>(Arrays.asList(Constants.Recommended_Short, Constants.Leadstart, Constants.Poetry));

    private final ArrayList<String> homepageListPage4 = new ArrayList<>(Arrays.asList(Constants.Discover_Shorts, Constants.From_Library,Constants.Discover_New_Books));

    private final ArrayList<String> homepageListPage5 = new ArrayList<>(Arrays.asList(Constants.Non_Fiction_Books, Constants.Fiction_Book, Constants.Childer_Young_Adult));

    private ArrayList<BannerModel.BannerData> bannerList = new ArrayList<>();

    /**
     * Filter language taken from the arguments in init; it is passed to every section request and
     * to View All.
     */
    private String homepageFilteredLang = "";

    /**
     * Sent as the TABINDEX extra by viewAll.
     */
    private int fragmentIndex =  4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View homepageView = inflater.inflate(R.layout.fragment_homepage, container, false);
        // Must be set before init runs, because init hands this inflater to BannerLayoutHelper and
        // the header adapter receives it as well.
        this.inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init(homepageView);
        // The adapter created next receives this same list object, so pages that scrollLogic
        // appends show up once it notifies the adapter of the inserted range.
        homepageHeaderList = homepageListPage1;

        //Creating object of adapter and bind data
        headerAdapter = new HomepageHeaderAdapter(getActivity(), homepageHeaderList);
        headerAdapter.setInflater(this.inflater);
        headerAdapter.setCallBack(HomepageFragment.this);

        homepageRecycler.setNestedScrollingEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        homepageRecycler.setLayoutManager(layoutManager);
        homepageRecycler.setAdapter(headerAdapter);
        homepageRecycler.setNestedScrollingEnabled(true);

        // Pagination is driven by drag start events, not by how close the user is to the end of
        // the list.
        homepageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time the user starts a drag, one more page is appended, whatever the scroll
                // position.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    scrollLogic();
                }
            }
        });

        //Return the homepage view
        return homepageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Init is used to initialize the views, pagination map and helpers, and to start the banner api call
     */
    private void init(View homepageView)
    {
        bannerLayout = homepageView.findViewById(R.id.viewPagerLayout);
        dotsLayout = homepageView.findViewById(R.id.dotsLayout);
        homepageRecycler = homepageView.findViewById(R.id.homePageRecyclerView);
        sliderLayout = homepageView.findViewById(R.id.sliderLayoutBanner);
        linearLayoutMain = homepageView.findViewById(R.id.linearLayoutMain);
        skeletonLayout = homepageView.findViewById(R.id.skeletonLoading);
        shimmerLayout = homepageView.findViewById(R.id.shimmerLayout);
        bannerShimmerLayout = homepageView.findViewById(R.id.bannerShimmer);
        bannerSkeletonLayout = homepageView.findViewById(R.id.bannerSkeleton);
        // The view model is scoped to this fragment, so the banner and section requests share one
        // instance for as long as the fragment lives.
        homePageViewModel = new ViewModelProvider(this).get(HomePageViewModel.class);
        Bundle args = getArguments();

        // Keys 2 to 5 must stay present: scrollLogic looks up currentPage values 2 through 5 and
        // throws if one is missing.
        paginationHashMap = new HashMap<>();
        paginationHashMap.put(2,homepageListPage2);
        paginationHashMap.put(3,homepageListPage3);
        paginationHashMap.put(4,homepageListPage4);
        paginationHashMap.put(5,homepageListPage5);

        // Builds the banner helper from the slider, dots and skeleton views found above, so those
        // lookups must run first.
        bannerLayoutHelper = new BannerLayoutHelper(sliderLayout, dotsLayout, bannerSkeletonLayout, requireActivity(), inflater, bannerShimmerLayout);

        // Reads the filter language stored under Constants.FILTER_LANG when arguments were
        // supplied.
        if(args != null)
            homepageFilteredLang = args.getString(Constants.FILTER_LANG);
        else
            homepageFilteredLang = HomepageFragmentArgs.fromBundle(getArguments()).getFilterLang();


        helper = new HomePageApiHelper(getActivity());
        // The helper is given this fragment as ContentDetailsListener, which is how onEmptyData
        // and onSuccess get called back.
        helper.setFragmentIndex(4);
        helper.setListener(this);

        // The banner request starts while the view is still being created; its observer is tied to
        // the view lifecycle, so it stops when the view is destroyed.
        callBannerApi();

        setBackPressed();
    }

    /**
     * Back closes the whole host activity instead of returning to an earlier screen; the callback
     * is registered against the view lifecycle, so it is removed with the view and added again
     * when the view is recreated.
     */
    private void setBackPressed() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true ) {
            @Override
            public void handleOnBackPressed() {
                requireActivity().finish();

            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    /**
     * Appends the next page if fewer than five are shown. For example, on the first drag
     * currentPage goes 1 to 2, itemRangeStart becomes 3, the three page 2 keys are appended and
     * rows 3 to 5 are reported as inserted. Once page 5 is shown (15 keys), further calls do
     * nothing.
     */
    private void scrollLogic()
    {
        if(currentPage<5)
        {
            currentPage++;
            itemRangeStart = homepageHeaderList.size();
            // The page is copied before appending so the page lists kept in the map are never
            // shared with the outer list.
            ArrayList<String> nextList = new ArrayList<>(Objects.requireNonNull(paginationHashMap.get(currentPage)));
            homepageHeaderList.addAll(nextList);
            int itemCount = Objects.requireNonNull(paginationHashMap.get(currentPage)).size();
            // Only the new range is reported, so the adapter binds just those rows, and each bind
            // reaches callApi to load its section.
            headerAdapter.notifyItemRangeInserted(itemRangeStart, itemCount);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    /**
     * Method is responsible for banner api call and banner call back
     */
    private void callBannerApi()
    {
        // The skeleton stays visible until a SUCCESS or ERROR result replaces it; any other status
        // leaves it showing.
        bannerLayoutHelper.showSkeleton();
        homePageViewModel.getBanners("HomePage").observe(getViewLifecycleOwner(), bannerModelResource -> {

            switch (bannerModelResource.status)
            {

                case SUCCESS:
                    bannerLayoutHelper.onBannerDetailsFetched(bannerModelResource.data);
                    break;
                case ERROR:
                    bannerLayoutHelper.onBannerDetailsNullOrEmpty();
                    break;

            }
        });
    }

    /**
     * Called by the header adapter when a row is bound. The key at position selects the data
     * source, and each key matches at most one branch. Every key in the five page lists has a
     * branch. Results arrive asynchronously and are written into the views passed in, so position
     * must be valid in homepageHeaderList at call time.
     */
    @Override
    public void callApi(int position, RecyclerView nestedRecycler, TextViewWithFont viewAll, TextViewWithFont headerNameForCallback, ShimmerFrameLayout shimmerFrameLayout, LinearLayout linearLayout)
    {
        if(homepageHeaderList.get(position).equals(Constants.Discover_Books))
        {
            // The row's views are saved so that sendCallBack can later repeat the same request.
            this.position = position;
            this.itemRecyclerViewForCallback = nestedRecycler;
            this.headerTextForCallback = headerNameForCallback;
            this.shimmerLayout = shimmerFrameLayout;
            this.skeletonLayout = linearLayout;

            // This fragment is passed as the callback, so the helper can reach sendCallBack.
            helper.discoverBookFragment(nestedRecycler, position, this, headerNameForCallback, homepageFilteredLang, 1, 1, 1, shimmerFrameLayout, linearLayout);
        }
        else if(homepageHeaderList.get(position).equals(Constants.Collections))
        {
            // The helper fills this row itself and no state is saved here; the numbers are passed
            // exactly as written.
            helper.collectionOfInsights(getActivity(), nestedRecycler, headerNameForCallback, 3, 1, 5, 0, shimmerFrameLayout, linearLayout);
        }
        else if(homepageHeaderList.get(position).equals(Constants.Featured_Books))
        {

            // Observed with the fragment as owner, not the view lifecycle, so this observer lives
            // until the fragment itself is destroyed or a later call (the row bound again)
            // replaces it. The same holds for every view model branch below.
            homePageViewModel.getFeaturedBooks(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {

                // Only SUCCESS and ERROR are handled. On SUCCESS the placeholders are hidden and
                // the row is filled. On ERROR the message is shown as a toast and the shimmer
                // keeps running. Any other status is ignored. The branches below follow the same
                // pattern, each with its own view model request, page 1 and the current filter.
                switch (recommendedBookModelResource.status)
                {
                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });

        }
        else if(homepageHeaderList.get(position).equals(Constants.Featured))
        {
            // Featured uses the shorts request, while Featured_Books above uses the books request.
            homePageViewModel.getFeaturedShorts(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {

                switch (recommendedBookModelResource.status)
                {

                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });

        }
        else if(homepageHeaderList.get(position).equals(Constants.Free_Book))
        {

            homePageViewModel.getFreeBooks(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {

                switch (recommendedBookModelResource.status)
                {
                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });

        }
        else if(homepageHeaderList.get(position).equals(Constants.Discover_New_Books))
        {
            // Discover_New_Books goes through the view model, unlike Discover_Books, which goes
            // through the helper path.
            homePageViewModel.getDiscoverBooks(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {

                switch (recommendedBookModelResource.status)
                {
                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });

        }
        else if(homepageHeaderList.get(position).equals(Constants.Discover_Shorts))
        {
            homePageViewModel.getDiscoverShorts(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {
                switch (recommendedBookModelResource.status)
                {
                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });
        }
        else if(homepageHeaderList.get(position).equals(Constants.Recommended_books))
        {
            homePageViewModel.getRecommendedBooks(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {
                switch (recommendedBookModelResource.status)
                {
                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });

        }
        else if(homepageHeaderList.get(position).equals(Constants.Recommended_Short))
        {
            homePageViewModel.getRecommendedShorts(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {
                switch (recommendedBookModelResource.status)
                {

                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });
        }
        else if(homepageHeaderList.get(position).equals(Constants.Poetry))
        {
            homePageViewModel.getBestInPoetry(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {
                switch (recommendedBookModelResource.status)
                {
                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });
        }
        else if(homepageHeaderList.get(position).equals(Constants.Fiction_Book))
        {
            homePageViewModel.getFictionBooks(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {

                switch (recommendedBookModelResource.status)
                {
                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });

        }
        else if(homepageHeaderList.get(position).equals(Constants.Non_Fiction_Books))
        {

            homePageViewModel.getNonFictionBooks(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {
                switch (recommendedBookModelResource.status)
                {
                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });

        }
        else if(homepageHeaderList.get(position).equals(Constants.Childer_Young_Adult))
        {
            homePageViewModel.getYoungAdultFictionBooks(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {
                switch (recommendedBookModelResource.status)
                {
                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });

        }
        else if(homepageHeaderList.get(position).equals(Constants.From_Library))
        {
            // From_Library asks for the user's library, with the same page and language filter as
            // the other sections.
            homePageViewModel.getUserLibrary(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {
                switch (recommendedBookModelResource.status)
                {
                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });
        }
        else if(homepageHeaderList.get(position).equals(Constants.Leadstart))
        {
            homePageViewModel.getLeadStartBooks(1, homepageFilteredLang).observe(HomepageFragment.this, recommendedBookModelResource -> {
                switch (recommendedBookModelResource.status)
                {
                    case SUCCESS:
                        removeShimmer(shimmerFrameLayout, linearLayout);
                        setRecyclerView(recommendedBookModelResource.data, nestedRecycler, viewAll, headerNameForCallback, homepageFilteredLang);
                        break;
                    case ERROR:
                        Toast.makeText(getActivity(), recommendedBookModelResource.message, Toast.LENGTH_SHORT).show();
                        break;

                }
            });
        }
    }

    @Override
    public void onPause()
    {
        // The null check covers a pause or resume that happens before init has built the helper;
        // the banner helper is told about the pause before the fragment's own onPause runs.
        if(bannerLayoutHelper != null)
            bannerLayoutHelper.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        if(bannerLayoutHelper != null)
            bannerLayoutHelper.onResume();
        super.onResume();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // Keeps the attached context for later use by the fragment.
        this.context = context;
    }

    @Override
    public void sendCallBack()
    {
        // Precondition: callApi must already have handled a Discover_Books row, because these
        // fields are only filled there. The call repeats that request and differs only in its
        // first numeric argument (0 instead of 1).
        helper.discoverBookFragment(itemRecyclerViewForCallback, position, HomepageFragment.this, headerTextForCallback, homepageFilteredLang, 0, 1, 1, shimmerLayout, skeletonLayout);
    }

    @Override
    public void onEmptyData(int position)
    {
        // The position is not used; an empty section just appends the next page so more sections
        // load, and this does nothing once page 5 is shown.
        scrollLogic();
    }

    @Override
    public void onSuccess()
    {

    }


    private int getSkeletonRowCount(Context context)
    {
        int screeHeight = getDeviceHeight(context);
        int mainItemHeight = (int) getResources().getDimension(R.dimen.skeltonLoadingHeight);
        return (int)Math.ceil(screeHeight / mainItemHeight);
    }

    /**
     * Returns the display height in pixels from the given context's resources.
     */
    public int getDeviceHeight(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private void setRecyclerView(RecommendedBookModel response,
                                 RecyclerView nestedRecyclerView, TextViewWithFont viewAllFont, TextViewWithFont headerName, String homepageFilteredLang)
    {
        int dataSize;
        // The header and nested row are made visible only when the list is non-empty; otherwise
        // they keep whatever visibility the layout gave them.
        if(response.getBookDetails()!=null &&  response.getBookDetails().getData()!=null &&  response.getBookDetails().getData().size() != 0)
            setTextVisibility(nestedRecyclerView,headerName);

        // A missing book details object or data list counts as zero items.
        dataSize = (response.getBookDetails()!=null && response.getBookDetails().getData()!=null) ? response.getBookDetails().getData().size() : 0;
        // Every section's row adapter gets the Featured_Books tag, whichever section the data came
        // from.
        HeaderItemAdapter adapter = new HeaderItemAdapter(getActivity(), dataSize, response, Constants.Featured_Books);
        adapter.setCallback(HomepageFragment.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        nestedRecyclerView.setLayoutManager(layoutManager);
        nestedRecyclerView.setAdapter(adapter);

        // View All needs more than two items: with 3 books it is shown, with 2 it is hidden.
        if (dataSize > 2)
        {
            viewAllFont.setVisibility(View.VISIBLE);
        }
        else
        {
            viewAllFont.setVisibility(View.GONE);
        }
        // Replaces any earlier listener on this view and reads the header text when clicked, so
        // the title matches the section shown at that moment.
        viewAllFont.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                viewAll(headerName.getText().toString(), homepageFilteredLang);
            }

        });
    }

    public void viewAll(String title, String lang)
    {
        // Logs an analytics event whose text is the title placed directly between the two fixed
        // fragments, with no spaces added.
        AppsFlyerCustom.customLogEventFragment(getActivity(),"View All","View All for homepage"+title+"clicked");

        Intent recommendedIntent = new Intent(getActivity(), RecommendedAndTrendingActivity.class);
        // The tab index, the section title and the language filter are what the target activity
        // receives.
        recommendedIntent.putExtra("TABINDEX", fragmentIndex);
        recommendedIntent.putExtra("fragmentName", title);
        recommendedIntent.putExtra(Constants.FILTER_LANG, lang);
        startActivity(recommendedIntent);
    }

    @Override
    public void onClick(RecommendedBookModel.Datum model)
    {
        // Opens the book's detail screen with its id, its book type and a fixed "Free" extra of
        // "NotFreePick".
        Intent intent = new Intent(getActivity(), BookInfoSectionsActivity.class);
        intent.putExtra("BOOK_ID", model.getId());
        intent.putExtra(Constants.BOOK_TYPE, model.getBookType());
        intent.putExtra("Free", "NotFreePick");
        startActivity(intent);
    }

    private void setTextVisibility(RecyclerView recommendedRecyclerView, TextViewWithFont headerName)
    {
        recommendedRecyclerView.setVisibility(View.VISIBLE);
        headerName.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the shimmer animation before hiding it, and hides the skeleton layout that went with
     * it.
     */
    private void removeShimmer(ShimmerFrameLayout shimmerFrameLayout, LinearLayout linearLayout)
    {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
    }
}
