/*
 * Pulls an "error" field out of an HTTP error body and returns it as text. It returns null when
 * there is no body, when the JSON has no such key, or when reading or parsing fails.
 */
package com.sylevio.skytj;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorUtils {

    public static String errorParse(ResponseBody responseBody) {
        String errorMessage=null;
        if (responseBody != null) {
            try {
                // string() reads and consumes the body, so this can only succeed once per
                // ResponseBody.
                JSONObject jObj = new JSONObject(responseBody.string());
                if (jObj.has("error")) {
                    errorMessage = String.valueOf(jObj.get("error"));
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        }
        return errorMessage;
    }

}
