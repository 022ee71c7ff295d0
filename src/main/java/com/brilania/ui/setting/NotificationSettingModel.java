/*
 * Gson shape of the user's notification settings: a success flag and a Settings object holding one
 * integer per notification kind.
 */
package com.brilania.ui.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to GET /api/notification/settings.
 */
public class NotificationSettingModel {
    /**
     * Null when the reply carries no settings object.
     */
    @SerializedName("settings")
    @Expose
    private Settings settings;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Settings getSettings() {
        return settings;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Non-static inner class, unlike the static nested classes in ReadCompleteModel.
     */
    public class Settings {
        /**
         * Each setting is a boxed Integer, so a missing key stays null; assigning it to an int
         * throws NullPointerException.
         */
        @SerializedName("app_updates")
        @Expose
        private Integer appUpdates;
        @SerializedName("comment")
        @Expose
        private Integer comment;
        @SerializedName("follow")
        @Expose
        private Integer follow;
        @SerializedName("like")
        @Expose
        private Integer like;
        @SerializedName("notification")
        @Expose
        private Integer notification;
        @SerializedName("pencil_offer")
        @Expose
        private Integer pencilOffer;
        @SerializedName("rating")
        @Expose
        private Integer rating;
        @SerializedName("review")
        @Expose
        private Integer review;

        public Integer getAppUpdates() {
            return appUpdates;
        }

        public Integer getComment() {
            return comment;
        }

        public Integer getFollow() {
            return follow;
        }

        public Integer getLike() {
            return like;
        }

        public Integer getNotification() {
            return notification;
        }

        public Integer getPencilOffer() {
            return pencilOffer;
        }

        public Integer getRating() {
            return rating;
        }

        public Integer getReview() {
            return review;
        }
    }
}
