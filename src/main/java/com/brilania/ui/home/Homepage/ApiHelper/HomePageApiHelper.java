/*
 * Fetches home-screen discover data through Retrofit and binds it to RecyclerViews that the caller
 * supplies. Genre chips, paged collections and filter languages each come from an asynchronous
 * call. For genres and collections, the callback hides the shimmer skeleton, calls the
 * ContentDetailsListener, then either fills the list or shows a toast for an error status. Genres
 * and collections stay in fields between calls, so a sort 0 genre call or a later collection page
 * builds on what an earlier call left there. Call setListener before either list call, and
 * setFilterInterfaceCallback before getFilterLanguages, because the callbacks use them without
 * null checks.
 */
package com.brilania.ui.home.Homepage.ApiHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.apiservices.ApiService;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.CollectionModel;
import com.brilania.model.LocalDataStoreModel;
import com.brilania.model.NewCategoriesModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.home.DiscoverCategoriesAdapter;
import com.brilania.ui.home.MyCollectionItemRecyclerViewAdapter;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.TextViewWithFont;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps one activity for its whole life, and some toasts and string lookups use that activity even
 * where a caller passes a different Context.
 */
public class HomePageApiHelper {

    /**
     * Genres are replaced here on every successful first-load (sort 1) discover response. A sort 0
     * response carries the remaining genres and is appended after them.
     */
    List<NewCategoriesModel.Genre> dataModel = new ArrayList<>();
    /**
     * Holds the genre list from the latest discover response until it is copied into dataModel.
     */
    List<NewCategoriesModel.Genre> fetchedGenres;
    /**
     * Stays null until getRetrofitInstance first runs, then one service serves every request from
     * this helper.
     */
    private ApiService retrofitInstance;
    private MyCollectionItemRecyclerViewAdapter myCollectionItemRecyclerViewAdapter;
    /**
     * The collections shown by myCollectionItemRecyclerViewAdapter, one page appended after another.
     */
    private List<CollectionModel.Datum> collectionList;
    /**
     * Only a sort 1 genre response creates this adapter, and a sort 0 response refreshes whatever
     * adapter an earlier sort 1 call left here.
     */
    private DiscoverCategoriesAdapter discoverCategoriesAdapter;
    private ContentDetailsListener listener;
    private int fragmentIndex = 0;
    private static final String TAG = "Homepage Api helper";
    private final FragmentActivity activity;
    Call<RecommendedBookModel> call;
    private FilterInterface filterInterfaceCallback;


    /**
     * The toast and string-resource calls in the callbacks read from this activity.
     */
    public HomePageApiHelper(FragmentActivity context) {
        this.activity = context;
    }


    public void setFragmentIndex(int index) {
        fragmentIndex = index;
    }

