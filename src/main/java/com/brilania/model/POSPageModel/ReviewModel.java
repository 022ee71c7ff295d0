/*
 * Gson response model for a review request: a success flag, error text, rating data, an author
 * flag and a profile base URL, each filled by its JSON key and read or replaced through a getter
 * and setter, with no other logic.
 */
package com.brilania.model.POSPageModel;

import com.google.gson.annotations.SerializedName;

public class ReviewModel {

    /**
     * Held as an Integer rather than a Boolean, so it is null when the key is absent and otherwise
     * holds the server's number as is.
     */
    @SerializedName("is_author")
    private Integer isAuthor;

    public Integer getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(Integer isAuthor) {
        this.isAuthor = isAuthor;
    }

    @SerializedName("user_profile_base_url")
    private String userProfileBaseUrl;

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    public void setUserProfileBaseUrl(String userProfileBaseUrl) {
        this.userProfileBaseUrl = userProfileBaseUrl;
    }

    @SerializedName("success")
    private Boolean success;

    /**
     * The JSON key "error" fills the field named message, so getMessage returns the server's error
     * text.
     */
    @SerializedName("error")
    private String message;

    /**
     * Typed as the nested RatingData of BookReviewModel, so this JSON object is parsed by that
     * class's mapping.
     */
    @SerializedName("ratings")
    private BookReviewModel.RatingData ratings;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BookReviewModel.RatingData getRatings() {
        return ratings;
    }

    public void setRatings(BookReviewModel.RatingData ratings) {
        this.ratings = ratings;
    }
}
