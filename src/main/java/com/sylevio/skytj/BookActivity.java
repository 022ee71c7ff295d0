/*
 * Runs the book-reading screen. onCreate sets up the window, broadcast receivers, fonts and the
 * stored token, then calls makeBookViewer, which configures a ReflowableControl from the intent
 * extras, adds it to the layout and builds the floating boxes. The control's events arrive in the
 * inner delegate classes. Page moves update the seek bar, page labels, reading broadcasts and
 * bookmark button; text selections and highlight taps open the menu, highlight, color and note
 * boxes; pagination, text and highlight data are read from and written to the DbAdapter. Retrofit
 * calls handle insights, bookmarks, notes, chapter completion and reader logs, and their callbacks
 * write shared fields such as bookMarkedStatus, bookmark_id and bookMarkDetailsList. Lifecycle
 * methods send local open, close and completed events, and a library error broadcast replaces the
 * reader with an error message.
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
import android.graphics.drawable.Drawable;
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
 * Also serves as the bookmark list's listener: onDeleteBookMarkInterface is called after a
 * bookmark is removed there, and it reloads the server bookmark list so the toolbar button matches
 * again.
 */
public class BookActivity extends AppCompatActivity implements BookMarksFragment.OnListFragmentInteractionListener {
    /**
     * Request code passed to requestPermissions in processSystemPermissions;
     * onRequestPermissionsResult only reacts to results carrying this code.
     */
    private static final int REQUEST_PERMISSION = 100;
    ImageButton stopButton, playButton, prevButton, nextButton, rotationButton;
    ImageButton img_font;
    /**
     * The reading control, created in makeBookViewer. Almost every handler, lifecycle method and
     * delegate dereferences it, so none of them may run before makeBookViewer has finished.
     */
    ReflowableControl rv;
    ConstraintLayout skyepubView, view, listBox, mediaBox;
    TextView titleLabel, pageIndexLabel, leftIndexLabel, rightIndexLabel, tv_chapterName, seekLabel, error_message;
    /**
     * Boxed copy of the last page position. It stays null until the first onPageMoved, and onPause
     * uses that null to skip saving a position when no page has been shown yet.
     */
    Double page_Position_InBook;
    /**
     * Position of the current page in the whole book, starting from the POSITION extra and then
     * updated on every page move; it is also the value given to setStartPositionInBook.
     */
    double pagePositionInBook;
    /**
     * Last state reported by StateDelegate, initially NORMAL.
     */
    State currentState = State.NORMAL;
    final String TAG = "ReaderReader";
    /**
     * Decides what a tap and the back key do: while true, a tap on the page or a back press closes
     * the boxes; while false, a tap toggles the toolbar and back leaves the screen.
     */
    boolean isBoxesShown = false;
    boolean isRotationLocked = false;

    Integer bookCode;
    /**
     * Book type from the BOOKTYPE extra; type 3 gets Arial at size 16 in makeBookViewer, and the
     * value is copied into every reading event.
     */
    Integer bookType;
    /**
     * Highlight the boxes act on. It is set by selectionEnded, onHighlightHit and onNoteIconHit
     * and read by the color, trash and note actions, so those actions assume one of the three has
     * already run.
     */
    Highlight currentHighlight;
    /**
     * Frame of the last box placed by moveSkyBox. The parameterless showHighlightBox and
     * showColorBox reuse it so that a follow-up box opens exactly where the previous one was; it
     * is null until moveSkyBox first runs.
     */
    Rect currentBoxFrame;
    Highlights copyhighlights;

