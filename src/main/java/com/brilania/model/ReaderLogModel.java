/*
 * Maps the reader-log reply. The root holds a base URL, a success flag and a Data object, whose
 * own data array becomes Datum entries, one per logged action, with book id, name, type, cover,
 * locations and word counts. The key data therefore appears twice, so reaching an entry takes
 * getData().getData().get(i). Every Datum field is a String.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the reply to GET /api/readerlog.
 */
public class ReaderLogModel {
    /**
     * Read once at the root for all entries.
     */
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Boxed, so null when the key is absent.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public Data getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class Data {
        @SerializedName("data")
        @Expose
        private ArrayList<Datum> data;

        public ArrayList<Datum> getData() {
            return data;
        }
    }

    /**
     * Gson's String reading also accepts JSON numbers and keeps their text, so word_count 1200 and
     * words_read 300 arrive as "1200" and "300"; any arithmetic needs Integer.parseInt or similar
     * first.
     */
    public static class Datum {
        @SerializedName("action")
        @Expose
        private String action;
        @SerializedName("book_id")
        @Expose
        private String bookId;
        @SerializedName("book_location")
        @Expose
        private String bookLocation;
        @SerializedName("book_name")
        @Expose
        private String bookName;
        @SerializedName("book_type")
        @Expose
        private String bookType;
        @SerializedName("cover_image")
        @Expose
        private String coverImage;
        @SerializedName("read_location")
        @Expose
        private String readLocation;
        @SerializedName("word_count")
        @Expose
        private String wordCount;
        @SerializedName("words_read")
        @Expose
        private String wordsRead;

        public String getAction() {
            return action;
        }

        public String getBookId() {
            return bookId;
        }

        public String getBookLocation() {
            return bookLocation;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookType() {
            return bookType;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getReadLocation() {
            return readLocation;
        }

        public String getWordCount() {
            return wordCount;
        }

        public String getWordsRead() {
            return wordsRead;
        }
    }
}