    public void setListener(ContentDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * onSuccess runs after every genre or collection response or failure, whatever its status, so
     * it marks the end of loading rather than success.
     */
    public interface ContentDetailsListener {
        void onSuccess();

        void onEmptyData(int tabIndex);
    }

    public void setFilterInterfaceCallback(HomePageApiHelper.FilterInterface filterInterfaceCallback) {
        this.filterInterfaceCallback = filterInterfaceCallback;
    }

    /**
     * Requests genres for the book type, sort and language filter, and shows them as a horizontal
     * staggered grid with two rows. Whether a More chip is added depends on the fragmentIndex
     * argument, not on the field set by setFragmentIndex.
     */
    public void discoverBookFragment(RecyclerView recyclerView, int tabSelect, DiscoverCategoriesAdapter.ChipValueResume chipValueResume, TextViewWithFont categoryText, String languageFilter, int sort, int bookType, int fragmentIndex, ShimmerFrameLayout shimmerFrameLayout, LinearLayout skeletonLayout) {

        ApiService apiService = getRetrofitInstance();

        Call<NewCategoriesModel> call = apiService.getDiscoverGenreList(bookType, sort, languageFilter);
        call.enqueue(new Callback<NewCategoriesModel>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NotNull Call<NewCategoriesModel> call, @NotNull Response<NewCategoriesModel> response) {
                // This runs before any status check, so the caller is told loading ended on error
                // codes too.
                listener.onSuccess();
                // The skeleton is hidden on every outcome, including error statuses and failures.
                removeShimmer(shimmerFrameLayout, skeletonLayout);
                if (activity != null) {
                    if (response.code() == 200) {
                        try {
                            if (response.body() != null) {
                                // The list and its heading become visible only when a body
                                // arrived, and error statuses leave them as they were.
                                setTextVisibility(recyclerView, categoryText);


                                fetchedGenres = response.body().getGenres();


                                // A first load (sort 1) replaces any genres left from earlier
                                // calls. Sort 0 brings the rest, which is appended after them.
                                if (sort != 0) {
                                    dataModel.clear();
                                }
                                dataModel.addAll(fetchedGenres);
                                if (sort == 0) {

                                    // Sort 0 drops the "More" entry from the list
                                    for (int i = 0; i < dataModel.size(); i++) {
                                        // The loop stops at the first match, so only one More
                                        // entry goes. For example, [A, B, More] from a sort 1 call
                                        // plus [C, D] from sort 0 gives [A, B, More, C, D], and
                                        // removing index 2 leaves [A, B, C, D].
                                        if (dataModel.get(i).getName().equals("More")) {
                                            dataModel.remove(i);
                                            break;
                                        }
                                    }

                                } else {
                                    // Fragment index 0 gets no More chip. Any other index gets a
                                    // built genre named More, with id 20 and book count 2, placed
                                    // last, and a later sort 0 call removes it by that name.
                                    if (fragmentIndex != 0) {
                                        NewCategoriesModel.Genre genre = new NewCategoriesModel.Genre();
                                        genre.setBookCount(2);
                                        genre.setId(20);
                                        genre.setName("More");
                                        dataModel.add(genre);
                                    }
                                    // The new adapter wraps the shared dataModel list itself, so
                                    // genres that a later sort 0 call appends to that list show
                                    // through it once notified.
                                    discoverCategoriesAdapter = new DiscoverCategoriesAdapter(activity, dataModel, bookType, fragmentIndex, chipValueResume);
                                    discoverCategoriesAdapter.setFilterLang(languageFilter);
                                    // Two rows scroll sideways, and item animations are turned off
                                    // so the full refresh below redraws without animating.
                                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
                                    layoutManager.setItemPrefetchEnabled(true);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setItemAnimator(null);
                                    recyclerView.setAdapter(discoverCategoriesAdapter);
                                }

                            }

                            // This runs for both sorts, and for sort 0 it is the only step that
                            // shows the appended genres. If no adapter exists yet, the call throws
                            // and the catch below ends the callback with nothing shown.
                            discoverCategoriesAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // Any exception while binding ends the callback quietly, after the
                            // skeleton has already been hidden and the listener called.
                            return;
                        }
                    } else if (response.code() == 400) {

                        // The status codes listed, 400 through 504, show the server's parsed error
                        // message, and any other non-200 code shows the generic retry text.
                        String errorMessage = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);

                    } else if (response.code() == 401) {
                        String errorMessage = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                    } else if (response.code() == 403) {
                        String errorMessage = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                    } else if (response.code() == 404) {
                        String errorMessage = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                    } else if (response.code() == 500) {
                        String errorMessage = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                    } else if (response.code() == 503) {
                        String errorMessage = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                    } else if (response.code() == 504) {
                        String errorMessage = ErrorUtils.errorParse(response.errorBody());
                        CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                    } else {
                        CustomToast.toastResponseErrorCodeFragment(activity.getResources().getString(R.string.please_try_again), activity);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<NewCategoriesModel> call, @NotNull Throwable t) {
                // A network or conversion failure only ends the loading state, and no message is
                // shown for genres.
                listener.onSuccess();
                removeShimmer(shimmerFrameLayout, skeletonLayout);
            }
        });
    }

