/*
 * Gson maps a user profile reply into a success flag, a blocked indicator, a base URL for profile
 * photos and one UserDetails record. UserDetails carries identity, contact, social counts, linked
 * account ids, genres and a following flag. Of these, only following has a setter, so it is the
 * one field this code lets callers change after parsing; every other value stays as the server
 * sent it.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/user/{userId}.
 */
public class UserDetailsModel {
    /**
     * An Integer at the top level, separate from the Boolean blocked inside UserDetails; the two
     * come from different keys and nothing here keeps them in step.
     */
    @SerializedName("is_blocked")
    @Expose
    private Integer isBlocked;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("user_details")
    @Expose
    private UserDetails userDetails;
    /**
     * Kept apart from photoUrl in UserDetails; this class does not combine the two.
     */
    @SerializedName("user_profile_base_url")
    @Expose
    private String userProfileBaseUrl;

    public Integer getIsBlocked() {
        return isBlocked;
    }

    public Boolean getSuccess() {
        return success;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    /**
     * Has the same JSON shape as the genres wrapper in SignInModel, one object holding a list of
     * integer ids, but it is a separate type, so one cannot be passed where the other is expected.
     */
    public static class Genres {
        @SerializedName("genres")
        @Expose
        private List<Integer> genres;

        public List<Integer> getGenres() {
            return genres;
        }
    }

    public static class UserDetails {
        @SerializedName("about_me")
        @Expose
        private String aboutMe;
        @SerializedName("account_type")
        @Expose
        private Integer accountType;
        @SerializedName("blocked")
        @Expose
        private Boolean blocked;
        @SerializedName("dial_code")
        @Expose
        private String dialCode;
        @SerializedName("facebook_id")
        @Expose
        private String facebookId;
        /**
         * The counts are boxed Integers and are null when missing, so arithmetic on them needs a
         * null check first.
         */
        @SerializedName("followers_count")
        @Expose
        private Integer followersCount;
        /**
         * Boxed, so null when absent; setFollowing lets a caller change it locally after a follow
         * or unfollow without parsing the reply again.
         */
        @SerializedName("following")
        @Expose
        private Boolean following;
        @SerializedName("followings_count")
        @Expose
        private Integer followingsCount;
        /**
         * Expects an object such as {"genres":[2,5]}; a bare array here fails the parse.
         */
        @SerializedName("genres")
        @Expose
        private Genres genres;
        @SerializedName("gplus_id")
        @Expose
        private String gplusId;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("phone_number")
        @Expose
        private String phoneNumber;
        @SerializedName("photo_url")
        @Expose
        private String photoUrl;
        @SerializedName("posts_count")
        @Expose
        private Integer postsCount;
        @SerializedName("username")
        @Expose
        private String username;

        public String getAboutMe() {
            return aboutMe;
        }

        public Integer getAccountType() {
            return accountType;
        }

        public Boolean getBlocked() {
            return blocked;
        }

        public String getDialCode() {
            return dialCode;
        }

        public String getFacebookId() {
            return facebookId;
        }

        public Integer getFollowersCount() {
            return followersCount;
        }

        public Boolean getFollowing() {
            return following;
        }

        public void setFollowing(Boolean following) {
            this.following = following;
        }

        public Integer getFollowingsCount() {
            return followingsCount;
        }

        public Genres getGenres() {
            return genres;
        }

        public String getGplusId() {
            return gplusId;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public Integer getPostsCount() {
            return postsCount;
        }

        public String getUsername() {
            return username;
        }
    }
}
