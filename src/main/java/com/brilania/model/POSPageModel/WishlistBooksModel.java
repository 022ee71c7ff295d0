/*
 * Maps the wishlist-books reply. The books sit under wish_list_book_details, in its
 * wishlist_book_data array, and each element becomes a WishlistBookData with nested author, cover,
 * category, genre and rating objects. Because the class extends BookListModel, Gson also fills any
 * fields that superclass declares from the same JSON object. The nested types used here without an
 * import resolve through that superclass or this package. Missing keys leave boxed fields null.
 */
package com.brilania.model.POSPageModel;

import com.brilania.model.BookListModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/v1/wishlist/category/book.
 */
public class WishlistBooksModel extends BookListModel {
    /**
     * Read once at the root, beside the details object, not per book.
     */
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("wish_list_book_details")
    @Expose
    private WishListBookDetails wishListBookDetails;

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public WishListBookDetails getWishListBookDetails() {
        return wishListBookDetails;
    }

    /**
     * An object layer between the root and the list, so reaching the books takes
     * getWishListBookDetails().getWishlistBookData().
     */
    public static class WishListBookDetails {
        @SerializedName("wishlist_book_data")
        @Expose
        private List<WishlistBookData> wishlistBookData;

        public List<WishlistBookData> getWishlistBookData() {
            return wishlistBookData;
        }

        public static class WishlistBookData {
            @SerializedName("author")
            @Expose
            private Author author;
            @SerializedName("book_covers")
            @Expose
            private BookCovers bookCovers;
            /**
             * A raw Integer; this class attaches no meaning to its values.
             */
            @SerializedName("book_type")
            @Expose
            private Integer bookType;
            @SerializedName("category")
            @Expose
            private Category category;
            @SerializedName("description")
            @Expose
            private String description;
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
             * Text, not a number, so any sum or comparison of prices must parse it first.
             */
            @SerializedName("price")
            @Expose
            private String price;
            /**
             * Boxed, so it reads null when the key is missing, and unboxing it directly then
             * throws a NullPointerException.
             */
            @SerializedName("purchased")
            @Expose
            private Boolean purchased;
            @SerializedName("rating_count")
            @Expose
            private Integer ratingCount;
            @SerializedName("short_type")
            @Expose
            private ShortType shortType;
            /**
             * Parsed as a list of TotalRating objects, so the reply must send an array under
             * total_rating.
             */
            @SerializedName("total_rating")
            @Expose
            private List<TotalRating> totalRating;
            @SerializedName("user_wishlist_id")
            @Expose
            private Integer userWishlistId;

            public Author getAuthor() {
                return author;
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

            public String getDescription() {
                return description;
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

            public Boolean getPurchased() {
                return purchased;
            }

            public Integer getRatingCount() {
                return ratingCount;
            }

            public ShortType getShortType() {
                return shortType;
            }

            public List<TotalRating> getTotalRating() {
                return totalRating;
            }

            public Integer getUserWishlistId() {
                return userWishlistId;
            }
        }
    }
}
