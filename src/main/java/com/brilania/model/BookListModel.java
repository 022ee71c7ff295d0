/*
 * Groups the Gson-mapped parts of one book entry: Datum is the entry, and the other nested types
 * are the small objects it holds, each wrapping one or two reply keys. Gson fills each annotated
 * field from its @SerializedName key, and boxed fields stay null when a key is missing. Datum
 * alone adds setters, for two flags and a page number.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The book-list item types that several replies share; each reply's model extends it and adds its own wrapper.
 */
public class BookListModel {
    /**
     * Author object nested in an entry; its id is a boxed Integer, so it is null when the reply
     * omits the key.
     */
    public static class Author {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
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

    public static class Category {
        @SerializedName("category")
        @Expose
        private String category;

        public String getCategory() {
            return category;
        }
    }

    public static class Genre {
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ShortType {
        @SerializedName("short_type")
        @Expose
        private String shortType;

        public String getShortType() {
            return shortType;
        }
    }

    /**
     * The rating arrives as text and stays a String, so turning it into a number is left to
     * whoever calls getRating.
     */
    public static class TotalRating {
        @SerializedName("rating")
        @Expose
        private String rating;

        public String getRating() {
            return rating;
        }
    }

    /**
     * One book entry; because its fields are boxed, unboxing bookType, purchaseType, inWishlist or
     * purchased needs a null check first.
     */
    public static class Datum {
        @SerializedName("author")
        @Expose
        private Author author;
        /**
         * The reply can carry the author both as a nested object and as a flat name; the two are
         * mapped independently and not checked against each other.
         */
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
        @SerializedName("est_read_time")
        @Expose
        private String estReadTime;
        @SerializedName("genre")
        @Expose
        private Genre genre;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("in_wishlist")
        @Expose
        private Boolean inWishlist;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Kept as the text received, not as a number, so no rounding happens here.
         */
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("purchase_type")
        @Expose
        private Integer purchaseType;
        @SerializedName("purchased")
        @Expose
        private Boolean purchased;
        /**
         * Typed as Object, so Gson stores whatever JSON value arrives: a map for an object, a list
         * for an array, a Double for a number, or a String or Boolean.
         */
        @SerializedName("purchasestatus")
        @Expose
        private Object purchasestatus;
        @SerializedName("short_type")
        @Expose
        private ShortType shortType;
        /**
         * A list, as total_rating comes as an array; null when the key is absent and possibly
         * empty.
         */
        @SerializedName("total_rating")
        @Expose
        private List<TotalRating> totalRating;
        /**
         * Carries no Gson annotations; setCurrentPage is what gives it a value.
         */
        private Integer currentPage;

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

        public String getEstReadTime() {
            return estReadTime;
        }

        public Genre getGenre() {
            return genre;
        }

        public Integer getId() {
            return id;
        }

        public Boolean getInWishlist() {
            return inWishlist;
        }

        /**
         * Changes the flag on this object in memory only, with no new reply involved.
         */
        public void setInWishlist(Boolean inWishlist) {
            this.inWishlist = inWishlist;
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

        public Boolean getPurchased() {
            return purchased;
        }

        public void setPurchased(Boolean purchased) {
            this.purchased = purchased;
        }

        public Object getPurchasestatus() {
            return purchasestatus;
        }

        public ShortType getShortType() {
            return shortType;
        }

        public List<TotalRating> getTotalRating() {
            return totalRating;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }
    }
}
