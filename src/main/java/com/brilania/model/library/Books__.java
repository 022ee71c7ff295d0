/*
 * Maps the book object of a full library entry to its covers, which hold only the front cover
 * string.
 */
package com.brilania.model.library;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The book of a library entry.
 */
public class Books__ {
    @SerializedName("book_covers")
    @Expose
    private BookCovers bookCovers;

    public BookCovers getBookCovers() {
        return bookCovers;
    }

    /**
     * A separate type from Short.BookCovers, though the JSON shape is the same.
     */
    public static class BookCovers {
        @SerializedName("front_cover")
        @Expose
        private String frontCover;

        public String getFrontCover() {
            return frontCover;
        }
    }
}
