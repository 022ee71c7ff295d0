/*
 * Parses a followers reply into a list of Follower entries plus one profile base URL shared by the
 * whole list. Each Follower also carries a local myAccount flag, and its following flag can be
 * changed after parsing.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/followers/{userId}.
 */
public class FollowersListModel {
    /**
     * Null if the followers key is missing, not an empty list.
     */
    @SerializedName("followers")
    @Expose
    private List<Follower> followers;
    @SerializedName("user_profile_base_url")
    @Expose
    private String userProfileBaseUrl;

    public List<Follower> getFollowers() {
        return followers;
    }

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    public static class Follower {
        @SerializedName("following")
        @Expose
        private Boolean following;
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
         * Has no Gson annotations; within this class it is written only through setMyAccount and
         * is false until then.
         */
        private boolean myAccount;

        public Boolean getFollowing() {
            return following;
        }

        /**
         * Lets the follow state of an entry be changed in place after parsing.
         */
        public void setFollowing(Boolean following) {
            this.following = following;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public boolean isMyAccount() {
            return myAccount;
        }

        public void setMyAccount(boolean myAccount) {
            this.myAccount = myAccount;
        }
    }
}
