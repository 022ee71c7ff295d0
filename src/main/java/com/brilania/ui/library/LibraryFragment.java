/*
 * Shows the library screen: a reading-stats card, a wishlist-category count, a notification badge
 * and a three-tab area hosted in a child container. onCreateView binds the views, loads wishlist
 * categories through WishListViewModel, commits the first tab and starts the stats request.
 * onResume refreshes the notification count each time the screen comes back. Both network
 * callbacks write to views only while getActivity() is non-null. The static Constants library
 * flags are cleared on the first tab setup, on every tab change and in onStop.
 */
package com.brilania.ui.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.NotificationCountModel;
import com.brilania.model.SessionModel;
import com.brilania.ui.BookInfoSections.WishlistCategoryListActivity;
import com.brilania.ui.internet.InternetConnectionCheckActivity;
import com.brilania.ui.setting.AlertAndMessageActivity;
import com.brilania.utils.AppTheme;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.BookStatusSingleton;
import com.brilania.utils.ColorArcProgressBarNew;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.DisableTheIconInterface;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.RefreshNotification;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.brilania.viewmodel.WishListViewModel;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets Hilt inject this fragment; the class extends Hilt_LibraryFragment rather than Fragment
 * directly.
 */
@AndroidEntryPoint
public class LibraryFragment extends Hilt_LibraryFragment {

    private static final String TAG = LibraryFragment.class.getSimpleName();
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTabTransaction;
    /**
     * Last daily-minutes value from the stats response, kept as a float and passed to the arc
     * progress bar.
     */
    float daily_Progress;
    ImageView img_notification;
    TabLayout tabLayout;
    ImageView img_show_more, img_add;
    RelativeLayout lay_expand, lay_show_more;
    ColorArcProgressBarNew progressBar;
    TextView tv_word_count, tv_session_count, tv_hours_count, header_text;
    ImageView back_button;
    ProgressBar progress_bar;
    TextViewWithFont notification_count;
    private TextViewWithFont categoryListCount;
    Bundle bundle;
    SessionModel sessionModel;
    TextViewWithFont txt_finished, txt_session, txt_hours, txt_show_more, txt_time, txt_words_count, txt_yourDoing, txt_summaries_read, txt_shorts_read, txt_books_read;
    CardView card_BookImage, card_YourInsights;
    RelativeLayout loaderLay;
    View view_horizontal;

    /**
     * Tab fragment most recently created and committed into the tab_frame_library container.
     */
    Fragment fragment = null;
    /**
     * Unread count from the last successful count request; starts at 0 and is set back to 0 when
     * the body is unsuccessful or the request fails.
     */
    int notificationCount = 0;
    private TextViewWithFont viewAllWishlist;

    /**
     * Returns a new instance carrying an empty arguments Bundle.
     */
    public static LibraryFragment newInstance(String param1, String param2) {
        LibraryFragment fragment = new LibraryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private WishListViewModel wishListViewModel;

    public LibraryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppTheme.appTheme();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_library, container, false);

        tabLayout = (TabLayout) view.findViewById(R.id.mylib_selector_tabs);

        StatusBarColor.DarkBar(getActivity());
        AppsFlyerCustom.customLogEventActivity(getActivity(), "My Library", "My Library menu clicked");
        // The host must be a BottomBarActivity; any other host makes this cast throw
        // ClassCastException before enableTheIcon is reached.
        disableTheIconInterface=(BottomBarActivity)getActivity();
        disableTheIconInterface.enableTheIcon();

        header_text = view.findViewById(R.id.header_text);

        tv_word_count = view.findViewById(R.id.tv_word_count);
        tv_session_count = view.findViewById(R.id.tv_session_count);
        tv_hours_count = view.findViewById(R.id.tv_hours_count);
        img_show_more = view.findViewById(R.id.img_show_more);
        img_add = view.findViewById(R.id.img_add);
        img_notification = view.findViewById(R.id.img_notification);
        img_notification.setVisibility(View.VISIBLE);
        back_button = view.findViewById(R.id.back_button);

        header_text.setText(getResources().getString(R.string.title_my_library));

        back_button.setVisibility(View.GONE);

        card_BookImage = (CardView) view.findViewById(R.id.card_BookImage);
        card_YourInsights = (CardView) view.findViewById(R.id.card_YourInsights);
        card_BookImage.setPreventCornerOverlap(false);
        card_YourInsights.setPreventCornerOverlap(false);

