/*
 * Parses the genre catalogue reply into Genre entries, each with a book count, an id, a name and a
 * numeric type.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/genre/list.
 */
public class NewCategoriesModel {
    /**
     * Null when the genres key is missing.
     */
    @SerializedName("genres")
    @Expose
    private List<Genre> genres;

    public List<Genre> getGenres() {
        return genres;
    }

    /**
     * bookCount, id and name have setters, so entries can also be built or adjusted locally, while
     * type is read-only after parsing.
     */
    public static class Genre {
        /**
         * Integer wrappers throughout: a missing count or id is null, not 0.
         */
        @SerializedName("book_count")
        @Expose
        private Integer bookCount;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("type")
        @Expose
        private Integer type;

        public Integer getBookCount() {
            return bookCount;
        }

        public void setBookCount(Integer bookCount) {
            this.bookCount = bookCount;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getType() {
            return type;
        }
    }
}
