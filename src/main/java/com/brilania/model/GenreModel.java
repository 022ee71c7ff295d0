/*
 * Parses the genre list reply into a success flag and GenreDetail entries, each with an id, a name
 * and a photo URL.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/genre.
 */
public class GenreModel {
    /**
     * Stays null if genre_details is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("genre_details")
    @Expose
    private List<GenreDetail> genreDetails;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public List<GenreDetail> getGenreDetails() {
        return genreDetails;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class GenreDetail {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo_url")
        @Expose
        private String photoUrl;

        /**
         * Integer wrapper, so a missing id is null, and unboxing it to int throws
         * NullPointerException.
         */
        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
