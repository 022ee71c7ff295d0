/*
 * Sends custom AppsFlyer events that carry one value: the content string under the key
 * "Event_Definition", logged under the given event name. The two methods differ only in taking an
 * Activity or any Context.
 */
package com.brilania.utils;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerCustom {
    public static void customLogEventActivity(Activity activity,String content,String eventName){
        // A new map on each call, so values from one event never carry over into another.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("Event_Definition",content);
        AppsFlyerLib.getInstance().logEvent(activity, eventName, eventValue);
    }

    public static void customLogEventFragment(Context context,String content,String eventName){
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("Event_Definition",content);

        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValue);
    }


}
