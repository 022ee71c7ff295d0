// Stand-in for the AppsFlyer SDK (an attribution service that can't be had here; the served SDK needs
// classes no registry serves): it keeps the app's events in memory and reports that no attribution came.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener listener;
    private boolean debugLog;
    /** Event names logged since start, oldest first. */
    public final List<String> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        listener = conversionListener;
        return this;
    }

    public void start(Context context) {
        if (listener != null) listener.onConversionDataFail("attribution service not available");
    }

    public void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(eventName);
        if (debugLog) Log.d("AppsFlyer", eventName + " " + eventValues);
    }
}
