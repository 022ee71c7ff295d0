/*
 * Maps one page of a genre's books: genre_details carries the page numbers and entries, and
 * cover_base_url sits beside it at the top level.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/genre/{id}/book/list.
 */
public class CategoriesListModel extends BookListModel {
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("genre_details")
    @Expose
    private GenreDetails genreDetails;

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public GenreDetails getGenreDetails() {
        return genreDetails;
    }

    public static class GenreDetails {
        /**
         * Primitive int, so a missing key leaves 0 rather than null; lastPage works the same way.
         */
        @SerializedName("current_page")
        @Expose
        private int currentPage;
        /**
         * Inside this class, Datum means the nested subclass below, which hides the inherited
         * name; its entries carry every BookListModel.Datum field.
         */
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

    /** Declared here too, as the screens import it under this name. */
    public static class Datum extends BookListModel.Datum {
    }
}
