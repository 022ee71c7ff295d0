// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Parses the control's book in the background and marks it loaded, also when parsing fails, so
 * the waiting SkyDRMControl carries on and sees an empty spine.
 */
public class LoadTask extends AsyncTask<Void, Void, Void> {
    private final SkyDRMControl control;

    public LoadTask(SkyDRMControl control) {
        this.control = control;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            control.loadEpubXml();
        } catch (Exception e) {
            Log.w("SKYEPUB", "LoadTask: " + e);
        } finally {
            if (control.book != null) control.book.isLoaded = true;
        }
        return null;
    }
}
