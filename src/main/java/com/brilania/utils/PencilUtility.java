package com.brilania.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Prepares the reader's fonts folder, books/fonts under the same storage directory the reader
 * uses (files dir + "/" + app name), and copies bundled fonts there.
 */
public class PencilUtility {
    private static final String TAG = "PencilUtility";
    private final Context context;

    public List<CustomFont> customFonts = new ArrayList<>();

    public PencilUtility(Context context) {
        this.context = context;
    }

    private String getFontsDirectory() {
        return context.getFilesDir().getAbsolutePath() + "/"
                + context.getString(context.getApplicationInfo().labelRes) + "/books/fonts";
    }

    public void makeSetup() {
        File folder = new File(getFontsDirectory());
        if (!folder.exists() && !folder.mkdirs()) {
            Log.d(TAG, "could not create " + folder);
        }
    }

    /**
     * Copies assets/fonts/NAME into the fonts folder once; an existing copy is kept.
     */
    public void copyFontToDevice(String fontName) {
        File file = new File(getFontsDirectory(), fontName);
        if (file.exists()) {
            return;
        }
        try (InputStream is = context.getAssets().open("fonts/" + fontName);
             OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Log.d(TAG, "failed to copy " + fontName + ": " + e.getMessage());
            file.delete();
        }
    }
}
