// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained: a plain-text renderer
// with the SDK's interface, written for this project.
package com.syrevan.epub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows an EPUB one page at a time: the current chapter's XHTML is turned into styled text
 * (Html.fromHtml, without head, scripts, styles and images), cut into pages that fit a TextView,
 * and the page is changed by taps on the side areas, swipes and the goto methods. Long press
 * selects a word and dragging extends the selection; highlights are drawn over the text. With
 * global pagination every chapter is paged once in the background of the main loop, reporting
 * through the PagingListener. The book opens once the view has a size; a book that cannot be
 * read is reported with the broadcast com.syrevan.epub.SKYERROR (code, level 1, message).
 */
public class ReflowableControl extends FrameLayout {
    public static final int ERROR_CANNOT_OPEN = 100;

    public int bookCode;
    public boolean forceDrawingOnFront;
    public int selectorColor = 0xff3377dd;

    private final TextView textView;
    private final GestureDetector gestures;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();

    private String bookPath;
    private Book book;
    private ContentProvider provider;
    private PageMovedListener pageMovedListener;
    private StateListener stateListener;
    private SelectionListener selectionListener;
    private PagingListener pagingListener;
    private ClickListener clickListener;
    private HighlightListener highlightListener;
    private ScriptListener scriptListener;
    private SkyActivityState activityState;

    private double startPosition;
    private boolean globalPagination;
    private boolean swipeEnabled = true;
    private boolean navigationAreaEnabled;
    private float navigationAreaWidthRatio = 0.2f;
    private boolean customDrawHighlight;
    private boolean customDrawCaret;
    private boolean extractText;
    private boolean autoStartScan;
    private boolean systemSelectionEnabled = true;
    private double marginTopRatio = 5;
    private String fontName = "";
    private int fontSize = 18;
    private int fontUnit = TypedValue.COMPLEX_UNIT_SP;
    private int lineSpacing = 150;

    private int chapterIndex = -1;
    private int pageIndex;
    private CharSequence chapterText = "";
    private int[] pageStarts = {0};
    private int[] paraStarts = {0};
    private int[] pagesPerChapter = new int[0];
    private Highlights highlights = new Highlights();
    private boolean paging;
    private int chaptersToPaging;
    private int pagingGeneration;
    private boolean relayoutPending;

    private Highlight selection;
    private int anchorStart;
    private int anchorEnd;
    private boolean selecting;
    private final List<Rect> noteIconRects = new ArrayList<Rect>();
    private final List<Highlight> noteIconHighlights = new ArrayList<Highlight>();

