/*
 * Maps the comments reply of one post: PostAllCommentsModel is the root, holding a CommentsOnPost
 * list of comments plus the base URL for user photos. Each comment carries its text, like count,
 * author and its own list of replies, and each reply names its author through a small user object.
 * The author types sit at the outer level and are reached by simple name from the nested classes.
 * Setters exist only for like counts and liked flags, so those values can change on objects
 * already held without a new reply.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Holder of the comment models of a post.
 */
public class ConnectCommentModel {
    public static class PostAllCommentsModel {
        @SerializedName("comments_on_post")
        @Expose
        private CommentsOnPost commentsOnPost;
        /**
         * Kept apart from each author's photo_url; nothing here joins the two.
         */
        @SerializedName("user_profile_base_url")
        @Expose
        private String user_profile_base_url;

        public CommentsOnPost getCommentsOnPost() {
            return commentsOnPost;
        }

        public String getUser_profile_base_url() {
            return user_profile_base_url;
        }

        public static class CommentsOnPost {
            /**
             * Declared as ArrayList, so Gson builds an ArrayList for it; null if the key is
             * absent.
             */
            @SerializedName("comment_data_array_list")
            @Expose
            private ArrayList<CommentData> commentDataArrayList;

            public ArrayList<CommentData> getCommentDataArrayList() {
                return commentDataArrayList;
            }
        }

        public static class CommentData {
            @SerializedName("comment")
            @Expose
            private String comment;
            /**
             * Boxed Long, null when the key is missing; unboxing it then throws
             * NullPointerException.
             */
            @SerializedName("comment_likes_count")
            @Expose
            private Long commentLikesCount;
            /**
             * Each comment's replies; null when the key is missing and empty when the reply sends
             * an empty array.
             */
            @SerializedName("comment_replies")
            @Expose
            private ArrayList<CommentReplies> commentReplies;
            @SerializedName("comment_user_data")
            @Expose
            private CommentUserData commentUserData;
            @SerializedName("created_at")
            @Expose
            private String createdAt;
            @SerializedName("id")
            @Expose
            private Long id;
            /**
             * Primitive boolean: a missing key reads as false, never null.
             */
            @SerializedName("is_liked")
            @Expose
            private boolean is_liked;
            /**
             * Boxed, so three states: true, false, or null when absent.
             */
            @SerializedName("owner")
            @Expose
            private Boolean owner;
            /**
             * Integer, while the comment's own id is a Long, so the two cannot be compared without
             * conversion.
             */
            @SerializedName("user_id")
            @Expose
            private Integer user_id;

            public String getComment() {
                return comment;
            }

            public Long getCommentLikesCount() {
                return commentLikesCount;
            }

            /**
             * Replaces the count on this object only; keeping it in step with the server is up to
             * the caller.
             */
            public void setCommentLikesCount(Long commentLikesCount) {
                this.commentLikesCount = commentLikesCount;
            }

            public ArrayList<CommentReplies> getCommentReplies() {
                return commentReplies;
            }

            public CommentUserData getCommentUserData() {
                return commentUserData;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public Long getId() {
                return id;
            }

            public boolean getIs_liked() {
                return is_liked;
            }

            public void setIs_liked(boolean is_liked) {
                this.is_liked = is_liked;
            }

            public Boolean getOwner() {
                return owner;
            }

            public Integer getUser_id() {
                return user_id;
            }
        }

        /**
         * One reply under a comment; its id is read from comment_reply_id rather than id.
         */
        public static class CommentReplies {
            @SerializedName("comment_reply_likes_count")
            @Expose
            private Long commentReplyLikesCount;
            @SerializedName("comment_reply_user")
            @Expose
            private CommentReplyUser commentReplyUser;
            @SerializedName("comment_reply")
            @Expose
            private String comment_reply;
            @SerializedName("comment_reply_id")
            @Expose
            private Long comment_reply_id;
            @SerializedName("created_at")
            @Expose
            private String createdAt;
            /**
             * As in CommentData, a missing key reads as false.
             */
            @SerializedName("is_liked")
            @Expose
            private boolean is_liked;
            @SerializedName("user_id")
            @Expose
            private Integer user_id;

            public Long getCommentReplyLikesCount() {
                return commentReplyLikesCount;
            }

            public void setCommentReplyLikesCount(Long commentReplyLikesCount) {
                this.commentReplyLikesCount = commentReplyLikesCount;
            }

            public CommentReplyUser getCommentReplyUser() {
                return commentReplyUser;
            }

            public String getComment_reply() {
                return comment_reply;
            }

            public Long getComment_reply_id() {
                return comment_reply_id;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public boolean getIs_liked() {
                return is_liked;
            }

            public void setIs_liked(boolean is_liked) {
                this.is_liked = is_liked;
            }

            public Integer getUser_id() {
                return user_id;
            }
        }
    }

    /**
     * Outer-level type used by CommentData; it has a name and photo but no id, unlike
     * CommentReplyUser.
     */
    public static class CommentUserData {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo_url")
        @Expose
        private String photo_url;

        public String getName() {
            return name;
        }

        public String getPhoto_url() {
            return photo_url;
        }
    }

    /**
     * Author of a reply; besides name and photo it carries the id, which CommentUserData lacks.
     */
    public static class CommentReplyUser {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo_url")
        @Expose
        private String photo_url;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto_url() {
            return photo_url;
        }
    }
}
