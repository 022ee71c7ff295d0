/*
 * Maps the review reply into a tree that Gson builds by reflection. The root holds the author
 * flag, a base URL and Ratings, whose rating_data list holds one RatingData per review. Each
 * RatingData nests its reviewer as Users and its replies as ReviewReply objects. Keys map through
 * @SerializedName, so Java field names can change without touching the JSON. @Expose matters only
 * when the Gson instance is built to skip unannotated fields. A key absent from the reply leaves
 * its boxed field null.
 */
package com.brilania.model.POSPageModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the reply to GET /api/v1/book/reviews.
 */
public class BookReviewModel {
    /**
     * An Integer, not a boolean; this class maps none of its values to true or false.
     */
    @SerializedName("is_author")
    @Expose
    private Integer isAuthor;
    @SerializedName("ratings")
    @Expose
    private Ratings ratings;
    @SerializedName("user_profile_base_url")
    @Expose
    private String userProfileBaseUrl;

    public Integer getIsAuthor() {
        return isAuthor;
    }

    public Ratings getRatings() {
        return ratings;
    }

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    /**
     * Static, so Gson can build it without an enclosing BookReviewModel; it wraps the single
     * rating_data array.
     */
    public static class Ratings {
        @SerializedName("rating_data")
        @Expose
        private ArrayList<RatingData> ratingData;

        public ArrayList<RatingData> getRatingData() {
            return ratingData;
        }
    }

    public static class RatingData {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("no_of_likes")
        @Expose
        private Integer noOfLikes;
        @SerializedName("rating")
        @Expose
        private Float rating;
        @SerializedName("review")
        @Expose
        private String review;
        @SerializedName("review_date")
        @Expose
        private String reviewDate;
        @SerializedName("review_replies")
        @Expose
        private List<ReviewReply> review_replies;
        @SerializedName("users")
        @Expose
        private Users users;
        /**
         * Primitive, so a reply without is_liked reads as false, while the boxed fields read as
         * null.
         */
        @SerializedName("is_liked")
        @Expose
        private boolean liked;

        public Integer getId() {
            return id;
        }

        public Integer getNoOfLikes() {
            return noOfLikes;
        }

        /**
         * The only setter in RatingData, so the like count is the single field that can be changed
         * in place after parsing.
         */
        public void setNoOfLikes(Integer noOfLikes) {
            this.noOfLikes = noOfLikes;
        }

        /**
         * Holds JSON numbers with fractions, so a rating of 4.5 arrives as 4.5f and is not
         * rounded.
         */
        public Float getRating() {
            return rating;
        }

        public String getReview() {
            return review;
        }

        public String getReviewDate() {
            return reviewDate;
        }

        public List<ReviewReply> getReview_replies() {
            return review_replies;
        }

        public Users getUsers() {
            return users;
        }

        public boolean isLiked() {
            return liked;
        }
    }

    /**
     * Replies carry their own user_id and user_photo instead of nesting a Users object as
     * RatingData does.
     */
    public static class ReviewReply {
        @SerializedName("author_reply_date")
        @Expose
        private String authorReplyDate;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("reply")
        @Expose
        private String reply;
        @SerializedName("review_reply_id")
        @Expose
        private Integer review_reply_id;
        @SerializedName("user_id")
        @Expose
        private Integer user_id;
        @SerializedName("user_photo")
        @Expose
        private String user_photo;

        public String getAuthorReplyDate() {
            return authorReplyDate;
        }

        public String getName() {
            return name;
        }

        public String getReply() {
            return reply;
        }

        public Integer getReview_reply_id() {
            return review_reply_id;
        }

        public Integer getUser_id() {
            return user_id;
        }

        public String getUser_photo() {
            return user_photo;
        }
    }

    public static class Users {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo_url")
        @Expose
        private String photo_url;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto_url() {
            return photo_url;
        }
    }
}
