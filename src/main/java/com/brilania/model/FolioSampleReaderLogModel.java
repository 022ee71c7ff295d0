/*
 * Maps both directions of the sample reading log with Gson. A reply is parsed into this class,
 * whose Data gives the stored sample position. A Datum is filled through its setters and
 * serialized as the request body. Data and Datum share the last_sample_page, page_number and
 * read_location keys, so a position read from Data can be copied into a Datum unchanged. Every
 * value travels as a String, counts and page numbers included.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the sample reading log: GET reads where the sample was left (data), and a Datum is
 * sent as the body of the POST.
 */
public class FolioSampleReaderLogModel {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Data getData() {
        return data;
    }

    /**
     * Boolean wrapper: null when the key is missing, and unboxing that null in a condition throws
     * NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * Read-only view of the saved position; all three values are strings, and any of them is null
     * if its key is absent.
     */
    public static class Data {
        @SerializedName("last_sample_page")
        @Expose
        private String lastSamplePage;
        @SerializedName("page_number")
        @Expose
        private String pageNumber;
        @SerializedName("read_location")
        @Expose
        private String readLocation;

        public String getLastSamplePage() {
            return lastSamplePage;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public String getReadLocation() {
            return readLocation;
        }
    }

    /**
     * Write-only request body: it has setters and no getters, and any field left unset stays null.
     */
    public static class Datum {
        @SerializedName("action")
        @Expose
        private String action;
        @SerializedName("book_id")
        @Expose
        private String bookId;
        @SerializedName("book_name")
        @Expose
        private String bookName;
        @SerializedName("book_type")
        @Expose
        private String bookType;
        /**
         * This key is camelCase while every other key here is snake_case; the server sees exactly
         * this spelling.
         */
        @SerializedName("chapterNumber")
        @Expose
        private String chapterNumber;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("last_sample_page")
        @Expose
        private String lastSamplePage;
        @SerializedName("page_number")
        @Expose
        private String pageNumber;
        @SerializedName("read_location")
        @Expose
        private String readLocation;
        /**
         * word_count and words_read take strings, so numeric counts must be turned into text
         * before they are set.
         */
        @SerializedName("word_count")
        @Expose
        private String wordCount;
        @SerializedName("words_read")
        @Expose
        private String wordsRead;

        public void setAction(String action) {
            this.action = action;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setBookType(String bookType) {
            this.bookType = bookType;
        }

        public void setChapterNumber(String chapterNumber) {
            this.chapterNumber = chapterNumber;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setLastSamplePage(String lastSamplePage) {
            this.lastSamplePage = lastSamplePage;
        }

        public void setPageNumber(String pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setReadLocation(String readLocation) {
            this.readLocation = readLocation;
        }

        public void setWordCount(String wordCount) {
            this.wordCount = wordCount;
        }

        public void setWordsRead(String wordsRead) {
            this.wordsRead = wordsRead;
        }
    }
}
