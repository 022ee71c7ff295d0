/*
 * Gson maps a wishlist reply into a success flag, a cover base URL and a Wishlist that holds the
 * current page number and a list of Datum book entries. Each entry has its author, covers,
 * category, genre, price, purchase fields and ratings. Two Datum fields, currentPage and
 * inWishlist, have setters, so entries can be updated in place after parsing; inWishlist has no
 * getter here.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/user/wishlist.
 */
public class WishListModel extends BookListModel {
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("wishlist")
    @Expose
    private Wishlist wishlist;

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Wishlist getWishlist() {
        return wishlist;
    }

    public static class Wishlist {
        /**
         * A primitive int, so a reply without current_page reads as 0 rather than null.
         */
        @SerializedName("current_page")
        @Expose
        private int currentPage;
        /**
         * Null, not empty, when data is missing from the reply.
         */
        @SerializedName("data")
        @Expose
        private List<Datum> data;

        public int getCurrentPage() {
            return currentPage;
        }

        public List<Datum> getData() {
            return data;
        }
    }

    /**
     * Each Datum has its own current_page, separate from the page number on Wishlist; its setter
     * changes only this entry.
     */
    public static class Datum {
        @SerializedName("author")
        @Expose
        private Author author;
        @SerializedName("author_name")
        @Expose
        private String authorName;
        @SerializedName("book_covers")
        @Expose
        private BookCovers bookCovers;
        @SerializedName("book_type")
        @Expose
        private Integer bookType;
        @SerializedName("category")
        @Expose
        private Category category;
        @SerializedName("current_page")
        @Expose
        private Integer currentPage;
        @SerializedName("est_read_time")
        @Expose
        private String estReadTime;
        @SerializedName("genre")
        @Expose
        private Genre genre;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * A string, so its format and currency come straight from the reply.
         */
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("purchase_type")
        @Expose
        private Integer purchaseType;
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives: a String, a
         * Double for any number, a Boolean, a List or a map. Callers must test its type before
         * using it.
         */
        @SerializedName("purchasestatus")
        @Expose
        private Object purchasestatus;
        @SerializedName("total_rating")
        @Expose
        private List<TotalRating> totalRating;
        /**
         * Boxed, so null when in_wishlist is absent; setInWishlist lets a caller mark the entry
         * after adding or removing it.
         */
        @SerializedName("in_wishlist")
        @Expose
        private Boolean inWishlist;

        public Author getAuthor() {
            return author;
        }

        public String getAuthorName() {
            return authorName;
        }

        public BookCovers getBookCovers() {
            return bookCovers;
        }

        public Integer getBookType() {
            return bookType;
        }

        public Category getCategory() {
            return category;
        }

        public Integer getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public String getEstReadTime() {
            return estReadTime;
        }

        public Genre getGenre() {
            return genre;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public Integer getPurchaseType() {
            return purchaseType;
        }

        public Object getPurchasestatus() {
            return purchasestatus;
        }

        public List<TotalRating> getTotalRating() {
            return totalRating;
        }

        public void setInWishlist(Boolean inWishlist) {
            this.inWishlist = inWishlist;
        }
    }
}
