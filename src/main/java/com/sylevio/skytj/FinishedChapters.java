/*
 * Holds the parsed reply of both the GET finished-chapters call and the POST that reports a
 * chapter as finished: a success flag and, under data, the chapter numbers as integers.
 */
package com.sylevio.skytj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the chapters of a book the user has finished.
 */
public class FinishedChapters {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Data getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class Data {
        @SerializedName("chapters")
        @Expose
        private List<Integer> chapters;

        /**
         * Null when the reply has no "chapters" key, because Gson leaves missing fields unset.
         */
        public List<Integer> getChapters() {
            return chapters;
        }
    }
}
