/*
 * Maps the post-likes reply: a likes array of Like entries and one profile base URL at the root.
 * Each Like has its own id, the liker's user_id, a following flag and a nested Users object. Gson
 * fills every field by reflection and leaves boxed fields null for absent keys. The following flag
 * is the only field with a setter, so it is the one value that can be changed in place after
 * parsing.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/post/likes.
 */
public class PostLikeModel {
    @SerializedName("likes")
    @Expose
    private List<Like> likes;
    @SerializedName("user_profile_base_url")
    @Expose
    private String userProfileBaseUrl;

    public List<Like> getLikes() {
        return likes;
    }

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    /**
     * Unlike the Users class in BookReviewModel, this one also carries a username.
     */
    public static class Users {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo_url")
        @Expose
        private String photoUrl;
        @SerializedName("username")
        @Expose
        private String username;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getUsername() {
            return username;
        }
    }

    public static class Like {
        @SerializedName("created_at")
        @Expose
        private String created_at;
        @SerializedName("following")
        @Expose
        private Boolean following;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Read separately from users.id; nothing here checks that the two agree.
         */
        @SerializedName("user_id")
        @Expose
        private Integer userId;
        @SerializedName("users")
        @Expose
        private Users users;

        public String getCreated_at() {
            return created_at;
        }

        public Boolean getFollowing() {
            return following;
        }

        public void setFollowing(Boolean following) {
            this.following = following;
        }

        public Integer getId() {
            return id;
        }

        public Integer getUserId() {
            return userId;
        }

        public Users getUsers() {
            return users;
        }
    }
}
