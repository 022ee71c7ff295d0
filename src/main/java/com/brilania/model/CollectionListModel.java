/*
 * Maps a collection reply down to the front cover of each entry, keeping the list, the cover base
 * URL and the success flag.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/collection/{id}.
 */
public class CollectionListModel {
    @SerializedName("collection")
    @Expose
    private List<Collection> collection;
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public List<Collection> getCollection() {
        return collection;
    }

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * A separate type from BookListModel.BookCovers with the same single key, so objects of one
     * cannot be passed where the other is expected.
     */
    public static class BookCovers {
        @SerializedName("front_cover")
        @Expose
        private String frontCover;

        public String getFrontCover() {
            return frontCover;
        }
    }

    public static class Collection {
        @SerializedName("book_covers")
        @Expose
        private BookCovers bookCovers;

        public BookCovers getBookCovers() {
            return bookCovers;
        }
    }
}
