/*
 * Gson maps a sign-in or profile-update JSON reply onto plain objects: a success flag plus one
 * nested user record whose genres and languages each arrive wrapped in an object holding a single
 * list. Nothing here checks or copies the data, so each getter hands back what Gson set, or null
 * when the reply left that key out.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to POST /api/login, POST /api/sociallogin and POST /api/user/update.
 */
public class SignInModel {
    /**
     * Boxed, so it stays null when the reply has no success key; check for null before unboxing
     * it.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("user_details")
    @Expose
    private UserDetails userDetails;

    public Boolean getSuccess() {
        return success;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public static class UserDetails {
        @SerializedName("account_type")
        @Expose
        private Integer accountType;
        /**
         * Held exactly as parsed; nothing here checks its format or expiry.
         */
        @SerializedName("auth_token")
        @Expose
        private String authToken;
        @SerializedName("email")
        @Expose
        private String email;
        /**
         * Expects an object such as {"genres":[3,7]}, not a bare array, which would fail the Gson
         * parse.
         */
        @SerializedName("genres")
        @Expose
        private Genres genres;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("languages")
        @Expose
        private Languages languages;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getAccountType() {
            return accountType;
        }

        public String getAuthToken() {
            return authToken;
        }

        public String getEmail() {
            return email;
        }

        public Genres getGenres() {
            return genres;
        }

        public Integer getId() {
            return id;
        }

        public Languages getLanguages() {
            return languages;
        }

        public String getName() {
            return name;
        }
    }

    public static class Languages {
        @SerializedName("languages")
        @Expose
        private List<String> languages;

        public List<String> getLanguages() {
            return languages;
        }
    }

    public static class Genres {
        @SerializedName("genres")
        @Expose
        private List<Integer> genres;

        public List<Integer> getGenres() {
            return genres;
        }
    }
}
