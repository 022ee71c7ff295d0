// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import android.util.Log;

import java.net.ServerSocket;

public class Setting {
    /**
     * Debug output is on when the SKYEPUB log tag is enabled for DEBUG
     * (adb shell setprop log.tag.SKYEPUB DEBUG).
     */
    public static boolean isDebug() {
        return Log.isLoggable("SKYEPUB", Log.DEBUG);
    }

    /**
     * A port that was free a moment ago, as chosen by the system.
     */
    public static int getRandomPort() {
        try {
            ServerSocket socket = new ServerSocket(0);
            int port = socket.getLocalPort();
            socket.close();
            return port;
        } catch (Exception e) {
            return 20000 + (int) (Math.random() * 30000);
        }
    }
}
