/*
 * Gson model for a banner list reply: a success flag read from "success" and, under "response", a
 * list of BannerData items, each mapping one banner's JSON keys onto fields with getters and
 * setters.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BannerModel {

    @SerializedName("success")
    @Expose
    private Boolean isSuccess;
    @SerializedName("response")
    @Expose
    private ArrayList<BannerData> bannerData;


    public Boolean getSuccess() {
        return isSuccess;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public ArrayList<BannerData> getBannerData() {
        return bannerData;
    }

    public void setBannerData(ArrayList<BannerData> bannerData) {
        this.bannerData = bannerData;
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to an enclosing BannerModel.
     */
    public class BannerData {

        @SerializedName("banner_id")
        @Expose
        private int bannerId;
        @SerializedName("banner_type")
        @Expose
        private int bannerType;
        @SerializedName("content_url")
        @Expose
        private String contentUrl;
        @SerializedName("order")
        @Expose
        private int order;
        /**
         * Reads the JSON key "image", and contentTypeId below reads "content_id", so these field
         * names differ from their keys.
         */
        @SerializedName("image")
        @Expose
        private String bannerImage;
        @SerializedName("content_id")
        @Expose
        private int contentTypeId;

        public int getBannerId() {
            return bannerId;
        }

        public void setBannerId(int bannerId) {
            this.bannerId = bannerId;
        }

        public int getBannerType() {
            return bannerType;
        }

        public void setBannerType(int bannerType) {
            this.bannerType = bannerType;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public int getContentTypeId() {
            return contentTypeId;
        }

        public void setContentTypeId(int contentTypeId) {
            this.contentTypeId = contentTypeId;
        }
    }
}
