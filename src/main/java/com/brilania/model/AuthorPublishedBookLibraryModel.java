/*
 * Gson maps the library reply two levels deep: books.data is one page with its page numbers, and
 * that page's own data list holds the book entries. The class also extends BookListModel.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/user/books/library.
 */
public class AuthorPublishedBookLibraryModel extends BookListModel {
    @SerializedName("books")
    @Expose
    private Books books;
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Books getBooks() {
        return books;
    }

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class Books {
        @SerializedName("data")
        @Expose
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        /**
         * Page numbers are primitive ints, so a missing key reads as 0 instead of null. With both
         * at 0, currentPage < lastPage is false, the same result as on the last page.
         */
        @SerializedName("current_page")
        @Expose
        private int currentPage;
        @SerializedName("data")
        @Expose
        private List<Datum> data;
        @SerializedName("last_page")
        @Expose
        private int lastPage;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<Datum> getData() {
            return data;
        }

        public int getLastPage() {
            return lastPage;
        }
    }
}
