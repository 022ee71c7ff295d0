/*
 * Fetches a genre list for one discover tab from the server, shows a shimmer skeleton until the
 * reply arrives, and lays the genres out in a two-row, horizontally scrolling staggered grid. The
 * tab index passed in the arguments chooses the book type sent with the request, and tab 1 also
 * forwards a language filter. The first request, made from onCreateView with getAll 1, creates the
 * adapter and, on tabs other than 0, appends a locally built "More" entry. When the adapter calls
 * sendCallBack, a second request with getAll 0 appends its genres to the same list, drops the
 * first "More" entry and refreshes the existing adapter.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.NewCategoriesModel;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.SkeletonHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's ChipValueResume callback so the adapter can ask this fragment, through
 * sendCallBack, for the getAll 0 request.
 */
public class DiscoverCategoriesListFragment extends Fragment implements DiscoverCategoriesAdapter.ChipValueResume {

    Context context;
    TextView head_text;
    RecyclerView rl_Genre_List;

    /**
     * Book type sent to the server; it stays 0 when there are no arguments or when reading them
     * throws.
     */
    int BookType = 0;
    int fragmentIndex;
    int requiredPageNo = 1;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * A single list shared by reference with the adapter; each successful reply is appended to it
     * rather than replacing it.
     */
    List<NewCategoriesModel.Genre> dataModel;
    List<NewCategoriesModel.Genre> fetchedGenres;
    DiscoverCategoriesAdapter discoverCategoriesAdapter;
    /**
     * Language filter sent with every request; only tab 1 overwrites this default.
     */
    private String lang = "";

    private SkeletonHelper skeletonHelper;
    private ShimmerFrameLayout shimmerLayout;
    private LinearLayout skeletonLayout;
    private LayoutInflater inflater;

    public DiscoverCategoriesListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_genre_list, container, false);
        // The inflater handed to SkeletonHelper comes from the activity's system service rather
        // than from the inflater passed to this method.
        this.inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = getActivity();
        head_text = view.findViewById(R.id.head_text);
        head_text.setVisibility(View.GONE);

        rl_Genre_List = view.findViewById(R.id.rl_Genre_List);

        skeletonLayout = view.findViewById(R.id.skeletonLayout);
        shimmerLayout = view.findViewById(R.id.shimmerLayout);

        skeletonHelper = new SkeletonHelper(skeletonLayout, shimmerLayout, this.inflater);
        skeletonHelper.setSkeletonLayoutId(R.layout.genre_skeleton_layout);
        // The skeleton stays up until either callback runs while an activity is attached.
        skeletonHelper.showSkeleton();

        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        mLayoutManager.setItemPrefetchEnabled(true);
        rl_Genre_List.setLayoutManager(mLayoutManager);
        rl_Genre_List.setItemAnimator(null);
        head_text.setText("Genre");

        // Tab index maps to book type: 0 gives 3, 1 gives 1, and any other index, such as 2 or 5,
        // gives 2.
        if (getArguments() != null) {
            try {
                fragmentIndex = getArguments().getInt("TABINDEX");
                if (fragmentIndex == 0) {
                    BookType = 3;
                } else if (fragmentIndex == 1) {
                    BookType = 1;
                    Bundle bundle = getArguments();
                    if (bundle != null) {
                        // Bundle.getString returns null when the key is absent, so lang can become
                        // null here and is then sent as null.
                        lang = bundle.getString(Constants.FILTER_LANG);
                    }
                } else {
                    BookType = 2;
                }
            } catch (Exception e) {
                BookType = 0;
            }

        }

        dataModel = new ArrayList<>();
        callApiForCategories(BookType, requiredPageNo, fragmentIndex, 1);
        return view;
    }

    /**
     * getAll selects the mode: 1 builds a new adapter over dataModel, while 0 refreshes the
     * adapter created by an earlier getAll 1 reply and so must come after one.
     */
    private void callApiForCategories(Integer bookType, int pageNo, int fragmentIndex, int getAll) {
        Call<NewCategoriesModel> call = HttpRef.createServiceWitHeader().getDiscoverGenreList(bookType, getAll, lang);
        call.enqueue(new Callback<NewCategoriesModel>() {
            @Override
            public void onResponse(Call<NewCategoriesModel> call, Response<NewCategoriesModel> response) {
                // Replies that arrive after the fragment has left its activity are ignored, so the
                // view fields are not touched then.
                if (getActivity() != null) {
                    skeletonHelper.hideSkeleton();
                    if (response.code() == 200) {
                        try {
                            if (response.body() != null) {
                                rl_Genre_List.setVisibility(View.VISIBLE);
                                head_text.setVisibility(View.VISIBLE);
                                fetchedGenres = response.body().getGenres();
                                // Appending means a getAll 0 reply is added after the entries
                                // already shown, including the "More" entry from the first load.
                                dataModel.addAll(fetchedGenres);


                                // Only the first entry named "More" is removed, because the break
                                // stops the scan; a genre with a null name throws and lands in the
                                // catch below.
                                if (getAll == 0) {
                                    for (int j = 0; j < dataModel.size(); j++) {
                                        if (dataModel.get(j).getName().equals("More")) {
                                            dataModel.remove(j);
                                            break;
                                        }
                                    }
                                    discoverCategoriesAdapter.notifyDataSetChanged();
                                } else {
                                    // Tab 0 gets no "More" entry.
                                    if (fragmentIndex != 0) {

                                        // Synthetic entry built on the client; its name "More" is
                                        // what the getAll 0 branch searches for when removing it.
                                        NewCategoriesModel.Genre genre = new NewCategoriesModel.Genre();

                                        genre.setBookCount(2);
                                        genre.setId(20);
                                        genre.setName("More");

                                        dataModel.add(genre);
                                    }
                                    // The fragment passes itself as the callback so the adapter
                                    // can trigger sendCallBack.
                                    discoverCategoriesAdapter = new DiscoverCategoriesAdapter(context, dataModel, bookType, fragmentIndex, DiscoverCategoriesListFragment.this);
                                    rl_Genre_List.setAdapter(discoverCategoriesAdapter);
                                }

                            } else {
                                // An empty body hides both the list and the heading.
                                rl_Genre_List.setVisibility(View.GONE);
                                head_text.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            rl_Genre_List.setVisibility(View.GONE);
                            head_text.setVisibility(View.GONE);
                        }
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 401) {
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
                        CustomToast.toastResponseErrorCodeFragment(context.getResources().getString(R.string.please_try_again), context);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewCategoriesModel> call, Throwable t) {
                // On a network failure the skeleton is removed and the section hidden, with no
                // message shown.
                if (getActivity() != null) {
                    skeletonHelper.hideSkeleton();
                    rl_Genre_List.setVisibility(View.GONE);
                    head_text.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called by the adapter; repeats the request for the current tab with getAll 0.
     */
    @Override
    public void sendCallBack() {
        callApiForCategories(BookType, requiredPageNo, fragmentIndex, 0);
    }
}