    /**
     * Loads one page of collections into a horizontal list, and pageNO decides whether the page
     * starts a new list or is appended to the current one.
     */
    public void collectionOfInsights(Context context, RecyclerView recyclerView, TextViewWithFont categoryText, int bookType, int pageNO, int sort, int tabSelect, ShimmerFrameLayout shimmerFrameLayout, LinearLayout skeletonLayout) {

        ApiService apiService = getRetrofitInstance();

        Call<CollectionModel> call = apiService.getCollectionForUserDiscover(bookType, pageNO, sort);
        call.enqueue(new Callback<CollectionModel>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NotNull Call<CollectionModel> call, @NotNull Response<CollectionModel> response) {
                listener.onSuccess();
                removeShimmer(shimmerFrameLayout, skeletonLayout);
                // The caller's context is checked here, not the held activity, and when it is null
                // everything after hiding the skeleton is skipped.
                if (context != null) {
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            // A successful response with an empty page changes nothing, so
                            // requesting past the last page leaves the list as it is.
                            if (response.body().getSuccess() && response.body().getCollections().getData().size() > 0) {
                                CollectionModel collectionDataModel = response.body();
                                setTextVisibility(recyclerView, categoryText);
                                // Each item is stamped with the current page the response reports,
                                // which can differ from the pageNO that was requested.
                                for (int i = 0; i < collectionDataModel.getCollections().getData().size(); i++) {
                                    collectionDataModel.getCollections().getData().get(i).setCurrentPage(collectionDataModel.getCollections().getCurrentPage());
                                }
                                // Page 1 starts the list and creates the adapter and layout.
                                // Later pages are appended to that list and only notify the
                                // adapter, so page 1 must have loaded first.
                                if (pageNO == 1) {
                                    // This is a fresh copy, so reloading page 1 drops earlier
                                    // pages. For example, with pages 1 and 2 at 10 items each the
                                    // list holds 20, and loading page 1 again brings it back to
                                    // 10.
                                    collectionList = new ArrayList<>(collectionDataModel.getCollections().getData());
                                    // The adapter holds that list and gets the item count of this
                                    // page.
                                    myCollectionItemRecyclerViewAdapter = new MyCollectionItemRecyclerViewAdapter(context, collectionList, bookType, response.body().getImageBaseUrl(), response.body().getCollections().getData().size(), tabSelect);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                                    recyclerView.setAdapter(myCollectionItemRecyclerViewAdapter);
                                } else {
                                    // If page 1 never loaded, collectionList is null here, so the
                                    // exception is caught and this page is dropped.
                                    collectionList.addAll(collectionDataModel.getCollections().getData());
                                    if (recyclerView != null) {
                                        myCollectionItemRecyclerViewAdapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        } else if (response.code() == 400) {
                            // 400 is ignored silently
                        } else if (response.code() == 401) {
                            String errorMessage = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMessage, context);
                        } else if (response.code() == 403) {
                            String errorMessage = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMessage, context);
                        } else if (response.code() == 404) {
                            String errorMessage = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMessage, context);
                        } else if (response.code() == 500) {
                            String errorMessage = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMessage, context);
                        } else if (response.code() == 503) {
                            String errorMessage = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMessage, context);
                        } else if (response.code() == 504) {
                            String errorMessage = ErrorUtils.errorParse(response.errorBody());
                            CustomToast.toastResponseErrorCodeFragment(errorMessage, context);
                        } else {
                            // This fallback toasts through the held activity, while the listed
                            // codes use the passed context.
                            CustomToast.toastResponseErrorCodeFragment(activity.getResources().getString(R.string.please_try_again), activity);
                        }

                    } catch (Exception e) {
                        return;
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<CollectionModel> call, @NotNull Throwable t) {
                // Unlike the genre call, a failed collection request shows the retry message
                // before ending the loading state.
                CustomToast.toastResponseErrorCodeFragment(activity.getResources().getString(R.string.please_try_again), activity);
                listener.onSuccess();
                removeShimmer(shimmerFrameLayout, skeletonLayout);
            }
        });
    }

    /**
     * Both views are made visible together, and nothing in this class hides them again.
     */
    private void setTextVisibility(RecyclerView content, TextViewWithFont categoryText) {
        content.setVisibility(View.VISIBLE);
        categoryText.setVisibility(View.VISIBLE);
    }

    /**
     * The animation stops before its frame is hidden, and the separate skeleton layout is hidden
     * as well.
     */
    private void removeShimmer(ShimmerFrameLayout shimmerFrameLayout, LinearLayout skeletonLayout) {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        skeletonLayout.setVisibility(View.GONE);
    }

    /**
     * Fetches the languages offered for filtering and hands them to the FilterInterface callback.
     * A successful body whose language list is null or empty calls nothing and shows nothing.
     */
    public void getFilterLanguages() {
        ApiService apiService = getRetrofitInstance();
        Call<LocalDataStoreModel> call = apiService.getFilterLanguage();
        call.enqueue(new Callback<LocalDataStoreModel>() {
            @Override
            public void onResponse(@NotNull Call<LocalDataStoreModel> call, @NotNull Response<LocalDataStoreModel> response) {
                // Body checks come before status checks, so a body that carries an error field is
                // shown whatever the HTTP status.
                if (response.body() != null && response.body().getSuccess()) {
                    if (response.body().getLanguages() != null && response.body().getLanguages().size() > 0) {
                        filterInterfaceCallback.onFilterLanguagesFetched(response.body().getLanguages());
                    }
                } else if (response.body() != null && response.body().getError() != null) {
                    // The error value is shown as its string form, with no parsing.
                    String errorMessage = String.valueOf(response.body().getError());
                    CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                } else if (response.code() == 400) {
                    // 400 is ignored silently
                } else if (response.code() == 401) {
                    String errorMessage = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                } else if (response.code() == 403) {
                    String errorMessage = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                } else if (response.code() == 404) {
                    String errorMessage = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                } else if (response.code() == 500) {
                    String errorMessage = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                } else if (response.code() == 503) {
                    String errorMessage = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                } else if (response.code() == 504) {
                    // Unlike the other two calls, a status that matches none of these branches and
                    // has no body shows no message at all.
                    String errorMessage = ErrorUtils.errorParse(response.errorBody());
                    CustomToast.toastResponseErrorCodeFragment(errorMessage, activity);
                }
            }

            @Override
            public void onFailure(@NotNull Call<LocalDataStoreModel> call, @NotNull Throwable t) {
                // Only a toast is shown, because this call has no skeleton or listener to update.
                CustomToast.toastResponseErrorCodeFragment(activity.getResources().getString(R.string.please_try_again), activity);
            }
        });
    }

    /**
     * Receives only non-empty language lists from a successful response.
     */
    public interface FilterInterface {
        void onFilterLanguagesFetched(List<LocalDataStoreModel.Language> languageList);
    }

    /**
     * Builds the service from HttpRef the first time it is needed and returns the same one
     * afterwards.
     */
    private ApiService getRetrofitInstance() {
        if (retrofitInstance == null) {
            retrofitInstance = new HttpRef().getRetrofitInstance();
        }
        return retrofitInstance;
    }


}
