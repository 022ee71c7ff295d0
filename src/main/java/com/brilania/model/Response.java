package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the plain replies to review, comment, follow and wishlist-category actions: the success flag
 * and a message to show.
 */
public class Response {
    @SerializedName("message")
    @Expose
    private String messageSuccess;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getMessageSuccess() {
        return messageSuccess;
    }

    public Boolean getSuccess() {
        return success;
    }
}
