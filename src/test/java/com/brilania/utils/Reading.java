package com.brilania.utils;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brilania.app.AppController;
import com.brilania.roomobjects.DatabaseClient;
import com.sylevio.skytj.SkyReader;

import org.robolectric.RuntimeEnvironment;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.brilania.Backend;
import com.brilania.roomobjects.BookDetailsModel;
import com.pvryan.easycrypt.ECResultListener;
import com.pvryan.easycrypt.symmetric.ECSymmetric;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the reading tests: process-wide singletons start afresh with each test's application. */
public final class Reading {
    private Reading() {
    }

    public static void reset() throws Exception {
        SkyReader.stop();
        clear(com.sylevio.skytj.SkyDatabaseHelper.class, "mInstance");
        // Screens of earlier tests may still be paused or recreated now; their reader database stays open.
        com.sylevio.skytj.DbAdapter.initialize(RuntimeEnvironment.getApplication());
        clear(FolioReaderHelper.class, "folioReaderHelperInstance");
        clear(DatabaseClient.class, "instance");
        Constants.IS_SAMPLE_READING = false;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Taps a view, or the button inside a button-with-progress (which hands its listener to that button). */
    public static void tap(View view) {
        if (view instanceof ViewGroup && !view.hasOnClickListeners()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i) instanceof Button) {
                    ((ViewGroup) view).getChildAt(i).performClick();
                    return;
                }
            }
        }
        view.performClick();
    }

    /** The encrypted copy that delivery keeps of a book. */
    public static File stored(int bookId) {
        return new File(AppController.getInstance().getExternalFilesDir(null), bookId + ".epub");
    }

    /** The next activity started from the application context (the reader and checkout are started that way). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The book's file as the stand-in serves it, saved where the reader is handed its plain copy. */
    public static File download(Backend backend, int bookId) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.server.baseUrl() + "/api/bookdownload?book_id=" + bookId).openConnection();
        http.setRequestProperty("token", "token-asha");
        File file = new File(AppController.getInstance().getExternalFilesDir(null), "books/temp-" + bookId + ".epub");
        file.getParentFile().mkdirs();
        try (InputStream in = http.getInputStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** Taps at a point of a view, as a finger would. */
    public static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Like Backend.waitFor (up to 30 s), letting the main looper's clock run on too (the reader posts some of its work with a delay). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What an earlier delivery leaves: the book encrypted with the user's token as <id>.epub, and its Room row. */
    public static void keepOffline(Backend backend, int bookId, String name, int type) throws Exception {
        File plain = download(backend, bookId);
        boolean[] done = new boolean[1];
        new ECSymmetric().encrypt(plain, "token-asha", new ECResultListener() {
            @Override
            public <T> void onSuccess(T result) {
                done[0] = true;
            }

            @Override
            public void onFailure(String message, Exception e) {
                throw new AssertionError(message, e);
            }

            @Override
            public void onProgress(int newBytes, long bytesProcessed, long totalBytes) {
            }
        }, stored(bookId));
        waitFor(() -> done[0]);
        plain.delete();
        BookDetailsModel row = new BookDetailsModel();
        row.setBook_id(bookId);
        row.setName(name);
        row.setBook_type(type);
        row.setLast_read("yes");
        row.setRead_locator("0.25");
        DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().bookDetailsDao().insert(row);
    }
}
