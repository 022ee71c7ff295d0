/*
 * Prepares local storage for reader fonts: makeSetup() creates the books/fonts folder under
 * SkySetting's storage directory, and copyFontToDevice() copies a named font from the app's fonts
 * assets into it once. The folder must exist before copying, so makeSetup() should run first;
 * otherwise the output stream cannot open and the copy ends in a logged IOException.
 */
package com.sylevio.skytj;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SkyUtility {
    final String TAG = "EPub";
    Context context;

    public ArrayList<CustomFont> customFonts = new ArrayList<> ();

    public SkyUtility(Context context) {
        this.context = context;
    }

    //        -------------------------- misc functions

    public void debug(String text) {
        Log.d("SKYEPUB", text);
    }

    //        generate the fonts directory

    public void makeSetup() {
        makeDirectory("books/fonts");

    }

    //        generate single directory

    public boolean makeDirectory(String path)
    {
        // Example: path books/fonts becomes the storage directory followed by /books/fonts.
        String dir = new String(SkySetting.getStorageDirectory() + "/" + path);
        debug(dir);

        File folder = new File(dir);

        // Returns true only when this call created the folder; false when it already existed or
        // creation failed.
        if (!folder.exists())
            return folder.mkdirs();


        return false;
    }

    public void copyFontToDevice(String fontFileName) {

        try {
            String fontLocation = SkySetting.getStorageDirectory() + "/books/fonts/" + fontFileName;
            File file = new File(fontLocation);
            // An existing file is never overwritten, so a changed asset with the same name is not
            // recopied.
            if (file.exists()) {
                return;
            }
            try (InputStream is = context.getAssets().open("fonts/" + fontFileName);
                 FileOutputStream fos = new FileOutputStream(
                    SkySetting.getStorageDirectory() + "/books/fonts/" + fontFileName)) {

            byte[] buffer = new byte[1024];

            int bytesRead = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((bytesRead = is.read(buffer)) > 0) {
                fos.write(buffer, 0, bytesRead);
            }

            Log.d(TAG, fontFileName + " copied to phone");
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "failed to copy");
        }
    }
}
