/*
 * Shows an EPUB book in sample mode: makeBookViewer reads the launch extras, configures a
 * ReflowableControl and builds the popup boxes, and the inner delegate classes receive the
 * control's page, selection, highlight, paging and click callbacks and write into the activity's
 * shared fields. Highlights, paging data and extracted chapter text go to the local DbAdapter,
 * while bookmarks, new highlights, chapter finishes, reading insights and error reports go out
 * through Retrofit calls, and reading events leave as local broadcasts. Each page move updates the
 * position fields and then runs startSampleReadingFlow, which works out the last sample page and,
 * once the reader reaches it, opens the sample-complete screen. onCreate must copy the fonts into
 * st.customFonts before makeBookViewer, because makeFonts and makeFontBox build the font list from
 * them.
 */
package com.sylevio.skytj;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrevan.epub.Caret;
import com.syrevan.epub.ClickListener;
import com.syrevan.epub.Highlight;
import com.syrevan.epub.HighlightListener;
import com.syrevan.epub.Highlights;
import com.syrevan.epub.ItemRef;
import com.syrevan.epub.NavPoints;
import com.syrevan.epub.PageInformation;
import com.syrevan.epub.PageMovedListener;
import com.syrevan.epub.PageTransition;
import com.syrevan.epub.PagingInformation;
import com.syrevan.epub.PagingListener;
import com.syrevan.epub.PagingMode;
import com.syrevan.epub.ReflowableControl;
import com.syrevan.epub.ScriptListener;
import com.syrevan.epub.SelectionListener;
import com.syrevan.epub.Setting;
import com.syrevan.epub.SkyActivityState;
import com.syrevan.epub.SkyProvider;
import com.syrevan.epub.State;
import com.syrevan.epub.StateListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bookmark list fragment's callback, so a bookmark deleted there triggers a refresh
 * of the server bookmark list through onDeleteBookMarkInterface.
 */
public class SampleBookReaderActivity extends AppCompatActivity implements BookMarksFragment.OnListFragmentInteractionListener {


    /**
     * Name of the preferences file into which onCreate writes the current Constants.isNightMode
     * value.
     */
    public static final String MY_PREFS_NAME = "THEME";
    Activity activity;
    /**
     * True while a popup box or the bottom sheet is up. Reader taps, back presses and note-icon
     * hits then only close the boxes instead of doing their normal action.
     */
    boolean isBoxesShown;
    boolean isRotationLocked;
    /**
     * Flipped by toggleUI with an XOR, so the value after the flip decides whether showUI or
     * hideUI runs.
     */
    boolean isUIShown = true;
    /**
     * Set at the end of makeBookViewer. Before that, applyThemeToRV and applyThemeToFontBox apply
     * fixed dark colors; after it, every theme call flips night mode.
     */
    boolean isInitialized;
    ConstraintLayout view;

    ConstraintLayout skyepubView;
    ReflowableControl rv;
    /**
     * Local store for highlights, bookmarks, paging information and extracted chapter text; the
     * control reads highlights and paging data back from it through the delegates.
     */
    DbAdapter sd;
    SkyBox seekBox;
    SkyBox menuBox;
    SkyBox highlightBox;
    SkyBox colorBox;
    SkyBox noteBox;
    SkyBox fontBox;

    ConstraintLayout listBox;
    ConstraintLayout mediaBox;

    TextView seekLabel;
    TextView titleLabel;
    TextView pageIndexLabel;
    TextView leftIndexLabel;
    TextView rightIndexLabel;
    TextView titleLabelInListBox;
    TextView tv_chapterName;
    TextView error_message;
    ImageButton playButton;
    ImageButton rotationButton;

    ImageButton stopButton;
    ImageButton nextButton;
    ImageButton prevButton;
    ImageButton fontButton,listButton_Book;

    ImageButton bookmarkButton_Book;
    ImageButton custom_Font_Button;
    ImageButton img_font;

    String fileName;
    Integer bookCode;
    String title;
    Integer bookType;


    Highlight currentHighlight;
    Rect currentBoxFrame;
    EditText noteEditText;

    Button navPointButtonInListBox;
    Button highlightButtonInListBox;
    Button bookmarkButtonInListBox;
    Button resumeButtonInListBox;
    Button baseButton;
    Button highlightInMenuButton;
    Button noteInMenuButton;

    ListView navPointListView;
    ListView highlightListView;
    ListView bookmarkListView;
    ProgressBar seekBar;
    ProgressBar progress_Bar;
    /**
     * Highlight color for new marks, starting at palette index 0. A hit highlight or note icon
     * replaces it with that highlight's color, so the next mark reuses the last color touched.
     */
    int currentColor = getColorByIndex(0);
    String str_token;
    List<BookMarkDetails> bookMarkDetailsList;
    /**
     * Server id of the bookmark on the current page, set by a successful add or by
     * getBookmarkStatus, and the only id callApiForBooKmarkDelete sends.
     */
    String bookmark_id;
    /**
     * Id returned by the start-of-session insights call; it stays null until that response
     * arrives, and onStop passes it to stopUserInsights as it is.
     */
    String update_id;
    final String TAG="ReaderReader";
    SharedPreferences sharedPreferences;
    /**
     * One-based page number in the book (the control's index plus one), compared with server
     * bookmark page numbers and with lastSamplePage.
     */
    int pageIndexInBook;
    int chapterIndex;
    /**
     * Zero-based page index in the book, reported as a separate field in the open and close
     * events.
     */
    int indexInBook;
    /**
     * Set to the same one-based page number as pageIndexInBook on every page move and sent as the
     * words-read field.
     */
    int wordsRead;
    /**
     * Boxed copy of the position that stays null until the first page move; onPause checks it, so
     * no position is saved before any page has been shown.
     */
    Double page_Position_InBook;
    boolean isConnectionAvailable;
    PageInformation currentPageInformation;

    int numberOfPagesInBook;
    UserInsightsModel userInsightsModel;


    String session;
    SharedPreferences.Editor editor;
    RelativeLayout book_complete;

    List<NotesListModelClass.Note> notesListModelClasses;
    Highlights copyhighlights;

    /**
     * Current position read from PageInformation on each page move; it starts at the POSITION
     * extra, which is the value passed to setStartPositionInBook.
     */
    double pagePositionInBook;

    private static final int REQUEST_PERMISSION = 100;
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    Integer FontId = 0;
    /**
     * Index into themes used by getCurrentTheme and by applyThemeToRV's pre-initialization branch;
     * 1 selects the second entry added in makeBookViewer.
     */
    int themeIndex = 1;

    /**
     * Maps indices 0 to 3 to the four highlight colors, and any other index returns the index-3
     * color; getIndexByColor turns these exact values back into indices 0 to 3.
     */
    private int getColorByIndex(int index) {
        if (index == 0) return Color.argb(255, 238, 230, 142);
        else if (index == 1) return Color.argb(255, 218, 244, 160);
        else if (index == 2) return Color.argb(255, 172, 201, 246);
        else if (index == 3) return Color.argb(255, 249, 182, 214);
        else return Color.argb(255, 249, 182, 214);
    }

    State currentState = State.NORMAL;
    private HashMap<Integer, Integer> chapterInfoHashmap = new HashMap<>();


    public String getStorageDirectory() {
        return getFilesDir().getAbsolutePath() + "/" + getString(getApplicationInfo().labelRes);
    }

    public String getApplicationName() {
        return getString(getApplicationInfo().labelRes);
    }

    /**
     * Filled by makeBookViewer in a fixed order (White, Brown, Dark, Black, Fixed), so positions 0
     * to 4 in this list are the theme indices used elsewhere.
     */
    ArrayList<Theme> themes = new ArrayList<>();


    private BroadcastReceiver skyReceiver;