        txt_finished = (TextViewWithFont) view.findViewById(R.id.txt_finished);
        txt_session = (TextViewWithFont) view.findViewById(R.id.txt_session);
        txt_hours = (TextViewWithFont) view.findViewById(R.id.txt_hours);
        txt_show_more = (TextViewWithFont) view.findViewById(R.id.txt_show_more);
        txt_time = (TextViewWithFont) view.findViewById(R.id.txt_time);
        txt_words_count = (TextViewWithFont) view.findViewById(R.id.txt_words_count);
        txt_yourDoing = (TextViewWithFont) view.findViewById(R.id.txt_yourDoing);
        progressBar = (ColorArcProgressBarNew) view.findViewById(R.id.progressBar);
        lay_expand = (RelativeLayout) view.findViewById(R.id.lay_expand);
        lay_show_more = (RelativeLayout) view.findViewById(R.id.lay_show_more);
        view_horizontal = (View) view.findViewById(R.id.view_horizontal);
        txt_summaries_read = (TextViewWithFont) view.findViewById(R.id.txt_summaries_read);
        txt_books_read = (TextViewWithFont) view.findViewById(R.id.txt_books_read);
        txt_shorts_read = (TextViewWithFont) view.findViewById(R.id.txt_shorts_read);
        loaderLay = (RelativeLayout) view.findViewById(R.id.loaderLay);
        // The loader overlay stays up until the stats response or failure hides it; when offline,
        // callApi returns early and the overlay stays until a retried call completes.
        loaderLay.setVisibility(View.VISIBLE);

