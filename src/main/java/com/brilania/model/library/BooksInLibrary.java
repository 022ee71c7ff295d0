/*
 * Gson response model for a library listing: a success flag, one Books payload and two base URLs,
 * each mapped by its JSON key and reached through a getter and setter. Every field carries
 * @Expose, so a Gson built to skip unexposed fields still reads and writes all of them.
 */
package com.brilania.model.library;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BooksInLibrary {
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * A single Books object, not a list, so Gson expects a JSON object under "books".
     */
    @SerializedName("books")
    @Expose
    private Books books;

    @SerializedName("user_profile_base_url")
    @Expose
    private String userProfileBaseUrl;



    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Books getBooks() {
        return books;
    }

    public void setBooks(Books books) {
        this.books = books;
    }

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    public void setUserProfileBaseUrl(String userProfileBaseUrl) {
        this.userProfileBaseUrl = userProfileBaseUrl;
    }

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public void setCoverBaseUrl(String coverBaseUrl) {
        this.coverBaseUrl = coverBaseUrl;
    }
}