    TextView titleLabelInListBox;
    Button highlightButtonInListBox, navPointButtonInListBox, resumeButtonInListBox, bookmarkButtonInListBox;
    SkyBox seekBox;
    EditText noteEditText;
    ProgressBar seekBar, progress_Bar;
    LinearLayout fontLinearLayout;
    ListView bookmarkListView, highlightListView, navPointListView;
    Activity activity;
    String title, fileName;
    boolean isUIShown = true;
    /**
     * Time of the last toolbar toggle, used by toggleUI to drop toggles that come less than a
     * second apart.
     */
    long timeRepainted;
    /**
     * Filled by makeBookViewer; applyTheme and getCurrentTheme only ever read index 1.
     */
    ArrayList<Theme> themes = new ArrayList<Theme>();
    ImageButton listButton_Book, fontButton, custom_Font_Button, bookmarkButton_Book;
    /**
     * Both storage permissions, checked in processSystemPermissions and requested together when
     * either one is missing.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private HashMap<Integer, Integer> chapterInfoHashmap = new HashMap<>();
    private Boolean sampleReadingDataCollected = false;

    SkyUtility st;
    ArrayList<CustomFont> fonts = new ArrayList<CustomFont>();
    SkyBox menuBox, colorBox, highlightBox, fontBox, noteBox;
    /**
     * Starts as the first palette color. A field initializer can call getColorByIndex because that
     * method reads no fields. The value is later replaced by the color of any highlight that is
     * tapped.
     */
    int currentColor = getColorByIndex(0);
    /**
     * Stays 1, so getCurrentTheme returns the second theme added in makeBookViewer; applyThemeToRV
     * compares it with 2 and 3 to choose the initial text color.
     */
    int themeIndex = 1;
    Button noteInMenuButton, highlightInMenuButton;
    /**
     * Closes the screen when a crossClicked broadcast arrives. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("crossClicked".equals(intent.getAction())) {
                finish();
            }
        }
    };
    Button baseButton;
    DbAdapter sd;
    /**
     * A READER_LOG_ISSUE broadcast hides the reader behind the error message. It passes null for
     * the code, so triggerEmailAPI sends no report on this path.
     */
    BroadcastReceiver readerLogIssueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            triggerEmailAPI(null, null, null);
        }
    };

    /**
     * Maps a palette index to a color. Indexes 0 to 3 are used by the four color buttons, and any
     * other index returns the same color as index 3. getIndexByColor is the reverse: for example,
     * getColorByIndex(2) fed back to getIndexByColor gives 2 again.
     */
    private int getColorByIndex(int i) {
        if (i == 0) {
            return Color.argb(255, 238, 230, 142);
        } else if (i == 1) {
            return Color.argb(255, 218, 244, 160);
        } else if (i == 2) {
            return Color.argb(255, 172, 201, 246);
        } else if (i == 3) {
            return Color.argb(255, 249, 182, 214);
        } else
            return Color.argb(255, 249, 182, 214);
    }

    /**
     * Set to true as the last setup step of makeBookViewer. The applyTheme call made during setup
     * therefore takes the initial branch in applyThemeToRV and applyThemeToFontBox, and every
     * later call toggles night mode instead.
     */
    boolean isInitialized = false;

    /**
     * Copied from the CONNECTION extra. A true value hides the bookmark button and selects the
     * toast branch of onFailedToMove; both places reset it to false.
     */
    boolean isConnectionAvailable = false;

    /**
     * Set by triggerEmailAPI. The next onPause sends a completed event instead of close and clears
     * it again, so it affects only one pause.
     */
    boolean isCorupted = false;

    /**
     * Files directory plus the application label as a subfolder name, for example files/MyReader
     * for an app labeled MyReader.
     */
    public String getStorageDirectory() {
        return this.getFilesDir().getAbsolutePath() + "/" + this.getString(this.getApplicationInfo().labelRes);
    }

    public String getApplicationName() {
        return this.getString(this.getApplicationInfo().labelRes);
    }

    /**
     * Returns early when a receiver already exists, so repeated calls register at most one. Only
     * level-1 library errors are acted on; they hide the reader and send the error code and
     * message to the server through triggerEmailAPI.
     */
    private void registerSkyReceiver() {
        if (skyReceiver != null)
            return;
        IntentFilter filter = new IntentFilter();
        //Broadcast Action: called when errors are occurred in the library
        filter.addAction("com.syrevan.epub.SKYERROR");
        skyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as 0, which matches no level and so is ignored.
                int code = intent.getIntExtra("code", 0);
                int level = intent.getIntExtra("level", 0);
                String message = intent.getStringExtra("message");
                if (intent.getAction().equals("com.syrevan.epub.SKYERROR")) {
                    if (level == 1) triggerEmailAPI(code, level, message);
                }
            }
        };
        // Not exported, so only broadcasts from inside this app reach the receiver.
        ContextCompat.registerReceiver(this, skyReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * the catch keeps onDestroy from failing in that case.
     */
    private void unregisterSkyReceiver() {
        try {
            if (skyReceiver != null) {
                unregisterReceiver(skyReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Name of the preferences file where onCreate stores the current night-mode flag.
     */
    public static final String MY_PREFS_NAME = "THEME";
    SharedPreferences.Editor editor;
    UserInsightsModel userInsightsModel;
    String session;
    String update_id;
    SharedPreferences sharedPreferences = null;
    String str_token;

    /**
     * Whether the current page is bookmarked on the server. onPageMoved resets it and
     * getBookmarkStatus recomputes it from bookMarkDetailsList; onBookmarkPressed uses it to
     * choose between adding and deleting.
     */
    boolean bookMarkedStatus = false;
    /**
     * Server id of the current page's bookmark, taken from the add response or from
     * getBookmarkStatus, and passed to the delete request.
     */
    String bookmark_id = null;
    Integer UserID = 0, FontId = 0;
    /**
     * pageIndexInBook is 1-based and indexInBook is 0-based: on the library's page 0, onPageMoved
     * stores 1 and 0. All of these are copied into the open and close events.
     */
    int wordsRead = 0, pageIndexInBook = 0, indexInBook = 0, chapterIndex = 0, numberOfPagesInBook = 0;
    List<NotesListModelClass.Note> notesListModelClasses;

    String font_File_Name;
    RelativeLayout book_complete;
    private BroadcastReceiver skyReceiver = null;

    /**
     * Bookmarks from the server's reader log, rebuilt by each callReaderLogApiNew and compared
     * with the current page in getBookmarkStatus.
     */
    List<BookMarkDetails> bookMarkDetailsList;

    /**
     * The order matters: FLAG_SECURE and requestWindowFeature go before the content is set, st
     * must exist before registerFonts copies fonts through it, and the token must be read from
     * preferences before makeBookViewer starts the network calls that use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A secure window cannot be captured in screenshots or shown on non-secure displays; the
        // flag is set before anything is drawn.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

        view = (ConstraintLayout)ConstraintLayout.inflate(this, R.layout.activity_book, null);

        // requestWindowFeature throws if it is called after content has been added, so it comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(view);
        String appName = this.getApplicationName();
        // Only sets the library's storage directory when none is set yet, so a value chosen
        // earlier in the process is kept.
        if (SkySetting.getStorageDirectory() == null) {
            SkySetting.setStorageDirectory(this.getFilesDir().getAbsolutePath(), appName);
        }


        ContextCompat.registerReceiver(this, receiver, new IntentFilter("crossClicked"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, readerLogIssueReceiver, new IntentFilter("READER_LOG_ISSUE"), ContextCompat.RECEIVER_NOT_EXPORTED);
        sd = new DbAdapter();
        // makeSetup runs before registerFonts, because each registerCustomFont copies a file
        // through st and adds to st.customFonts.
        st = new SkyUtility(this);
        st.makeSetup();
        registerFonts();
        registerSkyReceiver();
        makeFullscreen(this);
        skyepubView = findViewById(R.id.skyepubView);
        book_complete = findViewById(R.id.book_complete);
        error_message = findViewById(R.id.error_message);

        // Stores the current global night-mode flag, so the value at open time is saved in the
        // THEME preferences.
        editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean("isNightMode", Constants.isNightMode);
        editor.apply();

        activity = this;


        if (activity != null) {
            sharedPreferences = activity.getSharedPreferences("Token", MODE_PRIVATE);
        }

        if (sharedPreferences != null) {
            // An empty token or a UserId of 0 is used as-is by the network calls when nothing has
            // been stored.
            str_token = sharedPreferences.getString("mytoken", "");
            UserID = sharedPreferences.getInt("UserId", 0);
            font_File_Name = sharedPreferences.getString("FontFileName", "");
        }

        // Created before makeBookViewer because callReaderLogApiNew, started from there, clears
        // this list straight away.
        bookMarkDetailsList = new ArrayList<>();

        makeBookViewer(str_token);

    }

    /**
     * Order matters: makeFonts appends these after its four built-in entries, and font buttons get
     * ids 5100 plus their index, so AmaticSC ends up at index 4 (id 5104) and Arial at index 5 (id
     * 5105).
     */
    private void registerFonts() {
        registerCustomFont("AmaticSC", "AmaticSC.ttf");
        registerCustomFont("Arial", "Arial.ttf");
        registerCustomFont("Caveat", "Caveat.ttf");
        registerCustomFont("CourierNew", "CourierNew.ttf");
        registerCustomFont("Georgia", "Georgia.ttf");
        registerCustomFont("IndieFlower", "IndieFlower.ttf");
        registerCustomFont("Lobster", "Lobster.ttf");
        registerCustomFont("Pacifico", "Pacifico.ttf");
        registerCustomFont("Playfair", "Playfair.ttf");
        registerCustomFont("RobotoMono", "RobotoMono.ttf");
        registerCustomFont("TimesNewRoman", "TimesNewRoman.ttf");
        registerCustomFont("TrebuchetMS", "TrebuchetMS.ttf");
        registerCustomFont("ViaodaLibre", "ViaodaLibre.ttf");
    }

    /**
     * Copies the asset to the device first and then records the face name together with its file
     * name, which makeFontBox later uses to load the typeface from fonts/.
     */
    private void registerCustomFont(String fontName, String fileName) {
        st.copyFontToDevice(fileName);
        st.customFonts.add(new CustomFont(fontName, fileName));
    }

    /**
     * Needs the launching intent's extras: getExtras returns null when there are none, and the
     * first getString would then throw. All views and boxes that the delegates, hide helpers and
     * theme code touch are created here, and isInitialized is set only after applyTheme has run
     * once.
     */
    public void makeBookViewer(String str_token) {
        makeFonts();
        // Clearing first keeps a second call from adding the five themes again.
        themes.clear();
        themes.add(new Theme("White", Color.BLACK, Color.argb(255, 252, 252, 252), Color.WHITE, Color.argb(255, 198, 198, 200), Color.argb(255, 0, 2, 0), Color.BLACK, Color.BLUE, Color.BLACK, Color.DKGRAY, Color.argb(255, 220, 220, 220), Color.BLUE, Color.BLUE));
        themes.add(new Theme("Brown", Color.BLACK, Color.argb(255, 240, 232, 206), Color.argb(255, 253, 249, 237), Color.argb(255, 219, 212, 199), Color.argb(255, 166, 131, 55), Color.argb(255, 166, 131, 55), Color.BLUE, Color.argb(255, 191, 154, 70), Color.argb(255, 191, 154, 70), Color.argb(255, 219, 212, 199), Color.BLUE, Color.BLUE));
        themes.add(new Theme("Dark", Color.argb(255, 212, 212, 213), Color.argb(255, 91, 91, 93), Color.argb(255, 77, 77, 79), Color.argb(255, 91, 91, 95), Color.argb(255, 238, 238, 238), Color.argb(255, 212, 212, 213), Color.YELLOW, Color.argb(255, 254, 254, 254), Color.argb(255, 254, 254, 254), Color.argb(255, 103, 103, 106), Color.BLUE, Color.BLUE));
        themes.add(new Theme("Black", Color.argb(255, 175, 175, 175), Color.BLACK, Color.argb(255, 44, 44, 46), Color.argb(255, 90, 90, 92), Color.argb(255, 241, 241, 241), Color.argb(255, 169, 169, 169), Color.BLUE, Color.argb(255, 169, 169, 169), Color.argb(255, 254, 254, 254), Color.argb(255, 42, 42, 44), Color.BLUE, Color.BLUE));
        themes.add(new Theme("Fixed", Color.argb(255, 238, 238, 238), Color.argb(255, 71, 71, 73), Color.argb(255, 65, 65, 65), Color.argb(255, 91, 91, 95), Color.argb(255, 241, 241, 241), Color.argb(255, 238, 238, 238238), Color.YELLOW, Color.argb(255, 254, 254, 254), Color.argb(255, 254, 254, 254), Color.argb(255, 103, 103, 106), Color.BLUE, Color.BLUE));


        Bundle bundle = getIntent().getExtras();
        fileName = bundle.getString("BOOKNAME");
        bookCode = bundle.getInt("BOOKCODE");
        title = bundle.getString("TITLE");
        bookType = bundle.getInt("BOOKTYPE");
        // POSITION is a decimal string. When it is null or empty the position stays at its current
        // value (0.0 on a fresh activity); a non-numeric string makes parseDouble throw
        // NumberFormatException.
        String position = bundle.getString("POSITION");
        isConnectionAvailable = bundle.getBoolean("CONNECTION");

        if (position != null && !position.isEmpty()) {
            pagePositionInBook = Double.parseDouble(position);
        }

        callAPIToBookMark(str_token, bookCode);
        // Loads the server bookmarks into bookMarkDetailsList right away, so the bookmark button
        // can be updated once the first page has been reported.
        callReaderLogApiNew(false);

        titleLabel = findViewById(R.id.titleLabel_Book);
        seekBar = findViewById(R.id.book_progress);
        progress_Bar = findViewById(R.id.progress_Bar);
        // MULTIPLY blends the orange color into the spinner's indeterminate drawable.
        progress_Bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        pageIndexLabel = findViewById(R.id.pageIndexLabel_Book);
        leftIndexLabel = findViewById(R.id.leftIndexLabel_Book);
        rightIndexLabel = findViewById(R.id.rightIndexLabel_Book);
        tv_chapterName = findViewById(R.id.tv_chapterName);
        fontButton = findViewById(R.id.fontButton_Book);
        listButton_Book = findViewById(R.id.listButton_Book);
        bookmarkButton_Book = findViewById(R.id.bookmarkButton_Book);
        error_message.setVisibility(View.GONE);

        // The bookmark button is hidden when the CONNECTION extra is true and shown otherwise.
        if (isConnectionAvailable) {
            isConnectionAvailable = false;
            bookmarkButton_Book.setVisibility(View.GONE);
        } else {
            bookmarkButton_Book.setVisibility(View.VISIBLE);
        }

        copyhighlights = new Highlights();

        // Below Honeycomb the control is built with a transparent color from resources; newer
        // versions use the one-argument constructor.
        if ((getOSVersion() >= Build.VERSION_CODES.HONEYCOMB)) {
            rv = new ReflowableControl(this);
        } else {
            rv = new ReflowableControl(this, getResources().getColor(R.color.transparent));
        }
        rv.setId(7777);
        rv.adjustContentWidth(true);
        rv.setSwipeEnabled(true);
        rv.setDrawingHighlightOnFront(true);

        rv.bookCode = bookCode;
        String path = fileName;
        // The book path is set after bookCode and the background size limit.
        rv.setMaxSizeForBackground(1024);
        rv.setBookPath(path);
        rv.setDoublePagedForLandscape(true);

        // Only book type 3 gets an explicit font (Arial from the fonts folder, size 16); all other
        // types pass an empty font name.
        if (bookType == 3)
            rv.setFont("Arial" + "!!!/fonts/" + "Arial.ttf", 16);
        else
            rv.setFontName("");


        // Index 2 of getRealLineSpace gives 165.
        rv.setLineSpacing(getRealLineSpace(2));
        rv.setHorizontalGapRatio(0.3);
        rv.setMarginTopRatio(10);

        // Every listener is attached before the control is added to the layout, so no early page,
        // state, paging or highlight event is missed.
        rv.setPageMovedListener(new PageMovedDelegate());
        rv.setStateListener(new StateDelegate());
        rv.setSelectionListener(new SelectionDelegate());
        rv.setPagingListener(new PagingDelegate());
        rv.setClickListener(new ClickDelegate());
        rv.setScriptListener(new ScriptDelegate());
        rv.setHighlightListener(new HighlightDelegate());
        rv.setScrollMode(false);
        rv.setPagingMode(PagingMode.PAGING_NORMAL);

        // Devices whose model string contains SM-N920 keep the default layer type; all others are
        // switched to a software layer.
        if (Build.MODEL.contains("SM-N920")) {
        } else {
            rv.useSoftwareLayer();
        }

        rv.setFullSearch(false);
        rv.setRawTextRequired(false);

        rv.setContentProvider(new SkyProvider());
        // 0.0 when no POSITION extra was given.
        rv.setStartPositionInBook(pagePositionInBook);
        rv.setGlobalPagination(true);
        rv.setNavigationAreaWidthRatio(0.2f);
        rv.setNavigationAreaEnabled(true);
        rv.setLicenseKey("YOUR_SKYEPUB_LICENSE_KEY");
        rv.setSigilStyleEnabled(true);
        rv.setBookStyleEnabled(true);
        rv.setBookFontEnabled(true);
        rv.setDelayFactor(0.25);

        // A missing transitionType reads as 0 and gives no transition; values other than 0, 1 and
        // 2 leave the control's default.
        int transitionType = bundle.getInt("transitionType");
        if (transitionType == 0) {
            rv.setPageTransition(PageTransition.None);
        } else if (transitionType == 1) {
            rv.setPageTransition(PageTransition.Slide);
        } else if (transitionType == 2) {
            rv.setPageTransition(PageTransition.Curl);
        }

        rv.setCurlQuality(1.0f);
        rv.setCustomDrawHighlight(true);
        rv.setCustomDrawCaret(true);
        rv.setFontUnit("px");
        rv.setFingerTractionForSlide(true);
        rv.setSendingEventsToIFrameEnabled(false);
        rv.setSendingEventsToVideoEnabled(false);
        rv.setSendingEventsToAudioEnabled(true);
        rv.setGlobalOffset(true);
        rv.setExtractText(true);
        rv.setTTSEnabled(true);
        rv.setTTSPitch(1.0f);
        rv.setTTSSpeedRate(1.0f);
        rv.setExternalSynthesizerEnabled(false);
        rv.setAutoStartScan(true);

        if (getOSVersion() < Build.VERSION_CODES.M) {
            rv.setSystemSelectionEnabled(false);
        } else {
            rv.setSystemSelectionEnabled(true);
        }
        rv.setSystemSelectionEnabled(true);
        rv.setForegroundColor(Color.BLACK);
        rv.setSequenceBasedForMediaOverlay(false);
        // Fills the reader container completely.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        rv.setLayoutParams(lp);
        skyepubView.addView(rv);

        // Build order: the spinner is hidden first, and baseButton is added to view before the
        // boxes so they lie above it. The theme is applied after the menu box exists, and the font
        // box is built after makeFonts has filled fonts.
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

        isInitialized = true;

        // The rating screen is looked up by class name at run time and given the book code under
        // BOOK_ID; after starting it, this screen finishes.
        book_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle1 = new Bundle();
                bundle1.putInt("BOOK_ID", bookCode);
                Intent intent = null;
                try {
                    intent = new Intent(BookActivity.this, Class.forName("com.brilania.ui.rating.BookRateAfterRead"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (intent != null)
                    intent.putExtra("BOOK_ID", bookCode);
                startActivity(intent);
                finish();
            }
        });

        // Fetches all of the user's notes three seconds later and stores them as local highlights.
        callAllHighlightsWithBooKCode();
    }

    /**
     * Chooses between adding and deleting from bookMarkedStatus and shows the spinner first; the
     * request callbacks, or the reader-log reload they trigger, hide it again.
     */
    public void onBookmarkPressed(View view) {
        Double position_In_Book = pagePositionInBook;
        if (currentPageInformation != null) {
            if (!bookMarkedStatus){
                progress_Bar.setVisibility(View.VISIBLE);
                callApiForBookMark(currentPageInformation);
            } else {
                progress_Bar.setVisibility(View.VISIBLE);
                deletBookmarkApi(currentPageInformation);
            }
        } else {
            if (position_In_Book != null) {
                if (!bookMarkedStatus){
                    progress_Bar.setVisibility(View.VISIBLE);
                    callApiForBookMark(currentPageInformation);
                } else {
                    progress_Bar.setVisibility(View.VISIBLE);
                    deletBookmarkApi(currentPageInformation);
                }
            }
        }
    }

    /**
     * Width is 70% of the shorter screen side, so a 1080x1920 screen gives 756 pixels; the height
     * is 200dp. The fixed id is needed because setSize and setFrame address the box by id through
     * ConstraintSet.
     */
    private void makeNoteBox() {
        noteBox = new SkyBox(this);
        noteBox.setId(500);
        noteBox.setArrowDirection(true);
        noteBox.setArrowHeight(dpToPx(15));
        noteBox.setElevation(10.0f);

        // Inflated against view for its layout parameters but not attached, then placed inside the
        // box's content view at full size.
        ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.notebox_book, view, false);
        v.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        noteBox.contentView.addView(v);
        view.addView(noteBox);

        int width = (int) (Math.min(getWidth(), getHeight()) * 0.7);

        setSize(noteBox, width, dpToPx(200));
        noteEditText = v.findViewById(R.id.noteEditText_noteBox);
        hideNoteBox();


    }

    /**
     * A 190x56dp box with a 15dp arrow, tinted later with the current highlight color by
     * showColorBox.
     */
    private void makeColorBox() {
        colorBox = new SkyBox(this);
        colorBox.setId(400);
        colorBox.setArrowDirection(true);
        colorBox.setArrowHeight(dpToPx(15));
        colorBox.setElevation(10.0f);
        ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.colorbox_book, view, false);
        v.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        colorBox.contentView.addView(v);
        view.addView(colorBox);

        setSize(colorBox, dpToPx(190), dpToPx(56));
        hideColorBox();
    }

    /**
     * Same size as the color and menu boxes, so all three can take turns at the frame saved in
     * currentBoxFrame.
     */
    private void makeHighlightBox() {
        highlightBox = new SkyBox(this);
        highlightBox.setId(300);
        highlightBox.setArrowDirection(true);
        highlightBox.setArrowHeight(dpToPx(15));
        highlightBox.setElevation(10.0f);
        ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.highlightbox_book, view, false);
        v.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        highlightBox.contentView.addView(v);
        view.addView(highlightBox);

        setSize(highlightBox, dpToPx(190), dpToPx(56));
        hideHighlightBox();
    }

    /**
     * Titles over 20 characters are cut to their first 20 plus "...", so a 25-character title is
     * shown as 23 characters. A null title leaves the label unchanged.
     */
    private void recalcUI() {
        String bookTitle = title;
        if (bookTitle != null) {
            if (bookTitle.length() > 20) {
                String shortTitle = bookTitle.substring(0, 20) + "...";
                titleLabel.setText(shortTitle);
            } else {
                titleLabel.setText(bookTitle);
            }
        }
    }

    /**
     * A transparent full-screen button that sits beneath the boxes: while visible, a tap outside
     * any box lands on it and closes all boxes. It starts invisible.
     */
    private void makeBaseButton() {
        baseButton = new Button(this);
        baseButton.setBackgroundColor(Color.TRANSPARENT);
        baseButton.setId(50);
        baseButton.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        baseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideBoxes();
            }
        });
        view.addView(baseButton);
        baseButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Pins the button to the top-left corner, so with its MATCH_PARENT size it covers the whole
     * screen.
     */
    void showBaseButton() {
        baseButton.setVisibility(View.VISIBLE);
        setPosition(baseButton, 0, 0);
    }

    /**
     * Dark gray with a rounded, black-bordered background; it offers the highlight and note
     * actions for a fresh text selection.
     */
    private void makeMenuBox() {

        menuBox = new SkyBox(this);
        menuBox.setId(200);
        menuBox.setBoxColor(Color.DKGRAY);
        menuBox.setArrowDirection(true);
        menuBox.setArrowHeight(dpToPx(15));
        ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.menubox_book, view, false);
        v.setBackgroundDrawable(createBoxDrawable(dpToPx(5), Color.BLACK, Color.DKGRAY));
        v.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        menuBox.contentView.addView(v);
        view.addView(menuBox);

        setSize(menuBox, dpToPx(190), dpToPx(56));
        hideMenuBox();

        highlightInMenuButton = v.findViewById(R.id.highlightButton_menuBox);
        noteInMenuButton = v.findViewById(R.id.noteButton_menuBox);

    }

    /**
     * Inflated without a parent, unlike the other boxes; it has a taller 25dp arrow and is
     * 300x65dp, and seekLabel inside it is kept for later text updates.
     */
    private void makeSeekBox() {
        seekBox = new SkyBox(this);
        seekBox.setId(100);
        seekBox.setBoxColor(Color.DKGRAY);
        seekBox.setArrowDirection(true);
        seekBox.setArrowHeight(dpToPx(25));
        ConstraintLayout v = (ConstraintLayout) ConstraintLayout.inflate(this, R.layout.seekbox_book, null);
        v.setBackgroundDrawable(createBoxDrawable(dpToPx(5), Color.BLACK, Color.DKGRAY));
        seekLabel = v.findViewById(R.id.seekLabel_seekBox);
        v.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        seekBox.contentView.addView(v);
        view.addView(seekBox);
        setSize(seekBox, dpToPx(300), dpToPx(65));
        hideSeekBox();
    }

    public void hideSeekBox() {
        seekBox.setVisibility(View.INVISIBLE);
        seekBox.setVisibility(View.GONE);
    }


    /**
     * RoundRectShape takes eight radii, an x and a y for each of the four corners, so filling all
     * eight with the same value rounds every corner evenly. Passing no inset and no inner radii
     * gives a solid shape.
     */
    public SkyDrawable createBoxDrawable(int radius, int borderColor, int fillColor) {
        float[] outerR = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        return new SkyDrawable(rr, fillColor, borderColor, 1);
    }

    /**
     * A full-screen overlay holding three list views and their tab buttons, added hidden;
     * onListPressed opens a bottom sheet instead of this overlay.
     */
    private void makeListBox() {
        listBox = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.listbox_book, view, false);
        listBox.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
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
     * Closes every popup box plus the list overlay. The seek and media boxes are not part of this
     * set.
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
     * Constants.isNightMode true means the reader has a white page (see applyThemeToRV), so the
     * empty bookmark icon is tinted black; when false it is tinted white, for the black page.
     */
    public void changeBookmarkButton(boolean isBookMarked) {
        if (isBookMarked) {
            if (!Constants.isNightMode) {
                bookmarkButton_Book.setImageResource(R.drawable.ic_book_mark_already_added);
            } else {
                bookmarkButton_Book.setImageResource(R.drawable.ic_book_mark_already_added_day);
            }
        } else {
            bookmarkButton_Book.setImageResource(R.drawable.ic_add_bookmark_day);
            if (!Constants.isNightMode)
                DrawableCompat.setTint(bookmarkButton_Book.getDrawable(), ContextCompat.getColor(activity, R.color.white));
            else {
                DrawableCompat.setTint(bookmarkButton_Book.getDrawable(), ContextCompat.getColor(activity, R.color.black));
            }
        }
    }

    /**
     * Besides hiding the box, it clears isBoxesShown and removes the full-screen tap catcher.
     */
    private void hideFontBox() {
        fontBox.setVisibility(View.INVISIBLE);
        fontBox.setVisibility(View.GONE);
        isBoxesShown = false;
        hideBaseButton();
    }

    /**
     * mark turns the selection into a highlight in currentColor; the highlight box then opens at
     * the frame where the menu box stood and copies its arrow.
     */
    public void onHighlightInMenuPressed(View v) {
        mark();
        hideMenuBox();
        showHighlightBox();
    }

    /**
     * Uses an empty note, so new highlights start without note text.
     */
    private void mark() {
        rv.markSelection(currentColor, "");
    }

    private void hideColorBox() {
        colorBox.setVisibility(View.INVISIBLE);
        colorBox.setVisibility(View.GONE);
        isBoxesShown = false;
        hideBaseButton();
    }

    /**
     * Opens the color box at the same frame, and showColorBox copies the arrow from the highlight
     * box that was just hidden.
     */
    public void onColorInHighlightBoxPressed(View v) {
        hideHighlightBox();
        showColorBox();
    }

    /**
     * Copies the menu box's arrow geometry because both boxes share currentBoxFrame; this needs
     * moveSkyBox to have run at least once, otherwise currentBoxFrame is null.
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
     * The note is saved before the box is hidden, because saveNoteBox returns without saving when
     * the box is not visible. Closing therefore always commits the typed text.
     */
    private void hideNoteBox() {
        if (currentHighlight != null && noteEditText != null && noteBox.getVisibility() == View.VISIBLE) {
            saveNoteBox();
        }
        noteBox.setVisibility(View.INVISIBLE);
        noteBox.setVisibility(View.GONE);
        dismissKeyboard();
        noteEditText.clearFocus();
        isBoxesShown = false;
        hideBaseButton();
    }

    /**
     * Hides the soft keyboard for the note field, then reapplies the fullscreen flags.
     */
    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(noteEditText.getWindowToken(), 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        makeFullScreen();
    }

    private void makeFullScreen() {
        makeFullscreen(this);
    }

    public int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * An empty text clears isNote, so deleting all text turns a note back into a plain highlight.
     * A highlight whose color is 0 takes currentColor. The note is then passed to the control
     * together with the highlight.
     */
    private void saveNoteBox() {
        if (currentHighlight != null && noteEditText != null) {
            if (noteBox.getVisibility() != View.VISIBLE) return;
            String note = noteEditText.getText().toString();
            boolean isNote = note != null && note.length() != 0;
            currentHighlight.isNote = isNote;
            currentHighlight.note = note;
            currentHighlight.style = 27;
            if (currentHighlight.color == 0) currentHighlight.color = currentColor;
            rv.changeHighlightNote(currentHighlight, note);
        }
    }

    /**
     * API 19 and newer get sticky immersive mode with hidden system bars; API 11 to 18 only dim
     * the bars with low profile; older versions rely on FLAG_FULLSCREEN alone.
     */
    public static void makeFullscreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * The control removes the highlight; the local row is deleted when
     * HighlightDelegate.onHighlightDeleted receives it.
     */
    public void onTrashInHighlightBoxPressed(View v) {
        hideHighlightBox();
        rv.deleteHighlight(currentHighlight);
    }


    /**
     * The note box is not opened while pagination is running.
     */
    public void onNoteInHighlightBoxPressed(View v) {
        hideHighlightBox();
        if (!rv.isPaging()) showNoteBox();
    }

    /**
     * Does nothing without a current highlight. Otherwise the box is placed around the highlight's
     * first and last line rectangles, filled with its note, and tinted with currentColor.
     */
    public void showNoteBox() {
        if (currentHighlight == null) return;
        isBoxesShown = true;
        showBaseButton();
        Rect startRect = rv.getStartRect(currentHighlight);
        Rect endRect = rv.getEndRect(currentHighlight);
        noteEditText.setText(currentHighlight.note);
        noteBox.setBoxColor(currentColor);
        moveSkyBox(noteBox, startRect, endRect);
        noteBox.setVisibility(View.VISIBLE);
    }

    /**
     * Exact match against the four palette colors; any other color gives 0, the same index as the
     * first color.
     */
    int getIndexByColor(int color) {
        int index = 0;
        if (color == Color.argb(255, 238, 230, 142))
            index = 0;
        else if (color == Color.argb(255, 218, 244, 160)) {
            index = 1;
        } else if (color == Color.argb(255, 172, 201, 246)) {
            index = 2;
        } else if (color == Color.argb(255, 249, 182, 214)) {
            index = 3;
        }
        return index;
    }

    /**
     * Opens the box next to a tapped highlight, so currentHighlight must already be set. The box
     * is made visible before moveSkyBox sets its frame, and it takes the highlight's own color.
     */
    private void showHighlightBox(Rect startRect, Rect endRect) {
        showBaseButton();
        highlightBox.setVisibility(View.VISIBLE);
        moveSkyBox(highlightBox, startRect, endRect);
        highlightBox.boxColor = currentHighlight.color;
        isBoxesShown = true;
    }


    /**
     * Prefers a spot above the first line, then below the last line, and falls back to a fixed top
     * 67dp with the arrow pointing down. At density 3, a 570x168 box and startRect.top 500:
     * 500-162 is above 168, so y = 500-168-21 = 311. The frame is stored in currentBoxFrame for
     * follow-up boxes.
     */
    public void moveSkyBox(SkyBox box, Rect startRect, Rect endRect) {
        int topMargin = dpToPx(54);
        int bottomMargin = dpToPx(54);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) box.getLayoutParams();


        int width = layoutParams.width;
        int height = layoutParams.height;
        int arrowX;
        int x;
        int y;
        boolean isArrowDown;
        // There is room above when the space between the top margin and the first line exceeds the
        // box height.
        if (startRect.top - topMargin > height) {
            x = startRect.left + startRect.width() / 2 - width / 2;
            y = startRect.top - height - dpToPx(7);

            arrowX = startRect.left + startRect.width() / 2;
            isArrowDown = true;
        } else if (getHeight() - endRect.bottom - bottomMargin > height) {
            x = endRect.left + endRect.width() / 2 - width / 2;
            y = endRect.bottom + dpToPx(7);

            arrowX = endRect.left + endRect.width() / 2;
            isArrowDown = false;
        } else {
            x = startRect.left + startRect.width() / 2 - width / 2;
            y = dpToPx(67);

            arrowX = startRect.left + startRect.width() / 2;
            isArrowDown = true;
        }

        // Keeps the box between 10% and 90% of the screen width. On a 1080-pixel screen, a
        // 570-wide box at x 665 would end at 1235, past 972, so x becomes 402. The arrow stays at
        // the text center.
        if (x + width > getWidth() * 0.9) {
            x = (int) (getWidth() * 0.9) - width;
        } else if (x < getWidth() * 0.1) {
            x = (int) (getWidth() * 0.1);
        }

        box.setArrowPosition(arrowX, x, width);
        box.setArrowDirection(isArrowDown);
        setFrame(box, x, y, width, height);
        box.invalidate();
        currentBoxFrame = new Rect();
        currentBoxFrame.left = x;
        currentBoxFrame.top = y;
        currentBoxFrame.right = x + width;
        currentBoxFrame.bottom = y + height;
    }


    /**
     * Whole display width in pixels from the display metrics, not the size of any view.
     */
    public int getWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The view must have an id and a ConstraintLayout parent. Its start and top are reconnected to
     * the parent with margins x and y, its size is fixed, and applyTo writes the cloned set back
     * onto the whole parent.
     */
    public void setFrame(View v, int x, int y, int width, int height) {
        ConstraintSet cs = new ConstraintSet();
        ConstraintLayout parent = (ConstraintLayout) v.getParent();
        cs.clone(parent);
        cs.clear(v.getId(), ConstraintSet.START);
        cs.clear(v.getId(), ConstraintSet.TOP);
        cs.constrainWidth(v.getId(), width);
        cs.constrainHeight(v.getId(), height);
        cs.connect(v.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x);
        cs.connect(v.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, y);
        cs.applyTo(parent);
    }

    /**
     * Logs the start and end index and offset of a highlight under the SKYEPUB tag.
     */
    void dumpHighlight(String tag, Highlight h) {
        Log.w("SKYEPUB", tag + " " + h.startIndex + " " + h.startOffset + " " + h.endIndex + " " + h.endOffset);
    }

    public void showIndicator() {
        progress_Bar.setVisibility(View.VISIBLE);
    }

    /**
     * Null-safe because the StateDelegate may report state before progress_Bar has been looked up.
     */
    public void hideIndicator() {
        if (progress_Bar != null) {
            progress_Bar.setVisibility(View.INVISIBLE);
            progress_Bar.setVisibility(View.GONE);
        }
    }

    private void makeIndicator() {
        hideIndicator();
    }

    /**
     * The box is made visible before it is positioned. The base button is not shown here, so a tap
     * on the page reaches ClickDelegate, which closes the boxes.
     */
    public void showMenuBox(Rect startRect, Rect endRect) {
        menuBox.setVisibility(View.VISIBLE);
        moveSkyBox(menuBox, startRect, endRect);
        isBoxesShown = true;
    }

    /**
     * The selection is marked first so that currentHighlight, set by selectionEnded, has a
     * highlight to attach the note to.
     */
    public void onNoteInMenuPressed(View v) {
        mark();
        hideMenuBox();
        if (!rv.isPaging()) showNoteBox();
    }

    public void onShareInHighlightBoxPressed(View v) {
        hideHighlightBox();
    }


    /**
     * Takes over the highlight box's arrow geometry and currentBoxFrame, so it needs
     * showHighlightBox to have been placed first.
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

    /**
     * The four color handlers pass palette indexes 0 to 3; each needs a non-null currentHighlight.
     */
    public void onYellowPressed(View v) {
        int color = getColorByIndex(0);
        changeHighlightColor(currentHighlight, color);
    }

    /**
     * Updates the color on the highlight object before telling the control, then closes the color
     * box.
     */
    private void changeHighlightColor(Highlight h, int color) {
        h.color = color;
        rv.changeHighlightColor(h, h.color);
        hideColorBox();

    }

    public void onGreenPressed(View v) {
        int color = getColorByIndex(1);
        changeHighlightColor(currentHighlight, color);
    }

    public void onBluePressed(View v) {
        int color = getColorByIndex(2);
        changeHighlightColor(currentHighlight, color);
    }

    public void onRedPressed(View v) {
        int color = getColorByIndex(3);
        changeHighlightColor(currentHighlight, color);
    }


    /**
     * Null until the first page move. The bookmark handlers and callReaderLogApiNew use it to tell
     * whether a page has been shown yet.
     */
    PageInformation currentPageInformation;

    /**
     * Marks the control as stopped and ends the insight session with update_id; if the start
     * response has not arrived yet, update_id is still null.
     */
    @Override
    protected void onStop() {
        super.onStop();
        rv.setActivityState(SkyActivityState.Stopped);
        stopUserInsights(update_id);
    }


    /**
     * The Restarted state tells onResume to resync media playback with the visible page.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        rv.setActivityState(SkyActivityState.Restarted);
    }

    /**
     * Resets the page counter that onPageMoved increments and stopUserInsights reports, opens a
     * new insight session, and broadcasts an open event built from the current page fields.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (rv.getActivityState() == SkyActivityState.Restarted) {
            rv.syncMediaToPage();
        }


        rv.setActivityState(SkyActivityState.Resumed);
        ConstantVariable.pageCount = 0;
        startUserInsights();
        Date date = null;
        // The time is formatted, parsed back and formatted again with the same pattern, so the
        // event carries a "yyyy-MM-dd HH:mm:ss" string for the current time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        FolioBookEvent.Datum mBookOpen = new FolioBookEvent.Datum(String.valueOf(bookCode),
                String.valueOf(pageIndexInBook),
                simpleDateFormat.format(date),
                String.valueOf(pagePositionInBook),
                String.valueOf(indexInBook),
                "open",
                String.valueOf(chapterIndex),
                String.valueOf(pageIndexInBook),
                String.valueOf(numberOfPagesInBook),
                String.valueOf(bookType),
                title);
        // Sent through LocalBroadcastManager, so only receivers inside this app get the event.
        Intent intent = new Intent("com.skyreader.event.BOOK_EVENT_OPEN");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.skyreader.event.BOOK_EVENT_OPEN", mBookOpen);
        intent.putExtra("com.skyreader.event.BOOK_EVENT_OPEN", bundle);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

    }

    /**
     * Saves the position locally once a page has been shown, then sends a close event unless the
     * book was finished, in which case updateCloseAPI has already sent close and completed. After
     * an error, the one event sent is completed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (bookCode != null && page_Position_InBook != null) {
            if (sd != null)
                sd.updatePosition(bookCode, pagePositionInBook);
        }
        if (!isRotationLocked && !rv.isPlayingStarted()) {
            processRotationLocked();
        }

        if (!ConstantVariable.isCompleted) {
            String filterCondition = "close";
            if (isCorupted) {
                isCorupted = false;
                filterCondition = "completed";
            }
            Date date = null;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            try {
                date = simpleDateFormat.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            FolioBookEvent.Datum mBookOpen = new FolioBookEvent.Datum(String.valueOf(bookCode),
                    String.valueOf(pageIndexInBook),
                    simpleDateFormat.format(date),
                    String.valueOf(pagePositionInBook),
                    String.valueOf(indexInBook),
                    filterCondition,
                    String.valueOf(chapterIndex),
                    String.valueOf(pageIndexInBook),
                    String.valueOf(numberOfPagesInBook),
                    String.valueOf(bookType),
                    title);

            Intent intent = new Intent("com.skyreader.event.BOOK_EVENT_OPEN");
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.skyreader.event.BOOK_EVENT_OPEN", mBookOpen);
            intent.putExtra("com.skyreader.event.BOOK_EVENT_OPEN", bundle);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
    }

    /**
     * Opens a server-side reading session for this book; a successful response supplies update_id,
     * which onStop needs. A failure is ignored and leaves update_id unchanged.
     */
    private void startUserInsights() {
        session = "Start";
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        Date date = null;
        try {
            date = sdf1.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).sendInsights(
                sdf1.format(date),
                session,
                String.valueOf(bookCode),
                0
        ).enqueue(new Callback<UserInsightsModel>() {
            @Override
            public void onResponse(Call<UserInsightsModel> call, Response<UserInsightsModel> response) {
                if (activity != null) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                userInsightsModel = response.body();
                                update_id = userInsightsModel.getData().getId();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInsightsModel> call, Throwable t) {
                if (activity != null) {

                }
            }
        });
    }

    /**
     * Closes the session identified by updateId, sending the current time and the number of page
     * moves since onResume.
     */
    private void stopUserInsights(String updateId) {
        session = "Start";
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        Date date = null;
        try {
            date = sdf1.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).updateInsights(
                updateId,
                sdf1.format(date),
                ConstantVariable.pageCount
        ).enqueue(new Callback<UserInsightsModel>() {
            @Override
            public void onResponse(Call<UserInsightsModel> call, Response<UserInsightsModel> response) {
                if (activity != null) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                userInsightsModel = response.body();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInsightsModel> call, Throwable t) {
                if (activity != null) {

                }
            }
        });
    }

    /**
     * Picks the marker drawable matching the palette index of the color; unknown colors fall back
     * to the first marker.
     */
    BitmapDrawable getMarkerForColor(int color) {

        int id = R.drawable.markeryellow;
        int index = getIndexByColor(color);
        if (index == 0) {
            id = R.drawable.markeryellow;
        } else if (index == 1) {
            id = R.drawable.markergreen;
        } else if (index == 2) {
            id = R.drawable.markerblue;
        } else if (index == 3) {
            id = R.drawable.markerred;
        } else {
            id = R.drawable.markeryellow;
        }
        return (BitmapDrawable) getResources().getDrawable(id);
    }


    /**
     * Closes the menu box while a selection is being made and reopens it when the selection ends.
     */
    class SelectionDelegate implements SelectionListener {

        /**
         * Counts selectionChanged calls so that only every tenth one is logged.
         */
        int count = 0;

        @Override
        public void selectionStarted(Highlight highlight, Rect rect, Rect rect2) {
            hideMenuBox();
        }

        @Override
        public void selectionChanged(Highlight highlight, Rect rect, Rect rect2) {
            hideMenuBox();
            if (count % 10 == 0) {
                debug(count + " x:" + rect.left + " y:" + rect.top);
            }
            count++;
        }

        public int getOSVersion() {
            return android.os.Build.VERSION.SDK_INT;
        }

        /**
         * The new selection becomes currentHighlight in currentColor, and the menu opens next to
         * it. On API 11 and newer the selected text is also copied to the clipboard.
         */
        @Override
        public void selectionEnded(Highlight highlight, Rect rect, Rect rect2) {
            currentHighlight = highlight;
            currentHighlight.color = currentColor;
            showMenuBox(rect, rect2);
            if (getOSVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                myClipboard.setText(highlight.text);
            }
        }


        @Override
        public void selectionCancelled() {
            hideMenuBox();
        }
    }

    /**
     * Hands the control the pagination and chapter text data kept in DbAdapter so a book is not
     * paginated from scratch each time, and moves the seek bar while paging runs.
     */
    class PagingDelegate implements PagingListener {
        /**
         * Number of getText calls, used only in the log line.
         */
        long gtCount = 0;

        @Override
        public void onScanStarted(int bookCode) {
            debug("Scan process is started");
        }

        @Override
        public void onScanned(ItemRef itemRef) {
            debug("chapter " + itemRef.chapterIndex + " is scanned.");
        }

        @Override
        public void onScanFinished(int bookCode) {
            debug("Scan process is finished");
        }

        @Override
        public void onPagingStarted(int bookCode) {
            debug(String.format("numberOfChaptersToPaging %d", rv.getNumberOfChaptersToPaging()));
            hideBoxes();
        }

        /**
         * Shows progress by chapter: finishing chapter index 4 of 20 gives (4+1)*100/20 = 25. The
         * chapter's paging result is stored for later lookups.
         */
        @Override
        public void onPaged(PagingInformation pagingInformation) {
            debug(String.format("numberOfChaptersToPaging %d", rv.getNumberOfChaptersToPaging()));
            float cp = (float) (pagingInformation.chapterIndex + 1);
            int pos = (int) (cp * 100 / (float) (rv.getNumberOfChapters()));
            changeSeekBarWhilePagination(pos);

            sd.insertPagingInformation(pagingInformation);
        }

        @Override
        public void onPagingFinished(int bookCode) {
            debug(String.format("numberOfChaptersToPaging %d", rv.getNumberOfChaptersToPaging()));
            hidePaginationProcess();
        }

        /**
         * Returns 0 when the chapter has no cached page count.
         */
        @Override
        public int getNumberOfPagesForPagingInformation(PagingInformation pagingInformation) {
            PagingInformation pi = sd.fetchPagingInformation(pagingInformation);
            if (pi == null) {
                return 0;
            }
            return pi.numberOfPagesInChapter;
        }

        /**
         * Updates an existing row only with non-empty text, so an empty extraction never
         * overwrites stored text; a chapter without a row gets a new one, even with empty text.
         */
        @Override
        public void onTextExtracted(int bookCode, int chapterIndex, String textExtracted) {
            ItemRef itemRef = sd.fetchItemRef(bookCode, chapterIndex);
            if (itemRef != null) {
                if (textExtracted != null && !textExtracted.isEmpty()) {
                    itemRef.text = textExtracted;
                    sd.updateItemRef(itemRef);
                }
            } else {
                itemRef = new ItemRef();
                itemRef.bookCode = bookCode;
                itemRef.chapterIndex = chapterIndex;
                itemRef.text = textExtracted;
                sd.insertItemRef(itemRef);
            }
        }

        /**
         * Returns the stored chapter text, or null when the chapter has no row.
         */
        @Override
        public String getText(int bookCode, int chapterIndex) {
            debug("getText is called " + gtCount + " times");
            ItemRef itemRef = sd.fetchItemRef(bookCode, chapterIndex);
            gtCount++;
            if (itemRef != null) return itemRef.text;
            return null;
        }

        @Override
        public ArrayList<PagingInformation> getAnyPagingInformations(int bookCode, int chapterIndex) {
            return sd.fetchPagingInformationsForScan(bookCode, chapterIndex);
        }

        @Override
        public PagingInformation getPagingInformation(PagingInformation pagingInformation) {
            return sd.fetchPagingInformation(pagingInformation);
        }
    }

    /**
     * LOADING and BUSY show the spinner and NORMAL hides it; ROTATING keeps whatever is showing.
     */
    class StateDelegate implements StateListener {
        @Override
        public void onStateChanged(State state) {
            currentState = state;
            if (state == State.LOADING) {
                showIndicator();
            } else if (state == State.ROTATING) {
                // no indicator while rotating
            } else if (state == State.BUSY) {

                showIndicator();
            } else if (state == State.NORMAL) {
                hideIndicator();
            }


        }


    }

    /**
     * A tap on the page first closes any open boxes; only a tap with no boxes open toggles the
     * toolbar.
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
        public boolean ignoreLink(int x, int y, String link) {
            return false;
        }

        @Override
        public void onLinkClicked(int x, int y, String link) {

        }

        @Override
        public void onAudioClicked(int x, int y, String link) {

        }

        @Override
        public void onVideoClicked(int x, int y, String link) {

        }

        @Override
        public void onLinkForLinearNoClicked(int x, int y, String link) {

        }

        @Override
        public void onImageClicked(int x, int y, String link) {

        }

        @Override
        public void onIFrameClicked(int x, int y, String link) {

        }
    }


    /**
     * Once global pagination ends, the seek bar changes from a percent scale to page indexes: 300
     * pages gives a maximum of 299 with progress at the current page.
     */
    private void hidePaginationProcess() {
        if (rv.isGlobalPagination()) {
            seekBar.setMax(rv.getNumberOfPagesInBook() - 1);
            seekBar.setProgress(rv.getPageIndexInBook());
        }
    }

    /**
     * Acts only while paging is still in progress, so a late call cannot overwrite the page-based
     * scale set by hidePaginationProcess.
     */
    public void changeSeekBarWhilePagination(int pos) {
        if (!rv.isPaging()) return;
        seekBar.setMax(100);
        seekBar.setProgress(pos);
    }

    /**
     * Adds no scripts. Chapter 0 gets a rule that centers img.center images, chapter 1 gets an
     * empty style, and every other chapter gets null.
     */
    class ScriptDelegate implements ScriptListener {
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
            }
            return null;
        }
    }

    /**
     * Mirrors each highlight change from the control into DbAdapter, and newly inserted highlights
     * are also posted to the server.
     */
    class HighlightDelegate implements HighlightListener {
        @Override
        public void onHighlightDeleted(Highlight highlight) {
            dumpHighlight("onHighlightDeleted", highlight);
            sd.deleteHighlight(highlight);
        }

        @Override
        public void onHighlightInserted(Highlight highlight) {
            dumpHighlight("onHighlightInserted", highlight);
            sd.insertHighlight(highlight);
            callApiForHighLights(highlight);
        }

        /**
         * The tapped highlight's color becomes currentColor, so the boxes and any later marks use
         * that color.
         */
        @Override
        public void onHighlightHit(Highlight highlight, int x, int y, Rect startRect, Rect endRect) {
            dumpHighlight("onHighlgihtHit", highlight);
            currentHighlight = highlight;
            currentColor = currentHighlight.color;
            showHighlightBox(startRect, endRect);
        }

        /**
         * Local highlights for one chapter of this book; notes fetched from the server become
         * visible this way after saveNotesIntoBD has stored them.
         */
        @Override
        public Highlights getHighlightsForChapter(int chapterIndex) {

            return sd.fetchHighlights(bookCode, chapterIndex);
        }

        @Override
        public void onHighlightUpdated(Highlight highlight) {
            dumpHighlight("onHighlightUpdated", highlight);
            sd.updateHighlight(highlight);
        }

        /**
         * The size argument is not used; the memo drawable for the color's palette index is
         * returned at its own bitmap size.
         */
        @Override
        public Bitmap getNoteIconBitmapForColor(int color, int size) {
            Drawable d = null;
            int index = getIndexByColor(color);

            if (index == 0) {
                d = getResources().getDrawable(R.drawable.yellowmemo);
            } else if (index == 1) {
                d = getResources().getDrawable(R.drawable.greenmemo);
            } else if (index == 2) {
                d = getResources().getDrawable(R.drawable.bluememo);
            } else if (index == 3) {
                d = getResources().getDrawable(R.drawable.redmemo);
            } else {
                d = getResources().getDrawable(R.drawable.yellowmemo);
            }
            BitmapDrawable bd = (BitmapDrawable) d;
            return bd.getBitmap();
        }


        /**
         * Like a page tap, this first closes open boxes; otherwise the tapped highlight and its
         * color become current and the note box opens unless pagination is running.
         */
        @Override
        public void onNoteIconHit(Highlight highlight) {
            if (isBoxesShown) {
                hideBoxes();
            } else {
                currentHighlight = highlight;
                currentColor = currentHighlight.color;
                if (!rv.isPaging()) showNoteBox();
            }
        }

        /**
         * A 12x22dp area starting 10dp from the left; at density 2 that is the rectangle
         * (20,0,44,44).
         */
        @Override
        public Rect getNoteIconRect(int chapterIndex, int length) {
            return new Rect(dpToPx(10), 0, dpToPx(22), dpToPx(22));
        }

        /**
         * Permanent highlights are a translucent fill (alpha 110 of 255) when drawn in front of
         * the text, and a stretched marker bitmap otherwise. Temporary ones draw only a 40-pixel
         * marker strip along the bottom of the rectangle, at alpha 180 in front.
         */
        @Override
        public void onDrawHighlightRect(Canvas canvas, Highlight highlight, Rect rect) {

            Log.w("SKYEPUB", "onDrawHighlightRect is called for Rect " + rect.left + ":" + rect.top + ":" + rect.right + ":" + rect.bottom);
            if (!highlight.isTemporary) {
                if (rv.forceDrawingOnFront) {
                    Paint p = new Paint();
                    p.setColor(highlight.color);
                    p.setStyle(Paint.Style.FILL);
                    p.setAlpha(110);
                    canvas.drawRect(rect, p);
                } else {
                    BitmapDrawable d = getMarkerForColor(highlight.color);
                    d.setBounds(rect);
                    d.draw(canvas);
                }

            } else {
                BitmapDrawable d = getMarkerForColor(highlight.color);
                d.setBounds(new Rect(rect.left, rect.bottom - 40, rect.right, rect.bottom));
                if (rv.forceDrawingOnFront) {
                    d.setAlpha(180);
                }
                d.draw(canvas);

            }
        }

        /**
         * The handle sits on the left edge of the first caret and the right edge of the last one,
         * mirrored for right-to-left text. A line runs 0.7 of the caret height above and below its
         * y, so y 100 with height 40 gives 72 to 128, and each end gets a knob.
         */
        @Override
        public void onDrawCaret(Canvas canvas, Caret caret) {
            if (caret == null) return;
            Paint fillPaint = new Paint();
            fillPaint.setColor(rv.selectorColor);
            fillPaint.setStrokeWidth(2);
            int x = 0;
            if (!rv.isRTL()) {
                if (caret.isFirst) {
                    x = caret.x;
                } else {
                    x = caret.x + caret.width;
                }
            } else {
                if (caret.isFirst) {
                    x = caret.x + caret.width;
                } else {
                    x = caret.x;
                }
            }
            canvas.drawLine(x, caret.y - (caret.height * 0.7f), x, caret.y + (caret.height * 0.7f), fillPaint);
            // Each knob is three stacked circles of radius 7, 6 and 5; the inner color tells the
            // ends apart: red on top for the first caret, red at the bottom for the last.
            fillPaint.setColor(0xffcccccc);
            fillPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, caret.y - (caret.height * 0.7f), 7, fillPaint);
            fillPaint.setColor(0xffffffff);
            fillPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, caret.y - (caret.height * 0.7f), 6, fillPaint);
            if (caret.isFirst) {
                fillPaint.setColor(0xffff0000);
            } else {
                fillPaint.setColor(0xff000000);
            }
            fillPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, caret.y - (caret.height * 0.7f), 5, fillPaint);

            fillPaint.setColor(0xffcccccc);
            fillPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, caret.y + (caret.height * 0.7f), 7, fillPaint);
            fillPaint.setColor(0xffffffff);
            fillPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, caret.y + (caret.height * 0.7f), 6, fillPaint);
            if (caret.isFirst) {
                fillPaint.setColor(0xff000000);
            } else {
                fillPaint.setColor(0xffff0000);
            }
            fillPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, caret.y + (caret.height * 0.7f), 5, fillPaint);

        }

    }

    /**
     * Every page move hides the completion overlay, clears the completed flag, updates the seek
     * bar and labels, broadcasts a reading event and recomputes the bookmark state.
     */
    class PageMovedDelegate implements PageMovedListener {

        @Override
        public void onPageMoved(PageInformation pageInformation) {
            book_complete.setVisibility(View.GONE);
            ConstantVariable.isCompleted = false;
            processPageMoved(pageInformation);

            ConstantVariable.pageCount++;
            // Reset before getBookmarkStatus, so the new page counts as not bookmarked unless it
            // matches a server bookmark.
            bookMarkedStatus = false;

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            Date date = null;
            try {
                date = simpleDateFormat.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Stored 1-based, the same numbering callApiForBookMark posts, so getBookmarkStatus
            // can compare it directly with the server's page numbers.
            pageIndexInBook = pageInformation.pageIndexInBook + 1;
            indexInBook = pageInformation.pageIndexInBook;
            chapterIndex = pageInformation.chapterIndex;
            numberOfPagesInBook = pageInformation.numberOfPagesInBook;
            pagePositionInBook = pageInformation.pagePositionInBook;
            page_Position_InBook = pageInformation.pagePositionInBook;
            // wordsRead gets the same 1-based page number as pageIndexInBook.
            wordsRead = pageInformation.pageIndexInBook + 1;
            ActionReading(bookCode,
                    pagePositionInBook,
                    wordsRead,
                    pageInformation.pageIndexInBook,
                    simpleDateFormat.format(date),
                    "reading",
                    pageInformation.chapterIndex,
                    pageInformation.numberOfPagesInBook,
                    bookType,
                    title);
            getBookmarkStatus();
            Log.d(TAG, "onPageMoved: pageIndexinBook  " + chapterIndex + "current page No - " + page_Position_InBook + "page index in book - " + pageIndexInBook);

        }

        /**
         * A newly loaded chapter hides the completion overlay, shows the chapter title and reports
         * the chapter to the server.
         */
        @Override
        public void onChapterLoaded(int chapterIndex) {
            debug("onChapterLoaded: ");
            book_complete.setVisibility(View.GONE);
            ConstantVariable.isCompleted = false;
            setChapterName(rv.getChapterTitle(chapterIndex));

            callApiForFinishedChaptersAPI(bookCode, chapterIndex);
        }

        /**
         * isFirstPage true means a move before the first page; false means a move past the last one.
         * Without the connection flag, moving past the end marks the book completed, opens the
         * rating screen, and sends the close and completed events.
         */
        @Override
        public void onFailedToMove(boolean isFirstPage) {

            // With the flag set, a toast names the edge and the flag is cleared, so the next
            // failed move takes the other branch.
            if (isConnectionAvailable) {
                isConnectionAvailable = false;
                if (isFirstPage) {
                    Toast.makeText(activity, "This is the first page.", Toast.LENGTH_SHORT).show();
                    book_complete.setVisibility(View.GONE);
                    ConstantVariable.isCompleted = false;
                } else {
                    Toast.makeText(activity, "This is the last page.", Toast.LENGTH_SHORT).show();
                    book_complete.setVisibility(View.GONE);
                    ConstantVariable.isCompleted = true;
                }
            } else {
                if (isFirstPage) {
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
     * Starts the rating screen with the book code but, unlike the overlay's click handler, leaves
     * this screen open.
     */
    private void openBookReviewPage() {
        Bundle bundle1 = new Bundle();
        bundle1.putInt("BOOK_ID", bookCode);
        Intent intent = null;
        try {
            intent = new Intent(BookActivity.this, Class.forName("com.brilania.ui.rating.BookRateAfterRead"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (intent != null)
            intent.putExtra("BOOK_ID", bookCode);
        startActivity(intent);
    }

    /**
     * Sends a BOOK_EVENT_READ broadcast. The 1-based page number is passed in two fields of the
     * event, and the 0-based index in a third.
     */
    private void ActionReading(int bookCode, double pagePositionInBook, int wordsRead, int pageIndexInBook, String dateTime, String filterCondition, int chapterIndex, int pagesInBook, Integer bookType, String bookTitle){
        FolioBookEvent.Datum mBookOpen = new FolioBookEvent.Datum(String.valueOf(bookCode),
                String.valueOf(wordsRead),
                dateTime,
                String.valueOf(pagePositionInBook),
                String.valueOf(pageIndexInBook),
                filterCondition,
                String.valueOf(chapterIndex),
                String.valueOf(wordsRead),
                String.valueOf(pagesInBook),
                String.valueOf(bookType),
                bookTitle);

        Intent intent = new Intent("com.skyreader.event.BOOK_EVENT_READ");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.skyreader.event.BOOK_EVENT_READ", mBookOpen);
        intent.putExtra("com.skyreader.event.BOOK_EVENT_READ", bundle);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /**
     * Sends a close event with only the book code, position, type and title filled in, sets the
     * completed flag so onPause does not send another one, and shows the spinner until
     * bookComplete runs two seconds later.
     */
    private void updateCloseAPI() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        Date date = null;
        try {
            date = sdf1.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        FolioBookEvent.Datum mBookOpen = new FolioBookEvent.Datum(String.valueOf(bookCode),
                String.valueOf(0),
                sdf1.format(date),
                String.valueOf(pagePositionInBook),
                String.valueOf(0),
                "close",
                String.valueOf(0),
                String.valueOf(0),
                String.valueOf(0),
                String.valueOf(bookType),
                title);
        Intent intent = new Intent("com.skyreader.event.BOOK_EVENT_OPEN");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.skyreader.event.BOOK_EVENT_OPEN", mBookOpen);
        intent.putExtra("com.skyreader.event.BOOK_EVENT_OPEN", bundle);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        ConstantVariable.isCompleted = true;

        progress_Bar.setVisibility(View.VISIBLE);
        boolCompleteWithTimer();
    }

    /**
     * A Handler created this way posts to the looper of the calling thread, so bookComplete runs
     * on the same thread after two seconds.
     */
    private void boolCompleteWithTimer(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bookComplete();
            }
        }, 2000);
    }

    /**
     * Sends the completed event with all page fields zeroed and hides the spinner that
     * updateCloseAPI showed.
     */
    private void bookComplete(){
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        Date date = null;
        try {
            date = sdf1.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        FolioBookEvent.Datum mBookOpen = new FolioBookEvent.Datum(String.valueOf(bookCode),
                String.valueOf(0),
                sdf1.format(date),
                String.valueOf(0),
                String.valueOf(0),
                "completed",
                String.valueOf(0),
                String.valueOf(0),
                String.valueOf(0),
                String.valueOf(bookType),
                title);
        Intent intent = new Intent("com.skyreader.event.BOOK_EVENT_OPEN");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.skyreader.event.BOOK_EVENT_OPEN", mBookOpen);
        intent.putExtra("com.skyreader.event.BOOK_EVENT_OPEN", bundle);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        progress_Bar.setVisibility(View.GONE);
    }

    /**
     * Toasts only in the library's debug mode.
     */
    private void showToast(String msg) {
        if (Setting.isDebug()) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void debug(String msg) {
        Log.d("===> ", msg);
    }

    /**
     * Concatenating with "" means a null title is shown as the text "null".
     */
    private void setChapterName(String title) {
        tv_chapterName.setText("" + title);
    }


    /**
     * The title is hidden so the media controls can sit at 90dp by 14dp in the toolbar area.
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
     * Rounds to the nearest pixel: 15dp at density 2.75 is 41.25, which becomes 41.
     */
    private int dpToPx(int i) {
        return Math.round(i * getApplicationContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Same as setFrame without touching width and height, so the size set by setSize is kept.
     */
    public void setPosition(View v, int x, int y) {

        ConstraintSet cs = new ConstraintSet();
        ConstraintLayout parent = (ConstraintLayout) v.getParent();
        cs.clone(parent);
        cs.clear(v.getId(), ConstraintSet.START);
        cs.clear(v.getId(), ConstraintSet.TOP);
        cs.connect(v.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x);
        cs.connect(v.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, y);
        cs.applyTo(parent);
    }

    /**
     * The fixed id is needed for setSize and setPosition, which look the box up by id in a
     * ConstraintSet.
     */
    public void makeMediaBox() {
        mediaBox = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.mediabox_book, view, false);
        mediaBox.setId(21234);
        prevButton = mediaBox.findViewById(R.id.prevButton_mediaBox);
        playButton = mediaBox.findViewById(R.id.playButton_mediaBox);
        stopButton = mediaBox.findViewById(R.id.stopButton_mediaBox);
        nextButton = mediaBox.findViewById(R.id.nextButton_mediaBox);
        view.addView(mediaBox);
        setSize(mediaBox, dpToPx(142), dpToPx(34));
        hideMediaBox();
    }

    /**
     * Brings the title back, undoing showMediaBox.
     */
    public void hideMediaBox() {
        mediaBox.setVisibility(View.INVISIBLE);
        mediaBox.setVisibility(View.GONE);

        titleLabel.setVisibility(View.VISIBLE);
    }

    /**
     * getParent must already be a ConstraintLayout, so every caller adds the view to view before
     * calling this.
     */
    public void setSize(View v, int w, int h) {
        ConstraintSet cs = new ConstraintSet();
        ConstraintLayout parent = (ConstraintLayout) v.getParent();
        cs.clone(parent);
        cs.constrainWidth(v.getId(), w);
        cs.constrainHeight(v.getId(), h);
        cs.applyTo(parent);
    }

    /**
     * Unlike the other hide helpers, this leaves isBoxesShown and the base button alone, because a
     * highlight or note box often opens right after it.
     */
    private void hideMenuBox() {
        menuBox.setVisibility(View.INVISIBLE);
        menuBox.setVisibility(View.GONE);
    }

    private void hideHighlightBox() {
        highlightBox.setVisibility(View.INVISIBLE);
        highlightBox.setVisibility(View.GONE);
        isBoxesShown = false;
        hideBaseButton();
    }

    /**
     * Ends as GONE, so taps go through to the reader again.
     */
    void hideBaseButton() {
        baseButton.setVisibility(View.VISIBLE);
        baseButton.setVisibility(View.GONE);
    }

    private Integer lastSamplePage;

    /**
     * -1 for either value blanks the labels, as does a book of 0 pages. On double-paged layouts
     * both values are doubled: index 4 of 120 becomes "  9/240" on the left and " 10/240" on the
     * right.
     */
    private void setIndexLabelsText(int pageIndexInBook, int numberOfPagesInBook) {
        if (pageIndexInBook != -1 && numberOfPagesInBook != -1) {

            if (numberOfPagesInBook == 0) {
                pageIndexLabel.setText("");
                leftIndexLabel.setText("");
                rightIndexLabel.setText("");
                return;
            }

            if (rv.isDoublePaged()) {
                pageIndexInBook *= 2;
                numberOfPagesInBook *= 2;
            }
            int index1 = pageIndexInBook + 1;
            int index2 = pageIndexInBook + 2;
            String leftText = String.format("%3d/%3d", index1, numberOfPagesInBook);
            String rightText = String.format("%3d/%3d", index2, numberOfPagesInBook);


            pageIndexLabel.setText(leftText);
            leftIndexLabel.setText(leftText);
            rightIndexLabel.setText(rightText);


        } else {
            pageIndexLabel.setText("");
            leftIndexLabel.setText("");
            rightIndexLabel.setText("");
        }
    }


    /**
     * Stores the page as currentPageInformation, then updates the seek bar and labels. With global
     * pagination the bar counts pages, and the labels are blanked while paging runs. Without it
     * the bar shows the position scaled to 0..999, so 0.5 gives 499, and the labels count pages in
     * the chapter.
     */
    private void processPageMoved(PageInformation pageInformation) {

        this.currentPageInformation = pageInformation;
        double pagePositionInBook = pageInformation.pagePositionInBook;
        int numberOfChaptersInBook = pageInformation.numberOfChaptersInBook;
        int numberOfPagesInChapter = pageInformation.numberOfPagesInChapter;


        int sliderValue = (int) (pagePositionInBook * 999.0);
        int pageIndexInBook = pageInformation.pageIndexInBook;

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
            seekBar.setProgress(sliderValue);
            setIndexLabelsText(pageInformation.pageIndex, pageInformation.numberOfPagesInChapter);
        }

        this.pagePositionInBook = (float) pageInformation.pagePositionInBook;

    }

    /**
     * Sets isBoxesShown so that the next tap or back press first takes the box-closing path.
     */
    public void onListPressed(View view) {
        makeFullscreen(this);
        ShowBottomSheet();
        isBoxesShown = true;
    }

    /**
     * The bottom sheet receives the navigation points, the current page, the control and the
     * locally stored bookmarks; without a book code only an error toast appears.
     */
    private void ShowBottomSheet() {
        if (bookCode != null) {
            NavPoints navPoints = rv.getNavPoints();
            ArrayList<PageInformation> bookMarks = sd.fetchBookmarks(bookCode);
            MenuFragment menuFragment = new MenuFragment();
            menuFragment.setBookID(bookCode);
            menuFragment.setNavPoints(navPoints);
            menuFragment.setPageInformation(currentPageInformation);
            menuFragment.setReflowableControl(rv);
            menuFragment.setBookMarks(bookMarks);
            menuFragment.show(getSupportFragmentManager(), menuFragment.getTag());
        } else {
            Toast.makeText(activity, "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Unlike hideFontBox, this leaves the base button as it is.
     */
    public void hideListBox() {
        listBox.setVisibility(View.INVISIBLE);
        listBox.setVisibility(View.GONE);
        isBoxesShown = false;
    }

    private void fontSelected(int index) {

    }

    /**
     * Always uses themes index 1. Whether that sets the startup colors or toggles night mode is
     * decided in applyThemeToRV from isInitialized.
     */
    private void applyTheme() {
        Theme theme = themes.get(1);
        applyThemeToRV(theme);
        applyThemeToUI(theme);

    }


    private void applyThemeToUI(Theme theme) {

    }

    /**
     * Before setup finishes, the page is black with white text, since themeIndex 1 is neither 2
     * nor 3. Afterwards each call flips Constants.isNightMode: true gives a white page with black
     * text, icons and title, false gives the reverse. The icon on fontButton shows the other mode.
     */
    private void applyThemeToRV(Theme theme) {

        rv.setForegroundColor(theme.textColor);
        rv.keepBackgroundColor(true);
        rv.setHTMLBackgroundColorEnabled(false);

        DrawableCompat.setTint(listButton_Book.getDrawable(), ContextCompat.getColor(activity, R.color.white));
        DrawableCompat.setTint(bookmarkButton_Book.getDrawable(), ContextCompat.getColor(activity, R.color.white));
        titleLabel.setTextColor(activity.getResources().getColor(R.color.white));
        fontButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_day_mode));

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

    /**
     * changeTheme ignores its index, so each press simply calls applyTheme and toggles night mode
     * once.
     */
    public void switchMode(View v) {
        changeTheme(themeIndex);
    }

    private void changeTheme(int index) {
        applyTheme();
    }

    public Theme getCurrentTheme() {
        return themes.get(themeIndex);
    }

    /**
     * The first matching substring wins, checked in this order: "Sans Serif" matches "sans" before
     * "serif", "Monospace" matches "mono", "Book Fonts" gives DEFAULT, and a name with no match
     * returns null, so the button keeps its default typeface.
     */
    public Typeface getTypeface(String fontName, int style) {
        if (fontName.toLowerCase().contains("book")) return Typeface.create(Typeface.DEFAULT, style);
        if (fontName.toLowerCase().contains("default")) return Typeface.create(Typeface.DEFAULT, style);
        if (fontName.toLowerCase().contains("mono")) return Typeface.create(Typeface.MONOSPACE, style);
        if (fontName.toLowerCase().contains("sans")) return Typeface.create(Typeface.SANS_SERIF, style);
        if (fontName.toLowerCase().contains("serif")) return Typeface.create(Typeface.SERIF, style);
        return null;
    }

    /**
     * Black fill and border, except after setup while Constants.isNightMode is true, where both
     * are white.
     */
    private void applyThemeToFontBox() {

        fontBox.setBoxColor(activity.getResources().getColor(R.color.black));
        fontBox.setBorderColor(activity.getResources().getColor(R.color.black));

        if (!isInitialized) {

            fontBox.setBoxColor(activity.getResources().getColor(R.color.black));
            fontBox.setBorderColor(activity.getResources().getColor(R.color.black));
        } else if (!Constants.isNightMode) {

            fontBox.setBoxColor(activity.getResources().getColor(R.color.black));
            fontBox.setBorderColor(activity.getResources().getColor(R.color.black));
        } else {

            fontBox.setBoxColor(activity.getResources().getColor(R.color.white));
            fontBox.setBorderColor(activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * Inserting each built-in at index 0 reverses their order, giving Book Fonts, Sans Serif,
     * Serif, Monospace, followed by the registered custom fonts. An empty file name marks a
     * built-in face.
     */
    private void makeFonts() {
        fonts.clear();
        fonts.add(0, new CustomFont("Monospace", ""));
        fonts.add(0, new CustomFont("Serif", ""));
        fonts.add(0, new CustomFont("Sans Serif", ""));
        fonts.add(0, new CustomFont("Book Fonts", ""));
        for (int i = 0; i < st.customFonts.size(); i++) {
            fonts.add(st.customFonts.get(i));
        }
    }

    /**
     * One button per font, with id 5100 plus its index so checktheme can find it. Custom fonts
     * load their typeface from assets/fonts, built-ins get a bold system face from getTypeface.
     * fonts must already be filled.
     */
    private void makeFontBox() {
        fontBox = new SkyBox(this);
        fontBox.setId(600);
        fontBox.setArrowDirection(false);
        fontBox.setArrowHeight(dpToPx(15));
        fontBox.setElevation(10.0f);

        ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.fontbox_book, view, false);
        v.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        fontBox.contentView.addView(v);
        view.addView(fontBox);

        fontBox.setBoxColor(activity.getResources().getColor(R.color.white));
        fontBox.setBorderColor(activity.getResources().getColor(R.color.white));
        setSize(fontBox, dpToPx(300), dpToPx(336));
        hideFontBox();

        ScrollView sv = v.findViewById(R.id.fontScrollView_fontBox);
        fontLinearLayout = v.findViewById(R.id.fontLinearLayout_fontBox);

        for (int i = 0; i < fonts.size(); i++) {
            CustomFont p = fonts.get(i);
            Button bt = new Button(this);
            bt.setText(p.fontFaceName);
            bt.setTextSize(16);
            Typeface tf = null;
            if (p.fontFileName != null && !p.fontFileName.isEmpty()) {
                tf = Typeface.createFromAsset(getAssets(), "fonts/" + p.fontFileName);
            } else {
                tf = getTypeface(p.fontFaceName, Typeface.BOLD);
            }
            if (tf != null) {
                bt.setTypeface(tf);
            }
            bt.setId(5100 + i);
            bt.setBackgroundColor(Color.TRANSPARENT);
            fontLinearLayout.addView(bt);
            bt.setOnClickListener(this.clickListener);
        }

    }


    /**
     * First colors every font button black, then colors the one whose id is 5100 plus the font's
     * index orange. An unknown name gives index 0, which marks the first button.
     */
    private void checktheme(String fontName) {
        int fontIndex = getFontIndex(fontName);
        for (int i = 0; i < fontLinearLayout.getChildCount(); i++) {
            Button bt = (Button) fontLinearLayout.getChildAt(i);
            bt.setTextColor(ContextCompat.getColor(activity, R.color.black));

        }
        for (int i = 0; i < fontLinearLayout.getChildCount(); i++) {
            Button bt = (Button) fontLinearLayout.getChildAt(i);
            if (bt.getId() == fontIndex + 5100)
                bt.setTextColor(ContextCompat.getColor(activity, R.color.orange));
        }
    }

    /**
     * Clamps the index into range: with 17 fonts, -3 gives entry 0 and 100 gives entry 16. An
     * empty list leaves index -1, and get throws IndexOutOfBoundsException.
     */
    public CustomFont getCustomFont(int index) {
        if (index < 0) index = 0;
        if (index > fonts.size() - 1) index = fonts.size() - 1;
        return fonts.get(index);
    }

    /**
     * Case-insensitive match on the full name; no match returns 0, the same as the first entry.
     */
    public int getFontIndex(String fName) {
        for (int i = 0; i < fonts.size(); i++) {
            CustomFont p = fonts.get(i);
            if (p.getFullName().equalsIgnoreCase(fName)) {
                return i;
            }
        }
        return 0;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * In portrait the 300dp box is centered 60dp below the top: width 1080 at density 3 gives x
     * 90. In landscape it sits 318dp from the right edge (the box plus 18dp) at 18dp down with no
     * arrow. Tablets and phones are placed the same way.
     */
    public void onCustomFontClicked(View v) {
        showBaseButton();
        int boxWidth = dpToPx(300);
        int boxX = 0;
        int boxY = 0;

        fontBox.setArrowHeight(dpToPx(15));
        if (isTablet()) {
            if (isPortrait()) {
                boxX = (getWidth() - boxWidth) / 2;
                boxY = dpToPx(60);
            } else {
                boxX = getWidth() - dpToPx(318);
                boxY = dpToPx(18);
                fontBox.setArrowHeight(dpToPx(0));
            }
        } else {
            if (isPortrait()) {
                boxX = (getWidth() - boxWidth) / 2;
                boxY = dpToPx(60);
            } else {
                boxX = getWidth() - dpToPx(318);
                boxY = dpToPx(18);
                fontBox.setArrowHeight(dpToPx(0));
            }
        }
        fontBox.setVisibility(View.VISIBLE);
        setPosition(fontBox, boxX, boxY);
        fontBox.setArrowPosition(dpToPx(260));

        applyThemeToFontBox();

        checkSettings();
    }

    /**
     * True only for portrait; square or undefined orientations count as landscape here.
     */
    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Large and extra-large screen layouts count as tablets.
     */
    public boolean isTablet() {
        return (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void checkSettings() {

    }

    /**
     * Each unregister call here pairs with one registration in onCreate or registerSkyReceiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registrations in onCreate.
        unregisterReceiver(receiver);
        unregisterReceiver(readerLogIssueReceiver);
        unregisterSkyReceiver();
    }

    /**
     * Maps indexes 0 to 4 to 24, 27, 30, 34 and 37, with 27 for any other index, then scales by
     * 0.75. The compound assignment truncates back to int, so index 2 gives 22 and index 4 gives
     * 27.
     */
    int getRealFontSize(int i) {
        int size = 27;
        if (i == 0) size = 24;
        else if (i == 1) size = 27;
        else if (i == 2) size = 30;
        else if (i == 3) size = 34;
        else if (i == 4) size = 37;
        size *= 0.75;
        return size;
    }

    /**
     * Indexes 0 to 4 give 125, 150, 165, 180 and 200; any other index gives 150.
     */
    public int getRealLineSpace(int i) {
        int size = 150;
        if (i == 0) size = 125;
        else if (i == 1) size = 150;
        else if (i == 2) size = 165;
        else if (i == 3) size = 180;
        else if (i == 4) size = 200;
        return size;
    }

    /**
     * A toggle less than 1000ms after the last one is ignored, so two taps at 0ms and 600ms change
     * the toolbar once. The timestamp is updated only when a toggle actually happens.
     */
    private void toggleUI() {

        if (System.currentTimeMillis() - timeRepainted < 1000) return;
        isUIShown = !isUIShown;
        if (isUIShown) {
            showUI();
        } else {
            hideUI();
        }
        timeRepainted = System.currentTimeMillis();
    }

    /**
     * The seek bar stays visible; the list, font and bookmark buttons and the title are hidden.
     */
    private void hideUI() {
        seekBar.setVisibility(View.VISIBLE);
        listButton_Book.setVisibility(View.INVISIBLE);
        fontButton.setVisibility(View.INVISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        titleLabel.setVisibility(View.GONE);
        titleLabel.setVisibility(View.INVISIBLE);
        bookmarkButton_Book.setVisibility(View.INVISIBLE);


    }

    /**
     * Brings back the buttons and the title; the seek bar stays visible in every case.
     */
    private void showUI() {
        seekBar.setVisibility(View.VISIBLE);
        listButton_Book.setVisibility(View.VISIBLE);
        bookmarkButton_Book.setVisibility(View.VISIBLE);
        titleLabel.setVisibility(View.VISIBLE);
        fontButton.setVisibility(View.VISIBLE);

        if (rv.isPaging()) {

        } else {
            seekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports every touch that reaches the activity as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    /**
     * Shows a toast for pinch gestures and reports every scale event as handled; a factor above 1
     * shows the "Zoom out" text and anything else shows "Zoom in".
     */
    public class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            if (scaleGestureDetector.getScaleFactor() > 1) {
                Toast.makeText(BookActivity.this, "Zoom out gesture", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                Toast.makeText(BookActivity.this, "Zoom in gesture", Toast.LENGTH_SHORT).show();
                return true;
            }
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

    }

    /**
     * Posts the highlight's position, color, text and note, with isNote sent as 1 or 0 and three
     * fixed trailing values of 1. Only a successful response gives feedback, a toast; failures are
     * ignored.
     */
    private void callApiForHighLights(Highlight highlight) {
        SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).sendNotesToServer(
                highlight.bookCode,
                highlight.code,
                highlight.chapterIndex,
                highlight.startIndex,
                highlight.startOffset,
                highlight.endIndex,
                highlight.endOffset,
                highlight.color,
                highlight.text,
                highlight.note,
                highlight.isNote ? 1 : 0,
                highlight.style,
                1,
                1,
                1
        ).enqueue(new Callback<NotesModelClass>() {
            @Override
            public void onResponse(Call<NotesModelClass> call, Response<NotesModelClass> response) {
                if (activity != null) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                Toast.makeText(BookActivity.this, "Noted added successfully!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotesModelClass> call, Throwable t) {
                if (activity != null) {
                }
            }
        });
    }


    private void callAPIToBookMark(final String str_token, final int bookCode) {

    }

    private void processRotationLocked() {

    }

    /**
     * A getBookmarkCode of -1 means there is no local bookmark for this page, so the page fields
     * are filled, the page is added locally and the request is sent. Otherwise the local bookmark
     * is only removed.
     */
    private void callApiForBookMark(PageInformation pageInformation) {
        if (pageInformation != null) {
            int localBookmarkCode = sd.getBookmarkCode(pageInformation);
            // The fields stay null on the delete path, which returns before any request is built.
            String pages = null, pagePositionInBook = null, pagePositionInChapter = null, bookmarkCode = null;
            if (localBookmarkCode == -1) {
                pagePositionInBook = String.valueOf(pageInformation.pagePositionInBook);
                pagePositionInChapter = String.valueOf(pageInformation.pagePositionInChapter);
                // Sent 1-based, matching what onPageMoved stores in pageIndexInBook, so later
                // calls to getBookmarkStatus recognize the page.
                pages = String.valueOf(pageInformation.pageIndexInBook + 1);
                bookmarkCode = String.valueOf(pageInformation.bookCode);
                sd.toggleBookmark(pageInformation);
            } else {
                deleteBookmarkByCode(localBookmarkCode);
                progress_Bar.setVisibility(View.GONE);
                return;
            }

            // The shared counter is increased and sent as the bookmark code; a successful response
            // replaces it with the server's code, or 0 when the server returns none.
            ConstantVariable.BookMarkCode++;
            SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).postBookMarkDetails(String.valueOf(bookCode),
                    pages,
                    "",
                    "",
                    String.valueOf(ConstantVariable.BookMarkCode),
                    pagePositionInChapter,
                    pagePositionInBook,
                    "",
                    "",
                    ""
            ).enqueue(new Callback<MBookmarkResponse>() {
                @Override
                public void onResponse(Call<MBookmarkResponse> call, Response<MBookmarkResponse> response) {
                    if (activity != null) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getSuccess()) {
                                    bookMarkedStatus = true;
                                    bookmark_id = response.body().getmBookmarkResponseData().getId();
                                    changeBookmarkButton(true);
                                    if (response.body().getmBookmarkResponseData().getCode() != null)
                                        ConstantVariable.BookMarkCode = response.body().getmBookmarkResponseData().getCode();
                                    else ConstantVariable.BookMarkCode = 0;
                                    Toast.makeText(BookActivity.this, "Book has been Bookmarked successfully!", Toast.LENGTH_SHORT).show();
                                    // The server bookmark list is reloaded one second after a
                                    // successful add, so bookMarkDetailsList includes the new
                                    // entry.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            callReaderLogApiNew(false);
                                        }
                                    }, 1000);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<MBookmarkResponse> call, Throwable t) {
                    if (activity != null) {
                        progress_Bar.setVisibility(View.GONE);
                        Toast.makeText(BookActivity.this, "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Removes only the local bookmark row; no server request is made.
     */
    private void deleteBookmarkByCode(int code) {
        sd.deleteBookmarkByCode(code);
    }


    /**
     * The list is cleared before the request is sent, so getBookmarkStatus reports "not
     * bookmarked" until the response arrives. Only the first record's bookmarks are read, and
     * entries without an id or page position are skipped. Status is recomputed two seconds after
     * success, one second after a non-200 response, and not at all after a failure.
     */
    private void callReaderLogApiNew(boolean status){
        final Call<FolioBookEventModel> call = SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).getReaderLogs(String.valueOf(bookCode), 1);

        bookMarkDetailsList.clear();

        call.enqueue(new Callback<FolioBookEventModel>() {
            @Override
            public void onResponse(Call<FolioBookEventModel> call, Response<FolioBookEventModel> response) {
                if (activity != null) {
                    progress_Bar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                List<FolioBookEventModel.Datum> datumList = response.body().getData().getData();
                                if (datumList.size() != 0) {
                                    for (int i = 0; i < datumList.get(0).getBookMarks().size(); i++) {
                                        if (datumList.get(0).getBookMarks().get(i).getId() != null && datumList.get(0).getBookMarks().get(i).getPagePositionInBook() != null) {
                                            BookMarkDetails bookMarkDetails = new BookMarkDetails();
                                            bookMarkDetails.setId(datumList.get(0).getBookMarks().get(i).getId());
                                            bookMarkDetails.setCode(datumList.get(0).getBookMarks().get(i).getCode());
                                            bookMarkDetails.setBookId(datumList.get(0).getBookMarks().get(i).getBookId());
                                            bookMarkDetails.setPageNumber(datumList.get(0).getBookMarks().get(i).getPageNumber());
                                            bookMarkDetails.setChapterName(datumList.get(0).getBookMarks().get(i).getChapterName());
                                            bookMarkDetails.setBookMarkLocation(datumList.get(0).getBookMarks().get(i).getBookMarkLocation());
                                            bookMarkDetails.setPagePositionInChapter(datumList.get(0).getBookMarks().get(i).getPagePositionInChapter());
                                            bookMarkDetails.setPagePositionInBook(datumList.get(0).getBookMarks().get(i).getPagePositionInBook());
                                            bookMarkDetailsList.add(bookMarkDetails);
                                        }
                                    }
                                }

                                if (currentPageInformation != null) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getBookmarkStatus();
                                        }
                                    }, 2000);
                                }

                            }


                        }
                    } else {
                        if (currentPageInformation != null) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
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

    /**
     * Compares the 1-based current page with each server page number string. The first match sets
     * the id and marks the page as bookmarked; an empty list means not bookmarked. A page number
     * that is not an integer string makes parseInt throw NumberFormatException.
     */
    private void getBookmarkStatus() {
        if (bookMarkDetailsList != null && !bookMarkDetailsList.isEmpty()) {
            for (int i = 0; i < bookMarkDetailsList.size(); i++) {
                if (pageIndexInBook == Integer.parseInt(bookMarkDetailsList.get(i).getPageNumber())) {
                    bookmark_id = bookMarkDetailsList.get(i).getId();
                    bookMarkedStatus = true;
                    changeBookmarkButton(bookMarkedStatus);
                    break;
                } else {
                    bookMarkedStatus = false;
                    changeBookmarkButton(bookMarkedStatus);
                }
            }
        } else {
            bookMarkedStatus = false;
            changeBookmarkButton(bookMarkedStatus);
        }
    }

    /**
     * Waits three seconds before reloading, then shows the spinner that callReaderLogApiNew hides
     * again.
     */
    @Override
    public void onDeleteBookMarkInterface() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progress_Bar.setVisibility(View.VISIBLE);
                callReaderLogApiNew(true);
            }
        }, 3000);
    }

    /**
     * Deletes by bookmark_id, the id found for the current page, rather than by the page passed
     * in.
     */
    private void deletBookmarkApi(PageInformation pageInformation) {
        callApiForBooKmarkDelete(bookmark_id);
    }


    /**
     * On success, marks the page as not bookmarked, updates the button and reloads the server list
     * one second later; a failure changes nothing.
     */
    private void callApiForBooKmarkDelete(String bookmarkId) {
        SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).deleteBookmark(bookmarkId).enqueue(new Callback<MDeleteBookMark>() {
            @Override
            public void onResponse(Call<MDeleteBookMark> call, Response<MDeleteBookMark> response) {
                if (activity != null) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                bookMarkedStatus = false;
                                changeBookmarkButton(false);
                                Toast.makeText(activity, "Bookmark deleted successfully.", Toast.LENGTH_SHORT).show();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        progress_Bar.setVisibility(View.VISIBLE);
                                        callReaderLogApiNew(false);
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MDeleteBookMark> call, Throwable t) {
                if (activity != null) {

                }
            }
        });

    }

    /**
     * Reports the chapter index to the server each time a chapter is loaded; the response is not
     * used.
     */
    private void callApiForFinishedChaptersAPI(int bookCode, int chapterIndex) {
        SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).sendChapterFinish(
                bookCode,
                chapterIndex
        ).enqueue(new Callback<FinishedChapters>() {
            @Override
            public void onResponse(Call<FinishedChapters> call, Response<FinishedChapters> response) {
                if (activity != null) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FinishedChapters> call, Throwable t) {
                if (activity != null) {

                }
            }
        });
    }

    /**
     * The note download starts three seconds after setup. The field is reset to an empty list
     * right after the request is queued; the background task later replaces it with the response.
     */
    private void callAllHighlightsWithBooKCode() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callAllHighLights(str_token);
                notesListModelClasses = new ArrayList<>();
            }
        }, 3000);
    }

    /**
     * A successful response is read and saved on a background thread by the AsyncTask, so the
     * inserts do not run on the UI thread. response.body() is assumed to be non-null here.
     */
    private void callAllHighLights(String str_token) {
        SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).getAllUserNotes().enqueue(new Callback<NotesListModelClass>() {
            @Override
            public void onResponse(Call<NotesListModelClass> call, final Response<NotesListModelClass> response) {
                if (activity != null) {
                    if (response.isSuccessful()) {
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
                if (activity != null) {

                }
            }
        });
    }

    /**
     * Turns each server note into a local Highlight; isNote is true only for a non-empty note
     * text. Returns true in every case, including a null list, which saves nothing.
     */
    private boolean saveNotesIntoBD(List<NotesListModelClass.Note> notesListModelClasses) {
        if (notesListModelClasses != null) {
            for (int i = 0; i < notesListModelClasses.size(); i++) {
                Highlight highlight = new Highlight();
                highlight.bookCode = notesListModelClasses.get(i).getBookId();
                highlight.code = notesListModelClasses.get(i).getCode();
                highlight.chapterIndex = notesListModelClasses.get(i).getChapterIndex();
                highlight.startIndex = notesListModelClasses.get(i).getStartIndex();
                highlight.startOffset = notesListModelClasses.get(i).getStartOffset();
                highlight.endIndex = notesListModelClasses.get(i).getEndIndex();
                highlight.endOffset = notesListModelClasses.get(i).getEndOffset();
                highlight.endOffset = notesListModelClasses.get(i).getEndOffset();
                highlight.color = notesListModelClasses.get(i).getColor();
                highlight.text = notesListModelClasses.get(i).getContent();
                highlight.note = notesListModelClasses.get(i).getNote();
                highlight.isNote = highlight.note != null && highlight.note.length() != 0;
                highlight.style = notesListModelClasses.get(i).getId();
                highlight.pageIndex = notesListModelClasses.get(i).getId();

                sd.insertHighlight(highlight);
            }
        }

        return true;
    }


    /**
     * Counts positions where a non-space follows a space, plus the first character when it is not
     * a space. "ab  cd" gives 2 and an empty string gives 0. Only the space character separates
     * words, so tabs and newlines do not.
     */
    static int wordcount(String text) {
        char c[] = new char[text.length()];
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            c[i] = text.charAt(i);
            if ((i > 0 && c[i] != ' ') && c[i - 1] == ' ')
                count++;
            else if (c[0] != ' ' && i == 0)
                count++;
        }
        return count;
    }

    /**
     * Checks the storage permissions on every start, including a return from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        processSystemPermissions();
    }

    private void processSystemPermissions() {
        //With API 23 we need to ask for runtime permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //If permission is not granted, then we ask
                ActivityCompat.requestPermissions(this,
                        permissions,
                        REQUEST_PERMISSION
                );
                return;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // With a box open, back only closes the boxes and keeps the screen open.
        if (isBoxesShown) {
            hideBoxes();
        } else {
            // Local highlights are cleared when the book closes. They are fetched again from the
            // server the next time the book opens.
            deleteHighlightTable();
            super.onBackPressed();
        }
    }

    private void deleteHighlightTable() {
        sd.deleteAllHighlights();
    }

    /**
     * Re-checks the real permission state instead of reading grant_results. If either permission
     * is still missing, a toast appears and the screen closes.
     */
    @Override
    public void onRequestPermissionsResult(int request_code, String[] requested_permissions, int[] grant_results) {
        if (request_code == REQUEST_PERMISSION) {
            try {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (activity != null)
                        Toast.makeText(this, "All permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    if (activity != null)
                        Toast.makeText(this, "All permissions are Mandatory.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (Exception exception) {

            }
        }
    }

    /**
     * Hides the reader, title and toolbar buttons and shows the error message. isCorupted makes
     * the next onPause send a completed event. A report goes to the server only when a code is
     * given, which happens on the library error path but not for READER_LOG_ISSUE.
     */
    private void triggerEmailAPI(final Integer code, final Integer level, final String message) {
        isCorupted = true;
        if (skyepubView != null) {
            skyepubView.setVisibility(View.GONE);
        } else if (skyepubView != null) {
            skyepubView.setVisibility(View.VISIBLE);
        }

        if (titleLabel != null) {
            titleLabel.setVisibility(View.GONE);
        } else if (titleLabel != null) {
            titleLabel.setVisibility(View.GONE);
        }

        if (fontButton != null) {
            fontButton.setVisibility(View.GONE);
        } else if (fontButton != null) {
            fontButton.setVisibility(View.GONE);
        }

        if (listButton_Book != null) {
            listButton_Book.setVisibility(View.GONE);
        } else if (listButton_Book != null) {
            listButton_Book.setVisibility(View.GONE);
        }

        if (bookmarkButton_Book != null) {
            bookmarkButton_Book.setVisibility(View.GONE);
        } else if (bookmarkButton_Book != null) {
            bookmarkButton_Book.setVisibility(View.GONE);
        }

        if (error_message != null) {
            error_message.setVisibility(View.VISIBLE);
        } else if (error_message != null) {
            error_message.setVisibility(View.GONE);
        }

        if (code != null) {
            sendCorruptedDataRequest(code, level, message);
        }
    }

    /**
     * Sends the user id, book code, error code as text, the platform name and the library's
     * message; the response is not used.
     */
    private void sendCorruptedDataRequest(final int code, int level, String message) {
        SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).sendMailForCoruptedEpub(
                UserID,
                bookCode,
                String.valueOf(code),
                "android",
                message
        ).enqueue(new Callback<CoruptedEpubModel>() {
            @Override
            public void onResponse(Call<CoruptedEpubModel> call, Response<CoruptedEpubModel> response) {
                if (activity != null) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CoruptedEpubModel> call, Throwable t) {
                if (activity != null) {

                }
            }
        });
    }

}
