/*
 * Hosts a nested navigation graph for the home area, with four text tabs (insights, books, shorts,
 * all) that switch between its destinations. The current section is kept in static Constants
 * flags. checkAndNavigate reads them to pick the action that starts from the current destination,
 * and setHomepageView updates them only after navigating. On each resume it fetches the
 * notification count; a 200 reply chains into the subscription and FCM registration calls. The
 * subscription result goes into the "SubscriptionPlans" preferences and Constants.isSubscribed. A
 * "discoverBackPressed" broadcast, registered in onResume and unregistered in onPause, resets the
 * tab styling.
 */
package com.brilania.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.droidnet.DroidNet;
import com.google.android.material.tabs.TabLayout;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.apiservices.Store;
import com.brilania.model.ActivePlansModel;
import com.brilania.model.NotificationCountModel;
import com.brilania.model.SignInModel;
import com.brilania.ui.WelcomeActivity;
import com.brilania.ui.home.Homepage.BookFragmentDirections;
import com.brilania.ui.home.Homepage.Filter.FilterFragment;
import com.brilania.ui.home.Homepage.HomepageFragment;
import com.brilania.ui.home.Homepage.HomepageFragmentDirections;
import com.brilania.ui.home.Homepage.ShortsFragment;
import com.brilania.ui.home.Homepage.ShortsFragmentDirections;
import com.brilania.ui.internet.InternetConnectionCheckActivity;
import com.brilania.ui.setting.AlertAndMessageActivity;
import com.brilania.utils.AppTheme;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.BookStatusSingleton;
import com.brilania.utils.Constants;
import com.brilania.utils.CustomToast;
import com.brilania.utils.DisableTheIconInterface;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverFragment extends Fragment {
    AppCompatCheckBox check_box_darkNight;
    TextViewWithFont all, insights, books, shorts;
    ImageView filterImage,filterDot;
    ImageView img_discover_search;
    TextView notification_count;
    ProgressBar progress_bar;
    SharedPreferences sharedpreferences;
    TabLayout tabLayout;
    Bundle bundle;
    AppInfo appInfo;
    Context context;
    /**
     * Not read or written anywhere in this class.
     */
    private boolean isNightModeFrag = false;
    Fragment fragment = null;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTabTransaction;
    DroidNet mDroidNet;
    int notificationCount = 0;
    SharedPreferences.Editor editorPlans;
    boolean isSubscriptionEnd = false;
    private String fragmentTag;

    /**
     * Language filter passed to every tab destination and to the filter screen; replaced from the
     * fragment arguments in onCreateView when they can be read, otherwise left at its initial
     * value.
     */
    private String filterSelected = "";
    /**
     * Controller of the child NavHostFragment inside this layout, not the controller that hosts
     * this fragment; all tab switches go through it.
     */
    private NavController navController;
    /**
     * Set from the hosting activity in onCreateView, so the host must be a BottomBarActivity or
     * the cast there throws ClassCastException.
     */
    public DisableTheIconInterface disableTheIconInterface;
    private String currentFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppTheme.appTheme();
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        // getContext() is cast to Activity, so this relies on the fragment being attached when the
        // view is created.
        StatusBarColor.DarkBar((Activity) getContext());

        disableTheIconInterface = (BottomBarActivity)getActivity();
        // Called on every view creation, so the bottom bar icon is re-enabled each time this
        // screen is shown again.
        disableTheIconInterface.enableTheIcon();


        mDroidNet = DroidNet.getInstance();

        context = getActivity();
        AppsFlyerCustom.customLogEventFragment(context, "Discover", "Discover menu clicked");


        check_box_darkNight = view.findViewById(R.id.check_box_darknight);
        all = view.findViewById(R.id.txt_home);
        insights = view.findViewById(R.id.txt_Insights);
        books = view.findViewById(R.id.txt_book);
        shorts = view.findViewById(R.id.txt_shorts);
        filterImage = view.findViewById(R.id.img_filter_home);
        img_discover_search = view.findViewById(R.id.img_discover_search);
        notification_count = view.findViewById(R.id.notification_count);
        filterDot = view.findViewById(R.id.filterDot);
        progress_bar = view.findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);

        appInfo = new AppInfo();
        bundle = new Bundle();
        try {
            // Any exception here, such as missing arguments, is swallowed and leaves
            // filterSelected at its field default, so the screen still opens without a filter.
            filterSelected = DiscoverFragmentArgs.fromBundle(getArguments()).getLangSelected();
        } catch (Exception e) {

        }
        // The layout must contain a NavHostFragment with id homeNavigationView; otherwise the cast
        // or the getNavController call fails.
        navController = ((NavHostFragment) getChildFragmentManager().findFragmentById(R.id.homeNavigationView)).getNavController();
        bundle.putString(Constants.FILTER_LANG, filterSelected);
        // The bundle becomes the start destination's arguments, so the first tab content receives
        // the language filter under Constants.FILTER_LANG; this must run before any navigate call
        // on navController.
        navController.setGraph(R.navigation.home_navigation, bundle);

        // NavController calls a newly added listener at once for its current destination, so this
        // reset also applies on first display when the start destination is homepageFragment.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle bundle) {
                // Reaching the homepage, whether by the "all" tab or by going back, restores the
                // unselected look: no bold tab, "all" hidden and the filter icon state refreshed.
                if (destination.getId() == R.id.homepageFragment) {
                    books.setTypeface(null, Typeface.NORMAL);
                    all.setVisibility(View.GONE);
                    insights.setTypeface(null, Typeface.NORMAL);
                    shorts.setTypeface(null, Typeface.NORMAL);
                    checkForFilter();
                    // After a return from the filter screen the section flags are kept, so
                    // checkSectionFromLast can restore the previous tab; only the book, shorts and
                    // insights flags are cleared here, not inHomeSection.
                    if (!Constants.isAfterFilter) {
                        Constants.inBookSection = false;
                        Constants.inShortsSection = false;
                        Constants.inInsightsSection = false;
                    }
                }

            }
        });


        //check net is available or not
        if (!Constants.isNetworkAvailable(getActivity())) {
            // Request code 99 is matched in onActivityResult, which re-fetches the notification
            // count when that screen returns, whatever its result code.
            startActivityForResult(new Intent(context, InternetConnectionCheckActivity.class), 99);
        }

        // notificationCount holds the value from the last completed fetch, so the badge stays
        // hidden until the network call reports a non-zero count.
        if (notificationCount == 0) {
            notification_count.setVisibility(View.GONE);
        } else {
            notification_count.setVisibility(View.VISIBLE);
        }

        AppsFlyerCustom.customLogEventFragment(context, "Summaries", "Summaries tab clicked");
        // This local Bundle, not the field, is what the four tab listeners hand to
        // setHomepageView; checkAndNavigate passes the field bundle on same-tab reselects.
        Bundle bundle = new Bundle();
        // Restores the tab that was active before the filter screen was opened, using the section
        // flags left in Constants.
        if (Constants.isAfterFilter) {
            checkSectionFromLast();
        }

        // Each tab listener bolds its own label, clears the others and hands a position to
        // setHomepageView: 0 insights, 1 books, 2 shorts, 3 all.
        insights.setOnClickListener(v -> {
            insights.setTypeface(null, Typeface.BOLD);
            all.setTypeface(null, Typeface.NORMAL);
            books.setTypeface(null, Typeface.NORMAL);
            shorts.setTypeface(null, Typeface.NORMAL);
            setHomepageView(bundle, 0);
        });

        books.setOnClickListener(v -> {
            books.setTypeface(null, Typeface.BOLD);
            all.setTypeface(null, Typeface.NORMAL);
            insights.setTypeface(null, Typeface.NORMAL);
            shorts.setTypeface(null, Typeface.NORMAL);
            setHomepageView(bundle, 1);
        });

        shorts.setOnClickListener(v -> {
            shorts.setTypeface(null, Typeface.BOLD);
            all.setTypeface(null, Typeface.NORMAL);
            books.setTypeface(null, Typeface.NORMAL);
            insights.setTypeface(null, Typeface.NORMAL);
            setHomepageView(bundle, 2);
        });

        // The "all" label is not bolded because it is hidden whenever the homepage is showing; see
        // setHomepageView case 3.
        all.setOnClickListener(v -> {
            insights.setTypeface(null, Typeface.NORMAL);
            books.setTypeface(null, Typeface.NORMAL);
            shorts.setTypeface(null, Typeface.NORMAL);
            setHomepageView(bundle, 3);
        });

        // Chooses between the plain filter icon and the dot icon for the filter value just read
        // from the arguments.
        checkForFilter();

        // The dot and the plain icon open the same filter destination with the current language;
        // this uses the controller that hosts this fragment, not the nested one.
        filterDot.setOnClickListener(v -> {
            DiscoverFragmentDirections.ActionNavigationHomeToFilterFragment action = DiscoverFragmentDirections.actionNavigationHomeToFilterFragment();
            action.setLangSelected(filterSelected);
            NavHostFragment.findNavController(DiscoverFragment.this).navigate(action);
        });


        // Any navigation exception is swallowed here, so a tap that arrives while a navigation is
        // already under way does nothing instead of crashing.
        filterImage.setOnClickListener(v -> {
            try {
                DiscoverFragmentDirections.ActionNavigationHomeToFilterFragment action = DiscoverFragmentDirections.actionNavigationHomeToFilterFragment();
                action.setLangSelected(filterSelected);
                NavHostFragment.findNavController(DiscoverFragment.this).navigate(action);
            } catch (Exception e) {
            }

        });

        // Hides the badge at once, fires the refresh call without waiting for it, and opens the
        // alerts screen.
        img_discover_search.setOnClickListener(v -> {
            AppsFlyerCustom.customLogEventActivity(getActivity(), "Notification", "Notification icon clicked");
            notification_count.setVisibility(View.GONE);
            callApiForRefresh();
            Intent intent = new Intent(getActivity(), AlertAndMessageActivity.class);
            startActivity(intent);
        });

        // The editor is created before onResume runs, so it exists by the time
        // callApiForSubscription writes to it.
        sharedpreferences = getActivity().getSharedPreferences("SubscriptionPlans", Context.MODE_PRIVATE);
        editorPlans = sharedpreferences.edit();
        return view;
    }

    /**
     * Chooses the navigation action from the section flags, which still describe the screen being
     * left because setHomepageView updates them only after this call. Example: on Books
     * (inBookSection true), tapping Shorts gives i = 2 and takes
     * BookFragmentDirections.actionBookFragmentToShortsFragment. Reselecting the current tab
     * navigates to the same destination with popUpTo inclusive, so it is replaced rather than
     * stacked. When no flag is set, the homepage actions are used.
     */
    private void checkAndNavigate(int i) {
        if (i == 0) {
            if (Constants.inBookSection) {
                BookFragmentDirections.ActionBookFragmentToDiscoverBookFragment action = BookFragmentDirections.actionBookFragmentToDiscoverBookFragment();
                action.setFilterLang(filterSelected);
                navController.navigate(action);

            } else if (Constants.inShortsSection) {
                ShortsFragmentDirections.ActionShortsFragmentToDiscoverBookFragment action = ShortsFragmentDirections.actionShortsFragmentToDiscoverBookFragment();
                action.setFilterLang(filterSelected);
                navController.navigate(action);

            } else if (Constants.inInsightsSection) {
                // Insights reselected: pops the existing discoverBookFragment and opens a fresh
                // one with the field bundle.
                NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.discoverBookFragment, true).build();
                navController.navigate(R.id.discoverBookFragment, bundle, navOptions);
            } else {
                HomepageFragmentDirections.ActionHomepageFragmentToDiscoverBookFragment2 action = HomepageFragmentDirections.actionHomepageFragmentToDiscoverBookFragment2();
                action.setFilterLang(filterSelected);
                navController.navigate(action);
            }
        } else if (i == 1) {
            if (Constants.inInsightsSection) {
                // Books and shorts actions take the filter as a constructor argument, while the
                // insights actions set it afterwards with setFilterLang.
                DiscoverBookFragmentDirections.ActionDiscoverBookFragmentToBookFragment action = DiscoverBookFragmentDirections.actionDiscoverBookFragmentToBookFragment(filterSelected);
                navController.navigate(action);
            } else if (Constants.inShortsSection) {
                ShortsFragmentDirections.ActionShortsFragmentToBookFragment action = ShortsFragmentDirections.actionShortsFragmentToBookFragment(filterSelected);
                navController.navigate(action);
            } else if (Constants.inBookSection) {
                NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.bookFragment, true).build();
                navController.navigate(R.id.bookFragment, bundle, navOptions);

            } else {
                HomepageFragmentDirections.ActionHomepageFragmentToBookFragment action = HomepageFragmentDirections.actionHomepageFragmentToBookFragment(filterSelected);
                navController.navigate(action);
            }
        } else if (i == 2) {
            if (Constants.inInsightsSection) {
                DiscoverBookFragmentDirections.ActionDiscoverBookFragmentToShortsFragment action = DiscoverBookFragmentDirections.actionDiscoverBookFragmentToShortsFragment(filterSelected);
                navController.navigate(action);
            } else if (Constants.inBookSection) {
                BookFragmentDirections.ActionBookFragmentToShortsFragment action = BookFragmentDirections.actionBookFragmentToShortsFragment(filterSelected);
                navController.navigate(action);
            } else if (Constants.inShortsSection) {
                NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.shortsFragment, true).build();
                navController.navigate(R.id.shortsFragment, bundle, navOptions);

            } else {
                HomepageFragmentDirections.ActionHomepageFragmentToShortsFragment action = HomepageFragmentDirections.actionHomepageFragmentToShortsFragment(filterSelected);
                navController.navigate(action);
            }
        } else if (i == 3) {
            // The "all" tab always pops back to and recreates homepageFragment, whatever section
            // was active.
            NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.homepageFragment, true).build();
            navController.navigate(R.id.homepageFragment, bundle, navOptions);
        }
    }

    /**
     * inHomeSection is checked first, so it wins if it is still set alongside another flag. The
     * insights section is not restored, and if no checked flag is set nothing happens.
     */
    private void checkSectionFromLast() {
        if (Constants.inHomeSection) {
            insights.setTypeface(null, Typeface.NORMAL);
            books.setTypeface(null, Typeface.NORMAL);
            shorts.setTypeface(null, Typeface.NORMAL);
            setHomepageView(bundle, 3);
        } else if (Constants.inBookSection) {
            books.setTypeface(null, Typeface.BOLD);
            all.setTypeface(null, Typeface.NORMAL);
            insights.setTypeface(null, Typeface.NORMAL);
            shorts.setTypeface(null, Typeface.NORMAL);
            setHomepageView(bundle, 1);
        } else if (Constants.inShortsSection) {
            shorts.setTypeface(null, Typeface.BOLD);
            all.setTypeface(null, Typeface.NORMAL);
            books.setTypeface(null, Typeface.NORMAL);
            insights.setTypeface(null, Typeface.NORMAL);
            setHomepageView(bundle, 2);
        }
    }

    /**
     * Any value other than the quoted empty marker counts as an active filter and shows the dot;
     * the marker shows the plain icon.
     */
    private void checkForFilter() {
        // an empty filter is passed as a pair of quotes
        if (!filterSelected.equals("\"\"")) {
            filterImage.setVisibility(View.GONE);
            filterDot.setVisibility(View.VISIBLE);
        } else {
            filterDot.setVisibility(View.GONE);
            filterImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the views, logs the tab event and navigates first, then rewrites the four section
     * flags so exactly one is true for positions 0 to 3. Calling checkAndNavigate before the flag
     * writes is required; reversing them would choose actions from the wrong source destination.
     */
    private void setHomepageView(Bundle bundle, int position) {
        switch (position) {
            case 0:
                // Insights hides both filter icons and does not copy the filter into the bundle.
                all.setVisibility(View.VISIBLE);
                filterImage.setVisibility(View.GONE);
                filterDot.setVisibility(View.GONE);

                AppsFlyerCustom.customLogEventFragment(context, "Summaries", "Summaries tab clicked");
                bundle.putInt("TABINDEX", 0);
                checkAndNavigate(0);
                Constants.inBookSection = false;
                Constants.inInsightsSection = true;
                Constants.inShortsSection = false;
                Constants.inHomeSection = false;
                break;
            case 1:
                all.setVisibility(View.VISIBLE);
                checkForFilter();

                bundle.putString(Constants.FILTER_LANG, filterSelected);
                AppsFlyerCustom.customLogEventFragment(context, "Books", "Books tab clicked");
                bundle.putInt("TABINDEX", 1);
                // The bundle fields written above go into the parameter, while checkAndNavigate
                // reads the field bundle.
                checkAndNavigate(1);
                Constants.inBookSection = true;
                Constants.inShortsSection = false;
                Constants.inHomeSection = false;
                Constants.inInsightsSection = false;
                break;
            case 2:
                all.setVisibility(View.VISIBLE);
                checkForFilter();
                bundle.putString(Constants.FILTER_LANG, filterSelected);
                AppsFlyerCustom.customLogEventFragment(context, "Shorts", "Shorts tab clicked");
                bundle.putInt("TABINDEX", 2);
                fragment = new ShortsFragment();
                fragmentTag = "Shorts";
                checkAndNavigate(2);
                Constants.inBookSection = false;
                Constants.inShortsSection = true;
                Constants.inHomeSection = false;
                Constants.inInsightsSection = false;
                break;
            case 3:
                // The homepage view hides "all" because that label only serves to return to it.
                all.setVisibility(View.GONE);
                checkForFilter();
                bundle.putString(Constants.FILTER_LANG, filterSelected);
                AppsFlyerCustom.customLogEventFragment(context, "Homepage", "Shorts tab clicked");
                fragment = new HomepageFragment();
                fragmentTag = "Home";
                checkAndNavigate(3);
                Constants.inBookSection = false;
                Constants.inShortsSection = false;
                Constants.inHomeSection = true;
                Constants.inInsightsSection = false;
                break;
            case 4:
                AppsFlyerCustom.customLogEventFragment(context, "Homepage", "Filter clicked");
                fragment = new FilterFragment();
                break;
        }
    }

    /**
     * Replaces whatever is in tab_frame_layout with a new DiscoverBookFragment, using the child
     * fragment manager and the field bundle with TABINDEX 0; commit() schedules the change rather
     * than running it immediately.
     */
    public void setFragment() {
        bundle.putInt("TABINDEX", 0);
        fragment = new DiscoverBookFragment();
        fragment.setArguments(bundle);

        fragmentManager = getChildFragmentManager();
        fragmentTabTransaction = fragmentManager.beginTransaction();
        fragmentTabTransaction.replace(R.id.tab_frame_layout, fragment);
        fragmentTabTransaction.commit();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        try{
            // Shows the last-read bar while this screen is visible; errors from the singleton or
            // its interactor are ignored.
            BookStatusSingleton.getInstance().getBookStatusAboveBottomBarInteractor().showLastReadBookStatusBar();
        }catch (Exception e){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A 200 from the count call also calls callAllApis, which requests the subscription again,
        // so one resume can send two subscription requests.
        callApiForSubscription();
        callApiForNotificatonCount();
        // Constants.isPromoted is reset after one use, so the DiscoverBookFragment swap happens
        // once per flag set.
        if (Constants.isPromoted) {
            if (tabLayout != null) {
                tabLayout.getTabAt(0).select();
            }
            setFragment();
            Constants.isPromoted = false;
        }

        IntentFilter filter = new IntentFilter("discoverBackPressed");
        // Registered on every resume and removed in onPause, so registrations and removals stay
        // paired; unregistering a receiver that is not registered throws IllegalArgumentException.
        requireActivity().registerReceiver(backPressedBroadCastReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99) {
            callApiForNotificatonCount();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Counterpart of onStart; unlike there, this call is not wrapped in a try.
        BookStatusSingleton.getInstance().getBookStatusAboveBottomBarInteractor().hideLastReadBookStatusBar();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume.
        requireActivity().unregisterReceiver(backPressedBroadCastReceiver);
    }

    /**
     * Shows the spinner until the reply arrives. On 200, a successful body sets the badge (for
     * example a count of 5 shows "5") and 0 or an unsuccessful body hides it; either way the
     * chained calls follow. A 401 wipes local data and restarts at the welcome screen, and any
     * other code shows a toast. Callbacks that arrive after the fragment is detached are ignored.
     */
    public void callApiForNotificatonCount() {
        progress_bar.setVisibility(View.VISIBLE);
        HttpRef.createServiceWitHeader()
                .getNotifictionCount()
                .enqueue(new Callback<NotificationCountModel>() {
                    @Override
                    public void onResponse(Call<NotificationCountModel> call, Response<NotificationCountModel> response) {
                        if (getActivity() != null) {
                            progress_bar.setVisibility(View.GONE);

                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getSuccess()) {
                                    notificationCount = response.body().getCount();
                                    if (notificationCount == 0) {
                                        notification_count.setVisibility(View.GONE);
                                    } else {
                                        notification_count.setText("" + notificationCount);
                                        notification_count.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    notificationCount = 0;
                                    notification_count.setVisibility(View.GONE);
                                }
                                // Subscription and FCM calls run only after a 200 here, so a 401
                                // or other error skips them.
                                callAllApis();
                            } else if (response.code() == 401) {
                                Store.clearApp(context);
                                Store.clearLocalStorage(context);
                                Store.clearApplicationData(context);
                                Intent intent = new Intent(context, WelcomeActivity.class);
                                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so
                                // back cannot return to signed-in screens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                CustomToast.toast("Something went wrong . Please try in some time or else Please check internet.", requireActivity());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationCountModel> call, Throwable t) {
                        // Guarded with isAdded so a failure arriving after the fragment is removed
                        // does not touch views or resources.
                        if (isAdded() && context != null) {
                            progress_bar.setVisibility(View.GONE);
                            notificationCount = 0;
                            notification_count.setVisibility(View.GONE);
                            CustomToast.toastFragment(context.getResources().getString(R.string.something_went_wrong_try_time), context);
                        }
                    }
                });
    }

    /**
     * Runs the subscription request, then registers the FCM token only when it has not been
     * registered before and a token is present.
     */
    public void callAllApis() {
        callApiForSubscription();

        if (!AppInfo.isFCMRegistered(getActivity()) && !(appInfo.getFcmToken().isEmpty()) && appInfo.getFcmToken().length() > 0) {

            callApiForFcm();
        }
    }

    /**
     * Tells the server to reset the count; the success case is only logged, and failures are
     * ignored.
     */
    private void callApiForRefresh() {
        HttpRef.createServiceWitHeader()
                .refreshNotificationCount()
                .enqueue(new Callback<NotificationCountModel>() {
                    @Override
                    public void onResponse(Call<NotificationCountModel> call, Response<NotificationCountModel> response) {
                        if (getActivity() != null) {
                            if (response.body() != null && response.code() == 200) {
                                if (response.body().getSuccess()) {
                                    Log.d("vgy8 ", "onCreateView: " + notificationCount);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationCountModel> call, Throwable t) {
                        getActivity();
                    }
                });
    }

    /**
     * A 200 with plans stores the plan id, marks the plan as not expired and sets isSubscribed. A
     * 200 without plans, or a 404, marks it expired. A 400 or 401 clears isSubscribed but leaves
     * the preferences as they were. Other codes change nothing, and a network failure only clears
     * isSubscribed.
     */
    private void callApiForSubscription() {
        HttpRef.createServiceWitHeader()
                .getActivePlan()
                .enqueue(new Callback<ActivePlansModel>() {
                    @Override
                    public void onResponse(Call<ActivePlansModel> call, Response<ActivePlansModel> response) {
                        if (getActivity() != null) {
                            if (response.code() == 200 && response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().getPlans() != null) {
                                        editorPlans.putInt("PlanId", response.body().getPlans().getPlanId());
                                        Constants.isSubscribed = true;
                                        editorPlans.putBoolean("IsExpired", false);
                                    } else {
                                        Constants.isSubscribed = false;
                                        editorPlans.putBoolean("IsExpired", true);
                                    }
                                }
                            } else if (response.code() == 400) {
                                Constants.isSubscribed = false;
                            } else if (response.code() == 401) {
                                Constants.isSubscribed = false;
                            } else if (response.code() == 404) {
                                Constants.isSubscribed = false;
                                editorPlans.putBoolean("IsExpired", true);
                            }
                            // apply() runs for every response received while attached and writes
                            // the pending edits asynchronously; it is a no-op when nothing was
                            // put.
                            editorPlans.apply();
                        }
                    }

                    @Override
                    public void onFailure(Call<ActivePlansModel> call, Throwable t) {
                        if (getActivity() != null) {
                            Constants.isSubscribed = false;
                        }
                    }
                });
    }

    public void RefreshTokeApi() {
    }

    /**
     * The registered flag is set true only on a 200; any other reply or a failure sets it false,
     * so callAllApis tries again on the next count fetch.
     */
    public void callApiForFcm() {
        HttpRef.createServiceWitHeader()
                .registeredFcm(appInfo.getFcmToken())
                .enqueue(new Callback<SignInModel>() {
                    @Override
                    public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
                        if (getActivity() != null) {
                            if (response.code() == 200 && response.isSuccessful()) {
                                AppInfo.setFCMRegistered(getActivity(),true);
                            } else {
                                AppInfo.setFCMRegistered(getActivity(),false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SignInModel> call, Throwable t) {
                        if (getActivity() != null) {
                            AppInfo.setFCMRegistered(getActivity(),false);
                        }
                    }
                });
    }

    /**
     * Resets only the tab styling to the homepage look; it neither navigates nor changes the
     * Constants section flags.
     */
    private final BroadcastReceiver backPressedBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            all.setVisibility(View.GONE);
            filterImage.setVisibility(View.VISIBLE);
            insights.setTypeface(null, Typeface.NORMAL);
            books.setTypeface(null, Typeface.NORMAL);
            shorts.setTypeface(null, Typeface.NORMAL);
        }
    };



}
