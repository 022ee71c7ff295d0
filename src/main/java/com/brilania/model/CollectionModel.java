/*
 * Maps one page of the collection list: collections holds the page numbers, the next-page link and
 * the entries, while image_base_url and success sit at the top level. Each entry has an id, a name
 * and a photo path, and the model does not join that path with the base URL.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/collection/list.
 */
public class CollectionModel {
    @SerializedName("collections")
    @Expose
    private Collections collections;
    @SerializedName("image_base_url")
    @Expose
    private String imageBaseUrl;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Collections getCollections() {
        return collections;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class Collections {
        @SerializedName("current_page")
        @Expose
        private Integer currentPage;
        @SerializedName("data")
        @Expose
        private List<Datum> data;
        @SerializedName("last_page")
        @Expose
        private Integer lastPage;
        /**
         * Null when the key is missing; the model does not derive it from currentPage or lastPage.
         */
        @SerializedName("next_page_url")
        @Expose
        private String nextPageUrl;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public List<Datum> getData() {
            return data;
        }

        public Integer getLastPage() {
            return lastPage;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }
    }

    public static class Datum {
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
         * Has no Gson annotations; setCurrentPage is how it is given a value here.
         */
        private Integer currentPage;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }
    }
}
