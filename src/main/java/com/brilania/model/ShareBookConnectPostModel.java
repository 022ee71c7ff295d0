/*
 * The outer class has no fields and only groups two static nested types.
 * ShareBookConnectSearchModel maps a search reply whose connect_search_book_details array becomes
 * ConnectSearchBookDetails entries of id, book name, author name and a covers object. That covers
 * object is the outer-level SocialConnectBookCovers, which holds front_cover, while cover_base_url
 * is read once at the root.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Holder of the book search used when sharing a book as a post.
 */
public class ShareBookConnectPostModel {
    public static class ShareBookConnectSearchModel {
        @SerializedName("connect_search_book_details")
        @Expose
        private ArrayList<ConnectSearchBookDetails> connectSearchBookDetails;
        @SerializedName("cover_base_url")
        @Expose
        private String coverBaseUrl;

        public ArrayList<ConnectSearchBookDetails> getConnectSearchBookDetails() {
            return connectSearchBookDetails;
        }

        public String getCoverBaseUrl() {
            return coverBaseUrl;
        }

        public static class ConnectSearchBookDetails {
            @SerializedName("author_name")
            @Expose
            private String authorName;
            @SerializedName("book_name")
            @Expose
            private String bookName;
            @SerializedName("id")
            @Expose
            private Integer id;
            /**
             * SocialConnectBookCovers is found by its simple name because it is a member of the
             * enclosing outer class.
             */
            @SerializedName("social_connect_book_covers")
            @Expose
            private SocialConnectBookCovers socialConnectBookCovers;

            public String getAuthorName() {
                return authorName;
            }

            public String getBookName() {
                return bookName;
            }

            public Integer getId() {
                return id;
            }

            public SocialConnectBookCovers getSocialConnectBookCovers() {
                return socialConnectBookCovers;
            }
        }
    }

    public static class SocialConnectBookCovers {
        /**
         * A String left null when front_cover is absent; no base URL is joined to it here.
         */
        @SerializedName("front_cover")
        @Expose
        private String frontCover;

        public String getFrontCover() {
            return frontCover;
        }
    }
}
