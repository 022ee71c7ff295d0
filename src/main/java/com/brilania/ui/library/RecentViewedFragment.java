/*
 * Shows a horizontal strip of recently viewed books inside a parent Library_In_Tabs fragment.
 * onCreateView reads the tab index and library mode from the arguments and configures the list and
 * the View All button. Each onResume calls callApi, whose asynchronous callback builds a new
 * adapter from the first page of results and shows or hides the header, main layout and View All
 * by item count. Responses and failures also write the static Constants.isRecentlyViewedData flag
 * and call the parent's sendStatus. callApi depends on the views assigned in onCreateView.
 */
package com.brilania.ui.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.RecentlyAddedFragmentAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.RecentlyAddedBookModel;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.ItemMarginRecyclerViewMarginDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentViewedFragment extends Fragment {

	private static final String TAG = RecentViewedFragment.class.getSimpleName();
	RecyclerView recyclerView;
	RecentlyAddedFragmentAdapter recentlyAddedFragmentAdapter;
	/**
	 * Fixed at 1, so the horizontal LinearLayoutManager is always used; a value above 1 would give
	 * a grid with that many columns.
	 */
	private int mColumnCount = 1;

	Context context;
	TextView viewAll,head_text;
	RelativeLayout listHeader, mainLayout;
	/**
	 * BookType stays 0 when the fragment has no arguments; otherwise onCreateView derives it from
	 * fragmentIndex.
	 */
	int marginData = 40, BookType = 0 , fragmentIndex;
	Library_In_Tabs library_in_tabs;
	String LibraryValue = "";

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_recently_added, container, false);

		context = getActivity();

		head_text = (TextView) view.findViewById(R.id.head_text);
		head_text.setText(getResources().getString(R.string.recently_viewed_one));

		// The parent must be a Library_In_Tabs or absent; when absent, every sendStatus call is
		// skipped.
		library_in_tabs = (Library_In_Tabs) getParentFragment();

		recyclerView = view.findViewById(R.id.list);

		viewAll = view.findViewById(R.id.viewall);
		viewAll.setTextColor(ContextCompat.getColor(context,R.color.textColor));

		listHeader = view.findViewById(R.id.listHeader);
		mainLayout = view.findViewById(R.id.mainLayout);


		if (getArguments() != null) {
			try {
				LibraryValue = getArguments().getString("MY_LIBRARY_VALUE");
				fragmentIndex = getArguments().getInt("TABINDEX");
				// Tab 0 gives book type 3, tab 1 gives 1, any other tab gives 2; a missing
				// TABINDEX reads as 0.
				if(fragmentIndex == 0){
					BookType = 3;
				}else if(fragmentIndex == 1){
					BookType = 1;
				} else{
					BookType = 2;
				}
			} catch (Exception e) {
				BookType = 0;
			}
		}


		if (mColumnCount <= 1) {
			recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		} else {
			recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
		}

		recyclerView.addItemDecoration(new ItemMarginRecyclerViewMarginDecoration(marginData, marginData));

		viewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each tab logs its own event label, then RecentlyAddedActivity is started with
				// the tab index, this fragment's name under MY_LIBRARY_BOOK, and the library mode.
				if(fragmentIndex == 0){
					AppsFlyerCustom.customLogEventFragment(context,"View All","View All for recently viewed summaries clicked");
				}else if(fragmentIndex == 1){
					AppsFlyerCustom.customLogEventFragment(context,"View All","View All for recently viewed books clicked");
				}else {
					AppsFlyerCustom.customLogEventFragment(context,"View All", "View All for recently viewed shorts clicked");
				}
				Intent intent = new Intent(context, RecentlyAddedActivity.class);
				intent.putExtra("TABINDEX", fragmentIndex);
				intent.putExtra("MY_LIBRARY_BOOK", "RecentViewedFragment");
				intent.putExtra("MY_LIBRARY_VALUE", LibraryValue);
				startActivity(intent);
			}
		});

		return view;
	}


	public void callApi(int bookType, String libraryValue) {
		Call<RecentlyAddedBookModel> call;

		// MYLIBRARY selects the per-type endpoint; any other value fetches all recently viewed
		// books and ignores bookType. Both always request page 1.
		if (libraryValue.equals("MYLIBRARY")) {
			call = HttpRef.createServiceWitHeader().getRecentlyAddedBook(bookType, 1);
		} else {
			call = HttpRef.createServiceWitHeader().getAllRecentlyViewedBooks(1);
		}

		call.enqueue(new Callback<RecentlyAddedBookModel>() {
			@Override
			public void onResponse(@NonNull Call<RecentlyAddedBookModel> call, @NonNull Response<RecentlyAddedBookModel> response) {

				// context is only assigned in onCreateView, so view updates are skipped while it
				// is null.
				if (context != null) {
					if (response.code() == 200 && response.body() != null) {
						if (response.body().getSuccess()) {

							// A new adapter is built on every successful response and replaces the
							// previous one, so nothing is carried over between calls.
							recentlyAddedFragmentAdapter = new RecentlyAddedFragmentAdapter(context, response.body().getRecentBooks().getData(), response.body().getCoverBaseUrl());
							recyclerView.setAdapter(recentlyAddedFragmentAdapter);

							// One or two items set the flag false but leave View All and the
							// header as they were. More than two, for example 3, also show View
							// All and both layouts and call sendStatus a second time.
							if (response.body().getRecentBooks().getData().size() >= 1) {
								try {
									if (library_in_tabs != null) {
										Constants.isRecentlyViewedData = false;
										library_in_tabs.sendStatus();
									}
								} catch (Exception e) {
								}
							}

							if (response.body().getRecentBooks().getData().size() > 2) {
								viewAll.setVisibility(View.VISIBLE);
								listHeader.setVisibility(View.VISIBLE);
								mainLayout.setVisibility(View.VISIBLE);
								if (library_in_tabs != null) {
									Constants.isRecentlyViewedData = false;
									library_in_tabs.sendStatus();
								}
							}
							// An empty list sets the flag true and hides the header and main
							// layout; View All is not touched here.
							if (response.body().getRecentBooks().getData().size() == 0) {
								if (library_in_tabs != null) {
									Constants.isRecentlyViewedData = true;
									library_in_tabs.sendStatus();
								}
								listHeader.setVisibility(View.GONE);
								mainLayout.setVisibility(View.GONE);
							}

						} else {
							// A failed result is reported as no data and hides View All.
							if (library_in_tabs != null) {
								Constants.isRecentlyViewedData = true;
								library_in_tabs.sendStatus();
							}
							viewAll.setVisibility(View.GONE);
						}

					} else if (response.code() == 400) {
						// These error codes only toast the parsed error body and leave the views
						// and the flag unchanged; 401 calls RefreshTokeApi before its toast.
						CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);

					} else if (response.code() == 401) {
						RefreshTokeApi();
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
						// Any other status, for example 502, counts as no data and hides View All.
						if (library_in_tabs != null) {
							Constants.isRecentlyViewedData = true;
							library_in_tabs.sendStatus();
						}
						viewAll.setVisibility(View.GONE);
					}
				}

			}

			@Override
			public void onFailure(@NonNull Call<RecentlyAddedBookModel> call, @NonNull Throwable t) {
				if (context != null) {
					// On a network failure the flag is set true and View All hidden, but the
					// header and main layout keep their current visibility.
					if (library_in_tabs != null) {
						Constants.isRecentlyViewedData = true;
						library_in_tabs.sendStatus();
					}

					viewAll.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches on every resume; unlike the wish-list section, the old adapter stays on screen
		// until the new response replaces it.
		callApi(BookType, LibraryValue);
	}

	public void RefreshTokeApi() {

	}
}
