/*
 * Maps the reply for a single post: post_details is a list of PostDetail, each a post with its
 * author in Users and a list of Comments, while three base URLs sit beside it. The types mirror
 * those in ConnectPostModel but are separate classes, so an object of one cannot be passed where
 * the other is expected. Only Users.following has a setter; every other value stays as parsed.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/post/{id}.
 */
public class DeepLinkPostModel {
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("post_base_url")
    @Expose
    private String postBaseUrl;
    /**
     * A list even though the reply is for one post; null if the key is missing and empty if the
     * reply sends an empty array, so reading get(0) needs both checks.
     */
    @SerializedName("post_details")
    @Expose
    private List<PostDetail> postDetails;
    @SerializedName("user_profile_base_url")
    @Expose
    private String userProfileBaseUrl;

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public String getPostBaseUrl() {
        return postBaseUrl;
    }

    public List<PostDetail> getPostDetails() {
        return postDetails;
    }

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    /**
     * Richer than ConnectPostModel.Comments: it also carries the comment text and the post id, and
     * its commentuser has a name and username.
     */
    public static class Comments {
        @SerializedName("comment")
        @Expose
        private String comment;
        @SerializedName("commentuser")
        @Expose
        private Commentuser commentuser;
        @SerializedName("post_id")
        @Expose
        private Integer postId;

        public String getComment() {
            return comment;
        }

        public Commentuser getCommentuser() {
            return commentuser;
        }

        public Integer getPostId() {
            return postId;
        }
    }

    /**
     * Commenter with id, name and username; unlike the post's Users it has no photo or following
     * flag.
     */
    public static class Commentuser {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("username")
        @Expose
        private String username;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * Same keys as ConnectPostModel.Users; following is boxed, so it may be null as well as true
     * or false.
     */
    public static class Users {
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

        public Boolean getFollowing() {
            return following;
        }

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
    }

    /**
     * Unlike ConnectPostModel.Datum, it has no current_page or latest_comments, and its counters
     * have no setters.
     */
    public static class PostDetail {
        @SerializedName("book_id")
        @Expose
        private Integer bookID;
        @SerializedName("book_type")
        @Expose
        private Integer bookType;
        @SerializedName("comments")
        @Expose
        private List<Comments> comments;
        @SerializedName("comments_count")
        @Expose
        private Integer commentsCount;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Typed as Object, so Gson fills each entry with a generic value: a map for a JSON object,
         * a Double for a number, a String or Boolean otherwise.
         */
        @SerializedName("likes")
        @Expose
        private List<Object> likes;
        /**
         * Counters are boxed Integers that stay null when missing; unboxing likesCount,
         * commentsCount or sharesCount needs a null check.
         */
        @SerializedName("likes_count")
        @Expose
        private Integer likesCount;
        @SerializedName("media_link")
        @Expose
        private String mediaLink;
        /**
         * mediaStatus is a number and mediaLink a path, both kept as received with no check
         * between them.
         */
        @SerializedName("media_status")
        @Expose
        private Integer mediaStatus;
        @SerializedName("post_content")
        @Expose
        private String postContent;
        @SerializedName("shares_count")
        @Expose
        private Integer sharesCount;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("user_id")
        @Expose
        private Integer userId;
        @SerializedName("users")
        @Expose
        private Users users;

        public Integer getBookID() {
            return bookID;
        }

        public Integer getBookType() {
            return bookType;
        }

        public List<Comments> getComments() {
            return comments;
        }

        public Integer getCommentsCount() {
            return commentsCount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Integer getId() {
            return id;
        }

        public List<Object> getLikes() {
            return likes;
        }

        public Integer getLikesCount() {
            return likesCount;
        }

        public String getMediaLink() {
            return mediaLink;
        }

        public Integer getMediaStatus() {
            return mediaStatus;
        }

        public String getPostContent() {
            return postContent;
        }

        public Integer getSharesCount() {
            return sharesCount;
        }

        public String getType() {
            return type;
        }

        public Integer getUserId() {
            return userId;
        }

        public Users getUsers() {
            return users;
        }
    }
}
