/*
 * Parses one page of a genre's books. BookDetails holds the page's entries along with its current
 * and last page numbers, and coverBaseUrl is sent once for all of them.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/books/genre/{id}.
 */
public class GenreActivityModel extends BookListModel {
    @SerializedName("book_details")
    @Expose
    private BookDetails bookDetails;
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;

    public BookDetails getBookDetails() {
        return bookDetails;
    }

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    /**
     * Page numbers are primitive ints, so a missing key reads as 0 rather than null.
     */
    public static class BookDetails {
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

        /**
         * Entries use the Datum type declared outside this class.
         */
        public List<Datum> getData() {
            return data;
        }

        public int getLastPage() {
            return lastPage;
        }
    }
}
