/*
 * Offers a static error-toast entry point whose body is empty, so calling it shows nothing.
 */
package com.sylevio.skytj;

import android.app.Activity;

public class CustomErrorToastSkyReader {

    public static void toastResponseErrorCodeActivity(String message, Activity activity) {
    }
}
