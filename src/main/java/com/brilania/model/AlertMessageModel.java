/*
 * Gson maps one page of notifications into this tree. The top level holds a success flag and base
 * URLs for covers and profile photos, and notifications holds the page numbers and the list of
 * Datum entries. Each Datum carries a type string, a message, a time, flat book_id and post_id
 * values, and optional nested book, by_user, comment, comment_reply and rating objects. Any of
 * these is null when its key is absent, so readers must check the parts they use.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/v2/notifications.
 */
public class AlertMessageModel {
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("notifications")
    @Expose
    private Notifications notifications;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("user_profile_base_url")
    @Expose
    private String userProfileBaseUrl;

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    public static class Notifications {
        /**
         * currentPage and lastPage tell whether another page exists: currentPage 2 with lastPage 3
         * leaves one page to load, and equal values mean the list is complete. Both are boxed, so
         * comparing them unboxes them and throws NullPointerException if either key was missing.
         */
        @SerializedName("current_page")
        @Expose
        private Integer currentPage;
        /**
         * A missing data key leaves this null rather than an empty list.
         */
        @SerializedName("data")
        @Expose
        private List<Datum> data;
        @SerializedName("last_page")
        @Expose
        private Integer lastPage;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public List<Datum> getData() {
            return data;
        }

        public Integer getLastPage() {
            return lastPage;
        }
    }

    public static class Book {
        @SerializedName("book_covers")
        @Expose
        private BookCovers bookCovers;
        @SerializedName("book_type")
        @Expose
        private Integer bookType;

        public BookCovers getBookCovers() {
            return bookCovers;
        }

        public Integer getBookType() {
            return bookType;
        }
    }

    public static class BookCovers {
        @SerializedName("front_cover")
        @Expose
        private String frontCover;

        public String getFrontCover() {
            return frontCover;
        }
    }

    public static class ByUser {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("photo_url")
        @Expose
        private String photoUrl;

        public Integer getId() {
            return id;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }

    public static class Comment {
        @SerializedName("comment")
        @Expose
        private String comment;
        @SerializedName("post_id")
        @Expose
        private Integer postId;

        public Integer getPostId() {
            return postId;
        }
    }

    /**
     * CommentReply's field keeps the snake-case Java name post_id, so its getter is getPost_id,
     * not getPostId as on Comment.
     */
    public static class CommentReply {
        @SerializedName("post_id")
        @Expose
        private Integer post_id;

        public Integer getPost_id() {
            return post_id;
        }
    }

    public static class Rating {
        @SerializedName("book_id")
        @Expose
        private Integer bookId;

        public Integer getBookId() {
            return bookId;
        }
    }

    /**
     * A post id can reach a Datum in three places: the flat post_id, comment.post_id and
     * comment_reply.post_id. A book id likewise arrives either flat or inside rating.
     */
    public static class Datum {
        @SerializedName("book")
        @Expose
        private Book book;
        @SerializedName("book_id")
        @Expose
        private Integer bookId;
        @SerializedName("by_user")
        @Expose
        private ByUser byUser;
        @SerializedName("comment")
        @Expose
        private Comment comment;
        @SerializedName("comment_reply")
        @Expose
        private CommentReply commentReply;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The notification time stays as the server's string and is not parsed here.
         */
        @SerializedName("notification_at")
        @Expose
        private String notificationAt;
        @SerializedName("post_id")
        @Expose
        private Integer postId;
        @SerializedName("rating")
        @Expose
        private Rating rating;
        /**
         * type is an open string; nothing in this model limits it to known values.
         */
        @SerializedName("type")
        @Expose
        private String type;

        public Book getBook() {
            return book;
        }

        public Integer getBookId() {
            return bookId;
        }

        public ByUser getByUser() {
            return byUser;
        }

        public Comment getComment() {
            return comment;
        }

        public CommentReply getCommentReply() {
            return commentReply;
        }

        public String getMessage() {
            return message;
        }

        public String getNotificationAt() {
            return notificationAt;
        }

        public Integer getPostId() {
            return postId;
        }

        public Rating getRating() {
            return rating;
        }

        public String getType() {
            return type;
        }
    }
}
