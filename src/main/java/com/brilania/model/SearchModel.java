/*
 * Maps the search reply: an authors list, a Books object split into full and shorts lists, and one
 * cover base URL at the root. Gson fills each by reflection and leaves absent keys null.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/search.
 */
public class SearchModel {
    @SerializedName("authors")
    @Expose
    private List<Author> authors;
    @SerializedName("books")
    @Expose
    private Books books;
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;

    public List<Author> getAuthors() {
        return authors;
    }

    public Books getBooks() {
        return books;
    }

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public static class Books {
        @SerializedName("full")
        @Expose
        private List<Full> full;
        @SerializedName("shorts")
        @Expose
        private List<Short> shorts;

        public List<Full> getFull() {
            return full;
        }

        public List<Short> getShorts() {
            return shorts;
        }
    }

    public static class Author {
    }

    public static class Full {
    }

    public static class Purchasestatus {
    }

    /**
     * Inside SearchModel the simple name Short means this class, not java.lang.Short, so a boxed
     * short here needs the full name.
     */
    public static class Short {
    }
}
