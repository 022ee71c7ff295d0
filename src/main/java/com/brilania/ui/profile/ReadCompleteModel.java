/*
 * Gson shape of one page of books the user has read. It holds a shared cover base URL, a success
 * flag, and a Read page. The Read page carries its page numbers and a list of entries. Each entry
 * has a book id and a nested front cover.
 */
package com.brilania.ui.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/user/read.
 */
public class ReadCompleteModel {
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    /**
     * Null when the reply has no read object; callers need to check it before calling
     * getRead().getData().
     */
    @SerializedName("read")
    @Expose
    private Read read;
    /**
     * Boxed, so a missing success key stays null; unboxing it into a boolean throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public Read getRead() {
        return read;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * current_page and last_page let a caller tell whether more pages follow, for example 2 of 5.
     */
    public static class Read {
        /**
         * Primitive int, so a missing key leaves 0 rather than null.
         */
        @SerializedName("current_page")
        @Expose
        private int currentPage;
        /**
         * Null if the key is absent; an empty JSON array gives an empty list.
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

    public static class Books {
        @SerializedName("book_covers")
        @Expose
        private BookCovers bookCovers;

        public BookCovers getBookCovers() {
            return bookCovers;
        }
    }

    public static class BookCovers {
        @SerializedName("front_cover")
        @Expose
        private String frontCover;

        public String getFrontCover() {
            return frontCover;
        }
    }

    /**
     * One read entry: book_id is boxed and can be null, and books may be absent, so
     * getBooks().getBookCovers() needs null checks.
     */
    public static class Datum {
        @SerializedName("book_id")
        @Expose
        private Integer bookId;
        @SerializedName("books")
        @Expose
        private Books books;

        public Integer getBookId() {
            return bookId;
        }

        public Books getBooks() {
            return books;
        }
    }
}
