/*
 * Splits a bracketed, comma-separated string into its elements and logs each one under the tag
 * DATA.
 */
package com.brilania.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringToArrayList {

    public static List<String> value(String genreIdStr){
        // Removes every square, round and curly bracket anywhere in the text; spaces after commas
        // stay, so "[1, 2]" gives "1" and " 2".
        String myString = genreIdStr.replaceAll("[\\[\\](){}]","");
        String[] splitString = myString.split(",");

        ArrayList<String> idList = new ArrayList<String>();
        // Arrays.asList gives a fixed-size list backed by the array, so add or remove throws
        // UnsupportedOperationException. An empty input yields one empty string, and split drops
        // trailing empty pieces.
        List<String> list = Arrays.asList(splitString);
        for (String genreId : list) {
            Log.d("DATA",genreId);
        }
        return list;
    }
}
