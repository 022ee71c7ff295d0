/*
 * Maps the recently-added reply: recent_books.data becomes a list of Datum. Datum is not declared
 * here, so it resolves to the member inherited from BookListModel, the same type
 * RecommendedBookModel extends. A base URL and a success flag sit at the root.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/user/books/recent.
 */
public class RecentlyAddedBookModel extends BookListModel {
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("recent_books")
    @Expose
    private RecentBooks recentBooks;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public RecentBooks getRecentBooks() {
        return recentBooks;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class RecentBooks {
        @SerializedName("data")
        @Expose
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }
}
