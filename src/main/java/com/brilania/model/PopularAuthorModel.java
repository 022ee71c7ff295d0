/*
 * Maps the popular-authors reply. The root holds a base URL and a PopularAuthor object, whose
 * author_data_list array becomes AuthorData entries of id, name and photo URL. The list sits one
 * object below the root, so reading it takes getPopularAuthors().getAuthorDataList().
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/v1/book/popularauthors and GET /api/v1/short/popularauthors.
 */
public class PopularAuthorModel {
    @SerializedName("popular_authors")
    @Expose
    private PopularAuthor popularAuthors;
    /**
     * Read once at the root, not per author; photoUrl values are kept as sent.
     */
    @SerializedName("user_profile_base_url")
    @Expose
    private String userProfileBaseUrl;

    public PopularAuthor getPopularAuthors() {
        return popularAuthors;
    }

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    public static class PopularAuthor {
        @SerializedName("author_data_list")
        @Expose
        private List<AuthorData> authorDataList;

        public List<AuthorData> getAuthorDataList() {
            return authorDataList;
        }

        /**
         * Nested two levels deep and static, so Gson can create it without any enclosing instance.
         */
        public static class AuthorData {
            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("photo_url")
            @Expose
            private String photoUrl;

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
}
