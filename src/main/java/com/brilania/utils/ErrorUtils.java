package com.brilania.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

/**
 * Reads the message of an error body shaped like APIError: {"success": false, "error": "..."}.
 */
public class ErrorUtils {

    /**
     * Returns the "error" value as text (a non-string value as its JSON), or null when the body is
     * null, unreadable or has no such key. Reading consumes the body.
     */
    public static String errorParse(ResponseBody responseBody) {
        if (responseBody == null) {
            return null;
        }
        try {
            JsonElement body = JsonParser.parseReader(responseBody.charStream());
            if (!body.isJsonObject()) {
                return null;
            }
            JsonObject object = body.getAsJsonObject();
            JsonElement error = object.get("error");
            if (error == null || error.isJsonNull()) {
                return null;
            }
            return error.isJsonPrimitive() ? error.getAsString() : error.toString();
        } catch (Exception e) {
            return null;
        } finally {
            responseBody.close();
        }
    }
}
