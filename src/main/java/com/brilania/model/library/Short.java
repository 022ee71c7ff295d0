/*
 * Gson maps one short library entry the same way Full does, except that the nested book and cover
 * types are declared inside this class instead of using Books__.
 */
package com.brilania.model.library;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A short in the library reply, with where the user stopped reading.
 */
public class Short {
    @SerializedName("book_id")
    @Expose
    private Integer bookId;
    /**
     * This is Short.Books, the nested class below, not the top-level Books that holds the full and
     * shorts lists.
     */
    @SerializedName("books")
    @Expose
    private Books books;
    @SerializedName("href")
    @Expose
    private String href;
    /**
     * Typed Object, so its runtime class depends on the JSON shape that arrives.
     */
    @SerializedName("last_read_location")
    @Expose
    private Object lastReadLocation;

    public Integer getBookId() {
        return bookId;
    }

    public Books getBooks() {
        return books;
    }

    public String getHref() {
        return href;
    }

    public Object getLastReadLocation() {
        return lastReadLocation;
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
}
