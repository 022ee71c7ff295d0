/*
 * Offers a static toast method whose body is empty, so nothing is shown.
 */
package com.sylevio.skytj;

import android.content.Context;

public class CustomToastSkyReaderDay {

    public static void toast(String msg, Context context) {
    }
}