        categoryListCount = view.findViewById(R.id.bookCount);
        viewAllWishlist = view.findViewById(R.id.viewAllCategories);


        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Tints the indeterminate spinner orange by multiplying its drawable with that color.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange),
                PorterDuff.Mode.MULTIPLY);

        notification_count = view.findViewById(R.id.notification_count);
        // The badge is hidden here in both branches; callApiForNotificatonCount, run from
        // onResume, decides whether it becomes visible.
        if (notificationCount != -1) {
            notification_count.setVisibility(View.GONE);
            notification_count.setText(notificationCount + "");
        } else {
            notification_count.setVisibility(View.GONE);
        }

        // The provider is scoped to this fragment, so the view model outlives view recreation; it
        // must be assigned before setWishlistLayout, which reads it.
        wishListViewModel = new ViewModelProvider(this).get(WishListViewModel.class);
        setWishlistLayout();

        img_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the badge before opening the alerts screen, so it stays hidden until
                // onResume fetches a new count.
                notification_count.setVisibility(View.GONE);
                RefreshNotification.RefreshAPI();
                Intent i = new Intent(getActivity(), AlertAndMessageActivity.class);
                startActivity(i);
            }
        });

        // Arguments bundle shared by every tab fragment; it must exist before setTabsFragment,
        // which writes TABINDEX into it.
        bundle = new Bundle();
        bundle.putInt("MyLibrary", 4);
        bundle.putInt("TABINDEX", 0);
        setTabsFragment();
        // Each selection clears the library flags and replaces the child container with a new
        // Library_In_Tabs whose TABINDEX equals the tab position, e.g. the third tab gives 2.
        // Unselect and reselect do nothing, so tapping the current tab does not reload it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Constants.isMyLibraryData = false;
                Constants.isRecentlyViewedData = false;
                Constants.isWishListData = false;

                int t = tab.getPosition();

                switch (t) {
                    case 0:
                        bundle.putInt("TABINDEX", 0);
                        fragment = new Library_In_Tabs();
                        fragment.setArguments(bundle);
                        break;
                    case 1:
                        bundle.putInt("TABINDEX", 1);
                        fragment = new Library_In_Tabs();
                        fragment.setArguments(bundle);
                        break;
                    case 2:

                        bundle.putInt("TABINDEX", 2);
                        fragment = new Library_In_Tabs();
                        fragment.setArguments(bundle);
                        break;
                }

                // Uses the child fragment manager, so the tab fragments are tied to this fragment
                // and are removed with it.
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                ft.replace(R.id.tab_frame_library, fragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        callApi();

        // Toggles the extra stats section: if lay_expand is visible, it and the divider are hidden
        // and the label reads show more; otherwise both are shown and the label reads show less.
        lay_show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lay_expand.getVisibility() == View.VISIBLE) {
                    view_horizontal.setVisibility(View.GONE);
                    lay_expand.setVisibility(View.GONE);
                    img_show_more.setImageResource(R.drawable.ic_show_more);
                    txt_show_more.setText("" + getResources().getString(R.string.show_more));
                } else {
                    img_show_more.setImageResource(R.drawable.ic_show_less);
                    txt_show_more.setText("" + getResources().getString(R.string.show_less));
                    view_horizontal.setVisibility(View.VISIBLE);
                    lay_expand.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }

    /**
     * Observes wishlist categories for as long as the view lives. LOADING is ignored and ERROR
     * shows the message in a toast. SUCCESS writes the count only for a non-empty list, e.g. three
     * categories give "3 List"; an empty or null list leaves the label as it was.
     */
    private void setWishlistLayout() {
        wishListViewModel
                .getWishlistCategories(null)
                .observe(
                        getViewLifecycleOwner(),
                        resource -> {
                            switch (resource.status) {
                                case LOADING:
                                    break;
                                case ERROR:
                                    Toast.makeText(requireActivity(), resource.message, Toast.LENGTH_SHORT).show();
                                    break;
                                case SUCCESS:
                                    if (resource.data.getCategories() != null && resource.data.getCategories().size() != 0)
                                        categoryListCount.setText(resource.data.getCategories().size() + " List");
                                    break;
                            }
                        });

        // Opens the full wishlist category list.
        viewAllWishlist.setOnClickListener(view -> {
            startActivity(new Intent(requireActivity(), WishlistCategoryListActivity.class));
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the return from the alerts screen, so the badge is
        // refetched each time; it also hides the last-read book bar shown above the bottom bar.
        super.onResume();
        callApiForNotificatonCount();
        BookStatusSingleton.getInstance().getBookStatusAboveBottomBarInteractor()
                .hideLastReadBookStatusBar();
    }

    /**
     * Loads reading stats from getSpendTime and fills the insights card. When offline it opens
     * InternetConnectionCheckActivity with request code 99 and returns; onActivityResult then
     * calls this method again, so the check repeats until a network is available.
     */
    public void callApi() {
        if (!Constants.isNetworkAvailable(requireActivity())) {
            startActivityForResult(new Intent(getActivity(), InternetConnectionCheckActivity.class), 99);
            return;
        }

        HttpRef.createServiceWitHeader().getSpendTime().enqueue(new Callback<SessionModel>() {
            @Override
            public void onResponse(Call<SessionModel> call, Response<SessionModel> response) {
                // The callback can arrive after the fragment has left its activity; this check
                // skips every view write in that case.
                if (getActivity() != null) {
                    loaderLay.setVisibility(View.GONE);
                    // A 200 fills the card, and a null body changes nothing except hiding the
                    // loader. The listed error codes toast the parsed error body, and any other
                    // code zeroes the counters.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            sessionModel = response.body();

                            String finished = String.valueOf(sessionModel.getFinished());
                            String session = String.valueOf(sessionModel.getSession());
                            double hoursSpent = sessionModel.getHoursSpent();
                            // A null daily-minutes value counts as 0 for the goal text below.
                            int dailyMins = sessionModel.getDailyMins() != null ? sessionModel.getDailyMins() : 0;
                            int totalBooks = sessionModel.getTotalBooks();

                            // Both branches give the same text, e.g. 0 finished of 12 books shows
                            // "0/12" and 3 finished shows "3/12".
                            if (finished.equals("0")) {
                                txt_finished.setText("" + "0" + "/" + totalBooks);
                            } else {
                                txt_finished.setText(finished + "/" + totalBooks);
                            }
                            txt_session.setText("" + session);
                            txt_hours.setText("" + hoursSpent);

                            // The daily goal is 30 minutes. Up to 10 minutes, including 0 or less,
                            // gives come_on; 11 to 29 gives you_are_doing_well; exactly 30 gives
                            // well_done; above 30 gives great_job. The minutes text is always
                            // shown against 30, e.g. 45 shows "45/30 Mins", and 0 or less shows
                            // "0/30 Mins".
                            if (dailyMins <= 0) {
                                txt_time.setText("0/30 Mins");
                                txt_yourDoing.setText("" + getActivity().getResources().getString(R.string.come_on));
                            } else if (dailyMins <= 10) {
                                txt_time.setText("" + dailyMins + "/30 Mins");
                                txt_yourDoing.setText("" + getActivity().getResources().getString(R.string.come_on));
                            } else if (dailyMins <= 15) {
                                txt_yourDoing.setText("" + getActivity().getResources().getString(R.string.you_are_doing_well));
                                txt_time.setText("" + dailyMins + "/30 Mins");
                            } else if (dailyMins < 30) {
                                txt_yourDoing.setText("" + getActivity().getResources().getString(R.string.you_are_doing_well));
                                txt_time.setText("" + dailyMins + "/30 Mins");
                            } else if (dailyMins == 30) {
                                txt_yourDoing.setText("" + getActivity().getResources().getString(R.string.well_done));
                                txt_time.setText("" + dailyMins + "/30 Mins");
                            } else if (dailyMins <= 60) {
                                txt_yourDoing.setText("" + getActivity().getResources().getString(R.string.great_job));
                                txt_time.setText("" + dailyMins + "/30 Mins");
                            } else {
                                txt_time.setText("" + dailyMins + "/30 Mins");
                                txt_yourDoing.setText("" + getActivity().getResources().getString(R.string.great_job));
                            }

                            // A missing words-per-minute value shows as "0".
                            if (sessionModel.getWordsPerMin() != null) {
                                txt_words_count.setText("" + sessionModel.getWordsPerMin());
                            } else {
                                txt_words_count.setText("0");
                            }

                            // Reads getDailyMins again instead of the defaulted local; null sets
                            // the arc to 0.
                            if (sessionModel.getDailyMins() != null) {
                                daily_Progress = sessionModel.getDailyMins();
                                progressBar.setCurrentValues(daily_Progress);
                            } else {
                                progressBar.setCurrentValues(0);
                            }

                            // Each read counter falls back to "0" when it is null, and all three
                            // fall back when the whole counts object is null.
                            if (sessionModel.getReadCounts() != null) {
                                if (sessionModel.getReadCounts().getBooksRead() != null) {
                                    txt_books_read.setText("" + sessionModel.getReadCounts().getBooksRead());
                                } else {
                                    txt_books_read.setText("0");
                                }
                                if (sessionModel.getReadCounts().getShortsRead() != null) {
                                    txt_shorts_read.setText("" + sessionModel.getReadCounts().getShortsRead());
                                } else {
                                    txt_shorts_read.setText("0");
                                }
                                if (sessionModel.getReadCounts().getSummaryRead() != null) {
                                    txt_summaries_read.setText("" + sessionModel.getReadCounts().getSummaryRead());
                                } else {
                                    txt_summaries_read.setText("0");
                                }
                            } else {
                                txt_shorts_read.setText("0");
                                txt_books_read.setText("0");
                                txt_summaries_read.setText("0");
                            }
                        }
                    } else if (response.code() == 400) {

                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getActivity());

                    } else if (response.code() == 401) {
                        // Calls RefreshTokeApi on a 401, then shows the parsed error like the
                        // other listed codes.
                        RefreshTokeApi();
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), getActivity());
                    } else {
                        // Status codes not listed reset the visible counters to "0";
                        // txt_words_count and the progress arc keep their previous values.
                        txt_finished.setText("0");
                        txt_session.setText("0");
                        txt_hours.setText("0");
                        txt_time.setText("0");
                        txt_shorts_read.setText("0");
                        txt_books_read.setText("0");
                        txt_summaries_read.setText("0");
                    }
                }
            }

            @Override
            public void onFailure(Call<SessionModel> call, Throwable t) {
                // A request failure hides the loader and zeroes the same counters as an unlisted
                // status code.
                if (getActivity() != null) {
                    loaderLay.setVisibility(View.GONE);
                    txt_finished.setText("0");
                    txt_session.setText("0");
                    txt_hours.setText("0");
                    txt_time.setText("0");
                    txt_shorts_read.setText("0");
                    txt_books_read.setText("0");
                    txt_summaries_read.setText("0");
                }
            }
        });

    }

    /**
     * Shows the first tab when the view is created. It clears the library flags, sets TABINDEX to
     * 0 and replaces the child container, just as selecting tab 0 does. It reads the bundle field,
     * so it must run after bundle is assigned.
     */
    public void setTabsFragment() {
        Constants.isMyLibraryData = false;
        Constants.isRecentlyViewedData = false;
        Constants.isWishListData = false;

        bundle.putInt("TABINDEX", 0);
        fragment = new Library_In_Tabs();
        fragment.setArguments(bundle);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        ft.replace(R.id.tab_frame_library, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();


    }

    public void RefreshTokeApi() {
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries the stats request when the connection-check screen returns, whatever its result
        // code.
        if (requestCode == 99) {
            callApi();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the library flags when the screen stops, the same reset done on every tab change.
        Constants.isMyLibraryData = false;
        Constants.isRecentlyViewedData = false;
        Constants.isWishListData = false;
    }

    /**
     * Fetches the unread count and drives the badge. A successful body with count 0 hides it, and
     * a non-zero count shows the number, e.g. 5 shows "5". An unsuccessful or null body, or a
     * failed request, resets the count to 0 and hides the badge. Non-200 codes leave both
     * unchanged.
     */
    private void callApiForNotificatonCount() {
        HttpRef.createServiceWitHeader().getNotifictionCount().enqueue(new Callback<NotificationCountModel>() {
            @Override
            public void onResponse(Call<NotificationCountModel> call, Response<NotificationCountModel> response) {
                if (getActivity() != null) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getSuccess()) {
                            notificationCount = response.body().getCount();

                            if (notificationCount == 0) {
                                notification_count.setVisibility(View.GONE);
                            } else {
                                notification_count.setText(notificationCount + "");
                                notification_count.setVisibility(View.VISIBLE);
                            }

                        } else {
                            notificationCount = 0;
                            notification_count.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationCountModel> call, Throwable t) {
                if (getActivity() != null) {
                    notificationCount = 0;
                    notification_count.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Host activity cast to this interface in onCreateView and used there to enable the icon.
     */
    public DisableTheIconInterface disableTheIconInterface;

}
