/*
 * Maps a page of feed posts: posts holds the page numbers and a list of Datum entries, while three
 * base URLs and a success flag sit at the top level. Each Datum is one post with its author in
 * Users, a list of like records, short comment records that name only a commenter id, and a list
 * of latest comments with text and author details. Likes, shares, the like list and currentPage
 * have setters, and Users has one for following, so code can update a post it already holds
 * without a new reply; the page numbers of Posts are read-only.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the reply to GET /api/allfeeds and GET /api/feeds.
 */
public class ConnectPostModel {
    /**
     * The three base URLs are kept as separate strings; the model joins none of them with the
     * paths inside posts.
     */
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("post_base_url")
    @Expose
    private String postBaseUrl;
    @SerializedName("posts")
    @Expose
    private Posts posts;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("user_profile_base_url")
    @Expose
    private String userProfileBaseUrl;

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public String getPostBaseUrl() {
        return postBaseUrl;
    }

    public Posts getPosts() {
        return posts;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    public static class Posts {
        /**
         * Primitive ints: a missing page number reads as 0, so a caller comparing currentPage with
         * lastPage sees 0 and 0 when both are absent.
         */
        @SerializedName("current_page")
        @Expose
        private int currentPage;
        @SerializedName("data")
        @Expose
        private List<Datum> data;
        @SerializedName("last_page")
        @Expose
        private int lastPage;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<Datum> getData() {
            return data;
        }

        public int getLastPage() {
            return lastPage;
        }
    }

    /**
     * Holds only the commenter's id, under the commentuser key; no comment text is mapped here.
     */
    public static class Comments {
        @SerializedName("commentuser")
        @Expose
        private Commentuser commentuser;

        public Commentuser getCommentuser() {
            return commentuser;
        }
    }

    public static class Commentuser {
        @SerializedName("id")
        @Expose
        private Integer id;

        public Integer getId() {
            return id;
        }
    }

    /**
     * Author of a post; following has a setter so the flag can change on a held object.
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
     * One post; all counters are boxed Integers and stay null when their keys are missing, so
     * unboxing likesCount, commentsCount or sharesCount needs a null check.
     */
    public static class Datum {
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
        /**
         * Unlike in BookListModel.Datum, here current_page is a mapped key, and setCurrentPage can
         * overwrite it.
         */
        @SerializedName("current_page")
        @Expose
        private Integer currentPage;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Declared as ArrayList, unlike the List fields beside it, so Gson builds an ArrayList and
         * getLatestComments returns that type.
         */
        @SerializedName("latest_comments")
        @Expose
        private ArrayList<LatestComments> latestComments;
        /**
         * Like records; setLikes replaces the whole list reference, so a caller adding one like
         * builds its own list first.
         */
        @SerializedName("likes")
        @Expose
        private List<Likes> likes;
        @SerializedName("likes_count")
        @Expose
        private Integer likesCount;
        @SerializedName("media_link")
        @Expose
        private String mediaLink;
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

        public Integer getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public Integer getId() {
            return id;
        }

        public ArrayList<LatestComments> getLatestComments() {
            return latestComments;
        }

        public List<Likes> getLikes() {
            return likes;
        }

        /**
         * Stores the given list reference itself, with no copy; later changes to that list show
         * through getLikes.
         */
        public void setLikes(List<Likes> likes) {
            this.likes = likes;
        }

        public Integer getLikesCount() {
            return likesCount;
        }

        /**
         * Sets the count independently of likes, so keeping likesCount equal to the size of likes
         * is the caller's task.
         */
        public void setLikesCount(Integer likesCount) {
            this.likesCount = likesCount;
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

        public void setSharesCount(Integer sharesCount) {
            this.sharesCount = sharesCount;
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

        /**
         * A recent comment with its author's name and photo in the same object; id is a Long,
         * user_id an Integer.
         */
        public static class LatestComments {
            @SerializedName("comment")
            @Expose
            private String comment;
            @SerializedName("id")
            @Expose
            private Long id;
            /**
             * Primitive boolean, so false when the key is absent.
             */
            @SerializedName("is_liked")
            @Expose
            private boolean is_liked;
            @SerializedName("photo_url")
            @Expose
            private String photo_url;
            @SerializedName("user_id")
            @Expose
            private Integer user_id;
            @SerializedName("username")
            @Expose
            private String username;

            public String getComment() {
                return comment;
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

            public String getPhoto_url() {
                return photo_url;
            }

            public Integer getUser_id() {
                return user_id;
            }

            public String getUsername() {
                return username;
            }
        }

        /**
         * A like record with only setters and no getters; its id and postId are filled by whoever
         * builds it or by Gson from the reply.
         */
        public static class Likes {
            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("post_id")
            @Expose
            private Integer postId;

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPostId(Integer postId) {
                this.postId = postId;
            }
        }
    }
}