    public ReflowableControl(Context context) {
        super(context);
        setWillNotDraw(false);
        textView = new TextView(context);
        textView.setTextSize(fontUnit, fontSize);
        textView.setLineSpacing(0, lineSpacing / 100f);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new Gestures());
    }

    public ReflowableControl(Context context, int backgroundColor) {
        this(context);
        setBackgroundColor(backgroundColor);
    }

    // ---- book and listeners

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public void setContentProvider(ContentProvider provider) {
        this.provider = provider;
    }

    public void setStartPositionInBook(double position) {
        startPosition = position;
    }

    public void setPageMovedListener(PageMovedListener listener) {
        pageMovedListener = listener;
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public void setPagingListener(PagingListener listener) {
        pagingListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setHighlightListener(HighlightListener listener) {
        highlightListener = listener;
    }

    /**
     * Kept for the SDK's interface; scripts and styles are not applied to plain text.
     */
    public void setScriptListener(ScriptListener listener) {
        scriptListener = listener;
    }

    public void setActivityState(SkyActivityState state) {
        activityState = state;
    }

    public SkyActivityState getActivityState() {
        return activityState;
    }

    // ---- appearance

    public void setForegroundColor(int color) {
        textView.setTextColor(color);
    }

    public void changeForegroundColor(int color) {
        textView.setTextColor(color);
    }

    public void changeBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * name may carry a font file after "!!!", e.g. "Arial!!!/fonts/Arial.ttf"; the file is looked
     * up in the assets, then on disk. size is in the unit given to setFontUnit.
     */
    public void setFont(String name, int size) {
        int separator = name.indexOf("!!!");
        fontName = separator < 0 ? name : name.substring(0, separator);
        fontSize = size;
        applyTypeface(separator < 0 ? null : name.substring(separator + 3));
        textView.setTextSize(fontUnit, fontSize);
        relayoutLater();
    }

    public void setFontName(String name) {
        fontName = name == null ? "" : name;
        applyTypeface(null);
        relayoutLater();
    }

    /**
     * "px" is a CSS pixel, which is a density-independent pixel on Android.
     */
    public void setFontUnit(String unit) {
        fontUnit = "pt".equals(unit) ? TypedValue.COMPLEX_UNIT_PT
                : "px".equals(unit) ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_SP;
        textView.setTextSize(fontUnit, fontSize);
        relayoutLater();
    }

    /**
     * @param percent line height in percent of the font's, e.g. 150
     */
    public void setLineSpacing(int percent) {
        lineSpacing = percent;
        textView.setLineSpacing(0, percent / 100f);
        relayoutLater();
    }

    /**
     * @param ratio top and bottom margins in percent of the view's height
     */
    public void setMarginTopRatio(double ratio) {
        marginTopRatio = ratio;
        applyPadding(getWidth(), getHeight());
        relayoutLater();
    }

    public void setDrawingHighlightOnFront(boolean onFront) {
        forceDrawingOnFront = onFront;
        invalidate();
    }

    public void useSoftwareLayer() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setCustomDrawHighlight(boolean custom) {
        customDrawHighlight = custom;
    }

    public void setCustomDrawCaret(boolean custom) {
        customDrawCaret = custom;
    }

    // ---- behaviour switches

    public void setGlobalPagination(boolean global) {
        globalPagination = global;
    }

    public boolean isGlobalPagination() {
        return globalPagination;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setNavigationAreaEnabled(boolean enabled) {
        navigationAreaEnabled = enabled;
    }

    public void setNavigationAreaWidthRatio(float ratio) {
        navigationAreaWidthRatio = ratio;
    }

    public void setSystemSelectionEnabled(boolean enabled) {
        systemSelectionEnabled = enabled;
    }

    public void setExtractText(boolean extract) {
        extractText = extract;
    }

    public void setAutoStartScan(boolean autoStart) {
        autoStartScan = autoStart;
    }

    // Settings of the SDK's web renderer, media overlay and speech that this stand-in has no use for.
    public void adjustContentWidth(boolean adjust) { }
    public void setMaxSizeForBackground(int size) { }
    public void setDoublePagedForLandscape(boolean doublePaged) { }
    public void setHorizontalGapRatio(double ratio) { }
    public void setScrollMode(boolean scroll) { }
    public void setPagingMode(PagingMode mode) { }
    public void setFullSearch(boolean full) { }
    public void setRawTextRequired(boolean required) { }
    public void setLicenseKey(String key) { }
    public void setSigilStyleEnabled(boolean enabled) { }
    public void setBookStyleEnabled(boolean enabled) { }
    public void setBookFontEnabled(boolean enabled) { }
    public void setDelayFactor(double factor) { }
    public void setPageTransition(PageTransition transition) { }
    public void setCurlQuality(double quality) { }
    public void setFingerTractionForSlide(boolean traction) { }
    public void setSendingEventsToIFrameEnabled(boolean enabled) { }
    public void setSendingEventsToVideoEnabled(boolean enabled) { }
    public void setSendingEventsToAudioEnabled(boolean enabled) { }
    public void setGlobalOffset(boolean global) { }
    public void setTTSEnabled(boolean enabled) { }
    public void setTTSPitch(float pitch) { }
    public void setTTSSpeedRate(float rate) { }
    public void setExternalSynthesizerEnabled(boolean enabled) { }
    public void setSequenceBasedForMediaOverlay(boolean sequenceBased) { }
    public void keepBackgroundColor(boolean keep) { }
    public void setHTMLBackgroundColorEnabled(boolean enabled) { }
    public void syncMediaToPage() { }

    public boolean isPlayingStarted() {
        return false;
    }

    public boolean isDoublePaged() {
        return false;
    }

    // ---- book structure and position

    public boolean isRTL() {
        return book != null && book.isRTL;
    }

    public boolean isPaging() {
        return paging;
    }

    public int getNumberOfChaptersToPaging() {
        return chaptersToPaging;
    }

    public int getNumberOfChapters() {
        return book == null ? 0 : book.spine.size();
    }

    public NavPoints getNavPoints() {
        return book == null ? new NavPoints() : book.navPoints;
    }

    /**
     * The table-of-contents entry of the section the current chapter belongs to.
     */
    public NavPoint getCurrentNavPoint() {
        return navPointFor(chapterIndex);
    }

    public String getChapterTitle(int chapterIndex) {
        NavPoint navPoint = navPointFor(chapterIndex);
        return navPoint == null ? null : navPoint.text;
    }

    /**
     * Sums the page counts known so far; it is exact once paging has finished.
     */
    public int getNumberOfPagesInBook() {
        int sum = 0;
        for (int pages : pagesPerChapter) sum += pages;
        return sum;
    }

    public int getPageIndexInBook() {
        return pagesBefore(chapterIndex) + pageIndex;
    }

    public int getPageIndexInBookByPagePositionInBook(double position) {
        int n = getNumberOfChapters();
        if (n == 0) return 0;
        double scaled = Math.max(0, Math.min(position, 1)) * n;
        int chapter = Math.min(n - 1, (int) Math.floor(scaled + 1e-9));
        int pages = Math.max(1, pagesPerChapter[chapter]);
        return pagesBefore(chapter) + Math.min(pages - 1, (int) Math.floor((scaled - chapter) * pages + 1e-6));
    }

    public void gotoPageByPagePositionInBook(double position) {
        if (book == null || book.spine.isEmpty()) {
            startPosition = position;
            return;
        }
        gotoPosition(position);
    }

    public void gotoPageByNavPoint(NavPoint navPoint) {
        if (book == null || navPoint == null || navPoint.chapterIndex < 0) return;
        if (navPoint.chapterIndex != chapterIndex) loadChapter(navPoint.chapterIndex);
        showPage(0);
    }

    public void gotoPageByHighlight(Highlight highlight) {
        if (book == null || highlight.chapterIndex < 0 || highlight.chapterIndex >= book.spine.size()) return;
        if (highlight.chapterIndex != chapterIndex) loadChapter(highlight.chapterIndex);
        showPage(pageOf(absoluteOffset(highlight.startIndex, highlight.startOffset)));
    }

    public void gotoPrevPage() {
        if (book == null || chapterIndex < 0) return;
        if (pageIndex > 0) {
            showPage(pageIndex - 1);
        } else if (chapterIndex > 0) {
            loadChapter(chapterIndex - 1);
            showPage(pageStarts.length - 1);
        } else if (pageMovedListener != null) {
            pageMovedListener.onFailedToMove(true);
        }
    }

    private void gotoNextPage() {
        if (book == null || chapterIndex < 0) return;
        if (pageIndex < pageStarts.length - 1) {
            showPage(pageIndex + 1);
        } else if (chapterIndex < book.spine.size() - 1) {
            loadChapter(chapterIndex + 1);
            showPage(0);
        } else if (pageMovedListener != null) {
            pageMovedListener.onFailedToMove(false);
        }
    }

    // ---- highlights

    /**
     * Turns the current selection into a highlight of the given color.
     */
    public void markSelection(int color, String note) {
        if (selection == null) return;
        Highlight highlight = selection;
        clearSelection();
        highlight.isTemporary = false;
        highlight.color = color;
        highlight.note = note;
        highlight.isNote = note != null && !note.isEmpty();
        highlight.code = (int) (System.currentTimeMillis() & 0x7fffffff);
        highlights.addHighlight(highlight);
        invalidate();
        if (highlightListener != null) highlightListener.onHighlightInserted(highlight);
    }

    public void changeHighlightColor(Highlight highlight, int color) {
        Highlight shown = findShown(highlight);
        highlight.color = color;
        if (shown != null) shown.color = color;
        invalidate();
        if (highlightListener != null) highlightListener.onHighlightUpdated(highlight);
    }

    public void changeHighlightNote(Highlight highlight, String note) {
        Highlight shown = findShown(highlight);
        for (Highlight h : shown == null ? new Highlight[]{highlight} : new Highlight[]{highlight, shown}) {
            h.note = note;
            h.isNote = note != null && !note.isEmpty();
        }
        invalidate();
        if (highlightListener != null) highlightListener.onHighlightUpdated(highlight);
    }

    /**
     * Removes the highlight from the page if it is shown, and reports the deletion either way.
     */
    public void deleteHighlight(Highlight highlight) {
        Highlight shown = findShown(highlight);
        for (int i = 0; shown != null && i < highlights.getSize(); i++) {
            if (highlights.getHighlight(i) == shown) {
                highlights.removeHighlight(i);
                break;
            }
        }
        invalidate();
        if (highlightListener != null) highlightListener.onHighlightDeleted(highlight);
    }

    public Rect getStartRect(Highlight highlight) {
        List<Rect> rects = rectsOf(highlight);
        return rects.isEmpty() ? new Rect() : rects.get(0);
    }

    public Rect getEndRect(Highlight highlight) {
        List<Rect> rects = rectsOf(highlight);
        return rects.isEmpty() ? new Rect() : rects.get(rects.size() - 1);
    }

    // ---- loading and paging

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) return;
        applyPadding(w, h);
        if (book == null && bookPath != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (book == null) openBook();
                }
            });
        } else {
            relayoutLater();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pagingGeneration++;
        paging = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void openBook() {
        setState(State.LOADING);
        File file = new File(bookPath);
        book = new Book(getContext());
        book.fileName = file.getName();
        book.baseDirectory = file.getParent();
        if (provider instanceof SkyProvider) {
            ((SkyProvider) provider).setContext(getContext());
            ((SkyProvider) provider).setBook(book);
        }
        book.parseXML(0);
        if (book.spine.isEmpty()) {
            setState(State.NORMAL);
            Intent error = new Intent("com.syrevan.epub.SKYERROR");
            error.setPackage(getContext().getPackageName());
            error.putExtra("code", ERROR_CANNOT_OPEN);
            error.putExtra("level", 1);
            error.putExtra("message", "The book " + file.getName() + " cannot be read.");
            getContext().sendBroadcast(error);
            return;
        }
        for (ItemRef itemRef : book.spine) itemRef.bookCode = bookCode;
        pagesPerChapter = new int[book.spine.size()];
        gotoPosition(startPosition);
        startPaging();
    }

    private void gotoPosition(double position) {
        int n = book.spine.size();
        double scaled = Math.max(0, Math.min(position, 1)) * n;
        int chapter = Math.min(n - 1, (int) Math.floor(scaled + 1e-9));
        if (chapter != chapterIndex) loadChapter(chapter);
        showPage((int) Math.floor((scaled - chapter) * pageStarts.length + 1e-6));
    }

    private void loadChapter(int index) {
        setState(State.LOADING);
        clearSelection();
        chapterIndex = index;
        chapterText = readChapter(index);
        paraStarts = paragraphStarts(chapterText);
        pageStarts = paginate(chapterText);
        pagesPerChapter[index] = pageStarts.length;
        highlights = highlightListener == null ? null : highlightListener.getHighlightsForChapter(index);
        if (highlights == null) highlights = new Highlights();
        if (extractText && pagingListener != null) {
            pagingListener.onTextExtracted(bookCode, index, chapterText.toString());
        }
        if (pageMovedListener != null) pageMovedListener.onChapterLoaded(index);
        setState(State.NORMAL);
    }

    private void showPage(int page) {
        pageIndex = Math.max(0, Math.min(page, pageStarts.length - 1));
        textView.setText(chapterText.subSequence(pageStarts[pageIndex], pageEnd()));
        clearSelection();
        if (pageMovedListener != null) pageMovedListener.onPageMoved(getPageInformation());
    }

    private PageInformation getPageInformation() {
        // With global pagination the book-wide figures count the chapters not paged yet as well.
        for (int i = 0; globalPagination && i < pagesPerChapter.length; i++) {
            if (pagesPerChapter[i] == 0) pagesPerChapter[i] = paginate(readChapter(i)).length;
        }
        PageInformation info = new PageInformation();
        info.bookCode = bookCode;
        info.chapterIndex = chapterIndex;
        info.chapterTitle = getChapterTitle(chapterIndex);
        info.numberOfChaptersInBook = book.spine.size();
        info.pageIndex = pageIndex;
        info.numberOfPagesInChapter = pageStarts.length;
        info.pagePositionInChapter = (double) pageIndex / pageStarts.length;
        info.pagePositionInBook = (chapterIndex + info.pagePositionInChapter) / book.spine.size();
        info.pageIndexInBook = getPageIndexInBook();
        info.numberOfPagesInBook = getNumberOfPagesInBook();
        info.datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return info;
    }

    private CharSequence readChapter(int index) {
        String href = book.spine.get(index).href;
        try {
            InputStream in = provider == null ? null : provider.getInputStream(href);
            byte[] bytes = in != null ? Book.readAll(in) : book.readEntry(href);
            if (bytes == null) return "";
            String html = new String(bytes, "UTF-8")
                    .replaceAll("(?is)<head[\\s>].*?</head>|<script.*?</script>|<style.*?</style>|<img[^>]*>", "");
            CharSequence text = Html.fromHtml(html);
            int end = text.length();
            while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
            return text.subSequence(0, end);
        } catch (Exception e) {
            Log.w("SKYEPUB", "cannot read chapter " + href + ": " + e);
            return "";
        }
    }

    /**
     * The offsets where each page of text starts, for the current view size and font.
     */
    private int[] paginate(CharSequence text) {
        int width = getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        int height = getHeight() - textView.getPaddingTop() - textView.getPaddingBottom();
        if (width <= 0 || height <= 0 || text.length() == 0) return new int[]{0};
        StaticLayout layout = new StaticLayout(text, textView.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, lineSpacing / 100f, 0, true);
        ArrayList<Integer> starts = new ArrayList<Integer>();
        starts.add(0);
        int top = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getLineBottom(line) - top > height && layout.getLineStart(line) > starts.get(starts.size() - 1)) {
                starts.add(layout.getLineStart(line));
                top = layout.getLineTop(line);
            }
        }
        int[] result = new int[starts.size()];
        for (int i = 0; i < result.length; i++) result[i] = starts.get(i);
        return result;
    }

    private void startPaging() {
        if (!globalPagination || book == null || book.spine.isEmpty()) return;
        final int generation = ++pagingGeneration;
        final int count = book.spine.size();
        final boolean scan = autoStartScan && pagingListener != null;
        paging = true;
        chaptersToPaging = count;
        if (pagingListener != null) pagingListener.onPagingStarted(bookCode);
        if (scan) pagingListener.onScanStarted(bookCode);
        handler.post(new Runnable() {
            int index = 0;

            @Override
            public void run() {
                if (generation != pagingGeneration) return;
                pageChapter(index++, scan);
                if (index < count) {
                    handler.post(this);
                    return;
                }
                paging = false;
                if (pagingListener != null) pagingListener.onPagingFinished(bookCode);
                if (scan) pagingListener.onScanFinished(bookCode);
            }
        });
    }

    private void pageChapter(int index, boolean scan) {
        PagingInformation info = new PagingInformation();
        info.bookCode = bookCode;
        info.chapterIndex = index;
        info.fontName = fontName;
        info.fontSize = fontSize;
        info.lineSpacing = lineSpacing;
        info.width = getWidth();
        info.height = getHeight();
        info.isPortrait = getHeight() >= getWidth();
        CharSequence text = null;
        int pages = index == chapterIndex ? pageStarts.length
                : pagingListener == null ? 0 : pagingListener.getNumberOfPagesForPagingInformation(info);
        if (pages <= 0) {
            text = readChapter(index);
            pages = paginate(text).length;
        }
        pagesPerChapter[index] = pages;
        info.numberOfPagesInChapter = pages;
        chaptersToPaging--;
        if (pagingListener != null) pagingListener.onPaged(info);
        if (scan) {
            if (pagingListener.getText(bookCode, index) == null) {
                if (text == null) text = readChapter(index);
                pagingListener.onTextExtracted(bookCode, index, text.toString());
            }
            pagingListener.onScanned(book.spine.get(index));
        }
    }

    private void relayoutLater() {
        if (book == null || relayoutPending || getWidth() == 0) return;
        relayoutPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                relayoutPending = false;
                if (book == null || chapterIndex < 0) return;
                double position = (double) pageIndex / pageStarts.length;
                Arrays.fill(pagesPerChapter, 0);
                pageStarts = paginate(chapterText);
                pagesPerChapter[chapterIndex] = pageStarts.length;
                showPage((int) Math.floor(position * pageStarts.length + 1e-6));
                startPaging();
            }
        });
    }

    private void applyPadding(int w, int h) {
        int vertical = (int) (h * marginTopRatio / 100);
        textView.setPadding(w / 20, vertical, w / 20, vertical);
    }

    private void applyTypeface(String fontFile) {
        Typeface typeface = null;
        if (fontFile != null) {
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), fontFile.replaceFirst("^/+", ""));
            } catch (RuntimeException e) {
                if (new File(fontFile).isFile()) typeface = Typeface.createFromFile(fontFile);
            }
        }
        if (typeface == null && !fontName.isEmpty()) typeface = Typeface.create(fontName, Typeface.NORMAL);
        textView.setTypeface(typeface);
    }

    private void setState(State state) {
        if (stateListener != null) stateListener.onStateChanged(state);
    }

    // ---- text geometry

    private NavPoint navPointFor(int index) {
        NavPoint found = null;
        NavPoints navPoints = getNavPoints();
        for (int i = 0; i < navPoints.getSize(); i++) {
            NavPoint navPoint = navPoints.getNavPoint(i);
            if (navPoint.chapterIndex <= index && (found == null || navPoint.chapterIndex > found.chapterIndex)) {
                found = navPoint;
            }
        }
        return found;
    }

    private int pagesBefore(int chapter) {
        int sum = 0;
        for (int i = 0; i < chapter && i < pagesPerChapter.length; i++) sum += pagesPerChapter[i];
        return sum;
    }

    private int pageEnd() {
        return pageIndex + 1 < pageStarts.length ? pageStarts[pageIndex + 1] : chapterText.length();
    }

    private int pageOf(int offset) {
        int page = 0;
        while (page + 1 < pageStarts.length && pageStarts[page + 1] <= offset) page++;
        return page;
    }

    private static int[] paragraphStarts(CharSequence text) {
        ArrayList<Integer> starts = new ArrayList<Integer>();
        starts.add(0);
        for (int i = 0; i < text.length(); i++) if (text.charAt(i) == '\n') starts.add(i + 1);
        int[] result = new int[starts.size()];
        for (int i = 0; i < result.length; i++) result[i] = starts.get(i);
        return result;
    }

    private int absoluteOffset(int paragraph, int offset) {
        int start = paraStarts[Math.max(0, Math.min(paragraph, paraStarts.length - 1))];
        return Math.max(0, Math.min(start + offset, chapterText.length()));
    }

    private void setRange(Highlight highlight, int start, int end) {
        int startParagraph = Arrays.binarySearch(paraStarts, start);
        int endParagraph = Arrays.binarySearch(paraStarts, end);
        highlight.startIndex = startParagraph >= 0 ? startParagraph : -startParagraph - 2;
        highlight.endIndex = endParagraph >= 0 ? endParagraph : -endParagraph - 2;
        highlight.startOffset = start - paraStarts[highlight.startIndex];
        highlight.endOffset = end - paraStarts[highlight.endIndex];
        highlight.text = chapterText.subSequence(start, end).toString();
    }

    /**
     * The chapter offset under a point of this view, or -1 outside the page's text.
     */
    private int offsetAt(float x, float y) {
        Layout layout = textView.getLayout();
        if (layout == null) return -1;
        float localY = y - textView.getTop() - textView.getTotalPaddingTop();
        if (localY < 0 || localY > layout.getHeight()) return -1;
        int line = layout.getLineForVertical((int) localY);
        int offset = layout.getOffsetForHorizontal(line, x - textView.getLeft() - textView.getTotalPaddingLeft());
        return pageStarts[pageIndex] + offset;
    }

    /**
     * One rectangle per line the highlight covers on the current page, in this view's coordinates.
     */
    private List<Rect> rectsOf(Highlight highlight) {
        List<Rect> rects = new ArrayList<Rect>();
        Layout layout = textView.getLayout();
        if (layout == null || highlight.chapterIndex != chapterIndex) return rects;
        int pageStart = pageStarts[pageIndex];
        int start = Math.max(absoluteOffset(highlight.startIndex, highlight.startOffset), pageStart) - pageStart;
        int end = Math.min(absoluteOffset(highlight.endIndex, highlight.endOffset), pageEnd()) - pageStart;
        if (start >= end || start >= layout.getText().length()) return rects;
        int dx = textView.getLeft() + textView.getTotalPaddingLeft();
        int dy = textView.getTop() + textView.getTotalPaddingTop();
        int firstLine = layout.getLineForOffset(start);
        int lastLine = layout.getLineForOffset(end - 1);
        for (int line = firstLine; line <= lastLine; line++) {
            int left = (int) (line == firstLine ? layout.getPrimaryHorizontal(start) : layout.getLineLeft(line));
            int right = (int) (line == lastLine && end < layout.getLineEnd(line) ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line));
            if (right > left) {
                rects.add(new Rect(dx + left, dy + layout.getLineTop(line), dx + right, dy + layout.getLineBottom(line)));
            }
        }
        return rects;
    }

    private Highlight findShown(Highlight highlight) {
        for (int i = 0; i < highlights.getSize(); i++) {
            Highlight h = highlights.getHighlight(i);
            if (h == highlight || (h.chapterIndex == highlight.chapterIndex && h.startIndex == highlight.startIndex
                    && h.startOffset == highlight.startOffset && h.endIndex == highlight.endIndex
                    && h.endOffset == highlight.endOffset)) {
                return h;
            }
        }
        return null;
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!forceDrawingOnFront) drawHighlights(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (forceDrawingOnFront) drawHighlights(canvas);
        if (selection != null) {
            drawHighlight(canvas, selection);
            drawCaret(canvas, getStartRect(selection), true);
            drawCaret(canvas, getEndRect(selection), false);
        }
    }

    private void drawHighlights(Canvas canvas) {
        noteIconRects.clear();
        noteIconHighlights.clear();
        for (int i = 0; i < highlights.getSize(); i++) drawHighlight(canvas, highlights.getHighlight(i));
    }

    private void drawHighlight(Canvas canvas, Highlight highlight) {
        List<Rect> rects = rectsOf(highlight);
        for (Rect rect : rects) {
            if (customDrawHighlight && highlightListener != null) {
                highlightListener.onDrawHighlightRect(canvas, highlight, rect);
            } else {
                paint.setColor(highlight.isTemporary ? selectorColor : highlight.color);
                paint.setAlpha(90);
                canvas.drawRect(rect, paint);
            }
        }
        if (highlight.isNote && !highlight.isTemporary && !rects.isEmpty() && highlightListener != null) {
            Rect icon = highlightListener.getNoteIconRect(highlight.chapterIndex, chapterText.length());
            int top = rects.get(0).top;
            Rect target = new Rect(icon.left, top + icon.top, icon.right, top + icon.bottom);
            Bitmap bitmap = highlightListener.getNoteIconBitmapForColor(highlight.color, icon.height());
            if (bitmap != null) canvas.drawBitmap(bitmap, null, target, null);
            noteIconRects.add(target);
            noteIconHighlights.add(highlight);
        }
    }

    private void drawCaret(Canvas canvas, Rect rect, boolean isFirst) {
        if (rect.isEmpty()) return;
        Caret caret = new Caret();
        caret.x = rect.left;
        caret.width = rect.width();
        caret.y = rect.exactCenterY();
        caret.height = rect.height();
        caret.isFirst = isFirst;
        if (customDrawCaret && highlightListener != null) {
            highlightListener.onDrawCaret(canvas, caret);
        } else {
            int x = isFirst ? caret.x : caret.x + caret.width;
            paint.setColor(selectorColor);
            canvas.drawRect(x - 2, rect.top, x + 2, rect.bottom, paint);
        }
    }

    // ---- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (book == null) return super.onTouchEvent(event);
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (selecting && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            int offset = offsetAt(event.getX(), event.getY());
            if (offset >= 0) {
                setRange(selection, Math.min(offset, anchorStart), Math.max(offset, anchorEnd));
                invalidate();
            }
            if (action == MotionEvent.ACTION_UP) {
                selecting = false;
                if (selectionListener != null) {
                    selectionListener.selectionEnded(selection, getStartRect(selection), getEndRect(selection));
                }
            } else if (offset >= 0 && selectionListener != null) {
                selectionListener.selectionChanged(selection, getStartRect(selection), getEndRect(selection));
            }
        }
        return true;
    }

    private void clearSelection() {
        selection = null;
        selecting = false;
        invalidate();
    }

    private void startSelection(float x, float y) {
        int offset = offsetAt(x, y);
        if (!systemSelectionEnabled || offset < 0) return;
        int pageStart = pageStarts[pageIndex];
        int pageEnd = pageEnd();
        int start = Math.min(offset, pageEnd);
        int end = start;
        while (start > pageStart && Character.isLetterOrDigit(chapterText.charAt(start - 1))) start--;
        while (end < pageEnd && Character.isLetterOrDigit(chapterText.charAt(end))) end++;
        if (end == start) {
            if (end == pageEnd) return;
            end++;
        }
        anchorStart = start;
        anchorEnd = end;
        selection = new Highlight();
        selection.isTemporary = true;
        selection.bookCode = bookCode;
        selection.chapterIndex = chapterIndex;
        selection.pageIndex = pageIndex;
        selection.color = selectorColor;
        setRange(selection, start, end);
        selecting = true;
        invalidate();
        if (selectionListener != null) {
            selectionListener.selectionStarted(selection, getStartRect(selection), getEndRect(selection));
        }
    }

    private void tap(int x, int y) {
        if (selection != null) {
            clearSelection();
            if (selectionListener != null) selectionListener.selectionCancelled();
            return;
        }
        for (int i = 0; i < noteIconRects.size(); i++) {
            if (noteIconRects.get(i).contains(x, y)) {
                highlightListener.onNoteIconHit(noteIconHighlights.get(i));
                return;
            }
        }
        int offset = offsetAt(x, y);
        if (offset >= 0) {
            for (int i = 0; i < highlights.getSize(); i++) {
                Highlight h = highlights.getHighlight(i);
                if (offset >= absoluteOffset(h.startIndex, h.startOffset) && offset < absoluteOffset(h.endIndex, h.endOffset)) {
                    if (highlightListener != null) highlightListener.onHighlightHit(h, x, y, getStartRect(h), getEndRect(h));
                    return;
                }
            }
            URLSpan[] links = chapterText instanceof Spanned ? ((Spanned) chapterText).getSpans(offset, offset, URLSpan.class) : new URLSpan[0];
            if (links.length > 0 && (clickListener == null || !clickListener.ignoreLink(x, y, links[0].getURL()))) {
                if (clickListener != null) clickListener.onLinkClicked(x, y, links[0].getURL());
                followLink(links[0].getURL());
                return;
            }
        }
        if (navigationAreaEnabled) {
            float edge = getWidth() * navigationAreaWidthRatio;
            if (x < edge || x > getWidth() - edge) {
                if ((x < edge) != isRTL()) gotoPrevPage();
                else gotoNextPage();
                return;
            }
        }
        if (clickListener != null) clickListener.onClick(x, y);
    }

    /**
     * Follows a link to another chapter of the book; other links are left to the ClickListener.
     */
    private void followLink(String url) {
        if (url.contains(":")) return;
        String target = Book.resolve(book.spine.get(chapterIndex).href, url);
        int hash = target.indexOf('#');
        String file = hash < 0 ? target : target.substring(0, hash);
        for (ItemRef itemRef : book.spine) {
            if (itemRef.href.equals(file)) {
                if (itemRef.chapterIndex != chapterIndex) loadChapter(itemRef.chapterIndex);
                showPage(0);
                return;
            }
        }
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            tap((int) e.getX(), (int) e.getY());
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!swipeEnabled || selection != null || Math.abs(velocityX) < Math.abs(velocityY)) return false;
            if ((velocityX < 0) != isRTL()) gotoNextPage();
            else gotoPrevPage();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            startSelection(e.getX(), e.getY());
        }
    }
}
