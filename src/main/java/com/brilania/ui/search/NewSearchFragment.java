/*
 * Runs a search screen that fills five result sections (genres, books, summaries, shorts and
 * authors), each from its own asynchronous request to the same search service, told apart by a
 * resource string. onCreateView binds the views, then runs setSkeletonLoading and the five
 * callApiFor methods; the keyboard search action, the back arrow and the delete icon repeat that
 * sequence with a new keyword. setSkeletonLoading must come first: it bumps searchRound, which
 * each request snapshots so that late replies from an earlier search are dropped, and it builds
 * the placeholder helpers that each callback removes through hideSkeleton. Callbacks share empty
 * flags, counts and base URLs, and isDataAvailable chooses between the content area and the
 * no-results text, while View All links and profile screens come back through onActivityResult to
 * reload authors.
 */
package com.brilania.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.droidnet.DroidNet;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.adapter.MySearchResultSummariesAdapter;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.BlockedAccountsList;
import com.brilania.model.NewSearchModel;
import com.brilania.model.SearchModel;
import com.brilania.ui.OthersProfile.OthersProfile;
import com.brilania.ui.SelectGenre;
import com.brilania.ui.search.dummy.DummyContent;
import com.brilania.utils.AppTheme;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.BookStatusSingleton;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.DisableTheIconInterface;
import com.brilania.utils.ItemMarginRecyclerViewMarginDecoration;
import com.brilania.utils.SkeletonHelper;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements MySearchResultAuthorAdapter.RefreshBlockedUSer so the author adapter, which receives
 * this fragment as its last constructor argument, can call back into refreshBlockedUser and
 * followUser.
 */
public class NewSearchFragment extends Fragment implements MySearchResultAuthorAdapter.RefreshBlockedUSer {

    private static final String TAG = NewSearchFragment.class.getSimpleName();
    TextView short_book;
    TextView full_book;
    TextView author_text;
    TextView tv_summaries_header;
    TextView tv_short_header;
    TextView tv_book_header;
    TextView tv_search_author;
    EditText et_search;
    TextViewWithFont tv_Genre;
    TextView txt_Genre_ViewAll;
    ImageView iv_search, iv_search_delete;
    TextViewWithFont txt_Book_viewAll;
    TextViewWithFont txt_Authors_viewAll;
    TextViewWithFont no_res_found;
    SearchActivity.OnSearchResultsAuthorListInteractionListener onSearchResultsAuthorListInteractionListener;
    RecyclerView rv_search_books;
    RecyclerView rv_Search_Genre;
    RecyclerView rv_search_authors;
    RecyclerView rv_search_short;
    RecyclerView rv_summaries;
    LinearLayoutManager linearLayoutManagerSummaries;
    LinearLayout lay_Search_Genre;
    ImageView iv_act_search_back;
    RelativeLayout rl_genre_header, rl_book_header, rl_short_header, rl_summaries_header, rl_author_header;
    RelativeLayout contentLay;
    LinearLayoutManager linearLayoutManagerBook, linearLayoutManagerShort, linearLayoutManagerGenre;
    MySearchResultBooksAdapter mySearchResultBooksAdapter;
    MySearchResultSummariesAdapter mySearchResultSummariesAdapter;
    MySearchResultAuthorAdapter mySearchResultAuthorAdapter;
    SearchGenreAdapter searchGenreAdapter;
    MySearchResultShortAdapter mySearchResultShortAdapter;
    OnSearchResultsGenresListInteractionListener onSearchResultsGenresListInteractionListener;
    SearchModel.Books BooksShortsList;
    String SummariesBaseURL;
    Context activity;
    LinearLayoutManager mLayoutManager;

