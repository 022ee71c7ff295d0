// Stand-in for com.droidnet.DroidNet (library not served): watches the system's
// ConnectivityManager and tells its listeners whenever internet connectivity changes.
package com.droidnet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class DroidNet {

    private static DroidNet instance;

    private final ConnectivityManager connectivityManager;
    private final List<DroidListener> listeners = new ArrayList<>();
    private boolean connected;

    private DroidNet(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connected = isConnectedNow();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean now = isConnectedNow();
                if (now != connected) {
                    connected = now;
                    for (DroidListener listener : new ArrayList<>(listeners)) {
                        listener.onInternetConnectivityChanged(now);
                    }
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized DroidNet init(Context context) {
        if (instance == null) {
            instance = new DroidNet(context.getApplicationContext());
        }
        return instance;
    }

    /** Null until init has run. */
    public static DroidNet getInstance() {
        return instance;
    }

    @SuppressWarnings("deprecation")
    private boolean isConnectedNow() {
        // The stub treats the device as online whenever the active network reports itself
        // connected. The real DroidNet also checks that the internet can actually be reached
        // before it reports a connection.
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void addInternetConnectivityListener(DroidListener listener) {
        listeners.add(listener);
        listener.onInternetConnectivityChanged(connected);
    }

    public void removeInternetConnectivityChangeListener(DroidListener listener) {
        listeners.remove(listener);
    }

    public interface DroidListener {
        void onInternetConnectivityChanged(boolean isConnected);
    }
}
