/*
 * Parses a page of book ratings. Ratings carries the entries and the paging numbers. Each Datum
 * nests the rated book's name under books and the rater's username under users. The nested Books
 * and Users types hold only those single fields, so reading a name takes two steps, for example
 * getBooks().getName(), and the first step returns null if its object is absent.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/user/book/rating.
 */
public class GetRatingForBookModel {
    @SerializedName("ratings")
    @Expose
    private Ratings ratings;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Ratings getRatings() {
        return ratings;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * current_page and last_page are primitive ints and read as 0 when absent.
     */
    public static class Ratings {
        @SerializedName("current_page")
        @Expose
        private int currentPage;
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
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Users {
        @SerializedName("username")
        @Expose
        private String username;

        public String getUsername() {
            return username;
        }
    }

    public static class Datum {
        @SerializedName("books")
        @Expose
        private Books books;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Integer wrapper; null when the rating key is missing.
         */
        @SerializedName("rating")
        @Expose
        private Integer rating;
        /**
         * review is a free-text string and is null when a rating has no review key.
         */
        @SerializedName("review")
        @Expose
        private String review;
        /**
         * Kept as the raw string from the reply; no date parsing happens here.
         */
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("users")
        @Expose
        private Users users;

        public Books getBooks() {
            return books;
        }

        public Integer getId() {
            return id;
        }

        public Integer getRating() {
            return rating;
        }

        public String getReview() {
            return review;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public Users getUsers() {
            return users;
        }
    }
}