    AppInfo appInfo;
    String BooksBaseURl;
    public DisableTheIconInterface disableTheIconInterface;
    String ShortsBaseURl;
    String AuthorProfileURL;
    SearchActivity.OnSearchResultsBooksListInteractionListener onSearchResultsBooksListInteractionListener;
    /**
     * Margin passed to ItemMarginRecyclerViewMarginDecoration for the four horizontal lists
     * (books, shorts, summaries and authors); the genre list gets no decoration.
     */
    int marginData = 50;
    List<NewSearchModel.Books> fullBook = new ArrayList<>();
    List<NewSearchModel.Shorts> shortBooks = new ArrayList<>();
    List<NewSearchModel.Summaries> allSummaries = new ArrayList<>();
    List<NewSearchModel.Genre> allGenres = new ArrayList<>();
    List<NewSearchModel.Author> authorsList = new ArrayList<>();
    /**
     * Mirrors the search box. The TextWatcher writes every change here, the back and delete
     * handlers reset it, and the View All buttons and callApiForAuthors read it, so those use the
     * typed text even when it has not been submitted.
     */
    String searchKeyWord = "";
    int genreCount = 0;
    int bookCount = 0;
    int shortCount = 0;
    int authorCount = 0;
    int summariesCount = 0;
    int genreModel;
    ProgressBar progress_bar_upload;
    /**
     * Set to true by any text change in the search box; the back arrow acts only while it is true,
     * and both reset handlers set it back to false.
     */
    boolean search_back_state = false;
    DroidNet mDroidNet;
    TextViewWithFont txt_summaries_viewAll, txt_shorts_viewAll;
    /**
     * One flag per section, set by that section's callback when its list comes back empty and read
     * together by isDataAvailable.
     */
    boolean isGenresEmpty = false;
    boolean isBooksEmpty = false;
    boolean isShortsEmpty = false;
    boolean isSummariesEmpty = false;
    boolean isAuthorsEmpty = false;
    List<BlockedAccountsList.BlockedUser> blockedUserList = new ArrayList<>();
    /**
     * Starts at -1 and is replaced in onCreateView by the stored account's id; onActivityResult
     * reloads authors only when it is neither null nor -1.
     */
    Integer userID = -1;
    /**
     * Page size sent with every request. A section shows its View All link when more than 2 items
     * come back, so with 10 a reply of 3 to 10 items shows it.
     */
    int pageSize=10;
    /**
     * Search generation counter. setSkeletonLoading increments it, and each request keeps the
     * value current when it was sent; a callback whose saved value differs is ignored. Example:
     * the first load runs as round 1, a typed search bumps it to 2, and a round-1 books reply
     * arriving afterwards changes nothing.
     */
    int searchRound = 0;
    /**
     * Kept so that onDestroyView can remove the same listener from the activity's content view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener rootLayoutListener;
    /**
     * Placeholder containers in a fixed order, which sets the index each callback passes to
     * hideSkeleton: 0 genres, 1 books, 2 summaries, 3 shorts, 4 authors.
     */
    private ArrayList<LinearLayout> skeletonArrayList = new ArrayList<>();
    /**
     * Maps those same indexes to the SkeletonHelper currently shown in each container;
     * setSkeletonLoading overwrites all five entries on every search.
     */
    private HashMap<Integer, SkeletonHelper> skeletonHelperHashmap = new HashMap<>();
    private LinearLayout genreSkeleton;
    private LinearLayout bookSkeleton;
    private LinearLayout summarySkeleton;
    private LinearLayout shortsSkeleton;
    private LinearLayout authorSkeleton;
    private ShimmerFrameLayout searchShimmerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        AppTheme.appTheme();
        View view = inflater.inflate(R.layout.new_search_fragment_layout, container, false);

