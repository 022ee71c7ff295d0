package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to POST /api/post/like and POST /api/post/unlike.
 */
public class LikePostModel {
    @SerializedName("details")
    @Expose
    private Details details;

    public Details getDetails() {
        return details;
    }

    public static class Details {
        @SerializedName("like_id")
        @Expose
        private Integer likeId;

        public Integer getLikeId() {
            return likeId;
        }
    }
}
