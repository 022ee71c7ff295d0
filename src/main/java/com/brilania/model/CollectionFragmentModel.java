/*
 * Maps one page of a collection's books, with the page numbers and entries under books and the
 * success flag and cover_base_url at the top level.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/collection/{id}/book/list.
 */
public class CollectionFragmentModel extends BookListModel {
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
        /**
         * Boxed Integer, unlike the int in the genre reply, so a missing key gives null and
         * unboxing it throws NullPointerException.
         */
        @SerializedName("current_page")
        @Expose
        private Integer currentPage;
        /**
         * Datum here is the inherited BookListModel.Datum, since this class declares none of its
         * own.
         */
        @SerializedName("data")
        @Expose
        private List<Datum> data;
        @SerializedName("last_page")
        @Expose
        private Integer lastPage;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public List<Datum> getData() {
            return data;
        }

        public Integer getLastPage() {
            return lastPage;
        }
    }
}
