/*
 * Gson maps the author list reply into a success flag, a base URL for profile photos and an
 * Authors wrapper. That wrapper's data list holds each author's id, name and photo value.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/authors.
 */
public class AuthorListModel {
    @SerializedName("authors")
    @Expose
    private Authors authors;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("user_profile_base_url")
    @Expose
    private String userProfileBaseUrl;

    public Authors getAuthors() {
        return authors;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    /**
     * The list sits one level down, as in {"authors": {"data": [...]}}, so getAuthors().getData()
     * reaches it, and either step can return null.
     */
    public static class Authors {
        @SerializedName("data")
        @Expose
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }

    public static class Datum {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo_url")
        @Expose
        private String photoUrl;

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
