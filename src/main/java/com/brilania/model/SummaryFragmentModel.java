/*
 * Groups two Gson-mapped types and has no fields of its own: Datum is one card with an id, a book
 * type and covers, and BookCovers holds the front cover string.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder of the summary card model.
 */
public class SummaryFragmentModel {
    public static class BookCovers {
        @SerializedName("front_cover")
        @Expose
        private String frontCover;

        public String getFrontCover() {
            return frontCover;
        }
    }

    /**
     * The boxed id and book type stay null when the card JSON omits them, so unbox them only after
     * a null check.
     */
    public static class Datum {
        @SerializedName("book_covers")
        @Expose
        private BookCovers bookCovers;
        @SerializedName("book_type")
        @Expose
        private Integer bookType;
        @SerializedName("id")
        @Expose
        private Integer id;

        public BookCovers getBookCovers() {
            return bookCovers;
        }

        public Integer getBookType() {
            return bookType;
        }

        public Integer getId() {
            return id;
        }
    }
}
