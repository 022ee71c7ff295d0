package com.brilania.utils;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brilania.app.AppController;
import com.brilania.roomobjects.DatabaseClient;
import com.sylevio.skytj.SkyReader;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the reading tests: process-wide singletons start afresh with each test's application. */
public final class Reading {
    private Reading() {
    }

    public static void reset() throws Exception {
        SkyReader.stop();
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
}