    /**
     * The null check makes registration happen at most once, because the receiver field is kept
     * after the first call.
     */
    private void registerSkyReceiver() {
        if (null != skyReceiver)
            return;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.syrevan.epub.SKYERROR");

        skyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Missing extras read as 0 for code and level and as null for the message, so a
                // broadcast without a level never triggers the error report.
                int code = intent.getIntExtra("code", 0);
                int level = intent.getIntExtra("level", 0);
                String message = intent.getStringExtra("message");

                if (intent.getAction().equals("com.syrevan.epub.SKYERROR")) {
                    // Only level 1 errors hide the reader and send the error report; every other
                    // level is ignored here.
                    if (level == 1) {
                        triggerEmailAPI(code, level, message);
                    }
                }
            }
        };

        // RECEIVER_NOT_EXPORTED stops other apps from sending broadcasts to this receiver.
        ContextCompat.registerReceiver(this, skyReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterSkyReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // catch keeps that from ending onDestroy with a crash.
        try {
            if (null != skyReceiver) {
                unregisterReceiver(skyReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SkyUtility st = null;
    ArrayList<CustomFont> fonts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // FLAG_SECURE keeps the window content out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        super.onCreate(savedInstanceState);
        view = (ConstraintLayout) View.inflate(this, R.layout.activity_sample_book_reader, null);


        // requestWindowFeature has to come before setContentView; calling it after content is
        // added throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(view);

        String applicationName = getApplicationName();

        // The storage directory is set only while it is still null, so a later launch in the same
        // process keeps the directory chosen first.
        if (null == SkySetting.getStorageDirectory()) {
            SkySetting.setStorageDirectory(getFilesDir().getAbsolutePath(), applicationName);
        }


        // When the buy page broadcasts that it closed, this reader finishes too; the receiver is
        // removed again in onDestroy.
        IntentFilter goal = new IntentFilter("sampleBuyPageClosed");
        ContextCompat.registerReceiver(this, receiver, goal, ContextCompat.RECEIVER_NOT_EXPORTED);

        sd = new DbAdapter();
        st = new SkyUtility(this);
        st.makeSetup();

        // Each font file is copied to the device and then added to st.customFonts. makeFonts
        // appends them after four built-in entries, so this order becomes positions 4 onward in
        // the font box.
        String fontFileName = "AmaticSC.ttf";
        st.copyFontToDevice(fontFileName);
        CustomFont f = new CustomFont("AmaticSC", fontFileName);
        st.customFonts.add(f);

        fontFileName = "Arial.ttf";
        st.copyFontToDevice(fontFileName);
        f = new CustomFont("Arial", fontFileName);
        st.customFonts.add(f);

        fontFileName = "Caveat.ttf";
        st.copyFontToDevice(fontFileName);
        f = new CustomFont("Caveat", fontFileName);
        st.customFonts.add(f);

        fontFileName = "CourierNew.ttf";
        st.copyFontToDevice(fontFileName);
        f = new CustomFont("CourierNew", fontFileName);
        st.customFonts.add(f);

        fontFileName = "Georgia.ttf";
        st.copyFontToDevice(fontFileName);
        f = new CustomFont("Georgia", fontFileName);
        st.customFonts.add(f);

        fontFileName = "IndieFlower.ttf";
        st.copyFontToDevice(fontFileName);
        f = new CustomFont("IndieFlower", fontFileName);
        st.customFonts.add(f);

        fontFileName = "Lobster.ttf";
        st.copyFontToDevice(fontFileName);
        f = new CustomFont("Lobster", fontFileName);
        st.customFonts.add(f);

        fontFileName = "Pacifico.ttf";
        st.copyFontToDevice(fontFileName);
        f = new CustomFont("Pacifico", fontFileName);
        st.customFonts.add(f);

        fontFileName = "Playfair.ttf";
        st.copyFontToDevice(fontFileName);
        f = new CustomFont("Playfair", fontFileName);
        st.customFonts.add(f);

        fontFileName = "RobotoMono.ttf";
        st.copyFontToDevice(fontFileName);
        f = new CustomFont("RobotoMono", fontFileName);
        st.customFonts.add(f);

        fontFileName = "TimesNewRoman.ttf";
        st.copyFontToDevice(fontFileName);
        f = new CustomFont("TimesNewRoman", fontFileName);
        st.customFonts.add(f);

        fontFileName = "TrebuchetMS.ttf";
        st.copyFontToDevice(fontFileName);
        f = new CustomFont("TrebuchetMS", fontFileName);
        st.customFonts.add(f);

        fontFileName = "ViaodaLibre.ttf";
        st.copyFontToDevice(fontFileName);
        f = new CustomFont("ViaodaLibre", fontFileName);
        st.customFonts.add(f);


        registerSkyReceiver();


        makeFullscreen(this);


        skyepubView = findViewById(R.id.skyepubView);
        book_complete = findViewById(R.id.book_complete);
        error_message = findViewById(R.id.error_message);


        // Saves the current night-mode flag before makeBookViewer runs applyTheme.
        editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean("isNightMode", Constants.isNightMode);
        editor.apply();

        activity = this;

        if (activity != null) {
            sharedPreferences = activity.getSharedPreferences("Token", Context.MODE_PRIVATE);
        }

        // A missing token reads as an empty string and a missing user id as 0. The token is used
        // for every Retrofit call and the user id only in the error report.
        if (sharedPreferences != null) {
            str_token = sharedPreferences.getString("mytoken", "");
            UserID = sharedPreferences.getInt("UserId", 0);
            font_File_Name = sharedPreferences.getString("FontFileName", "");
        }
        bookMarkDetailsList = new ArrayList<>();


        makeBookViewer(str_token);
    }

    /**
     * Indices 0 to 4 map to 24, 27, 30, 34 and 37, and any other index to 27. The result is scaled
     * by 0.75 and truncated, so index 2 gives 30 × 0.75 = 22.5, returned as 22.
     */
    int getRealFontSize(int index) {
        int size = 27;
        if (index == 0) size = 24;
        else if (index == 1) size = 27;
        else if (index == 2) size = 30;
        else if (index == 3) size = 34;
        else if (index == 4) size = 37;

        return (int) (size * 0.75);
    }

    /**
     * Returns a line spacing for indices 0 to 4 and 150 for any other index; makeBookViewer uses
     * index 2, which gives 165.
     */
    public int getRealLineSpace(int index) {
        if (index == 0) return 125;
        else if (index == 1) return 150;
        else if (index == 2) return 165;
        else if (index == 3) return 180;
        else if (index == 4) return 200;
        return 150;
    }

    public void makeBookViewer(String token) {
        // makeFonts must run before makeFontBox further down, because the font box creates one
        // button per entry in fonts.
        makeFonts();

        // Clearing first keeps the list at exactly five themes even if this method runs more than
        // once.
        themes.clear();

        // White mode
        themes.add(
                new Theme("White",
                        Color.BLACK, Color.argb(255, 252, 252, 252), Color.WHITE,
                        Color.argb(255, 198, 198, 200),
                        Color.argb(255, 0, 2, 0), Color.BLACK, Color.BLUE,
                        Color.BLACK, Color.DKGRAY, Color.argb(255, 220, 220, 220), Color.BLUE, Color.BLUE
                ));


        // Sepia Mode
        themes.add(
                new Theme("Brown",
                        Color.BLACK, Color.argb(255, 240, 232, 206), Color.argb(255, 253, 249, 237),
                        Color.argb(255, 219, 212, 199),
                        Color.argb(255, 166, 131, 55), Color.argb(255, 166, 131, 55), Color.BLUE,
                        Color.argb(255, 191, 154, 70), Color.argb(255, 191, 154, 70), Color.argb(255, 219, 212, 199), Color.BLUE, Color.BLUE
                ));


        // Dark Mode
        themes.add(
                new Theme("Dark",
                        Color.argb(255, 212, 212, 213), Color.argb(255, 91, 91, 93),
                        Color.argb(255, 77, 77, 79),
                        Color.argb(255, 91, 91, 95),
                        Color.argb(255, 238, 238, 238), Color.argb(255, 212, 212, 213), Color.YELLOW,
                        Color.argb(255, 254, 254, 254), Color.argb(255, 254, 254, 254), Color.argb(255, 103, 103, 106), Color.BLUE, Color.BLUE
                ));

        // Black Mode
        themes.add(
                new Theme("Black",
                        Color.argb(255, 175, 175, 175), Color.BLACK,
                        Color.argb(255, 44, 44, 46),
                        Color.argb(255, 90, 90, 92),
                        Color.argb(255, 241, 241, 241), Color.argb(255, 169, 169, 169), Color.BLUE,
                        Color.argb(255, 169, 169, 169), Color.argb(255, 254, 254, 254), Color.argb(255, 42, 42, 44), Color.BLUE, Color.BLUE
                ));


        // Fixed Mode
        themes.add(
                new Theme("Fixed",
                        Color.argb(255, 238, 238, 238), Color.argb(255, 71, 71, 73),
                        Color.argb(255, 65, 65, 65),
                        Color.argb(255, 91, 91, 95),
                        Color.argb(255, 241, 241, 241),
                        Color.argb(255, 238, 238, 238), Color.YELLOW,
                        Color.argb(255, 254, 254, 254), Color.argb(255, 254, 254, 254), Color.argb(255, 103, 103, 106), Color.BLUE, Color.BLUE
                ));


        // The activity must be started with extras; a launch with none leaves bundle null and the
        // next line throws.
        Bundle bundle = getIntent().getExtras();

        fileName = bundle.getString("BOOKNAME");
        bookCode = bundle.getInt("BOOKCODE");
        title = bundle.getString("TITLE");
        bookType = bundle.getInt("BOOKTYPE");
        String position = bundle.getString("POSITION");
        isConnectionAvailable = bundle.getBoolean("CONNECTION");
        lastSamplePageFromApi = bundle.getString("LastSamplePage");
        lastReadPage = bundle.getString("lastReadPage");
        writtenType = bundle.getInt("WrittenType");

        // The position can arrive as the literal text "null". That value, an empty string or a
        // missing extra all leave pagePositionInBook at 0, so the book opens at its start.
        if (position != null && !position.isEmpty() && !position.equals("null")) {
            pagePositionInBook = Double.parseDouble(position);
        }
        // A server-supplied sample end position sets sampleReadingDataCollected, which skips the
        // on-device sample calculation in startSampleReadingFlow. A non-numeric value throws
        // NumberFormatException here.
        if (lastSamplePageFromApi != null) {
            lastSamplePagePosition = Double.parseDouble(lastSamplePageFromApi);
            sampleReadingDataCollected = true;
        }
        // lastReadPage becomes the page-number limit that lockSampleReading uses when no sample
        // end position is set.
        if (lastReadPage != null) {
            lastSamplePage = Integer.valueOf(lastReadPage);
        }

        callAPIToBookMark(token, bookCode);
        // Both calls are asynchronous, and their responses arrive later on the main thread after
        // the views below have been bound. This is why progress_Bar can be used in their callbacks
        // although it is found only afterwards.
        callReaderLogApiNew(false);

        titleLabel = findViewById(R.id.titleLabel_Book);
        seekBar = findViewById(R.id.book_progress);
        progress_Bar = findViewById(R.id.progress_Bar);
        // Tints the spinner orange by multiplying its indeterminate drawable's colors.
        progress_Bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        pageIndexLabel = findViewById(R.id.pageIndexLabel_Book);
        leftIndexLabel = findViewById(R.id.leftIndexLabel_Book);
        rightIndexLabel = findViewById(R.id.rightIndexLabel_Book);
        tv_chapterName = findViewById(R.id.tv_chapterName);
        fontButton = findViewById(R.id.fontButton_Book);
        listButton_Book = findViewById(R.id.listButton_Book);
        bookmarkButton_Book = findViewById(R.id.bookmarkButton_Book);
        error_message.setVisibility(View.GONE);

        copyhighlights = new Highlights();


        // On HONEYCOMB and later the control is built with its default background; older versions
        // get the transparent color resource.
        if (getOSVersion() >= Build.VERSION_CODES.HONEYCOMB) {
            rv = new ReflowableControl(this);
        } else {
            rv = new ReflowableControl(this, getResources().getColor(R.color.transparent));
        }

        // A fixed id is needed because the ConstraintSet helpers address views by id.
        rv.setId(7777);

        rv.adjustContentWidth(true);
        rv.setSwipeEnabled(true);
        rv.setDrawingHighlightOnFront(true);

        rv.bookCode = bookCode;
        String path = fileName;

        rv.setMaxSizeForBackground(1024);

        rv.setBookPath(path);
        // Double-page landscape layout is enabled; whenever the control reports itself double
        // paged, setIndexLabelsText doubles the page index and count.
        rv.setDoublePagedForLandscape(true);


        // Book type 3 forces the bundled Arial file at size 16, with the font name and its path
        // passed together in one string; other types pass an empty font name.
        if (bookType == 3) {
            rv.setFont("Arial!!!/fonts/Arial.ttf", 16);
        } else {
            rv.setFontName("");
        }


        rv.setLineSpacing(getRealLineSpace(2));

        rv.setHorizontalGapRatio(0.3);

        rv.setMarginTopRatio(10.0);

        // Each delegate is an inner class, so its callbacks write straight into this activity's
        // fields such as currentHighlight, pageIndexInBook and isBoxesShown.
        rv.setPageMovedListener(new PageMovedDelegate());
        rv.setStateListener(new StateDelegate());
        rv.setSelectionListener(new SelectionDelegate());
        rv.setPagingListener(new PagingDelegate());
        rv.setClickListener(new ClickDelegate());
        rv.setScriptListener(new ScriptDelegate());
        rv.setHighlightListener(new HighlightDelegate());


        rv.setScrollMode(false);
        rv.setPagingMode(PagingMode.PAGING_NORMAL);

        // software layer is used on every model except SM-N920
        if (!Build.MODEL.contains("SM-N920")) {
            rv.useSoftwareLayer();
        }

        /*
         * To enable/disable full search
         */
        rv.setFullSearch(false);


        rv.setRawTextRequired(false);

        rv.setContentProvider(new SkyProvider());


        // Starts at the POSITION extra, or at 0 when none was supplied.
        rv.setStartPositionInBook(pagePositionInBook);

        // With global pagination, processPageMoved drives the seek bar and labels by page index in
        // the whole book instead of by chapter.
        rv.setGlobalPagination(true);


        rv.setNavigationAreaWidthRatio(0.2f);
        rv.setNavigationAreaEnabled(true);

        rv.setLicenseKey("xxxx-xxxx-xxxx-xxxx");

        /*
         * To enable/disable sigil style .css file
         */

        rv.setSigilStyleEnabled(true);

        /*
         * To enable/disable book style .css file
         */
        rv.setBookStyleEnabled(true);

        /*
         * To enable/disable book fonts
         */
        rv.setBookFontEnabled(true);


        rv.setDelayFactor(0.25);


        /*
         * Setting page transition effect
         */

        int transitionType = bundle.getInt("transitionType");
        // A missing transitionType extra reads as 0, so no transition is used. Values other than
        // 0, 1 and 2 leave the control's own default.
        if (transitionType == 0) rv.setPageTransition(PageTransition.None);
        else if (transitionType == 1) rv.setPageTransition(PageTransition.Slide);
        else if (transitionType == 2) rv.setPageTransition(PageTransition.Curl);


        /*
         * To set the quality of page curl effect.
         */
        rv.setCurlQuality(1.0);

        // With custom drawing on, HighlightDelegate.onDrawHighlightRect and onDrawCaret do the
        // painting of highlights and selection handles.
        rv.setCustomDrawHighlight(true);
        rv.setCustomDrawCaret(true);
        rv.setFontUnit("px");

        rv.setFingerTractionForSlide(true);
        rv.setSendingEventsToIFrameEnabled(false);
        rv.setSendingEventsToVideoEnabled(false);
        rv.setSendingEventsToAudioEnabled(true);
        rv.setGlobalOffset(true);
        // Extracted chapter text reaches PagingDelegate.onTextExtracted, which stores it in sd,
        // and getText serves it back from there.
        rv.setExtractText(true);
        rv.setTTSEnabled(true);

        rv.setTTSPitch(1.0f);
        rv.setTTSSpeedRate(1.0f);

        rv.setExternalSynthesizerEnabled(false);
        rv.setAutoStartScan(true);
        // The call after this branch sets true on every version, so system selection always ends
        // up enabled.
        if (getOSVersion() < Build.VERSION_CODES.M)
            rv.setSystemSelectionEnabled(false);
        else {
            rv.setSystemSelectionEnabled(true);
        }
        rv.setSystemSelectionEnabled(true);
        rv.setForegroundColor(Color.BLACK);
        rv.setSequenceBasedForMediaOverlay(false);


        rv.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));

        // The control fills skyepubView, which triggerEmailAPI hides as a whole when the book
        // fails to load.
        skyepubView.addView(rv);

        // Order matters here. The indicator and the transparent base button are added before the
        // boxes, and later children draw above earlier ones, so the base button lies under every
        // box. applyTheme needs the header buttons bound above, and the list box, added last,
        // covers everything.
        makeIndicator();
        makeBaseButton();
        recalcUI();
        makeSeekBox();
        makeMenuBox();
        applyTheme();
        makeHighlightBox();
        makeColorBox();
        makeNoteBox();
        makeFontBox();
        makeMediaBox();
        makeListBox();

        // From here on, applyThemeToRV toggles night mode instead of setting the start colors.
        isInitialized = true;
        book_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rating screen by class name for this book and closes the reader; the
                // intent stays null if that class cannot be loaded.
                Intent bookReactionIntent = null;
                Bundle bundle = new Bundle();
                bundle.putInt("BOOK_ID", bookCode);

                try {
                    bookReactionIntent = new Intent(SampleBookReaderActivity.this, Class.forName("com.brilania.ui.rating.BookRateAfterRead"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                if (bookReactionIntent != null) {
                    bookReactionIntent.putExtra("BOOK_ID", bookCode);
                }

                startActivity(bookReactionIntent);

                finish();
            }
        });

        // Loads the user's saved notes from the server into the local database after a 3 second
        // delay.
        callAllHighlightsWithBooKCode();

    }

    public void onBookmarkPressed(View view) {

        // bookMarkedStatus, refreshed on every page move, decides whether this press adds or
        // removes a bookmark. The progress bar shown here is hidden again by the request
        // callbacks.
        Double pagePositionCurrent = pagePositionInBook;

        if(currentPageInformation!=null)
        {
            if (!bookMarkedStatus) {
                progress_Bar.setVisibility(View.VISIBLE);
                callApiForBookMark(currentPageInformation);
            } else {
                progress_Bar.setVisibility(View.VISIBLE);
                deletBookmarkApi(currentPageInformation);
            }
        }
        else if( pagePositionCurrent != null )
        {
            if (!bookMarkedStatus) {
                progress_Bar.setVisibility(View.VISIBLE);
                callApiForBookMark(currentPageInformation);
            } else {
                progress_Bar.setVisibility(View.VISIBLE);
                deletBookmarkApi(currentPageInformation);
            }

        }

    }

    private void makeNoteBox() {
        // The id lets setSize and setPosition find this box in a ConstraintSet.
        noteBox = new SkyBox(this);
        noteBox.setId(500);

        noteBox.setArrowDirection(true);
        noteBox.setArrowHeight(dpToPx(15));
        noteBox.setElevation(10);


        ConstraintLayout cl = (ConstraintLayout) LayoutInflater.from(this).
                inflate(R.layout.notebox_book, view, false);
        cl.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));

        noteBox.contentView.addView(cl);
        view.addView(noteBox);
        // The width is 70 % of the shorter screen side, so a 1080 × 2340 screen gives 756 px in
        // either orientation; the height is fixed at 200 dp.
        int w = Math.min(getWidth(), getHeight());
        int width = (int) (w * 0.7);
        setSize(noteBox, width, dpToPx(200));


        // noteEditText has to be bound before hideNoteBox runs, because that method clears its
        // focus and uses its window token.
        noteEditText = cl.findViewById(R.id.noteEditText_noteBox);

        hideNoteBox();
    }

    private void makeColorBox() {
        // Sized 190 × 56 dp like the highlight and menu boxes; showColorBox places it at the frame
        // the highlight box used.
        colorBox = new SkyBox(this);
        colorBox.setId(400);

        colorBox.setArrowDirection(true);
        colorBox.setArrowHeight(dpToPx(15));
        colorBox.setElevation(10);


        ConstraintLayout cl = (ConstraintLayout) LayoutInflater.from(this).
                inflate(R.layout.colorbox_book, view, false);
        cl.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));

        colorBox.contentView.addView(cl);
        view.addView(colorBox);
        setSize(colorBox, dpToPx(190), dpToPx(56));


        hideColorBox();
    }


    private void makeHighlightBox() {
        highlightBox = new SkyBox(this);
        highlightBox.setId(300);
        highlightBox.setArrowDirection(true);
        highlightBox.setArrowHeight(dpToPx(15));
        highlightBox.setElevation(10);


        ConstraintLayout cl = (ConstraintLayout) LayoutInflater.from(this).
                inflate(R.layout.highlightbox_book, view, false);
        cl.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));


        highlightBox.contentView.addView(cl);
        view.addView(highlightBox);
        setSize(highlightBox, dpToPx(190), dpToPx(56));


        hideHighlightBox();
    }


    /**
     * The title is hidden so the media controls can take its place, 90 dp from the left and 14 dp
     * from the top.
     */
    public void showMediaBox() {

        titleLabel.setVisibility(View.INVISIBLE);
        titleLabel.setVisibility(View.GONE);


        int x = dpToPx(90);
        int y = dpToPx(14);
        setPosition(mediaBox, x, y);

        mediaBox.setVisibility(View.VISIBLE);
    }


    /**
     * Converts density-independent pixels to pixels with rounding; for example, 15 dp at density
     * 2.75 is 41.25, returned as 41.
     */
    private int dpToPx(int dp) {
        float density = getApplicationContext()
                .getResources()
                .getDisplayMetrics()
                .density;
        return Math.round((float) dp * density);
    }

    /**
     * Re-anchors the view's start and top edges to the parent, with x and y as margins, and leaves
     * its size alone. The view must have an id and sit directly in a ConstraintLayout.
     */
    public void setPosition(View v, int x, int y) {
        ConstraintLayout cl = (ConstraintLayout) v.getParent();

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(cl);

        constraintSet.clear(v.getId(), ConstraintSet.START);
        constraintSet.clear(v.getId(), ConstraintSet.TOP);

        constraintSet.connect(v.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x);
        constraintSet.connect(v.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, y);


        constraintSet.applyTo(cl);
    }


    public void makeMediaBox() {
        // Inflated with the root view as layout parent but not attached, so it gets layout params
        // that suit the root before addView below.
        mediaBox = (ConstraintLayout) LayoutInflater.from(this).
                inflate(R.layout.mediabox_book, view, false);
        mediaBox.setId(21234);

        prevButton = (ImageButton) mediaBox.findViewById(R.id.prevButton_mediaBox);
        playButton = (ImageButton) mediaBox.findViewById(R.id.playButton_mediaBox);
        stopButton = (ImageButton) mediaBox.findViewById(R.id.stopButton_mediaBox);
        nextButton = (ImageButton) mediaBox.findViewById(R.id.nextButton_mediaBox);

        view.addView(mediaBox);

        setSize(mediaBox, dpToPx(142), dpToPx(34));

        hideMediaBox();
    }

    /**
     * Hides the media controls and gives the title its place back.
     */
    public void hideMediaBox() {
        mediaBox.setVisibility(View.INVISIBLE);
        mediaBox.setVisibility(View.GONE);

        titleLabel.setVisibility(View.VISIBLE);
    }

    private void makeListBox() {
        // The list box covers the whole screen and is hidden right after being added; findViewById
        // still finds children of a GONE view.
        listBox = (ConstraintLayout) LayoutInflater.from(this).
                inflate(R.layout.listbox_book, view, false);

        listBox.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));


        view.addView(listBox);


        hideListBox();

        titleLabelInListBox = listBox.findViewById(R.id.titleTextView_listBox);
        resumeButtonInListBox = listBox.findViewById(R.id.resumeButton_listBox);
        navPointButtonInListBox = listBox.findViewById(R.id.navPointButton_listBox);
        highlightButtonInListBox = listBox.findViewById(R.id.highlightButton_listBox);
        bookmarkButtonInListBox = listBox.findViewById(R.id.bookmarkButton_listBox);

        navPointListView = listBox.findViewById(R.id.navPointListView_listBox);
        highlightListView = listBox.findViewById(R.id.highlightListView_listBox);
        bookmarkListView = listBox.findViewById(R.id.bookmarkListView_listBox);
    }

    /**
     * Closes every popup box and the list box; the seek and media boxes are not touched here.
     */
    private void hideBoxes() {
        hideHighlightBox();
        hideMenuBox();
        hideNoteBox();
        hideColorBox();
        hideFontBox();
        hideListBox();
    }

    /**
     * Titles longer than 20 characters are cut to their first 20 and followed by "...", so a
     * 25-character title shows as 23 characters.
     */
    private void recalcUI() {

        if (title != null) {
            if (title.length() > 20) {
                titleLabel.setText(title.substring(0, 20) + "...");
            } else {
                titleLabel.setText(title);
            }
        }
    }

    private void makeBaseButton() {
        // A transparent full-screen button that, while visible, catches taps outside the open box
        // and closes all boxes.
        baseButton = new Button(this);
        baseButton.setBackgroundColor(Color.TRANSPARENT);
        baseButton.setId(50);
        baseButton.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        baseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBoxes();
            }
        });

        view.addView(baseButton);

        baseButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Anchoring at 0,0 keeps the button covering the whole root view.
     */
    void showBaseButton() {
        baseButton.setVisibility(View.VISIBLE);
        setPosition(baseButton, 0, 0);
    }


    private void makeMenuBox() {
        // The menu box offers highlight and note actions for a finished text selection.
        menuBox = new SkyBox(this);
        menuBox.setId(200);

        menuBox.setBoxColor(Color.DKGRAY);
        menuBox.setArrowDirection(true);
        menuBox.setArrowHeight(dpToPx(15));

        ConstraintLayout cl = (ConstraintLayout) LayoutInflater.from(this).
                inflate(R.layout.menubox_book, view, false);

        cl.setBackgroundDrawable(createBoxDrawable(dpToPx(5), Color.BLACK, Color.DKGRAY));
        cl.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));

        menuBox.contentView.addView(cl);
        view.addView(menuBox);
        setSize(menuBox, dpToPx(190), dpToPx(56));


        hideMenuBox();
        highlightInMenuButton = cl.findViewById(R.id.highlightButton_menuBox);
        noteInMenuButton = cl.findViewById(R.id.noteButton_menuBox);
    }

    // click listeners
    public void onHighlightInMenuPressed(View view) {
        // Marking makes the control create the highlight, which it reports through
        // onHighlightInserted; the highlight box then appears where the menu was.
        mark();
        hideMenuBox();
        showHighlightBox();
    }

    public void onNoteInMenuPressed(View view) {
        // The note box is skipped while the control is paginating.
        mark();
        hideMenuBox();
        if (!rv.isPaging()) {
            showNoteBox();
        }
    }

    private void mark() {
        // Marks the current selection in currentColor with an empty note.
        rv.markSelection(currentColor, "");
    }


    /**
     * The color box opens in the highlight box's place and copies its arrow.
     */
    public void onColorInHighlightBoxPressed(View view) {
        hideHighlightBox();
        showColorBox();
    }

    /**
     * The control reports the removal through onHighlightDeleted, which deletes the local row.
     */
    public void onTrashInHighlightBoxPressed(View view) {
        hideHighlightBox();
        rv.deleteHighlight(currentHighlight);
    }

    public void onNoteInHighlightBoxPressed(View view) {
        hideHighlightBox();
        if (!rv.isPaging()) {
            showNoteBox();
        }
    }

    public void onShareInHighlightBoxPressed(View view) {
        hideHighlightBox();
    }


    private void makeSeekBox() {
        // The seek box is a darker popup sized 300 × 65 dp, with a taller arrow than the other
        // boxes.
        seekBox = new SkyBox(this);
        seekBox.setId(100);

        seekBox.setBoxColor(Color.DKGRAY);
        seekBox.setArrowDirection(true);
        seekBox.setArrowHeight(dpToPx(25));


        ConstraintLayout cl = (ConstraintLayout) View.inflate(this, R.layout.seekbox_book, null);
        cl.setBackgroundDrawable(createBoxDrawable(dpToPx(5), Color.BLACK, Color.DKGRAY));
        seekLabel = (TextView) cl.findViewById(R.id.seekLabel_seekBox);
        cl.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));


        seekBox.contentView.addView(cl);
        view.addView(seekBox);

        setSize(seekBox, dpToPx(300), dpToPx(65));


        hideSeekBox();
    }

    public void hideSeekBox() {
        seekBox.setVisibility(View.INVISIBLE);
        seekBox.setVisibility(View.GONE);
    }

    /**
     * RoundRectShape takes two radii per corner, so the eight values give all four corners the
     * same rounding; no inner cut-out is used.
     */
    public SkyDrawable createBoxDrawable(int cornerRadius, int lineColor, int fillColor) {
        float radius = cornerRadius;
        RoundRectShape shape = new RoundRectShape(
                new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null);
        return new SkyDrawable(shape, fillColor, lineColor, 1);
    }

    /**
     * Places the menu box next to the selection with moveSkyBox, which also records the frame that
     * the highlight box later reuses.
     */
    public void showMenuBox(Rect startRect, Rect endRect) {

        menuBox.setVisibility(View.VISIBLE);

        moveSkyBox(menuBox, startRect, endRect);

        isBoxesShown = true;
    }


    public void moveSkyBox(SkyBox skyBox, Rect startRect, Rect endRect) {
        // Chooses above, below or a fixed spot. At density 3 a 56 dp box is 168 px and the action
        // bar is 162 px; with startRect.top at 600, 600 − 162 = 438 > 168, so the box goes above
        // at 600 − 168 − 21 = 411. The box is then kept between 10 % and 90 % of the screen width:
        // at width 1080 and box width 570, a computed x of 700 ends at 1270 > 972 and moves to 972
        // − 570 = 402.
        int actionbarHeight = dpToPx(54);
        int boxOffset = dpToPx(7);
        int bottomLimit = dpToPx(54);

        // Width and height come from the layout params that setSize put there through
        // ConstraintSet, so every box must have been sized before it is moved.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) skyBox.getLayoutParams();
        int width = layoutParams.width;
        int height = layoutParams.height;

        int boxX;
        int boxY;
        int arrowX;
        boolean arrowDirection;

        // Box above the selection
        if (startRect.top - actionbarHeight > height) {
            boxY = startRect.top - height - boxOffset;
            boxX = startRect.left + startRect.width() / 2 - width / 2;
            arrowX = startRect.left + startRect.width() / 2;
            arrowDirection = true;
        }

        // Box below the selection
        else if (getHeight() - endRect.bottom - bottomLimit > height) {
            boxY = endRect.bottom + boxOffset;
            boxX = endRect.left + endRect.width() / 2 - width / 2;
            arrowX = endRect.left + endRect.width() / 2;
            arrowDirection = false;
        }

        // No room above or below: fixed position near the top
        else {
            boxY = dpToPx(67);
            boxX = startRect.left + startRect.width() / 2 - width / 2;
            arrowX = startRect.left + startRect.width() / 2;
            arrowDirection = true;
        }

        if (boxX + width > getWidth() * 0.9) {
            boxX = (int) (getWidth() * 0.9) - width;
        } else if (boxX < getWidth() * 0.1) {
            boxX = (int) (getWidth() * 0.1);
        }

        // The arrow x is the selection's centre, computed before the clamp, so it is passed
        // separately from the possibly shifted box x.
        skyBox.setArrowPosition(arrowX, boxX, width);
        skyBox.setArrowDirection(arrowDirection);


        setFrame(skyBox, boxX, boxY, width, height);

        skyBox.invalidate();


        // The recorded frame is where showHighlightBox and showColorBox later place their boxes.
        currentBoxFrame = new Rect();
        currentBoxFrame.left = boxX;
        currentBoxFrame.top = boxY;
        currentBoxFrame.right = boxX + width;
        currentBoxFrame.bottom = boxY + height;
    }

    /**
     * Get the screen width in pixels
     *
     * @return the screen width in pixels
     */
    public int getWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Get the screen height in pixels
     *
     * @return the screen height in pixels
     */
    public int getHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * Same as setPosition, but also fixes the width and height in the same ConstraintSet pass.
     */
    public void setFrame(View v, int x, int y, int w, int h) {
        ConstraintLayout cl = (ConstraintLayout) v.getParent();

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(cl);
        constraintSet.clear(v.getId(), ConstraintSet.START);
        constraintSet.clear(v.getId(), ConstraintSet.TOP);

        constraintSet.constrainWidth(v.getId(), w);
        constraintSet.constrainHeight(v.getId(), h);

        constraintSet.connect(v.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x);
        constraintSet.connect(v.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, y);


        constraintSet.applyTo(cl);
    }

    /**
     * Changes only width and height; the view's existing anchoring stays as it was.
     */
    public void setSize(View v, int w, int h) {
        ConstraintLayout cl = (ConstraintLayout) v.getParent();

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(cl);

        constraintSet.constrainWidth(v.getId(), w);
        constraintSet.constrainHeight(v.getId(), h);


        constraintSet.applyTo(cl);
    }


    // click listeners
    public void onListPressed(View view) {
        // Opens the bottom-sheet menu and marks boxes as shown, so the next reader tap or back
        // press only closes things.
        makeFullscreen(this);
        ShowBottomSheet();
        isBoxesShown = true;


    }

    private void ShowBottomSheet() {
        // The sheet gets the table of contents, the local bookmarks for this book, the current
        // page and the control itself; without a book code only an error toast appears.
        if (bookCode != null) {
            NavPoints navPoints = rv.getNavPoints();
            ArrayList<PageInformation> bookMarks = sd.fetchBookmarks(bookCode);

            MenuFragment bottomSheetFragment = new MenuFragment();
            bottomSheetFragment.setBookID(bookCode);
            bottomSheetFragment.setNavPoints(navPoints);
            bottomSheetFragment.setPageInformation(currentPageInformation);
            bottomSheetFragment.setReflowableControl(rv);
            bottomSheetFragment.setBookMarks(bookMarks);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
        } else {
            Toast.makeText(activity, "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    public void hideListBox() {
        // Hiding the list box also clears isBoxesShown.
        listBox.setVisibility(View.INVISIBLE);
        listBox.setVisibility(View.GONE);
        isBoxesShown = false;
    }

    private void processPageMoved(PageInformation pageInformation) {
        currentPageInformation = pageInformation;

        // This local copy shadows the field; the field is updated at the end of the method.
        double pagePositionInBook = pageInformation.pagePositionInBook;

        int numberOfChaptersInBook = pageInformation.numberOfChaptersInBook;
        int numberOfPagesInChapter = pageInformation.numberOfPagesInChapter;
        // Used only without global pagination, as a 0 to 999 scale: a position of 0.5 gives 499.
        int progress = (int) (pagePositionInBook * 999);
        int pageIndexInBook = pageInformation.pageIndexInBook;

        // With global pagination and no pagination running, a single-paged 250-page book at index
        // 41 sets the bar to max 249 and progress 41, and the labels show page 42 of 250. While
        // paging, the labels are blanked.
        if (rv.isGlobalPagination()) {
            if (!rv.isPaging()) {
                seekBar.setMax(pageInformation.numberOfPagesInBook - 1);
                seekBar.setProgress(pageIndexInBook);

                rv.getPageIndexInBookByPagePositionInBook(pageInformation.pagePositionInBook);

                setIndexLabelsText(pageInformation.pageIndexInBook, pageInformation.numberOfPagesInBook);
            } else {
                setIndexLabelsText(-1, -1);
            }

        } else {
            seekBar.setProgress(progress);
            setIndexLabelsText(pageInformation.pageIndex, pageInformation.numberOfPagesInChapter);
        }


        this.pagePositionInBook = (float) pageInformation.pagePositionInBook;
    }



    /**
     * Position of the page just before the last sample page. lockSampleReading records it, and it
     * is reported instead of the current position as the book location.
     */
    private Double secondLastPagePosition;
    private String lastSamplePageFromApi;

    /**
     * A page index of -1, or a page count of -1 or 0, blanks all three labels. In double-page mode
     * both numbers are doubled, so index 3 of 100 becomes 6 of 200, and the labels read "  7/200"
     * and "  8/200" because %3d pads to three characters.
     */
    private void setIndexLabelsText(int pageIndex, int numberOfPages) {

        if (pageIndex == -1 || numberOfPages == -1 || numberOfPages == 0) {
            pageIndexLabel.setText("");
            leftIndexLabel.setText("");
            rightIndexLabel.setText("");

            return;
        }

        if (rv.isDoublePaged()) {
            numberOfPages *= 2;
            pageIndex *= 2;
        }


        int leftPageNumber = pageIndex + 1;
        int rightPageNumber = pageIndex + 2;

        String textLeft = String.format("%3d/%3d", leftPageNumber, numberOfPages);
        String textRight = String.format("%3d/%3d", rightPageNumber, numberOfPages);

        pageIndexLabel.setText(textLeft);
        leftIndexLabel.setText(textLeft);
        rightIndexLabel.setText(textRight);

    }

    private void openBookReviewPage() {
        // Starts the rating screen by class name; unlike the completion button, it does not finish
        // this activity.
        Intent bookReactionIntent = null;
        Bundle bundle = new Bundle();
        bundle.putInt("BOOK_ID", bookCode);

        try {
            bookReactionIntent = new Intent(SampleBookReaderActivity.this, Class.forName("com.brilania.ui.rating.BookRateAfterRead"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (bookReactionIntent != null) {
            bookReactionIntent.putExtra("BOOK_ID", bookCode);
        }

        startActivity(bookReactionIntent);

    }

    /**
     * Builds a reading event for each page move. All values are sent as strings, and the book
     * location is the second-last sample page position once it is known, otherwise the current
     * position.
     */
    private void ActionReading(int bookCode1, double pagePositionInBook, int wordsRead, int pageIndexInBook, String dateTime,
                               String action, int currentChapterIndex, int numberOfPagesInBook, Integer bookType, String title) {

        FolioBookEvent.Datum datum = new FolioBookEvent.Datum(String.valueOf(bookCode1), String.valueOf(wordsRead), dateTime, String.valueOf(pagePositionInBook),
                String.valueOf(pageIndexInBook), action, String.valueOf(currentChapterIndex), null,
                String.valueOf(numberOfPagesInBook), String.valueOf(bookType), title);

        if (lastSamplePagePosition != null) {
            datum.setLastSamplePage(String.valueOf(lastSamplePagePosition));
        }
        if (lastSamplePage != null) {
            datum.setPageNumber(String.valueOf(lastSamplePage));
        }
        if (secondLastPagePosition != null) {
            datum.setBookLocation(String.valueOf(secondLastPagePosition));
        } else {
            datum.setBookLocation(String.valueOf(pagePositionInBook));
        }

        Intent intent = new Intent("com.skyreader.event.BOOK_EVENT_READ");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.skyreader.event.BOOK_EVENT_READ", datum);
        intent.putExtra("com.skyreader.event.BOOK_EVENT_READ", bundle);
        // LocalBroadcastManager delivers the event only to receivers in this process.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);


    }

    /**
     * Sends a close event and marks the book as completed, so onResume and onPause stop sending
     * open and close events. After 2 seconds it sends the completed event.
     */
    private void updateCloseAPI() {
        // time stamp, formatted and parsed back with the same pattern
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateString = format1.format(new Date());

        Date date;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        FolioBookEvent.Datum datum = new FolioBookEvent.Datum(String.valueOf(bookCode), String.valueOf(0), sdf.format(date), String.valueOf(pagePositionInBook),
                String.valueOf(0), "close", String.valueOf(0), String.valueOf(0),
                String.valueOf(0), String.valueOf(bookType), title);
        if (lastSamplePagePosition != null) {
            datum.setLastSamplePage(String.valueOf(lastSamplePagePosition));
        }
        if (lastSamplePage != null) {
            datum.setPageNumber(String.valueOf(lastSamplePage));
        }
        Intent intent = new Intent("com.skyreader.event.BOOK_EVENT_OPEN");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.skyreader.event.BOOK_EVENT_OPEN", datum);
        intent.putExtra("com.skyreader.event.BOOK_EVENT_OPEN", bundle);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        ConstantVariable.isCompleted = true;

        progress_Bar.setVisibility(View.VISIBLE);

        boolCompleteWithTimer();
    }

    private void boolCompleteWithTimer() {
        // The no-argument Handler uses the calling thread's looper, here the main thread, so
        // bookComplete runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bookComplete();
            }
        }, 2000);

    }

    /**
     * Reports completion with the position, page and chapter fields all set to 0, then hides the
     * spinner shown by updateCloseAPI.
     */
    private void bookComplete() {
        // time stamp, formatted and parsed back with the same pattern
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateString = format1.format(new Date());

        Date date;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        FolioBookEvent.Datum datum = new FolioBookEvent.Datum(String.valueOf(bookCode), String.valueOf(0), sdf.format(date), String.valueOf(0),
                String.valueOf(0), "completed", String.valueOf(0), String.valueOf(0),
                String.valueOf(0), String.valueOf(bookType), title);
        Intent intent = new Intent("com.skyreader.event.BOOK_EVENT_OPEN");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.skyreader.event.BOOK_EVENT_OPEN", datum);
        intent.putExtra("com.skyreader.event.BOOK_EVENT_OPEN", bundle);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        progress_Bar.setVisibility(View.GONE);
    }

    /**
     * Counts word starts separated by spaces: a non-space character at index 0 or right after a
     * space counts. "a  b" gives 2 and "  two words" gives 2; tabs and newlines do not split
     * words, and an empty string gives 0.
     */
    static int wordcount(String s) {
        char ch[] = new char[s.length()];
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            ch[i] = s.charAt(i);
            if (((i > 0) && (ch[i] != ' ') && (ch[i - 1] == ' ')) || ((ch[0] != ' ') && (i == 0)))
                count++;
        }
        return count;
    }

    /**
     * Toasts appear only when the control's debug setting is on.
     */
    private void showToast(String message) {
        if (Setting.isDebug()) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void debug(String message) {
        Log.d("===> ", message);
    }

    /**
     * String concatenation turns a null title into the text "null".
     */
    private void setChapterName(String chapterName) {

        tv_chapterName.setText("" + chapterName);
    }

    public int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }


    class SelectionDelegate implements SelectionListener {
        /**
         * Counts selection changes so that only every tenth change is logged.
         */
        int count = 0;

        @Override
        public void selectionStarted(Highlight currentHighlight, Rect rectOnScreen, Rect rectOnPage) {
            hideMenuBox();
        }

        @Override
        public void selectionChanged(Highlight currentHighlight, Rect rectOnScreen, Rect rectOnPage) {
            hideMenuBox();

            if (count % 10 == 0) {
                debug(count + " x:" + rectOnScreen.left + " y:" + rectOnScreen.top);
            }
            count++;
        }

        /**
         * Stores the finished selection as currentHighlight, colors it with currentColor and shows
         * the menu beside it. The screen and page rects are passed as the start and end rects that
         * moveSkyBox places the box against.
         */
        @Override
        public void selectionEnded(Highlight currentHighlight, Rect rectOnScreen, Rect rectOnPage) {
            SampleBookReaderActivity.this.currentHighlight = currentHighlight;

            SampleBookReaderActivity.this.currentHighlight.color = currentColor;
            showMenuBox(rectOnScreen, rectOnPage);
            // On API levels above 10 the selected text is also copied to the clipboard.
            if (getOSVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(currentHighlight.text);
            }
        }

        public int getOSVersion() {
            return android.os.Build.VERSION.SDK_INT;
        }

        @Override
        public void selectionCancelled() {
            hideMenuBox();
        }
    }


    /**
     * Requires currentBoxFrame from an earlier moveSkyBox. The box reuses the menu box's frame,
     * arrow side, arrow position and arrow height, so it appears in the same spot.
     */
    public void showHighlightBox() {
        showBaseButton();

        setPosition(highlightBox, currentBoxFrame.left, currentBoxFrame.top);
        highlightBox.setArrowDirection(menuBox.isArrowDown);
        highlightBox.arrowPosition = menuBox.arrowPosition;
        highlightBox.arrowHeight = menuBox.arrowHeight;
        highlightBox.boxColor = currentColor;
        highlightBox.setVisibility(View.VISIBLE);

        isBoxesShown = true;
    }

    /**
     * Used when an existing highlight is hit: the box is placed fresh against the hit rects and
     * takes the highlight's own color.
     */
    private void showHighlightBox(Rect startRect, Rect endRect) {
        showBaseButton();

        highlightBox.setVisibility(View.VISIBLE);
        moveSkyBox(highlightBox, startRect, endRect);
        highlightBox.boxColor = currentHighlight.color;

        isBoxesShown = true;
    }

    /**
     * Reuses the frame and arrow of the highlight box it replaces.
     */
    private void showColorBox() {
        showBaseButton();

        setPosition(colorBox, currentBoxFrame.left, currentBoxFrame.top);
        colorBox.setArrowDirection(highlightBox.isArrowDown);
        colorBox.arrowPosition = highlightBox.arrowPosition;
        colorBox.arrowHeight = highlightBox.arrowHeight;
        colorBox.boxColor = currentColor;
        colorBox.setVisibility(View.VISIBLE);


        isBoxesShown = true;
    }

    public void showNoteBox() {
        // Without a current highlight there is nothing to attach a note to, so nothing is shown.
        if (currentHighlight == null) return;

        isBoxesShown = true;

        showBaseButton();

        // The rects come from the control for this highlight, so the note box follows the
        // highlight even when it is opened from the note icon.
        Rect startRect = rv.getStartRect(currentHighlight);
        Rect endRect = rv.getEndRect(currentHighlight);

        noteEditText.setText(currentHighlight.note);
        noteBox.setBoxColor(currentColor);
        moveSkyBox(noteBox, startRect, endRect);


        noteBox.setVisibility(View.VISIBLE);


    }

    /**
     * Each color button passes one palette entry to changeHighlightColor for the highlight chosen
     * last.
     */
    public void onYellowPressed(View view) {
        int color = getColorByIndex(0);
        changeHighlightColor(currentHighlight, color);
    }

    public void onGreenPressed(View view) {
        int color = getColorByIndex(1);
        changeHighlightColor(currentHighlight, color);
    }

    public void onBluePressed(View view) {
        int color = getColorByIndex(2);
        changeHighlightColor(currentHighlight, color);
    }

    public void onRedPressed(View view) {
        int color = getColorByIndex(3);
        changeHighlightColor(currentHighlight, color);
    }

    /**
     * Colors outside the palette map to index 0 and so get the yellow marker.
     */
    BitmapDrawable getMarkerForColor(int color) {
        int index = getIndexByColor(color);

        int id = R.drawable.markeryellow;
        if (index == 0) {
            id = R.drawable.markeryellow;
        } else if (index == 1) {
            id = R.drawable.markergreen;
        } else if (index == 2) {
            id = R.drawable.markerblue;
        } else if (index == 3) {
            id = R.drawable.markerred;
        }

        return (BitmapDrawable) getResources().getDrawable(id);
    }


    /**
     * The color is set both on the object and in the control, and the color box is then closed.
     */
    private void changeHighlightColor(Highlight highlight, int color) {
        highlight.color = color;
        rv.changeHighlightColor(highlight, color);
        hideColorBox();
    }


    @Override
    protected void onStop() {

        super.onStop();
        // The control is told the activity stopped. The insights session is closed with the id
        // from startUserInsights, which is still null if that call has not answered.
        rv.setActivityState(SkyActivityState.Stopped);
        stopUserInsights(update_id);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onResume checks this state so that media is resynced only after a restart.
        rv.setActivityState(SkyActivityState.Restarted);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rv.getActivityState() == SkyActivityState.Restarted) rv.syncMediaToPage();

        rv.setActivityState(SkyActivityState.Resumed);

        // After the sample-complete screen was shown, the reader jumps to the sample end position
        // and back one page, so it resumes inside the sample.
        if (buyNowPageShown) {
            rv.gotoPageByPagePositionInBook(lastSamplePagePosition);
            rv.gotoPrevPage();
        }

        // The page counter restarts for each foreground session; page moves increment it and
        // stopUserInsights sends it.
        ConstantVariable.pageCount = 0;

        startUserInsights();

        // No open event is sent once the book has been marked completed by a final page or close.
        if (!ConstantVariable.isCompleted) {

            Date date = null;

            // time stamp, formatted and parsed back with the same pattern
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String dateString = format1.format(new Date());

            try {
                date = sdf.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            FolioBookEvent.Datum datum = new FolioBookEvent.Datum(String.valueOf(bookCode), String.valueOf(pageIndexInBook), sdf.format(date), String.valueOf(pagePositionInBook),
                    String.valueOf(indexInBook), "open", String.valueOf(chapterIndex), null,
                    String.valueOf(numberOfPagesInBook), String.valueOf(bookType), title);

            if (lastSamplePagePosition != null) {
                datum.setLastSamplePage(String.valueOf(lastSamplePagePosition));
            }
            if (lastSamplePage != null) {
                datum.setPageNumber(String.valueOf(lastSamplePage));
            }
            if (secondLastPagePosition != null) {
                datum.setBookLocation(String.valueOf(secondLastPagePosition));
            }

            Intent intent = new Intent("com.skyreader.event.BOOK_EVENT_OPEN");
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.skyreader.event.BOOK_EVENT_OPEN", datum);
            intent.putExtra("com.skyreader.event.BOOK_EVENT_OPEN", bundle);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);


        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The local position is saved only after at least one page move has set
        // page_Position_InBook.
        if( bookCode!=null && page_Position_InBook!=null && sd!=null ) {
            sd.updatePosition(bookCode, pagePositionInBook);
        }

        if (!isRotationLocked && !rv.isPlayingStarted()) processRotationLocked();

        // After a load error, the next pause reports "completed" once and clears the flag;
        // otherwise it reports "close".
        if (!ConstantVariable.isCompleted) {
            String action = "";
            if (isCorupted) {
                isCorupted = false;
                action = "completed";
            } else {
                action = "close";
            }

            Date date = null;


            Log.d("reader123 ", "onPause " + bookCode + " pagePositionInBook  " + pagePositionInBook + " pageIndexInBook  " + pageIndexInBook + "  indexInBook  " + indexInBook + " date date action close chapterIndex " + chapterIndex + " numberOfPagesInBook "
                    + numberOfPagesInBook + " bookType " + bookType + " title " + title);
            // time stamp, formatted and parsed back with the same pattern
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String dateString = format1.format(new Date());

            try {
                date = sdf.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            FolioBookEvent.Datum datum = new FolioBookEvent.Datum(String.valueOf(bookCode), String.valueOf(pageIndexInBook), sdf.format(date), String.valueOf(pagePositionInBook),
                    String.valueOf(indexInBook), action, String.valueOf(chapterIndex), null,
                    String.valueOf(numberOfPagesInBook), String.valueOf(bookType), title);
            if (lastSamplePagePosition != null) {
                datum.setLastSamplePage(String.valueOf(lastSamplePagePosition));
            }
            if (lastSamplePage != null) {
                datum.setPageNumber(String.valueOf(lastSamplePage));
            }
            if (secondLastPagePosition != null) {
                // The lower of the two positions is reported. With a second-last position of 0.18
                // and a current one of 0.21, 0.18 is sent; with a current one of 0.10, 0.10 is
                // sent.
                if (pagePositionInBook >= secondLastPagePosition) {
                    datum.setBookLocation(String.valueOf(secondLastPagePosition));
                } else {
                    datum.setBookLocation(String.valueOf(pagePositionInBook));
                }
            } else {
                datum.setBookLocation(String.valueOf(pagePositionInBook));
            }
            Intent intent = new Intent("com.skyreader.event.BOOK_EVENT_OPEN");
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.skyreader.event.BOOK_EVENT_OPEN", datum);
            intent.putExtra("com.skyreader.event.BOOK_EVENT_OPEN", bundle);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }

    }

    private void processRotationLocked() {

    }

    /**
     * Shows a toast for each scale step: a factor above 1 shows the "Zoom out" text, and any other
     * factor shows the "Zoom in" text.
     */
    public class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (detector.getScaleFactor() > 1.0f) {
                Toast.makeText(SampleBookReaderActivity.this, "Zoom out gesture", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SampleBookReaderActivity.this, "Zoom in gesture", Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on delivering onScale for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the activity without being handled by a
        // view.
        return true;
    }


    class StateDelegate implements StateListener {
        @Override
        public void onStateChanged(State state) {
            // Loading and busy states show the spinner. The normal state hides it unless the
            // chapter-six wait in checkIfDefaultScreenOver keeps it up.
            currentState = state;
            if (state == State.LOADING) {
                showIndicator();
            } else if (state == State.ROTATING) {
            } else if (state == State.BUSY) {
                showIndicator();
            } else if (state == State.NORMAL) {
                if (!isPaginatingState) {
                    hideIndicator();
                }
            }
        }
    }


    class HighlightDelegate implements HighlightListener {
        /**
         * Keeps the local database in step with the control; only newly inserted highlights are
         * also sent to the server.
         */
        @Override
        public void onHighlightInserted(Highlight highlight) {
            dumpHighlight("onHighlightInserted", highlight);

            sd.insertHighlight(highlight);
            callApiForHighLights(highlight);
        }

        @Override
        public void onHighlightUpdated(Highlight highlight) {
            dumpHighlight("onHighlightUpdated", highlight);
            sd.updateHighlight(highlight);
        }

        @Override
        public void onHighlightDeleted(Highlight highlight) {
            dumpHighlight("onHighlightDeleted", highlight);
            sd.deleteHighlight(highlight);
        }

        /**
         * The control pulls each chapter's highlights from the local database, which is how notes
         * loaded from the server become visible.
         */
        @Override
        public Highlights getHighlightsForChapter(int chapterIndex) {
            return sd.fetchHighlights(bookCode, chapterIndex);
        }

        @Override
        public void onHighlightHit(Highlight highlight, int x, int y, Rect rectOnScreen, Rect rectOnPage) {
            dumpHighlight("onHighlgihtHit", highlight);

            currentHighlight = highlight;
            currentColor = currentHighlight.color;

            showHighlightBox(rectOnScreen, rectOnPage);
        }

        @Override
        public void onNoteIconHit(Highlight highlight) {
            if (isBoxesShown) {
                hideBoxes();
            } else {
                currentHighlight = highlight;
                currentColor = highlight.color;
                if (!rv.isPaging()) {
                    showNoteBox();
                }
            }
        }


        @Override
        public Bitmap getNoteIconBitmapForColor(int color, int size) {
            int index = getIndexByColor(color);
            BitmapDrawable background;

            if (index == 0) {
                background = (BitmapDrawable) getResources().getDrawable(R.drawable.yellowmemo);
            } else if (index == 1) {
                background = (BitmapDrawable) getResources().getDrawable(R.drawable.greenmemo);
            } else if (index == 2) {
                background = (BitmapDrawable) getResources().getDrawable(R.drawable.bluememo);
            } else if (index == 3) {
                background = (BitmapDrawable) getResources().getDrawable(R.drawable.redmemo);
            } else {
                background = (BitmapDrawable) getResources().getDrawable(R.drawable.yellowmemo);
            }

            return background.getBitmap();
        }

        @Override
        public Rect getNoteIconRect(int chapterIndex, int pageIndex) {
            return new Rect(dpToPx(10), 0, dpToPx(22), dpToPx(22));
        }

        @Override
        public void onDrawHighlightRect(Canvas canvas, Highlight highlight, Rect rect) {
            Log.w("SKYEPUB", "onDrawHighlightRect is called for Rect " + rect.left + ":" + rect.top + ":" + rect.right + ":" + rect.bottom);
            if (!highlight.isTemporary) {
                if (rv.forceDrawingOnFront) {
                    Paint paint = new Paint();
                    paint.setColor(highlight.color);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAlpha(110);
                    canvas.drawRect(rect, paint);
                } else {
                    BitmapDrawable mark = getMarkerForColor(highlight.color);
                    mark.setBounds(rect);
                    mark.draw(canvas);
                }
            } else {
                BitmapDrawable mark = getMarkerForColor(highlight.color);
                mark.setBounds(new Rect(rect.left, rect.bottom - 40, rect.right, rect.bottom));
                if (rv.forceDrawingOnFront) mark.setAlpha(180);
                mark.draw(canvas);
            }
        }


        /**
         * Draws the caret line and its two handles while text is being selected
         */

        @Override
        public void onDrawCaret(Canvas canvas, Caret caret) {
            // The handle line sits on the selection's outer edge. In left-to-right text the start
            // caret uses its left edge and the end caret its right edge, and right-to-left text
            // reverses this. The line runs 0.7 caret heights above and below the caret's y.
            if (caret == null) return;

            Paint paint = new Paint();
            paint.setColor(rv.selectorColor);
            paint.setStrokeWidth(2);

            int x = 0;
            if (rv.isRTL() == false) {
                if (caret.isFirst) x = caret.x;
                else x = caret.x + caret.width;
            } else {
                if (caret.isFirst) x = caret.x + caret.width;
                else x = caret.x;
            }


            canvas.drawLine(x, caret.y - 0.7f * caret.height, x, caret.y + caret.height * 0.7f, paint);

            // 1st Ball
            paint.setColor(Color.LTGRAY);
            // Each handle is three circles of radius 7, 6 and 5 drawn over each other. The start
            // caret's top dot is red and its bottom dot black, and the end caret has them the
            // other way round.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, caret.y - 0.7f * caret.height, 7, paint);

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, caret.y - 0.7f * caret.height, 6, paint);

            if (caret.isFirst) paint.setColor(Color.RED);
            else paint.setColor(Color.BLACK);

            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, caret.y - 0.7f * caret.height, 5, paint);

            // 2nd Ball
            paint.setColor(Color.LTGRAY);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, caret.y + caret.height * 0.7f, 7, paint);

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, caret.y + caret.height * 0.7f, 6, paint);


            if (caret.isFirst) paint.setColor(Color.BLACK);
            else paint.setColor(Color.RED);

            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, caret.y + caret.height * 0.7f, 5, paint);
        }
    }

    private void callApiForHighLights(Highlight highlight) {

        // Sends every stored highlight field to the server, with isNote encoded as 1 or 0. A
        // success toast is shown; failures are ignored, which leaves the highlight only in the
        // local database.
        Call<NotesModelClass> call = SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).sendNotesToServer(
                highlight.bookCode, highlight.code, highlight.chapterIndex, highlight.startIndex,
                highlight.startOffset, highlight.endIndex, highlight.endOffset, highlight.color,
                highlight.text, highlight.note, highlight.isNote ? 1 : 0, highlight.style, 1, 1, 1);

        call.enqueue(new Callback<NotesModelClass>() {
            @Override
            public void onResponse(Call<NotesModelClass> call, Response<NotesModelClass> response) {

                if (activity != null) {

                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            Toast.makeText(SampleBookReaderActivity.this, "Noted added successfully!", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<NotesModelClass> call, Throwable t) {
            }
        });

    }

    /**
     * Needs an exact ARGB match with one of the four palette colors; any other color, including 0,
     * returns 0.
     */
    int getIndexByColor(int color) {
        int index = 0;
        if (color == Color.argb(255, 238, 230, 142)) index = 0;
        else if (color == Color.argb(255, 218, 244, 160)) index = 1;
        else if (color == Color.argb(255, 172, 201, 246)) index = 2;
        else if (color == Color.argb(255, 249, 182, 214)) index = 3;

        return index;

    }

    class ScriptDelegate implements ScriptListener {
        /**
         * No chapter gets a script. Chapter 0 gets a rule that centres images with class center,
         * chapter 1 gets an empty style, and all later chapters get null.
         */
        @Override
        public String getScriptForChapter(int chapterIndex) {
            return null;
        }

        @Override
        public String getStyleForChapter(int chapterIndex) {

            if (chapterIndex == 0) {
                return "img.center {  display: block; margin: 0 auto; }";
            } else if (chapterIndex == 1) {
                return "";
            } else {
                return null;
            }
        }
    }

    class PagingDelegate implements PagingListener {
        /**
         * Counts getText calls for the debug log only.
         */
        long gtCount = 0;

        @Override
        public void onPagingStarted(int pagingBookCode) {
            debug(String.format("numberOfChaptersToPaging %d", rv.getNumberOfChaptersToPaging()));
            hideBoxes();
        }

        @Override
        public void onPaged(PagingInformation pagingInformation) {
            debug(String.format("numberOfChaptersToPaging %d", rv.getNumberOfChaptersToPaging()));
            int progress = (int) (100 * (pagingInformation.chapterIndex + 1f) / rv.getNumberOfChapters());
            changeSeekBarWhilePagination(progress);
            sd.insertPagingInformation(pagingInformation);
        }

        @Override
        public void onPagingFinished(int pagingBookCode) {
            debug(String.format("numberOfChaptersToPaging %d", rv.getNumberOfChaptersToPaging()));
            hidePaginationProcess();
        }

        @Override
        public int getNumberOfPagesForPagingInformation(PagingInformation pagingInformation) {
            PagingInformation r = sd.fetchPagingInformation(pagingInformation);
            if (r == null) return 0;
            return r.numberOfPagesInChapter;
        }

        @Override
        public void onScanStarted(int pagingBookCode) {
            debug("Scan process is started");
        }

        @Override
        public void onScanned(ItemRef itemRef) {
            debug("chapter " + itemRef.chapterIndex + " is scanned.");
        }

        @Override
        public void onScanFinished(int pagingBookCode) {
            debug("Scan process is finished");
        }

        @Override
        public void onTextExtracted(int bookCode, int chapterIndex, String text) {
            ItemRef itemRef = sd.fetchItemRef(bookCode, chapterIndex);

            if (itemRef != null) {
                if (text != null && !text.isEmpty()) {
                    itemRef.text = text;
                    sd.updateItemRef(itemRef);
                }
            } else {
                itemRef = new ItemRef();
                itemRef.bookCode = bookCode;
                itemRef.chapterIndex = chapterIndex;
                itemRef.text = text;
                sd.insertItemRef(itemRef);
            }
        }

        @Override
        public String getText(int bookCode, int chapterIndex) {
            debug("getText is called " + gtCount + " times");
            ItemRef itemRef = sd.fetchItemRef(bookCode, chapterIndex);
            gtCount++;

            if (itemRef != null) {
                return itemRef.text;
            } else return null;
        }

        @Override
        public ArrayList<PagingInformation> getAnyPagingInformations(int book, int chapter) {
            return sd.fetchPagingInformationsForScan(book, chapter);
        }

        @Override
        public PagingInformation getPagingInformation(PagingInformation pagingInformation) {
            return sd.fetchPagingInformation(pagingInformation);
        }
    }


    /**
     * Click handling for the reader view
     */
    public class ClickDelegate implements ClickListener {
        @Override
        public void onClick(int x, int y) {
            Log.w("SKYEPUB", "click detected");
            if (isBoxesShown) {
                hideBoxes();
            } else {
                toggleUI();
            }
        }

        @Override
        public void onImageClicked(int bookCode, int chapterIndex, String imagePath) {
        }

        @Override
        public void onLinkClicked(int bookCode, int chapterIndex, String url) {
        }

        @Override
        public void onLinkForLinearNoClicked(int bookCode, int chapterIndex, String url) {
        }

        @Override
        public void onAudioClicked(int bookCode, int chapterIndex, String srcPath) {
        }

        @Override
        public void onVideoClicked(int bookCode, int chapterIndex, String srcPath) {
        }

        @Override
        public void onIFrameClicked(int bookCode, int chapterIndex, String srcPath) {
        }

        @Override
        public boolean ignoreLink(int bookCode, int chapterIndex, String url) {
            return false;
        }
    }

    public void switchMode(View sender) {
        // Each press re-runs applyTheme, which after initialization flips between the dark and the
        // light page colors.
        changeTheme(themeIndex);
    }

    private void changeTheme(int index) {
        applyTheme();
    }

    public Theme getCurrentTheme() {
        return themes.get(themeIndex);
    }

    private void fontSelected(int index) {

    }

    private void applyTheme() {
        // Passes entry 1 of themes; the light or dark look comes from Constants.isNightMode inside
        // applyThemeToRV.
        Theme theme = themes.get(1);

        applyThemeToRV(theme);

        applyThemeToUI(theme);
    }

    private void applyThemeToRV(Theme theme) {
        rv.setForegroundColor(theme.textColor);

        rv.keepBackgroundColor(true);
        rv.setHTMLBackgroundColorEnabled(false);

        // The header icons and title are first set to white for the dark page, and they are
        // changed again below when the light look is chosen.
        DrawableCompat.setTint(listButton_Book.getDrawable(), ContextCompat.getColor(activity, R.color.white));
        DrawableCompat.setTint(bookmarkButton_Book.getDrawable(), ContextCompat.getColor(activity, R.color.white));

        titleLabel.setTextColor(activity.getResources().getColor(R.color.white));


        fontButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_day_mode));


        // Before initialization the page gets a black background and white text, except when
        // themeIndex is 2 or 3, where the theme's own text color is used.
        if (!isInitialized) {
            rv.setForegroundColor(theme.textColor);
            rv.setHTMLBackgroundColorEnabled(false);
            rv.setBackgroundColor(activity.getResources().getColor(R.color.black));

            if (themeIndex == 2 || themeIndex == 3) {
                rv.setHTMLBackgroundColorEnabled(false);
                rv.setForegroundColor(theme.textColor);
            } else {
                rv.setHTMLBackgroundColorEnabled(false);
                rv.setForegroundColor(Color.WHITE);
            }

        } else {
            // After initialization each call flips Constants.isNightMode. Going from false to true
            // switches to a white page with black text and black icons; going back restores the
            // black page with white text and white icons.
            if (!Constants.isNightMode) {
                Constants.isNightMode = true;
                rv.changeBackgroundColor(Color.WHITE);
                rv.setHTMLBackgroundColorEnabled(true);

                rv.changeForegroundColor(Color.BLACK);

                DrawableCompat.setTint(listButton_Book.getDrawable(), ContextCompat.getColor(activity, R.color.black));
                DrawableCompat.setTint(bookmarkButton_Book.getDrawable(), ContextCompat.getColor(activity, R.color.black));

                titleLabel.setTextColor(activity.getResources().getColor(R.color.black));

                fontButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_night_mode));

            } else {
                Constants.isNightMode = false;
                rv.changeBackgroundColor(Color.BLACK);
                rv.setHTMLBackgroundColorEnabled(false);
                rv.changeForegroundColor(Color.WHITE);

                DrawableCompat.setTint(listButton_Book.getDrawable(), ContextCompat.getColor(activity, R.color.white));
                DrawableCompat.setTint(bookmarkButton_Book.getDrawable(), ContextCompat.getColor(activity, R.color.white));

                titleLabel.setTextColor(activity.getResources().getColor(R.color.white));

                fontButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_day_mode));
            }


        }
    }

    private void applyThemeToUI(Theme theme) {

    }

    private void hideUI() {
        // The seek bar stays visible in both states; only the font button and the title are
        // hidden.
        seekBar.setVisibility(View.VISIBLE);
        fontButton.setVisibility(View.INVISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        titleLabel.setVisibility(View.GONE);
        titleLabel.setVisibility(View.INVISIBLE);
    }

    private void showUI() {
        seekBar.setVisibility(View.VISIBLE);

        titleLabel.setVisibility(View.VISIBLE);
        fontButton.setVisibility(View.VISIBLE);


        if (!rv.isPaging()) {
            seekBar.setVisibility(View.VISIBLE);
        }
    }

    private void toggleUI() {
        // Taps within 1000 ms of the last toggle are ignored, so a double tap does not flip the
        // header twice.
        if (System.currentTimeMillis() - timeRepainted < 1000) return;

        // The XOR assignment flips isUIShown and tests the new value: when it was true, it becomes
        // false and hideUI runs.
        if (isUIShown ^= true) {
            showUI();
        } else {
            hideUI();
        }

        timeRepainted = System.currentTimeMillis();


    }

    long timeRepainted = 0;


    private void callAPIToBookMark(String str_token, int targetBookCode) {

    }

    /**
     * The local database decides the action. A page with no local bookmark is added, and a page
     * with one has it removed. Only an add sends the request.
     */
    private void callApiForBookMark(PageInformation pageInformation) {

        if (pageInformation != null) {

            String positionInChapter = null, positionInBook = null, pageNumber = null;
            // A code of -1 means the page has no local bookmark. The request values are then
            // prepared, with the page number made one-based, so index 41 is sent as 42.
            int bookmarkCode = sd.getBookmarkCode(pageInformation);
            if (bookmarkCode == -1) {
                positionInBook = String.valueOf(pageInformation.pagePositionInBook);
                positionInChapter = String.valueOf(pageInformation.pagePositionInChapter);
                pageNumber = String.valueOf(pageInformation.pageIndexInBook + 1);
                sd.toggleBookmark(pageInformation);

            } else {
                // No callback follows on this path, so the spinner shown by onBookmarkPressed is
                // hidden here.
                deleteBookmarkByCode(bookmarkCode);
                progress_Bar.setVisibility(View.GONE);
                return;
            }


            // The bookmark code is raised locally before sending, then replaced by the server's
            // code, or by 0 when the server sends none.
            ConstantVariable.BookMarkCode++;
            Call<MBookmarkResponse> call = SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).postBookMarkDetails(String.valueOf(bookCode), pageNumber, "", "", String.valueOf(ConstantVariable.BookMarkCode), positionInChapter, positionInBook, "", "", "");

            call.enqueue(new Callback<MBookmarkResponse>() {
                @Override
                public void onResponse(Call<MBookmarkResponse> call, Response<MBookmarkResponse> response) {

                    if (activity != null) {

                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().getSuccess()) {
                                // On success the server id is kept for a later delete, the button
                                // shows the marked icon, and the server bookmark list is refreshed
                                // after one second.
                                SampleBookReaderActivity.this.bookMarkedStatus = true;
                                SampleBookReaderActivity.this.bookmark_id = response.body().getmBookmarkResponseData().getId();
                                changeBookmarkButton(bookMarkedStatus);

                                if (response.body().getmBookmarkResponseData().getCode() != null) {
                                    ConstantVariable.BookMarkCode = response.body().getmBookmarkResponseData().getCode();
                                } else {
                                    ConstantVariable.BookMarkCode = 0;
                                }

                                Toast.makeText(SampleBookReaderActivity.this, "Book has been Bookmarked successfully!", Toast.LENGTH_SHORT).show();
                                new Handler()
                                        .postDelayed(new Runnable() {
                                            public void run() {
                                                callReaderLogApiNew(false);

                                            }
                                        }, 1000);

                            }
                        }

                    }

                }

                @Override
                public void onFailure(Call<MBookmarkResponse> call, Throwable t) {
                    if (activity != null) {
                        // On failure the spinner is hidden and an error toast is shown; the local
                        // row written above stays.
                        progress_Bar.setVisibility(View.GONE);
                        Toast.makeText(SampleBookReaderActivity.this, "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }
    }

    private void deleteBookmarkByCode(int code) {
        sd.deleteBookmarkByCode(code);
    }

    public void changeBookmarkButton(boolean bookMarkedStatus) {
        // The marked icon has a variant per night mode. The unmarked icon is tinted white when
        // night mode is off and black when it is on.
        if (bookMarkedStatus) {
            if (!Constants.isNightMode) {
                bookmarkButton_Book.setImageResource(R.drawable.ic_book_mark_already_added);

            } else {
                bookmarkButton_Book.setImageResource(R.drawable.ic_book_mark_already_added_day);

            }
        } else {
            bookmarkButton_Book.setImageResource(R.drawable.ic_add_bookmark_day);
            if (!Constants.isNightMode) {

                DrawableCompat.setTint(bookmarkButton_Book.getDrawable(), ContextCompat.getColor(activity, R.color.white));

            } else {
                DrawableCompat.setTint(bookmarkButton_Book.getDrawable(), ContextCompat.getColor(activity, R.color.black));


            }
        }


    }

    /**
     * Reset to false on every page move, then recomputed by getBookmarkStatus from the server
     * list.
     */
    boolean bookMarkedStatus = false;
    private void callReaderLogApiNew(boolean showProgressbar) {
        // Clears the list before the request, then rebuilds it from the first record's bookmarks,
        // skipping entries without an id or position. A successful answer re-checks the current
        // page after 2 seconds and a non-200 or empty answer after 1 second; neither happens
        // before a page has been shown.
        Call<FolioBookEventModel> callBookEventAll = SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).getReaderLogs(String.valueOf(bookCode), 1);

        bookMarkDetailsList.clear();
        callBookEventAll.enqueue(new Callback<FolioBookEventModel>() {
            @Override
            public void onResponse(Call<FolioBookEventModel> call, Response<FolioBookEventModel> response) {
                if (activity != null) {
                    // The spinner is hidden on every answer and on failure.
                    progress_Bar.setVisibility(View.GONE);
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            List<FolioBookEventModel.Datum> mBookEventAll = response.body().getData().getData();
                            BookMarkDetails bookMarkDetails;

                            if (mBookEventAll.size() != 0) {
                                for (int i = 0; i < mBookEventAll.get(0).getBookMarks().size(); i++) {
                                    if (mBookEventAll.get(0).getBookMarks().get(i).getId() != null && mBookEventAll.get(0).getBookMarks().get(i).getPagePositionInBook() != null) {
                                        bookMarkDetails = new BookMarkDetails();
                                        bookMarkDetails.setId(mBookEventAll.get(0).getBookMarks().get(i).getId());
                                        bookMarkDetails.setCode(mBookEventAll.get(0).getBookMarks().get(i).getCode());
                                        bookMarkDetails.setBookId(mBookEventAll.get(0).getBookMarks().get(i).getBookId());
                                        bookMarkDetails.setPageNumber(mBookEventAll.get(0).getBookMarks().get(i).getPageNumber());
                                        bookMarkDetails.setChapterName(mBookEventAll.get(0).getBookMarks().get(i).getChapterName());
                                        bookMarkDetails.setBookMarkLocation(mBookEventAll.get(0).getBookMarks().get(i).getBookMarkLocation());
                                        bookMarkDetails.setPagePositionInChapter(mBookEventAll.get(0).getBookMarks().get(i).getPagePositionInChapter());
                                        bookMarkDetails.setPagePositionInBook(mBookEventAll.get(0).getBookMarks().get(i).getPagePositionInBook());
                                        bookMarkDetailsList.add(bookMarkDetails);
                                    }
                                }
                            }


                            if (currentPageInformation != null) {
                                new Handler()
                                        .postDelayed(new Runnable() {
                                            public void run() {
                                                getBookmarkStatus();

                                            }
                                        }, 2000);

                            }


                        }
                    } else {

                        if (currentPageInformation != null) {
                            new Handler()
                                    .postDelayed(new Runnable() {
                                        public void run() {
                                            getBookmarkStatus();
                                        }
                                    }, 1000);
                        }

                    }

                }

            }

            @Override
            public void onFailure(Call<FolioBookEventModel> call, Throwable t) {
                if (activity != null) {
                    progress_Bar.setVisibility(View.GONE);

                }
            }
        });


    }

    private void getBookmarkStatus() {

        // Walks the server list until the one-based current page equals a bookmark's page number.
        // For page 42 with numbers "10" and "42", the first entry sets the status false and the
        // second sets it true and stores its id. A non-numeric or null page number makes
        // Integer.parseInt throw.
        if( bookMarkDetailsList!=null && !bookMarkDetailsList.isEmpty() ) {
            for (int i = 0; i < bookMarkDetailsList.size(); i++) {
                if (pageIndexInBook == Integer.parseInt(bookMarkDetailsList.get(i).getPageNumber())) {
                    bookmark_id = bookMarkDetailsList.get(i).getId();
                    bookMarkedStatus = true;
                    changeBookmarkButton(bookMarkedStatus);
                    break;
                }
                else
                {
                    bookMarkedStatus = false;
                    changeBookmarkButton(bookMarkedStatus);
                }
            }
        }
        else
        {
            bookMarkedStatus=false;
            changeBookmarkButton(bookMarkedStatus);
        }
    }


    @Override
    public void onDeleteBookMarkInterface() {

        // After a delete in the bookmark list, the server list is reloaded 3 seconds later, so the
        // button state follows the deletion.
        new Handler()
                .postDelayed(new Runnable() {
                    public void run() {

                        progress_Bar.setVisibility(View.VISIBLE);
                        callReaderLogApiNew(true);
                    }
                }, 3000);

    }

    private void deletBookmarkApi(PageInformation pageInformation) {
        // Deletes by bookmark_id, the id set by the last add or status match.
        callApiForBooKmarkDelete(bookmark_id);
    }

    private void callApiForBooKmarkDelete(String bookmarkId) {

        Call<MDeleteBookMark> call = SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).deleteBookmark(bookmarkId);

        call.enqueue(new Callback<MDeleteBookMark>() {
            @Override
            public void onResponse(Call<MDeleteBookMark> call, Response<MDeleteBookMark> response) {
                if (activity != null) {

                    if (response.code() == 200 && response.body() != null) {
                        // On success the button returns to unmarked and the server list is
                        // refreshed after one second.
                        if (response.body().getSuccess()) {
                            SampleBookReaderActivity.this.bookMarkedStatus = false;
                            changeBookmarkButton(bookMarkedStatus);


                            Toast.makeText(activity, "Bookmark deleted successfully.", Toast.LENGTH_SHORT).show();
                            new Handler()
                                    .postDelayed(new Runnable() {
                                        public void run() {
                                            progress_Bar.setVisibility(View.VISIBLE);
                                            callReaderLogApiNew(false);
                                        }
                                    }, 1000);

                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<MDeleteBookMark> call, Throwable t) {
            }
        });


    }


    private void callApiForFinishedChaptersAPI(int bookCode, int chapterIndex) {
        // Sent on every chapter load, including chapters visited again.
        Call<FinishedChapters> call = SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).sendChapterFinish(bookCode, chapterIndex);

        call.enqueue(new Callback<FinishedChapters>() {
            @Override
            public void onResponse(Call<FinishedChapters> call, Response<FinishedChapters> response) {

                if (activity != null) {

                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<FinishedChapters> call, Throwable t) {
            }
        });

    }

    String font_File_Name;


    private void callAllHighlightsWithBooKCode() {

        // The fetch starts 3 seconds after opening. The list is replaced with an empty one right
        // after the call is queued, and the background task overwrites it when the answer comes.
        new Handler()
                .postDelayed(new Runnable() {
                    public void run() {
                        callAllHighLights(str_token);
                        notesListModelClasses = new ArrayList<>();
                    }
                }, 3000);


    }


    private void callAllHighLights(String token) {

        Call<NotesListModelClass> call = SkyReaderHttpRef.ApiCall.folioReaderHttpref(token).getAllUserNotes();

        call.enqueue(new Callback<NotesListModelClass>() {
            @Override
            public void onResponse(Call<NotesListModelClass> call, Response<NotesListModelClass> response) {

                if (activity != null) {

                    if (response.isSuccessful()) {
                        // The database inserts run on a background thread, so a long note list
                        // does not block the UI; onPostExecute does nothing beyond the base call.
                        new AsyncTask<Void, Void, Boolean>() {
                            @Override
                            protected Boolean doInBackground(Void... voids) {
                                notesListModelClasses = response.body().getNotes();

                                return saveNotesIntoBD(notesListModelClasses);
                            }

                            @Override
                            protected void onPostExecute(Boolean aBoolean) {

                                if (aBoolean != null && aBoolean) {
                                    super.onPostExecute(aBoolean);
                                }

                            }
                        }.execute();
                    }


                }

            }

            @Override
            public void onFailure(Call<NotesListModelClass> call, Throwable t) {
            }
        });

    }

    private boolean saveNotesIntoBD(List<NotesListModelClass.Note> notesDatumListOfflineClass) {

        // Copies each server note into a Highlight and inserts it. A note counts as a note only
        // when its text is non-empty, and both style and pageIndex receive the server id. A null
        // list inserts nothing and still returns true.
        if (notesDatumListOfflineClass != null) {

            for (int i = 0; i < notesDatumListOfflineClass.size(); i++) {

                Highlight h = new Highlight();
                h.bookCode = notesDatumListOfflineClass.get(i).getBookId();
                h.code = notesDatumListOfflineClass.get(i).getCode();
                h.chapterIndex = notesDatumListOfflineClass.get(i).getChapterIndex();
                h.startIndex = notesDatumListOfflineClass.get(i).getStartIndex();
                h.startOffset = notesDatumListOfflineClass.get(i).getStartOffset();
                h.endIndex = notesDatumListOfflineClass.get(i).getEndIndex();
                h.endOffset = notesDatumListOfflineClass.get(i).getEndOffset();
                h.endOffset = notesDatumListOfflineClass.get(i).getEndOffset();
                h.color = notesDatumListOfflineClass.get(i).getColor();
                h.text = notesDatumListOfflineClass.get(i).getContent();
                h.note = notesDatumListOfflineClass.get(i).getNote();
                h.isNote = h.note != null && h.note.length() != 0;
                h.style = notesDatumListOfflineClass.get(i).getId();
                h.pageIndex = notesDatumListOfflineClass.get(i).getId();
                sd.insertHighlight(h);

            }

        }


        return true;
    }


    /**
     * Set when a load error is reported; the next onPause consumes it to send "completed" instead
     * of "close".
     */
    boolean isCorupted;
    Integer UserID = 0;

    @Override
    protected void onStart() {
        super.onStart();

        // Permissions are checked on every start, so a permission revoked while the activity was
        // stopped is requested again.
        processSystemPermissions();
    }


    private void processSystemPermissions() {
        // From Android M on, both storage permissions are requested together when either is
        // missing; onRequestPermissionsResult closes the reader unless both end up granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the reader deletes every local highlight; the next open loads the notes again
        // from the server through callAllHighlightsWithBooKCode.
        if (isBoxesShown) {
            hideBoxes();
        } else {
            deleteHighlightTable();
            super.onBackPressed();
        }


    }

    private void deleteHighlightTable() {
        sd.deleteAllHighlights();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                try {
                    // Any exception during the check is swallowed, which leaves the reader open.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        if (activity != null) {

                            Toast.makeText(this, "All permission granted", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        if (activity != null) {
                            Toast.makeText(this, "All permissions are Mandatory.", Toast.LENGTH_SHORT).show();

                        }
                        finish();
                    }
                } catch (Exception e) {
                }
                break;
        }
    }


    private void startUserInsights() {
        // Opens an insights session for this book; the returned id is kept in update_id for
        // stopUserInsights.
        session = "Start";

        // time stamp, formatted and parsed back with the same pattern
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateString = format1.format(new Date());

        Date date;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        Call<UserInsightsModel> call = SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).sendInsights(sdf.format(date), session, String.valueOf(bookCode), 0);
        call.enqueue(new Callback<UserInsightsModel>() {
            @Override
            public void onResponse(Call<UserInsightsModel> call, Response<UserInsightsModel> response) {

                if (activity != null) {

                    if (response.code() == 200 && response.body() != null) {

                        if (response.body().getSuccess()) {
                            userInsightsModel = response.body();
                            update_id = userInsightsModel.getData().getId();

                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<UserInsightsModel> call, Throwable t) {
            }
        });

    }

    private void stopUserInsights(String update_id) {
        // Closes the session opened by startUserInsights with the number of page moves counted
        // since the last onResume.
        session = "Start";

        // time stamp, formatted and parsed back with the same pattern
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateString = format1.format(new Date());

        Date date;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        Call<UserInsightsModel> call = SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).updateInsights(update_id, sdf.format(date), ConstantVariable.pageCount);
        call.enqueue(new Callback<UserInsightsModel>() {
            @Override
            public void onResponse(Call<UserInsightsModel> call, Response<UserInsightsModel> response) {

                if (activity != null) {

                    if (response.code() == 200 && response.body() != null) {

                        if (response.body().getSuccess()) {
                            userInsightsModel = response.body();

                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<UserInsightsModel> call, Throwable t) {
            }
        });

    }


    public static void makeFullscreen(Activity activity) {
        // From KitKat on, sticky immersive mode hides the status and navigation bars and lets them
        // come back only briefly on a swipe. Versions from Honeycomb up to before KitKat only dim
        // the bars.
        final Window window = activity.getWindow();

        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        int uiVisibility = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            window.getDecorView().setSystemUiVisibility(uiVisibility);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            uiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
            window.getDecorView().setSystemUiVisibility(uiVisibility);
        }
    }

    /**
     * Logs the start and end index and offset of a highlight under the given callback name.
     */
    void dumpHighlight(String func, Highlight highlight) {
        Log.w("SKYEPUB", func + " " + highlight.startIndex + " " + highlight.startOffset + " " + highlight.endIndex + " " + highlight.endOffset);
    }

    public void showIndicator() {
        progress_Bar.setVisibility(View.VISIBLE);
    }

    public void hideIndicator() {
        // Returns quietly when called before the spinner is bound.
        if (progress_Bar == null) return;

        progress_Bar.setVisibility(View.INVISIBLE);
        progress_Bar.setVisibility(View.GONE);
    }

    private void makeIndicator() {
        hideIndicator();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    private void checktheme(String fontName) {
        // Relies on makeFontBox giving each button the id 5100 plus its font index. Every button
        // turns black, and the one for this font turns orange; for example, index 2 is id 5102.
        int fontIndex = getFontIndex(fontName);

        for (int k = 0; k < fontLinearLayout.getChildCount(); k++) {
            Button btn = (Button) fontLinearLayout.getChildAt(k);
            btn.setTextColor(ContextCompat.getColor(activity, R.color.black));
        }
        for (int k = 0; k < fontLinearLayout.getChildCount(); k++) {
            Button btn = (Button) fontLinearLayout.getChildAt(k);
            if (btn.getId() == fontIndex + 5100) btn.setTextColor(ContextCompat.getColor(activity, R.color.orange));
        }
    }

    private void makeFonts() {
        // Each add at index 0 goes to the front, so the four built-in entries end up in reverse
        // order of the calls: Book Fonts, Sans Serif, Serif, Monospace. The copied custom fonts
        // follow them.
        fonts.clear();

        fonts.add(0, new CustomFont("Monospace", ""));
        fonts.add(0, new CustomFont("Serif", ""));
        fonts.add(0, new CustomFont("Sans Serif", ""));
        fonts.add(0, new CustomFont("Book Fonts", ""));

        for (int i = 0; i < st.customFonts.size(); i++) {
            fonts.add(st.customFonts.get(i));
        }
    }


    public CustomFont getCustomFont(int position) {
        // Clamps the position into the list, so -3 gives the first font and 100 the last. With an
        // empty list the clamp yields -1 and get throws.
        if (position < 0) position = 0;
        if (position > fonts.size() - 1) position = fonts.size() - 1;

        return fonts.get(position);
    }

    public int getFontIndex(String fontName) {
        // Matches case-insensitively on the full name; an unknown name returns 0, the same index
        // as the first entry.
        int result = 0;

        for (int i = 0; i < fonts.size(); i++) {
            CustomFont cf = fonts.get(i);
            if (cf.getFullName().equalsIgnoreCase(fontName)) {
                result = i;
                break;
            }
        }
        return result;
    }

    private void checkSettings() {
    }

    private void applyThemeToFontBox() {
        // The box is black, except after initialization with night mode on, when it turns white.
        fontBox.setBoxColor(activity.getResources().getColor(R.color.black));
        fontBox.setBorderColor(activity.getResources().getColor(R.color.black));
        if (!isInitialized) {
            fontBox.setBoxColor(activity.getResources().getColor(R.color.black));
            fontBox.setBorderColor(activity.getResources().getColor(R.color.black));
        } else {
            if (!Constants.isNightMode) {
                fontBox.setBoxColor(activity.getResources().getColor(R.color.black));
                fontBox.setBorderColor(activity.getResources().getColor(R.color.black));
            } else {
                fontBox.setBoxColor(activity.getResources().getColor(R.color.white));
                fontBox.setBorderColor(activity.getResources().getColor(R.color.white));
            }
        }
    }

    private void makeFontBox() {
        fontBox = new SkyBox(this);
        fontBox.setId(600);

        fontBox.setArrowDirection(false);
        fontBox.setArrowHeight(dpToPx(15));
        fontBox.setElevation(10);


        ConstraintLayout cl = (ConstraintLayout) LayoutInflater.from(this).
                inflate(R.layout.fontbox_book, this.view, false);
        cl.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));

        fontBox.contentView.addView(cl);
        this.view.addView(fontBox);

        fontBox.setBoxColor(activity.getResources().getColor(R.color.white));
        fontBox.setBorderColor(activity.getResources().getColor(R.color.white));

        setSize(fontBox, dpToPx(300), dpToPx(336));

        hideFontBox();


        ScrollView sv = (ScrollView) cl.findViewById(R.id.fontScrollView_fontBox);
        fontLinearLayout = (LinearLayout) cl.findViewById(R.id.fontLinearLayout_fontBox);


        // Entries with no font file name get a bold system typeface from getTypeface. Others load
        // from the assets fonts folder, where a missing file makes createFromAsset throw.
        for (int i = 0; i < fonts.size(); i++) {
            CustomFont cf = fonts.get(i);

            Button btn = new Button(this);
            btn.setText(cf.fontFaceName);
            btn.setTextSize(16f);

            Typeface typeFace;
            if (cf.fontFileName == null || cf.fontFileName.isEmpty()) {
                typeFace = getTypeface(cf.fontFaceName, Typeface.BOLD);
            } else {
                typeFace = Typeface.createFromAsset(getAssets(), "fonts/" + cf.fontFileName);
            }

            if (typeFace != null) btn.setTypeface(typeFace);

            // The id offset lets checktheme find the button for a font index.
            btn.setId(5100 + i);

            btn.setBackgroundColor(Color.TRANSPARENT);
            fontLinearLayout.addView(btn);


            btn.setOnClickListener(clickListener);

        }
    }

    private void hideFontBox() {
        fontBox.setVisibility(View.INVISIBLE);
        fontBox.setVisibility(View.GONE);

        isBoxesShown = false;
        hideBaseButton();
    }

    LinearLayout fontLinearLayout;

    public void onCustomFontClicked(View view) {
        // Phones and tablets get the same placement. In portrait the 300 dp box is centred 60 dp
        // from the top, so at width 1080 and density 3 it starts at (1080 − 900) / 2 = 90 px. In
        // landscape it is right-aligned with an 18 dp margin and no arrow.
        showBaseButton();

        fontBox.setArrowHeight(dpToPx(15));

        int left;
        int top;

        if (isTablet() == false) {
            if (isPortrait()) {
                left = (getWidth() - dpToPx(300)) / 2;
                top = dpToPx(60);
            } else {
                left = getWidth() - dpToPx(318);
                top = dpToPx(18);
                fontBox.setArrowHeight(dpToPx(0));
            }
        } else {
            if (isPortrait()) {
                left = (getWidth() - dpToPx(300)) / 2;
                top = dpToPx(60);
            } else {
                left = getWidth() - dpToPx(318);
                top = dpToPx(18);
                fontBox.setArrowHeight(dpToPx(0));
            }
        }


        fontBox.setVisibility(View.VISIBLE);
        setPosition(fontBox, left, top);
        fontBox.setArrowPosition(dpToPx(260));


        applyThemeToFontBox();

        checkSettings();
    }

    public Typeface getTypeface(String fontName, int fontStyle) {

        // Checks run in order, so "Sans Serif", which contains both "sans" and "serif", gets
        // SANS_SERIF. "Serif" gets SERIF, "Book Fonts" the default and "Monospace" MONOSPACE; a
        // name matching nothing returns null.
        if (fontName.toLowerCase().contains("book")) {
            return Typeface.create(Typeface.DEFAULT, fontStyle);
        } else if (fontName.toLowerCase().contains("default")) {
            return Typeface.create(Typeface.DEFAULT, fontStyle);
        } else if (fontName.toLowerCase().contains("mono")) {
            return Typeface.create(Typeface.MONOSPACE, fontStyle);
        } else if (fontName.toLowerCase().contains("sans")) {
            return Typeface.create(Typeface.SANS_SERIF, fontStyle);
        } else if (fontName.toLowerCase().contains("serif")) {
            return Typeface.create(Typeface.SERIF, fontStyle);
        }

        return null;
    }

    public boolean isTablet() {
        // Large and extra-large screen layouts count as tablets.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    void hideBaseButton() {
        // Ends GONE, so the button no longer blocks taps on the page.
        baseButton.setVisibility(View.VISIBLE);
        baseButton.setVisibility(View.GONE);
    }

    private void hideNoteBox() {
        // An open note box is saved before it is hidden, so closing the box by any route keeps the
        // typed note.
        if (currentHighlight != null && noteEditText != null) {
            if (noteBox.getVisibility() == View.VISIBLE) {
                saveNoteBox();
            }
        }

        noteBox.setVisibility(View.INVISIBLE);
        noteBox.setVisibility(View.GONE);

        dismissKeyboard();
        noteEditText.clearFocus();


        isBoxesShown = false;
        hideBaseButton();
    }

    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(noteEditText.getWindowToken(), 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        makeFullScreen();
    }

    private void makeFullScreen() {
        makeFullscreen(this);
    }

    private void hideColorBox() {
        colorBox.setVisibility(View.INVISIBLE);
        colorBox.setVisibility(View.GONE);

        isBoxesShown = false;
        hideBaseButton();
    }

    private void hideHighlightBox() {
        highlightBox.setVisibility(View.INVISIBLE);
        highlightBox.setVisibility(View.GONE);

        isBoxesShown = false;
        hideBaseButton();
    }

    private void hideMenuBox() {
        menuBox.setVisibility(View.INVISIBLE);
        menuBox.setVisibility(View.GONE);
    }


    private void saveNoteBox() {

        // Saves only when a highlight is current and the note box is visible.
        if (currentHighlight == null) return;
        if (noteEditText == null) return;

        if (noteBox.getVisibility() != View.VISIBLE) return;

        String note = noteEditText.getText().toString();

        // An empty note is stored with isNote false.
        boolean isNote = note == null || note.length() == 0 ? false : true;
        currentHighlight.isNote = isNote;
        currentHighlight.note = note;
        currentHighlight.style = 27;

        // A highlight with color 0 takes the current palette color before the note goes to the
        // control.
        if (currentHighlight.color == 0) {
            currentHighlight.color = currentColor;
        }

        rv.changeHighlightNote(currentHighlight, note);
    }

    private void hidePaginationProcess() {

        // Restores the page-based scale that changeSeekBarWhilePagination replaced with 0 to 100.
        if (rv.isGlobalPagination()) {
            seekBar.setMax(rv.getNumberOfPagesInBook() - 1);
            seekBar.setProgress(rv.getPageIndexInBook());
        }
    }

    public void changeSeekBarWhilePagination(int rate) {
        // The bar switches to a 0 to 100 scale only while paginating.
        if (!rv.isPaging()) return;

        seekBar.setMax(100);
        seekBar.setProgress(rate);
    }

    private void triggerEmailAPI(int code, int level, String message) {
        // Hides the book and all header controls, shows the error message, and sends the error
        // code and message together with the user id; the flag makes the next onPause report
        // "completed".
        isCorupted = true;

        if (skyepubView != null) {
            skyepubView.setVisibility(View.GONE);
        }
        if (titleLabel != null) {
            titleLabel.setVisibility(View.GONE);
        }
        if (fontButton != null) {
            fontButton.setVisibility(View.GONE);
        }
        if (listButton_Book != null) {
            listButton_Book.setVisibility(View.GONE);
        }
        if (bookmarkButton_Book != null) {
            bookmarkButton_Book.setVisibility(View.GONE);
        }
        if (error_message != null) {
            error_message.setVisibility(View.VISIBLE);
        }

        Call<CoruptedEpubModel> call = SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).sendMailForCoruptedEpub(UserID, bookCode, String.valueOf(code), "android", message);

        call.enqueue(new Callback<CoruptedEpubModel>() {
            @Override
            public void onResponse(Call<CoruptedEpubModel> call, Response<CoruptedEpubModel> response) {

                if (activity != null) {

                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<CoruptedEpubModel> call, Throwable t) {
            }
        });
    }

    class PageMovedDelegate implements PageMovedListener {


        @Override
        public void onPageMoved(PageInformation pageInformation) {
            book_complete.setVisibility(View.GONE);
            ConstantVariable.isCompleted = false;

            processPageMoved(pageInformation);

            ConstantVariable.pageCount++;

            bookMarkedStatus = false;

            // time stamp, formatted and parsed back with the same pattern
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String dateString = format1.format(new Date());

            Date date;
            try {
                date = sdf.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
                date = null;
            }

            // The control's index is zero-based; adding one gives the page number compared with
            // bookmarks and sample limits.
            pageIndexInBook = pageInformation.pageIndexInBook + 1;
            indexInBook = pageInformation.pageIndexInBook;
            chapterIndex = pageInformation.chapterIndex;
            numberOfPagesInBook = pageInformation.numberOfPagesInBook;
            pagePositionInBook = pageInformation.pagePositionInBook;
            page_Position_InBook = pageInformation.pagePositionInBook;
            wordsRead = pageInformation.pageIndexInBook + 1;

            ActionReading(bookCode, pagePositionInBook, wordsRead, pageInformation.pageIndexInBook, sdf.format(date),
                    "reading", pageInformation.chapterIndex, pageInformation.numberOfPagesInBook, bookType,
                    title);

            getBookmarkStatus();
            Log.d(TAG, "onPageMoved: pageIndexinBook  " + chapterIndex + "current page No - " + page_Position_InBook + "page index in book - " + pageIndexInBook);

            startSampleReadingFlow();

        }

        @Override
        public void onChapterLoaded(int chapterIndex) {
            debug("onChapterLoaded: ");
            book_complete.setVisibility(View.GONE);
            ConstantVariable.isCompleted = false;
            setChapterName(rv.getChapterTitle(chapterIndex));
            callApiForFinishedChaptersAPI(bookCode, chapterIndex);
        }

        @Override
        public void onFailedToMove(boolean atFirstPage) {
            if (isConnectionAvailable) {
                isConnectionAvailable = false;
                if (atFirstPage) {
                    Toast.makeText(activity, "This is the first page.", Toast.LENGTH_SHORT).show();
                    book_complete.setVisibility(View.GONE);
                    ConstantVariable.isCompleted = false;

                } else {
                    Toast.makeText(activity, "This is the last page.", Toast.LENGTH_SHORT).show();
                    book_complete.setVisibility(View.GONE);
                    ConstantVariable.isCompleted = true;
                }
            } else {
                if (atFirstPage) {
                    book_complete.setVisibility(View.GONE);
                    ConstantVariable.isCompleted = false;
                } else {
                    ConstantVariable.isCompleted = true;

                    openBookReviewPage();
                    updateCloseAPI();
                }
            }

        }
    }

    /**
     * Finishes this reader when the buy page reports that it closed.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("sampleBuyPageClosed".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Both receivers registered in onCreate are removed here.
        super.onDestroy();
        unregisterReceiver(receiver);
        unregisterSkyReceiver();
    }

    private void lockSampleReading() {

        if (lastSamplePagePosition != null) {
            if (lastSamplePagePosition != 0.0) {

                if (pageIndexInBook == lastSamplePage - 1) {
                    secondLastPagePosition = pagePositionInBook;
                }

                if (pagePositionInBook >= lastSamplePagePosition) {
                    sampleBookCompleteLog();
                    Intent bookReactionIntent = null;


                    try {
                        bookReactionIntent = new Intent(SampleBookReaderActivity.this, Class.forName("com.brilania.ui.BookInfoSections.SampleCompleteActivity"));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                    if (bookReactionIntent != null) {
                        bookReactionIntent.putExtra("BOOK_ID", bookCode);
                    }

                    // Set before starting the screen, so that onResume moves the reader back
                    // inside the sample when it returns.
                    buyNowPageShown = true;
                    startActivity(bookReactionIntent);
                }
            }
        } else if (lastSamplePage != null) {
            if (pageIndexInBook == lastSamplePage - 1) {
                secondLastPagePosition = pagePositionInBook;

            }
            if (pageIndexInBook >= lastSamplePage) {
                lastSamplePagePosition = pagePositionInBook;
                sampleBookCompleteLog();
                Intent bookReactionIntent = null;


                try {
                    bookReactionIntent = new Intent(SampleBookReaderActivity.this, Class.forName("com.brilania.ui.BookInfoSections.SampleCompleteActivity"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                if (bookReactionIntent != null) {
                    bookReactionIntent.putExtra("BOOK_ID", bookCode);
                }

                buyNowPageShown = true;
                startActivity(bookReactionIntent);
            }
        }
    }

    /**
     * Set when the chapter-six wait finishes, so the next page move can settle the start page in
     * startSampleReadingFlow.
     */
    private Boolean chapterSixReachedCase = false;
    /**
     * One-based page at which the sample ends, from the launch extra or from
     * setSampleReadingBlock.
     */
    private Integer lastSamplePage = null;
    /**
     * A value of 2 makes the sample start at page 1 instead of the page where chapter index 6 was
     * reached.
     */
    private Integer writtenType = 1;
    private String lastReadPage;
    private Double lastSamplePagePosition = null;
    /**
     * Page number recorded when chapter index 6 is reached; it is the start page of the sample
     * block for books whose written type is not 2.
     */
    private Integer pageNumberOnChapterSix = null;
    private Integer chapterSixCaseCount = 0;
    /**
     * Total page count used for the last sample block; a different total later triggers a
     * recalculation.
     */
    private Integer numberOfPageWhenSamplePagesCalculated = null;
    private Boolean sampleReadingDataCollected = false;
    /**
     * Keeps the 60 second wait in checkIfDefaultScreenOver to a single scheduling.
     */
    private Integer pagingCount = 0;
    /**
     * While true, the normal-state callback leaves the spinner visible.
     */
    private Boolean isPaginatingState = false;
    private Boolean buyNowPageShown = false;
    /**
     * Set when the sample block could not be computed because the page total was still 0, so it is
     * retried once a total is known.
     */
    private Boolean totalPageInBookWasZero = false;

    private Boolean checkIfDefaultScreenOver() {
        // Acts only at chapter index 6, and then returns true. If pagination is still running, the
        // first visit shows the spinner and a toast, disables swiping and tap navigation, and
        // records the page after 60 seconds; otherwise it records the current page at once.
        if (chapterIndex == 6) {
            try {
                if (rv.isPaging()) {
                    isPaginatingState = true;
                    if (pagingCount < 1) {
                        showIndicator();
                        Toast.makeText(this, "Sit tight, while we bring the sample to you!!", Toast.LENGTH_LONG).show();
                        rv.setNavigationAreaEnabled(false);
                        rv.setSwipeEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chapterSixReachedCase = true;
                                isPaginatingState = false;
                                hideIndicator();
                                rv.setNavigationAreaEnabled(true);
                                rv.setSwipeEnabled(true);
                                pageNumberOnChapterSix = pageIndexInBook;
                                sampleReadingDataCollected = true;

                            }
                        }, 60000);
                        pagingCount = pagingCount + 1;
                    }
                } else {
                    chapterSixReachedCase = false;
                    hideIndicator();
                    rv.setNavigationAreaEnabled(true);
                    rv.setSwipeEnabled(true);
                    pageNumberOnChapterSix = pageIndexInBook;
                    sampleReadingDataCollected = true;
                }
            } catch (Exception e) {
                chapterSixReachedCase = false;
                hideIndicator();
                rv.setNavigationAreaEnabled(true);
                rv.setSwipeEnabled(true);
                pageNumberOnChapterSix = pageIndexInBook;
                sampleReadingDataCollected = true;
                isPaginatingState = false;
            }
            return true;
        } else {
            return false;
        }
    }


    private void setSampleReadingBlock(int fromPage, int toPage) {

        // The sample is the start page plus a tenth of the remaining pages: from page 12 in a
        // 300-page book, 12 + (int)(288 × 0.1) + 1 = 12 + 28 + 1 = 41.
        lastSamplePage = fromPage + (int) ((toPage - fromPage) * 0.1) + 1; //add +1 to set it to (n+1)th page.
        totalPageInBookWasZero = false;
        numberOfPageWhenSamplePagesCalculated = toPage;

    }

    private void startSampleReadingFlow() {

        if (chapterSixReachedCase && pageNumberOnChapterSix != null) {
            // When the wait recorded page 1, the first later page move takes the previous page as
            // the start instead. Later moves in the same case use a block starting at page 1.
            if (pageNumberOnChapterSix == 1) {
                if (numberOfPagesInBook != 0) {
                    if (chapterSixCaseCount < 1) {
                        chapterSixCaseCount = chapterSixCaseCount + 1;
                        if (pageIndexInBook != 1) {
                            pageNumberOnChapterSix = pageIndexInBook - 1;
                            setSampleReadingLogicAccordingToBookType();
                            chapterSixReachedCase = false;
                        }
                    } else {
                        setSampleReadingBlock(1, numberOfPagesInBook);
                    }
                } else {
                    totalPageInBookWasZero = true;
                    chapterSixReachedCase = false;
                }
            } else {
                chapterSixReachedCase = false;
            }
        }
        if (!sampleReadingDataCollected) {
            // Books with written type 2 take the sample from page 1 at once; others wait until
            // chapter index 6 is reached.
            if (writtenType != 2) {
                if (checkIfDefaultScreenOver()) {
                    if (numberOfPagesInBook != 0) {
                        if (pageNumberOnChapterSix != null) {
                            setSampleReadingBlock(pageNumberOnChapterSix, numberOfPagesInBook);
                        }
                    } else {
                        totalPageInBookWasZero = true;
                    }
                }
            } else {
                if (numberOfPagesInBook != 0) {
                    setSampleReadingBlock(1, numberOfPagesInBook);
                } else {
                    totalPageInBookWasZero = true;
                }
            }
        }
        if (totalPageInBookWasZero && numberOfPagesInBook != 0) {
            setSampleReadingLogicAccordingToBookType();
        }
        // The Integer unboxes here, so this compares page counts: a block computed with 120 pages
        // is redone once the page total reads 300.
        if (numberOfPageWhenSamplePagesCalculated != null && numberOfPageWhenSamplePagesCalculated != numberOfPagesInBook) {
            setSampleReadingLogicAccordingToBookType();
        }
        lockSampleReading();
    }

    private void setSampleReadingLogicAccordingToBookType() {
        // Written type 2 starts the block at page 1. Other types start it at the recorded
        // chapter-six page and do nothing until that page is known.
        if (writtenType == 2) {
            setSampleReadingBlock(1, numberOfPagesInBook);
        } else if (pageNumberOnChapterSix != null) {
            setSampleReadingBlock(pageNumberOnChapterSix, numberOfPagesInBook);
        }
    }

    private void sampleBookCompleteLog() {
        // time stamp, formatted and parsed back with the same pattern
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateString = format1.format(new Date());

        Date date;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        FolioBookEvent.Datum datum = new FolioBookEvent.Datum(String.valueOf(bookCode), String.valueOf(pageIndexInBook), sdf.format(date), String.valueOf(secondLastPagePosition),
                String.valueOf(indexInBook), "completed", String.valueOf(chapterIndex),
                String.valueOf(lastSamplePage),
                String.valueOf(numberOfPagesInBook), String.valueOf(bookType), title);

        if (lastSamplePagePosition != null) {
            datum.setLastSamplePage(String.valueOf(lastSamplePagePosition));
        }
        if (lastSamplePage != null) {
            datum.setPageNumber(String.valueOf(lastSamplePage));
        }
        if (secondLastPagePosition != null) {
            if (pagePositionInBook >= secondLastPagePosition) {
                datum.setBookLocation(String.valueOf(secondLastPagePosition));
            } else {
                datum.setBookLocation(String.valueOf(pagePositionInBook));
            }
        }
        Intent intent = new Intent("com.skyreader.event.SAMPLE_BOOK_COMPLETE");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.skyreader.event.SAMPLE_BOOK_COMPLETE", datum);
        intent.putExtra("com.skyreader.event.SAMPLE_BOOK_COMPLETE", bundle);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
