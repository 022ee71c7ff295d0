/*
 * Hosts the app's bottom navigation and a continue-reading strip shown above it. onCreate wires
 * the navigation bar to the nav host, enlarges the middle item's icon and registers the activity
 * with BookStatusSingleton. It then applies the locale, copies the user's token into preferences
 * and may show a light-mode dialog. showLastReadBookStatusBar and the strip's click listener both
 * query the local book database for last-read rows and walk them from the end: the first fills the
 * strip and the second reopens the book. menuView and the strip views are only set in onCreate, so
 * the icon and status-bar methods depend on onCreate having run first.
 */
package com.brilania;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brilania.apiservices.AppInfo;
import com.brilania.roomobjects.BookDetailsModel;
import com.brilania.roomobjects.DatabaseClient;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.ui.setting.Setting;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.BookStatusSingleton;
import com.brilania.utils.ButtonWithFont;
import com.brilania.utils.Constants;
import com.brilania.utils.DisableTheIconInterface;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.FolioReaderHelperOnErrorCallback;
import com.brilania.utils.LocaleHelper;
import com.brilania.utils.ShowBookStatusAboveBottomBar;
import com.brilania.utils.TextViewWithFont;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A simple class that handles the Bottombar functionality
 */
@AndroidEntryPoint
public class BottomBarActivity extends Hilt_BottomBarActivity implements
        ShowBookStatusAboveBottomBar,
        DisableTheIconInterface,
        FolioReaderHelperOnErrorCallback {

    private static final String TAG = BottomBarActivity.class.getSimpleName();
    /**
     * Menu view of the bottom bar, taken in onCreate; disableTheIcon and enableTheIcon index into
     * its children.
     */
    BottomNavigationMenuView menuView;
    private RelativeLayout bottomBookBar;
    private TextViewWithFont bookName, txt_percentage;
    private ProgressBar bookProgress;
    Activity activity;
    ImageView img_continueBook;
    /**
     * Kept as a field so onDestroy can dismiss it if it is still showing.
     */
    Dialog lightModeDialog;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editorPlans;
    Integer postID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_bar);
        bottomBookBar = findViewById(R.id.bottom_book_status);
        bookName = findViewById(R.id.book_name);
        activity = this;
        bookProgress = findViewById(R.id.book_progress);
        txt_percentage = findViewById(R.id.txt_percentage);
        img_continueBook = findViewById(R.id.img_continueBook);
        BottomNavigationView navView = findViewById(R.id.nav_view);

        new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_search, R.id.navigation_profile)
                .build();
        // The cast assumes nav_host_fragment is a NavHostFragment; setupWithNavController then
        // keeps the selected bottom item in step with the current destination.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        NavigationUI.setupWithNavController(navView, navController);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller,
                                             NavDestination destination,
                                             Bundle arguments) {
                destination.getId();
            }
        });

        /**
         * the below code enlarges the icon of the middle bottom bar item
         */
        menuView = (BottomNavigationMenuView) navView.getChildAt(0);
        // Index 2 is the third item, the middle one of the five top-level destinations listed
        // above; its icon view is resized in place.
        View iconView = menuView.getChildAt(2).findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // Height and width below are both 28 dp converted to pixels for this screen, e.g. 84 px at
        // a density of 3.0, with the int cast dropping any fraction; setLayoutParams then applies
        // them.
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // set your height here
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, displayMetrics);
        // set your width here
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, displayMetrics);
        iconView.setLayoutParams(layoutParams);

        // Hands this activity to the singleton as its ShowBookStatusAboveBottomBar, so other
        // screens can show or hide the continue-reading strip through it.
        BookStatusSingleton.getInstance().setBookStatusAboveBottomBarInteractor(BottomBarActivity.this);


        /**
         * bottom bar tap click listener
         * to continue reading the book
         */
        bottomBookBar.setOnClickListener(bottomBarProgressTouchListener);

        /**
         * below code handles locale selection
         */
        String language = "";

        // Language stays empty unless extras exist and contain "lang"; in that case the value read
        // is the one stored under "From", which is null if that key is absent.
        Bundle bundle_language = getIntent().getExtras();
        if (bundle_language != null) {
            if (bundle_language.containsKey("lang")) {
                language = bundle_language.getString("From");
            }
        } else {
            language = "";
        }

        LocaleHelper.setLocale(BottomBarActivity.this, language);


        /**
         *  below code is to handle the token and store it in shared preferences
         */
        SharedPreferences sharedPreferences = getSharedPreferences("Token", Context.MODE_PRIVATE);
        // Copies the current auth token and user id from AppInfo into the "Token" file as
        // "mytoken" and "UserId", overwriting the earlier values each time this activity is
        // created.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mytoken", AppInfo.getUserAuth(context));
        editor.putInt("UserId", AppInfo.getUserId(context));
        editor.apply();

        /**
         * below code handles the dark mode and light mode functionality
         */

        boolean darkMode = sharedPreferences.getBoolean("darkMode", true);

        // The flag defaults to true, so on a launch with no stored value the dialog shows;
        // showLightModePopup itself writes false, so later creations skip it. Constants.count is a
        // static counter, and once it has reached 1 the flag is written false here as well.
        if (darkMode) {
            showLightModePopup(activity, sharedPreferences);

            if (Constants.count >= 1) {
                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                editor1.putBoolean("darkMode", false);
                editor1.apply();
            }
            Constants.count++;
        }

        sharedpreferences = getSharedPreferences("SubscriptionPlans", Context.MODE_PRIVATE);
        editorPlans = sharedpreferences.edit();


    }

    /**
     * method defined to show the light mode pop up
     * passing the activity and shared preferences reference
     *
     * @param activity          passing the activity in order
     *                          to display custom dialog
     * @param sharedPreferences shared pref reference
     *                          to change the theme for the app
     */
    private void showLightModePopup(Activity activity, SharedPreferences sharedPreferences) {

        // Clears the flag as soon as the dialog is built, so it is not shown again even if the
        // user leaves without pressing either button.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("darkMode", false);
        editor.apply();

        // Untitled alert-styled dialog; tapping outside closes it, and the flag written above
        // already keeps it from returning.
        lightModeDialog = new Dialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        lightModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lightModeDialog.setContentView(R.layout.light_mode);
        lightModeDialog.setCanceledOnTouchOutside(true);
        lightModeDialog.show();
        ButtonWithFont btnTryIt = lightModeDialog.findViewById(R.id.btn_tryIt);
        TextViewWithFont txtCheckLater = lightModeDialog.findViewById(R.id.txt_check_later);

        // Try it closes the dialog and opens the Setting screen.
        btnTryIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lightModeDialog.dismiss();

                Intent intent = new Intent(activity, Setting.class);
                startActivity(intent);
            }
        });

        txtCheckLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Writes the same false flag already saved when the dialog opened, then closes the
                // dialog.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("darkMode", false);
                editor.apply();
                lightModeDialog.dismiss();
            }

        });

    }


    /**
     * Show last read book status bar at the bottom.
     */
    @Override
    public void showLastReadBookStatusBar() {
        // The query result is walked from the last row backwards, and the first row marked "yes"
        // decides what the strip shows.
        List<BookDetailsModel> result = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().bookDetailsDao().findLastReadBook();
        if (result.size() > 0) {
            // Rows that are not "yes" hide the strip and the loop continues, so a "yes" row
            // earlier in the list can still show it again.
            for (int i = result.size() - 1; i >= 0; i--) {
                if (result.get(i).getLast_read() != null) {
                    if (result.get(i).getLast_read().equals("yes")) {
                        bottomBookBar.setVisibility(View.VISIBLE);
                        bookName.setText(result.get(i).getName());
                        // Cover loads bypass both Glide caches, so each call fetches the image
                        // again; a null URL shows the translucent drawable instead.
                        String coverImgUrl = result.get(i).getCove_image_url();
                        if (coverImgUrl != null) {
                            Glide.with(activity)
                                    .load(coverImgUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_translucent)
                                    .into(img_continueBook);
                        } else {
                            Glide.with(activity)
                                    .load(R.drawable.ic_translucent)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .centerCrop()
                                    .into(img_continueBook);
                        }

                        // Progress starts at 0 and is only recomputed when total_words is
                        // positive, which also keeps the division below from dividing by zero.
                        bookProgress.setProgress(0);
                        txt_percentage.setText("0% Complete");
                        if (result.get(i).getTotal_words() > 0) {
                            int readWords = 0;
                            if (result.get(i).getWords_read() != null) {
                                readWords = result.get(i).getWords_read();
                            }
                            int totalWords = result.get(i).getTotal_words();
                            // The percent is read words over total words times 100, truncated,
                            // e.g. 250 of 1000 gives 25 and the text "25% Complete"; a null
                            // words_read counts as 0.
                            bookProgress.setProgress((int) (((float) readWords / totalWords) * 100));
                            Log.i(BottomBarActivity.class.getSimpleName(), "book read percentage final : " + ((float) readWords / totalWords) * 100 + " " + result.get(i).getName() + " " + result.get(i).getId() + " " + readWords + " " + totalWords);
                            // At 100 percent or more the bar is hidden. At exactly 0 the name is set
                            // and txt_percentage keeps the 0% text set above.
                            if (((float) readWords / totalWords) * 100 >= 100) {
                                hideLastReadBookStatusBar();
                            } else if (((float) readWords / totalWords) * 100 > 0) {
                                txt_percentage.setText((int) (((float) readWords / totalWords) * 100) + "% Complete");
                            } else {
                                bookName.setText(result.get(i).getName());
                            }
                            if (result.get(i).getSample() != null) {
                                if (result.get(i).getSample()) {
                                    hideLastReadBookStatusBar();
                                }
                            }
                        }
                        // A sample book hides the strip whatever its progress; this repeat of the
                        // check outside the total_words block also covers rows whose total_words
                        // is 0.
                        if (result.get(i).getSample() != null) {
                            if (result.get(i).getSample()) {
                                hideLastReadBookStatusBar();
                            }
                        }
                        // Stops at the first "yes" row from the end, so older rows cannot override
                        // it.
                        break;
                    } else if (result.get(i).getLast_read().equals("removed")) {
                        bottomBookBar.setVisibility(View.GONE);
                    } else if (result.get(i).getLast_read().equals("completed")) {
                        bottomBookBar.setVisibility(View.GONE);
                    } else {
                        // For any other status a sample flag of true or null hides the strip,
                        // while a flag of false leaves its visibility as it was.
                        if (result.get(i).getSample() != null) {
                            if (result.get(i).getSample()) {
                                hideLastReadBookStatusBar();
                            }
                        } else {
                            bottomBookBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    bottomBookBar.setVisibility(View.GONE);
                }
            }
        } else {
            // An empty result hides the strip.
            hideLastReadBookStatusBar();
        }

    }

    /**
     * hide last read book status bar at the bottom.
     */
    @Override
    public void hideLastReadBookStatusBar() {
        bottomBookBar.setVisibility(View.GONE);
    }


    /**
     * lifecycle method called when the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }




    /**
     * interface override method
     * to disable clicks on the fifth bottom bar item.
     */
    @Override
    public void disableTheIcon() {
        // Index 4 is the fifth bottom-bar item; menuView must already be set by onCreate.
        menuView.getChildAt(4).setClickable(false);
    }

    /**
     * interface override method
     * to enable clicks on the fifth bottom bar item.
     */
    @Override
    public void enableTheIcon() {
        // Reverses disableTheIcon on the same item.
        menuView.getChildAt(4).setClickable(true);
    }

    /**
     * bottom bar progress listener method definition
     * this handles the tap on the bottom bar
     */
    private View.OnClickListener bottomBarProgressTouchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Records the tap as a custom event before reading the database, so the tap is logged
            // even when nothing opens.
            AppsFlyerCustom.customLogEventActivity(BottomBarActivity.this, "Continue Reading bar", "Continue Reading clicked");
            List<BookDetailsModel> result = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().bookDetailsDao().findLastReadBook();
            if (result.size() > 0) {
                // Walks rows from the end like showLastReadBookStatusBar; only a "yes" row or a
                // removed book of type 2 ends the loop.
                for (int i = result.size() - 1; i >= 0; i--) {
                    if (result.get(i).getLast_read() != null) {
                        if (result.get(i).getLast_read().equals("yes")) {
                            // A non-sample "yes" book resumes at its stored read locator through
                            // FolioReaderHelper; a sample or a null sample flag opens nothing. In
                            // every case the strip is hidden afterwards and the loop stops.
                            if (result.get(i).getSample() != null) {
                                if (result.get(i).getSample()) {
                                    hideLastReadBookStatusBar();
                                } else {
                                    FolioReaderHelper.getInstance().continueReadingBook(result.get(i).getBook_id(), result.get(i).getRead_locator(), activity, null, result.get(i).getRead_locator(), String.valueOf(result.get(i).getBook_type()), result.get(i).getName(), false);
                                }
                            }
                            hideLastReadBookStatusBar();
                            break;
                        } else if (result.get(i).getLast_read().equals("removed")) {
                            // A removed book of type 2 opens BookInfoSectionsActivity with its id
                            // and type as extras and stops; other types hide the strip and
                            // continue to earlier rows.
                            if (result.get(i).getBook_type() == 2) {
                                Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                                intent.putExtra("BOOK_ID", result.get(i).getBook_id());
                                intent.putExtra(Constants.BOOK_TYPE, result.get(i).getBook_type());
                                context.startActivity(intent);
                                break;
                            } else {
                                hideLastReadBookStatusBar();
                            }
                        } else {
                            hideLastReadBookStatusBar();
                        }
                    } else {
                        hideLastReadBookStatusBar();
                    }
                }
            }
        }
    };

    boolean isSubscriptionEnd = false;


    /**
     * Called by the framework when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the dialog from outliving the activity's window.
        if (lightModeDialog != null && lightModeDialog.isShowing()) {
            lightModeDialog.dismiss();
        }
    }


    /**
     * Called when the device's back is pressed
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * handles On Error Callback of folio reader helper
     *
     * @param errorMsg error message string
     */
    @Override
    public void onError(String errorMsg) {
    }
}
