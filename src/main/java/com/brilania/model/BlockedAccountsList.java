/*
 * Gson maps a block-list reply into a success flag, a message, a base URL for profile photos and a
 * list of blocked users, each with an id, name and photo value. Any key a reply omits stays null.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/blocklist, POST /api/block and POST /api/unblock.
 */
public class BlockedAccountsList {
    /**
     * This is null, not empty, when the reply has no blocked_users key, so check it before
     * iterating.
     */
    @SerializedName("blocked_users")
    @Expose
    private List<BlockedUser> blockedUsers;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("user_profile_base_url")
    @Expose
    private String userProfileBaseUrl;

    public List<BlockedUser> getBlockedUsers() {
        return blockedUsers;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    public static class BlockedUser {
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
         * id is a boxed Integer and may be null, so unboxing it to an int throws
         * NullPointerException.
         */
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
