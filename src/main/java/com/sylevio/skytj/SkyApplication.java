/*
 * Application subclass that logs its creation and holds a list of CustomFont entries reachable
 * through the application object.
 */
package com.sylevio.skytj;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;

public class SkyApplication extends Application {

    public ArrayList<CustomFont> customFonts = new ArrayList<CustomFont>();

    public void onCreate(){
        super.onCreate();
        Log.d("===>", "onCreate: SkyApplication");
    }
}