        activity = getContext();
        // The hosting context is cast to Activity here and to BottomBarActivity below, so this
        // fragment works only inside a BottomBarActivity; any other host throws
        // ClassCastException.
        StatusBarColor.DarkBar(((Activity) activity));
        AppsFlyerCustom.customLogEventFragment(activity, "Search", "Search menu clicked");
        disableTheIconInterface = (BottomBarActivity) activity;
        disableTheIconInterface.enableTheIcon();
        appInfo = new AppInfo();
        rv_Search_Genre = view.findViewById(R.id.rv_Search_Genre);
        rv_search_authors = view.findViewById(R.id.rv_search_authors);
        rv_search_books = view.findViewById(R.id.rv_search_books);
        rv_search_short = view.findViewById(R.id.rv_search_short);
        rv_summaries = view.findViewById(R.id.rv_summaries);
        iv_act_search_back = view.findViewById(R.id.iv_act_search_back);
        iv_search_delete = view.findViewById(R.id.iv_search_delete);
        full_book = view.findViewById(R.id.full_text);
        short_book = view.findViewById(R.id.short_text);
        author_text = view.findViewById(R.id.author_text);
        no_res_found = view.findViewById(R.id.no_res_found);
        tv_book_header = view.findViewById(R.id.tv_book_header);
        tv_short_header = view.findViewById(R.id.tv_short_header);
        tv_search_author = view.findViewById(R.id.tv_search_author);
        tv_summaries_header = view.findViewById(R.id.tv_summaries_header);
        et_search = view.findViewById(R.id.et_search);
        tv_Genre = view.findViewById(R.id.tv_Genre);
        txt_Book_viewAll = view.findViewById(R.id.txt_Book_viewAll);
        txt_shorts_viewAll = view.findViewById(R.id.txt_shorts_viewAll);
        txt_Authors_viewAll = view.findViewById(R.id.txt_Authors_viewAll);
        txt_summaries_viewAll = view.findViewById(R.id.txt_summaries_viewAll);
        rl_genre_header = view.findViewById(R.id.rl_genre_header);
        rl_book_header = view.findViewById(R.id.rl_book_header);
        rl_short_header = view.findViewById(R.id.rl_short_header);
        rl_summaries_header = view.findViewById(R.id.rl_summaries_header);
        lay_Search_Genre = view.findViewById(R.id.lay_Search_Genre);
        rl_author_header = view.findViewById(R.id.rl_search_author);
        iv_search = view.findViewById(R.id.iv_search);
        genreSkeleton = view.findViewById(R.id.genreSkeletonLayout);
        bookSkeleton = view.findViewById(R.id.booksSkeletonLayout);
        summarySkeleton = view.findViewById(R.id.summarySkeletonLayout);
        shortsSkeleton = view.findViewById(R.id.shortsSkeletonLayout);
        authorSkeleton = view.findViewById(R.id.authorSkeletonLayout);
        searchShimmerLayout = view.findViewById(R.id.shimmerSearchLayout);
        // The order of this list fixes the skeleton indexes used by hideSkeleton and
        // setSkeletonLayoutFile, so reordering it breaks the mapping to the sections.
        skeletonArrayList.addAll(Arrays.asList(genreSkeleton, bookSkeleton, summarySkeleton, shortsSkeleton, authorSkeleton));
        // Shows placeholders and starts round 1 before any request is sent, because requests
        // capture searchRound when they are created.
        setSkeletonLoading();
        contentLay = view.findViewById(R.id.contentLay);
        // The content area stays hidden until isDataAvailable runs for the first reply.
        contentLay.setVisibility(View.GONE);
        linearLayoutManagerBook = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_search_books.setLayoutManager(linearLayoutManagerBook);
        rv_search_books.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData, marginData));
        linearLayoutManagerShort = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_search_short.setLayoutManager(linearLayoutManagerShort);
        rv_search_short.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData, marginData));
        linearLayoutManagerSummaries = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_summaries.setLayoutManager(linearLayoutManagerSummaries);
        rv_summaries.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData, marginData));
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_search_authors.setLayoutManager(mLayoutManager);
        rv_search_authors.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData, marginData));
        // Integer id of the signed-in account; the initial load below runs only when it is not
        // null.
        userID = appInfo.getUserAccountInfo(activity).getUserId();
        if (userID != null) {
            // Initial load with the field's starting keyword. Each section replaces its own
            // skeleton as its reply arrives, in whatever order the replies come.
            callApiForGenre(searchKeyWord, "genres", userID, pageSize);
            callApiForBooks(searchKeyWord, "books", userID, pageSize);
            callApiForShorts(searchKeyWord, "shorts", userID, pageSize);
            callApiForSummaries(searchKeyWord, "summaries", userID, pageSize);
            callApiForAuthorsNew(searchKeyWord, "authors", userID, pageSize);
        }
        iv_act_search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the default listing: clears the text and keyword, hides the back
                // arrow and delete icon, then reloads all five sections with the starting keyword
                // under a new round.
                if (search_back_state) {
                    // Clearing fires the TextWatcher, which sets searchKeyWord, search_back_state
                    // and the delete icon again, so the following lines reset all three
                    // afterwards.
                    et_search.getText().clear();
                    searchKeyWord = "";
                    search_back_state = false;
                    //Hiding keyBoard if it is open or not
                    hideSoftKeyboard(et_search);
                    // Content and no-results are hidden so that only the skeletons show while the
                    // reload runs.
                    contentLay.setVisibility(View.GONE);
                    no_res_found.setVisibility(View.GONE);
                    iv_act_search_back.setVisibility(View.GONE);
                    iv_search_delete.setVisibility(View.GONE);
                    setSkeletonLoading();
                    callApiForGenre(searchKeyWord, "genres", userID, pageSize);
                    callApiForBooks(searchKeyWord, "books", userID, pageSize);
                    callApiForShorts(searchKeyWord, "shorts", userID, pageSize);
                    callApiForSummaries(searchKeyWord, "summaries", userID, pageSize);
                    callApiForAuthorsNew(searchKeyWord, "authors", userID, pageSize);
                }
            }
        });
        iv_search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps when the box is empty or holds only whitespace, so no reload runs
                // for a search that is already cleared.
                if (!et_search.getText().toString().trim().isEmpty()) {
                    searchKeyWord = "";
                    // The clear below fires the TextWatcher, which sets search_back_state to true
                    // and shows the delete icon. Both are reset again after the clear.
                    et_search.getText().clear();
                    search_back_state = false;
                    contentLay.setVisibility(View.GONE);
                    no_res_found.setVisibility(View.GONE);
                    hideSoftKeyboard(et_search);
                    iv_search_delete.setVisibility(View.GONE);
                    // Same reload sequence as the back arrow, except that the back arrow's
                    // visibility is left as it was.
                    setSkeletonLoading();
                    callApiForGenre(searchKeyWord, "genres", userID, pageSize);
                    callApiForBooks(searchKeyWord, "books", userID, pageSize);
                    callApiForShorts(searchKeyWord, "shorts", userID, pageSize);
                    callApiForSummaries(searchKeyWord, "summaries", userID, pageSize);
                    callApiForAuthorsNew(searchKeyWord, "authors", userID, pageSize);
                }
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.requestFocus();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke stores the raw text here and shows the delete icon; no request
                // is sent until the keyboard search action.
                searchKeyWord = s.toString();
                search_back_state = true;
                iv_search_delete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Installs the keyboard-detection listener once per created view; onDestroyView removes
        // it.
        setListenerToRootView();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search needs at least 3 characters and must not be all whitespace. "ab"
                    // fails the length check, and "   " passes the length check but fails the trim
                    // check. Returning true consumes the action, so no Enter key follows to search
                    // again.
                    if (et_search.length() >= 3 && !et_search.getText().toString().trim().isEmpty()) {
                        // Earlier results and the no-results text are hidden so the new round
                        // starts from skeletons only.
                        contentLay.setVisibility(View.GONE);
                        no_res_found.setVisibility(View.GONE);
                        setSkeletonLoading();
                        // Each section receives the editor's current text; searchKeyWord already
                        // holds the same text through the TextWatcher.
                        callApiForGenre(et_search.getText().toString(), "genres", userID, pageSize);
                        callApiForBooks(et_search.getText().toString(), "books", userID, pageSize);
                        callApiForShorts(et_search.getText().toString(), "shorts", userID, pageSize);
                        callApiForSummaries(et_search.getText().toString(), "summaries", userID, pageSize);
                        callApiForAuthorsNew(et_search.getText().toString(), "authors", userID, pageSize);
                        // Shows the back arrow so the user can return to the default listing
                        // through its handler above.
                        iv_act_search_back.setVisibility(View.VISIBLE);
                    } else {
                        // A rejected search hides the back arrow but leaves the earlier results,
                        // searchKeyWord and search_back_state as they are.
                        CustomToast.toastShortFragment("Minimum 3 characters required ", activity);
                        iv_act_search_back.setVisibility(View.GONE);
                    }
                }
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        txt_Book_viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list of books for the current keyword. BOOK_SHORTS is 1 here, 2
                // for shorts and 3 for summaries, each paired with its heading. BooksBaseURl stays
                // null until a books reply with items has arrived.
                Intent intent = new Intent(activity, SearchBooksAndShortsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("BOOK_SHORTS", 1);
                bundle.putString("IMAGE_URL", BooksBaseURl);
                bundle.putString("SEARCH_KEY_WORD", searchKeyWord);
                bundle.putString("SEARCH_HEADING", "Books");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        txt_shorts_viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras as the books link, with 2 and the cover base URL stored by the last
                // non-empty shorts reply.
                Intent intent = new Intent(activity, SearchBooksAndShortsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("BOOK_SHORTS", 2);
                bundle.putString("IMAGE_URL", ShortsBaseURl);
                bundle.putString("SEARCH_KEY_WORD", searchKeyWord);
                bundle.putString("SEARCH_HEADING", "Shorts");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        txt_Authors_viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 11 makes onActivityResult reload the author list on return,
                // whatever result code the authors screen sets.
                Intent i = new Intent(activity, AuthorsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("IMAGE_URL", AuthorProfileURL);
                bundle.putString("SEARCH_KEY_WORD", searchKeyWord);
                i.putExtras(bundle);
                startActivityForResult(i, 11);
            }
        });
        txt_summaries_viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras as the books link, with 3 and the cover base URL stored by the last
                // non-empty summaries reply.
                Intent intent = new Intent(activity, SearchBooksAndShortsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("BOOK_SHORTS", 3);
                bundle.putString("IMAGE_URL", SummariesBaseURL);
                bundle.putString("SEARCH_KEY_WORD", searchKeyWord);
                bundle.putString("SEARCH_HEADING", "Summaries");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        return view;
    }

    private void setListenerToRootView() {
        // Listens on the activity's content view rather than on this fragment's view, so the
        // listener outlives the fragment's view unless onDestroyView removes it.
        final View activityRootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        rootLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                // Height hidden at the bottom of the window, mostly by the soft keyboard. Example:
                // a root height of 2000 and a visible frame bottom of 1200 give 800, which is over
                // 0.15 × 2000 = 300, so the cursor is shown; a difference of 300 or less hides it.
                int heightDiff = activityRootView.getRootView().getHeight() - r.bottom;
                if (heightDiff > 0.15 * activityRootView.getRootView().getHeight()) { // if more than 15% of the screen, its probably a keyboard...
                    et_search.setCursorVisible(true);
                } else {
                    et_search.setCursorVisible(false);
                }
            }
        };
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(rootLayoutListener);
    }

    /**
     * Invoked when the genre or author request gets a 401 reply; the books, shorts and summaries
     * callbacks do nothing for that code.
     */
    public void RefreshTokeApi() {
    }

    /**
     * Requests the genre section. The callApiFor methods share one pattern: the same service call
     * with a different resource string, a saved round, and a callback that checks attachment and
     * round, removes its skeleton, updates its empty flag through isDataAvailable, then fills or
     * hides its section.
     */
    public void callApiForGenre(final String searchKeyWord, String resource,
                                final Integer userID, int pageSize) {
        Call<NewSearchModel> call = HttpRef.createServiceWithoutAuthNewSearch().newSearchDataGenre(searchKeyWord, resource
                , userID, pageSize);
        // Captured at send time and compared with searchRound in both callbacks, so a reply from
        // an earlier search is discarded.
        final int round = searchRound;
        call.enqueue(new Callback<NewSearchModel>() {
            @Override
            public void onResponse(Call<NewSearchModel> call, Response<NewSearchModel> response) {
                // getActivity() is null once the fragment is detached, so late replies never touch
                // views of a screen that is gone.
                if (getActivity() != null && round == searchRound) {
                    int responseCode = response.code();
                    // Removed before the code is checked, so the placeholder goes away on any
                    // reply, including error codes.
                    hideSkeleton(0);
                    if (responseCode == 200) {
                        if (response.body() != null) {
                            // The flag and isDataAvailable run before rendering; no-results
                            // appears only when this reply is the fifth empty one of the round.
                            if (response.body().getGenres().size() == 0) {
                                isGenresEmpty = true;
                                isDataAvailable();
                                hideSoftKeyboard(et_search);
                                tv_Genre.setVisibility(View.GONE);
                            } else {
                                isGenresEmpty = false;
                                isDataAvailable();
                                hideSoftKeyboard(et_search);
                                tv_Genre.setVisibility(View.VISIBLE);
                            }
                            if (response.body().getGenres().size() > 0 && !response.body().getGenres().isEmpty()) {
                                contentLay.setVisibility(View.VISIBLE);
                                no_res_found.setVisibility(View.GONE);
                                rl_genre_header.setVisibility(View.VISIBLE);
                                tv_Genre.setVisibility(View.VISIBLE);
                                rv_Search_Genre.setVisibility(View.VISIBLE);
                                // The reply's list replaces allGenres, and a new adapter is built
                                // for each reply rather than updating the old one.
                                allGenres = response.body().getGenres();
                                // Lays genres out in wrapping rows from the start edge, so chips
                                // of different widths share lines.
                                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
                                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                                flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
                                rv_Search_Genre.setLayoutManager(flexboxLayoutManager);
                                //Calling method to set height manually according to the genre length
                                SelectGenre.setGridHeight(allGenres.size() / 2, rv_Search_Genre, "Search");
                                searchGenreAdapter = new SearchGenreAdapter(activity, allGenres, onSearchResultsGenresListInteractionListener);
                                rv_Search_Genre.setAdapter(searchGenreAdapter);
                                genreCount = allGenres.size();
                            } else {
                                // An empty list sets the count to 0 and hides the genre header,
                                // title and list.
                                genreCount = 0;
                                tv_Genre.setVisibility(View.GONE);
                                rl_genre_header.setVisibility(View.GONE);
                                rv_Search_Genre.setVisibility(View.GONE);

                            }
                        }
                    } else if (responseCode == 401) {
                        RefreshTokeApi();
                    }
                }
            }
            @Override
            public void onFailure(Call<NewSearchModel> call, Throwable t) {
                // A failure only removes the skeleton; the genre views keep whatever the previous
                // round left.
                if (getActivity() != null && round == searchRound) {
                    hideSkeleton(0);
                }
            }
        });
    }

    /**
     * Books request on skeleton index 1. It stores the cover base URL for the adapter and for the
     * Books View All link.
     */
    public void callApiForBooks(final String searchKeyWord, String resource, final Integer userID, int pageSize) {
        Call<NewSearchModel> call = HttpRef.createServiceWithoutAuthNewSearch().newSearchDataGenre(searchKeyWord, resource, userID, pageSize);
        final int round = searchRound;
        call.enqueue(new Callback<NewSearchModel>() {
            @Override
            public void onResponse(Call<NewSearchModel> call, Response<NewSearchModel> response) {
                if (getActivity() != null && round == searchRound) {
                    int responseCode = response.code();
                    hideSkeleton(1);
                    if (responseCode == 200) {
                        if (response.body() != null) {
                            if (response.body().getBooks().size() == 0) {
                                isBooksEmpty = true;
                                bookCount = 0;
                                isDataAvailable();
                                hideSoftKeyboard(et_search);
                            } else {
                                isBooksEmpty = false;
                                isDataAvailable();
                                hideSoftKeyboard(et_search);
                            }
                            if (response.body().getBooks().size() > 0 && !response.body().getBooks().isEmpty()) {
                                rv_search_books.setVisibility(View.VISIBLE);
                                fullBook = response.body().getBooks();
                                // Replaced only by a reply with items, so after an empty reply the
                                // link keeps the previous base URL.
                                BooksBaseURl = response.body().getCoverBaseUrl();
                                tv_book_header.setVisibility(View.VISIBLE);
                                rl_book_header.setVisibility(View.VISIBLE);
                                tv_book_header.setText("Books");
                                mySearchResultBooksAdapter = new MySearchResultBooksAdapter(activity, fullBook, onSearchResultsBooksListInteractionListener, BooksBaseURl);
                                rv_search_books.setAdapter(mySearchResultBooksAdapter);
                                bookCount = fullBook.size();
                                // The View All link appears with 3 or more books; with 1 or 2 it
                                // stays hidden.
                                if (bookCount > 2) {
                                    txt_Book_viewAll.setVisibility(View.VISIBLE);
                                } else {
                                    txt_Book_viewAll.setVisibility(View.GONE);
                                }
                            } else {
                                // The empty branch hides the title, list and link; rl_book_header
                                // keeps the hidden state setSkeletonLoading gave it.
                                bookCount = 0;
                                tv_book_header.setVisibility(View.GONE);
                                rv_search_books.setVisibility(View.GONE);
                                txt_Book_viewAll.setVisibility(View.GONE);
                                rv_search_books.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<NewSearchModel> call, Throwable t) {
                if (getActivity() != null && round == searchRound) {
                    // A failure hides the link and the skeleton; bookCount, fullBook and the
                    // adapter keep their previous values.
                    txt_Book_viewAll.setVisibility(View.GONE);
                    hideSkeleton(1);
                }
            }
        });
    }

    /**
     * Shorts request on skeleton index 3, the fourth entry of skeletonArrayList.
     */
    private void callApiForShorts(final String searchKeyWord, String resource, final Integer userID, int pageSize) {
        Call<NewSearchModel> call = HttpRef.createServiceWithoutAuthNewSearch().newSearchDataGenre(searchKeyWord, resource, userID, pageSize);
        final int round = searchRound;
        call.enqueue(new Callback<NewSearchModel>() {
            @Override
            public void onResponse(Call<NewSearchModel> call, Response<NewSearchModel> response) {
                if (getActivity() != null && round == searchRound) {
                    int responseCode = response.code();
                    hideSkeleton(3);
                    if (responseCode == 200) {
                        if (response.body() != null) {
                            if (response.body().getShorts().size() == 0) {
                                isShortsEmpty = true;
                                shortCount = 0;
                                isDataAvailable();
                                hideSoftKeyboard(et_search);
                            } else {
                                isShortsEmpty = false;
                                isDataAvailable();
                                hideSoftKeyboard(et_search);
                            }
                            if (response.body().getShorts().size() > 0 && !response.body().getShorts().isEmpty()) {
                                tv_short_header.setVisibility(View.VISIBLE);
                                rv_search_short.setVisibility(View.VISIBLE);
                                shortBooks = response.body().getShorts();
                                shortCount = shortBooks.size();
                                ShortsBaseURl = response.body().getCoverBaseUrl();
                                // The adapter gets the reply's list and base URL directly;
                                // shortBooks and ShortsBaseURl hold the same values for the View
                                // All link.
                                mySearchResultShortAdapter = new MySearchResultShortAdapter(activity,
                                        response.body().getShorts(), onSearchResultsBooksListInteractionListener, response.body().getCoverBaseUrl());
                                rv_search_short.setAdapter(mySearchResultShortAdapter);
                                tv_short_header.setText("Shorts");
                                rl_short_header.setVisibility(View.VISIBLE);
                                // Same threshold as books: 3 or more shorts show View All.
                                if (shortCount > 2) {
                                    txt_shorts_viewAll.setVisibility(View.VISIBLE);
                                } else {
                                    txt_shorts_viewAll.setVisibility(View.GONE);
                                }
                            } else {
                                shortCount = 0;
                                tv_short_header.setVisibility(View.GONE);
                                rv_search_short.setVisibility(View.GONE);
                                txt_shorts_viewAll.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<NewSearchModel> call, Throwable t) {
                if (getActivity() != null && round == searchRound) {
                    txt_shorts_viewAll.setVisibility(View.GONE);
                    hideSkeleton(3);
                }
            }
        });
    }

    /**
     * Summaries request on skeleton index 2. Its adapter takes no interaction listener, unlike the
     * books and shorts adapters.
     */
    private void callApiForSummaries(final String searchKeyWord, String resource, final Integer userID, int pageSize) {
        Call<NewSearchModel> call = HttpRef.createServiceWithoutAuthNewSearch().newSearchDataGenre(searchKeyWord,
                resource, userID, pageSize);
        final int round = searchRound;
        call.enqueue(new Callback<NewSearchModel>() {
            @Override
            public void onResponse(Call<NewSearchModel> call, Response<NewSearchModel> response) {
                if (getActivity() != null && round == searchRound) {
                    int responseCode = response.code();
                    hideSkeleton(2);
                    if (responseCode == 200) {
                        if (response.body() != null) {
                            if (response.body().getSummaries().size() == 0) {
                                isSummariesEmpty = true;
                                summariesCount = 0;
                                isDataAvailable();
                                hideSoftKeyboard(et_search);
                            } else {
                                isSummariesEmpty = false;
                                isDataAvailable();
                                hideSoftKeyboard(et_search);
                            }
                            if (response.body().getSummaries().size() > 0 && !response.body().getSummaries().isEmpty()) {
                                rv_summaries.setVisibility(View.VISIBLE);
                                allSummaries = response.body().getSummaries();
                                SummariesBaseURL = response.body().getCoverBaseUrl();
                                mySearchResultSummariesAdapter = new MySearchResultSummariesAdapter(activity, allSummaries, SummariesBaseURL);
                                rv_summaries.setAdapter(mySearchResultSummariesAdapter);
                                tv_summaries_header.setVisibility(View.VISIBLE);
                                summariesCount = allSummaries.size();
                                tv_summaries_header.setText("Summaries");
                                rl_summaries_header.setVisibility(View.VISIBLE);
                                // Same threshold as books: 3 or more summaries show View All.
                                if (summariesCount > 2) {
                                    txt_summaries_viewAll.setVisibility(View.VISIBLE);
                                } else {
                                    txt_summaries_viewAll.setVisibility(View.GONE);
                                }
                            } else {
                                summariesCount = 0;
                                tv_summaries_header.setVisibility(View.GONE);
                                rv_summaries.setVisibility(View.GONE);
                                txt_summaries_viewAll.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NewSearchModel> call, Throwable t) {
                if (getActivity() != null && round == searchRound) {
                    hideSkeleton(2);
                    txt_summaries_viewAll.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Authors request on skeleton index 4. Unlike callApiForAuthors, it takes part in round
     * checks, skeletons and empty flags.
     */
    public void callApiForAuthorsNew(String searchKeyWord, String resource, final Integer userID, int pageSize) {
        Call<NewSearchModel> call = HttpRef.createServiceWithoutAuthNewSearch().newSearchDataGenre
                (searchKeyWord, resource, userID, pageSize);
        final int round = searchRound;
        call.enqueue(new Callback<NewSearchModel>() {
            @Override
            public void onResponse(Call<NewSearchModel> call, Response<NewSearchModel> response) {
                if (getActivity() != null && round == searchRound) {
                    int code = response.code();
                    hideSkeleton(4);
                    if (code == 200) {
                        if (response.body() != null) {
                            if (response.body().getAuthors().size() == 0) {
                                isAuthorsEmpty = true;
                                authorCount = 0;
                                isDataAvailable();
                                hideSoftKeyboard(et_search);
                            } else {
                                isAuthorsEmpty = false;
                                isDataAvailable();
                                hideSoftKeyboard(et_search);
                            }
                            if (response.body().getAuthors().size() > 0 && !response.body().getAuthors().isEmpty()) {
                                tv_search_author.setVisibility(View.VISIBLE);
                                rv_search_authors.setVisibility(View.VISIBLE);
                                rl_author_header.setVisibility(View.VISIBLE);
                                authorsList = response.body().getAuthors();
                                authorCount = authorsList.size();
                                // Profile image base URL, used by the adapter and passed to
                                // AuthorsActivity by the View All link.
                                AuthorProfileURL = response.body().getUserProfileBaseUrl();
                                // Remove the current user from the author results
                                for (int i = 0; i < authorCount; i++) {
                                    // Compares each author's id, parsed from its string form, with
                                    // the account id; a non-numeric id makes Integer.parseInt
                                    // throw. Only the first match is removed, and the break stops
                                    // the loop once the list has shrunk.
                                    if (appInfo.getUserAccountInfo(activity).getUserId() == Integer.parseInt(authorsList.get(i).getId())) {
                                        authorsList.remove(i);
                                        break;
                                    }
                                }
                                // Passing this fragment lets the adapter reach refreshBlockedUser,
                                // which opens the author's profile.
                                mySearchResultAuthorAdapter = new MySearchResultAuthorAdapter(activity, authorsList, onSearchResultsAuthorListInteractionListener, response.body().getUserProfileBaseUrl(), NewSearchFragment.this);
                                rv_search_authors.setAdapter(mySearchResultAuthorAdapter);
                                tv_search_author.setText("Authors");
                                if (authorCount > 2) {
                                    txt_Authors_viewAll.setVisibility(View.VISIBLE);
                                } else {
                                    txt_Authors_viewAll.setVisibility(View.GONE);
                                }
                            } else {
                                authorCount = 0;
                                tv_search_author.setVisibility(View.GONE);
                                rv_search_authors.setVisibility(View.GONE);
                                txt_Authors_viewAll.setVisibility(View.GONE);
                            }
                        }
                    } else if (code == 401) {
                        RefreshTokeApi();
                    }
                }
            }

            @Override
            public void onFailure(Call<NewSearchModel> call, Throwable t) {
                if (getActivity() != null && round == searchRound) {
                    hideSkeleton(4);
                    txt_Authors_viewAll.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removed before super so the activity-level observer stops calling into a destroyed view;
        // the checks cover a listener never set and a fragment already detached.
        if (rootLayoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().findViewById(android.R.id.content)
                    .getViewTreeObserver().removeOnGlobalLayoutListener(rootLayoutListener);
            rootLayoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Hides the last-read bar each time this screen comes back to the front.
        BookStatusSingleton.getInstance().getBookStatusAboveBottomBarInteractor().hideLastReadBookStatusBar();
        super.onResume();
        // When Constants.isPromoted is set, the user is sent from search to home; the flag is
        // cleared after navigating so the redirect runs once.
        if (Constants.isPromoted) {
            NavController navController = NavHostFragment.findNavController(NewSearchFragment.this);
            navController.navigate(R.id.action_navigation_search_to_navigation_home);
            Constants.isPromoted = false;
        }
    }

    /**
     * The "Empty" flags are true when a section came back empty. "No results" shows only when all
     * five sections report empty at the same time; then the flags reset. If any section has items,
     * the content area is shown. Each search starts with the flags cleared (setSkeletonLoading). A
     * request that fails never sets its flag.
     */
    private void isDataAvailable() {
        if (isGenresEmpty && isBooksEmpty && isShortsEmpty && isSummariesEmpty && isAuthorsEmpty) {
            isGenresEmpty = false;
            isBooksEmpty = false;
            isShortsEmpty = false;
            isSummariesEmpty = false;
            isAuthorsEmpty = false;
            contentLay.setVisibility(View.GONE);
            no_res_found.setVisibility(View.VISIBLE);
            hideSoftKeyboard(et_search);
        } else {
            // Any reply that does not complete five empty flags lands here, including an empty
            // reply while others are still loading, so the content area can show with some
            // sections still on skeletons.
            contentLay.setVisibility(View.VISIBLE);
            no_res_found.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard for the given view's window, and does nothing when the stored context or
     * the view is null.
     */
    public void hideSoftKeyboard(View view) {
        if (activity != null) {
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void callApi(String text) {
    }

    /**
     * Reloads only the author section with the current searchKeyWord after a profile or the full
     * author list returns. It saves no round, hides no skeleton and does not set isAuthorsEmpty,
     * so its reply is applied whenever it arrives while the fragment is attached.
     */
    private void callApiForAuthors(final Integer userID) {
        Call<NewSearchModel> call = HttpRef.createServiceWithoutAuthNewSearch().newSearchDataGenre(searchKeyWord, "authors", userID, pageSize);
        call.enqueue(new Callback<NewSearchModel>() {
            @Override
            public void onResponse(Call<NewSearchModel> call, Response<NewSearchModel> response) {
                if (getActivity() != null) {
                    int code = response.code();
                    if (code == 200) {
                        if (response.body() != null) {
                            if (response.body().getAuthors().size() > 0 && !response.body().getAuthors().isEmpty()) {
                                tv_search_author.setVisibility(View.VISIBLE);
                                rv_search_authors.setVisibility(View.VISIBLE);
                                authorsList = response.body().getAuthors();
                                authorCount = authorsList.size();
                                AuthorProfileURL = response.body().getUserProfileBaseUrl();
                                // Same single removal of the signed-in user as in
                                // callApiForAuthorsNew.
                                for (int i = 0; i < authorCount; i++) {
                                    if (appInfo.getUserAccountInfo(activity).getUserId() == Integer.parseInt(authorsList.get(i).getId())) {
                                        authorsList.remove(i);
                                        break;
                                    }
                                }

                                mySearchResultAuthorAdapter = new MySearchResultAuthorAdapter(activity, authorsList, onSearchResultsAuthorListInteractionListener, response.body().getUserProfileBaseUrl(), NewSearchFragment.this);
                                rv_search_authors.setAdapter(mySearchResultAuthorAdapter);
                                tv_search_author.setText("Authors");
                                if (authorCount > 2) {
                                    txt_Authors_viewAll.setVisibility(View.VISIBLE);
                                } else {
                                    txt_Authors_viewAll.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty list hides the author title, list and link and sets the
                                // count to 0.
                                authorCount = 0;
                                tv_search_author.setVisibility(View.GONE);
                                rv_search_authors.setVisibility(View.GONE);
                                txt_Authors_viewAll.setVisibility(View.GONE);
                            }
                        }
                    } else if (code == 401) {
                        RefreshTokeApi();
                    }
                }
            }

            @Override
            public void onFailure(Call<NewSearchModel> call, Throwable t) {
                if (getActivity() != null) {
                    txt_Authors_viewAll.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void followUser(List<NewSearchModel.Author> authorsList, Integer id, TextViewWithFont btn_follow) {

    }

    /**
     * Static variant without null checks: a null context or view throws here.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Callback type for genre taps, passed to SearchGenreAdapter; its one method receives a
     * DummyContent.DummyItem.
     */
    public interface OnSearchResultsGenresListInteractionListener {
        void onSearchResultsBooksListInteraction(DummyContent.DummyItem dummyItem);
    }

    @Override
    public void refreshBlockedUser(Integer authorId) {
        Intent profileIntent = new Intent(activity, OthersProfile.class);
        profileIntent.putExtra("AUTHOR_ID", authorId);
        startActivityForResult(profileIntent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 9 from the profile opened by refreshBlockedUser reloads the author list; other
        // results from that screen change nothing.
        if (requestCode == 10 && resultCode == 9) {
            // Reload authors after returning from the profile screen
            if (userID != null && userID != -1) {
                callApiForAuthors(userID);
            }
        }
        // The authors View All screen triggers a reload whatever its result code.
        if (requestCode == 11) {
            if (userID != null && userID != -1) {
                callApiForAuthors(userID);
            }
        }

        // Request code 99 passes the current keyword to callApi.
        if (requestCode == 99) {
            callApi(searchKeyWord);
        }
    }

    /**
     * Clears the five empty-result flags for the new round, rebuilds a fresh SkeletonHelper for
     * each of the five section layouts and replaces the map entry at the same index. Each API
     * callback later hides its own entry. All section headers are hidden so that only the
     * skeletons show until data arrives. requireActivity() throws if the fragment is not attached.
     */
    private void setSkeletonLoading() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run only while attached, as it does in onCreateView and in the click and editor
        // handlers.
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isGenresEmpty = isBooksEmpty = isShortsEmpty = isSummariesEmpty = isAuthorsEmpty = false;
        // Starts a new round. Requests capture the value when they are created, so callers must
        // send them after this call.
        searchRound++;
        rl_genre_header.setVisibility(View.GONE);
        rl_book_header.setVisibility(View.GONE);
        rl_short_header.setVisibility(View.GONE);
        rl_summaries_header.setVisibility(View.GONE);
        rl_author_header.setVisibility(View.GONE);
        for (int i = 0; i < skeletonArrayList.size(); i++) {
            SkeletonHelper helper = new SkeletonHelper(skeletonArrayList.get(i), searchShimmerLayout, inflater);
            // setSkeletonLayoutFile picks the placeholder shape from the same index that later
            // identifies the section in hideSkeleton.
            helper.setSkeletonLayoutId(setSkeletonLayoutFile(i));
            helper.showSkeleton();
            skeletonHelperHashmap.put(i, helper);
        }
    }

    private void hideSkeleton(int index) {
        // Looks up the helper created by the latest setSkeletonLoading; the index must be one of
        // the five keys 0 to 4 that it sets.
        SkeletonHelper helper = skeletonHelperHashmap.get(index);
        helper.hideSkeleton();
    }

    private int setSkeletonLayoutFile(int position) {
        // Index 0 (genres) and index 4 (authors) get their own placeholder layouts; books,
        // summaries and shorts, at indexes 1 to 3, share skeleton_layout.
        if (position == 0) {
            return R.layout.genre_skeleton_layout;
        } else if (position == 4) {
            return R.layout.author_skeleton_layout;
        } else {
            return R.layout.skeleton_layout;
        }
    }
}
