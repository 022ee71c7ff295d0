/*
 * Gson reads the comment list reply into a success flag and a list of Comments, each of which
 * exposes only its text.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/post/comments.
 */
public class AllCommentsListModel {
    /**
     * An absent comments key leaves the list null, not empty.
     */
    @SerializedName("comments")
    @Expose
    private List<Comments> comments;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public List<Comments> getComments() {
        return comments;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class Comments {
        @SerializedName("comment")
        @Expose
        private String comment;

        public String getComment() {
            return comment;
        }
    }
}
