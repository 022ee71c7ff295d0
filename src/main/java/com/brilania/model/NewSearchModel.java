/*
 * Parses one search reply into separate result lists (authors, books, shorts, genres and
 * summaries), plus a success flag and two base URLs shared by the whole reply. Each list uses its
 * own nested type, and the three book-like types differ. Books and Shorts keep the wishlist and
 * purchase flags as strings, while Summaries maps in_wishlist and purchased to Boolean and
 * purchase_type to Integer. A caller reading the same flag from two lists therefore compares text
 * in one case and Boolean values in the other.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the site search reply. Unlike the API models, ids, book types and the wishlist and
 * purchase flags come as strings here, and total_rating is a single object.
 */
public class NewSearchModel extends BookListModel {
    /**
     * Each list is null when its key is missing from the reply, and empty when the key holds an
     * empty array.
     */
    @SerializedName("authors")
    @Expose
    private List<Author> authors;
    @SerializedName("books")
    @Expose
    private List<Books> books;
    /**
     * cover_base_url and user_profile_base_url are sent once per reply rather than on each entry.
     */
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("genres")
    @Expose
    private List<Genre> genres;
    @SerializedName("shorts")
    @Expose
    private List<Shorts> shorts;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("summaries")
    @Expose
    private List<Summaries> summaries;
    @SerializedName("user_profile_base_url")
    @Expose
    private String userProfileBaseUrl;

    public List<Author> getAuthors() {
        return authors;
    }

    public List<Books> getBooks() {
        return books;
    }

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public List<Shorts> getShorts() {
        return shorts;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<Summaries> getSummaries() {
        return summaries;
    }

    public String getUserProfileBaseUrl() {
        return userProfileBaseUrl;
    }

    /**
     * Used both for the top-level authors list and as the author object inside Books and Shorts;
     * within this class the simple name Author always means this nested type.
     */
    public static class Author {
        @SerializedName("following")
        @Expose
        private Boolean following;
        /**
         * The id is a String here, so it needs Integer.parseInt wherever an int id is expected,
         * and that throws NumberFormatException on non-numeric text.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo_url")
        @Expose
        private String photoUrl;

        public Boolean getFollowing() {
            return following;
        }

        /**
         * Lets the follow state of an author entry change in place after parsing.
         */
        public void setFollowing(Boolean following) {
            this.following = following;
        }

        public String getId() {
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
     * Holds only a name and a string id; Books, Shorts and Summaries all nest this same type under
     * genre.
     */
    public static class Genre {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("id")
        @Expose
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Book result. It has category and purchase_type, which Shorts lacks, and its in_wishlist,
     * purchased and purchase_type values are all strings.
     */
    public static class Books {
        @SerializedName("author")
        @Expose
        private Author author;
        @SerializedName("book_covers")
        @Expose
        private BookCovers bookCovers;
        @SerializedName("book_type")
        @Expose
        private String bookType;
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
        private String id;
        /**
         * String flag: compare it as text, since Gson does not turn it into a Boolean here.
         */
        @SerializedName("in_wishlist")
        @Expose
        private String inWishlist;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * price stays a string; nothing in this class converts it to a number.
         */
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("purchase_type")
        @Expose
        private String purchaseType;
        @SerializedName("purchased")
        @Expose
        private String purchased;
        /**
         * total_rating is one object per book, typed TotalRating, which is declared outside this
         * class.
         */
        @SerializedName("total_rating")
        @Expose
        private TotalRating totalRating;

        public Author getAuthor() {
            return author;
        }

        public BookCovers getBookCovers() {
            return bookCovers;
        }

        public String getBookType() {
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

        public String getId() {
            return id;
        }

        public String getInWishlist() {
            return inWishlist;
        }

        /**
         * Takes a String, so the value written must use the same text form the server sends for
         * this flag.
         */
        public void setInWishlist(String inWishlist) {
            this.inWishlist = inWishlist;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPurchaseType() {
            return purchaseType;
        }

        public String getPurchased() {
            return purchased;
        }

        public TotalRating getTotalRating() {
            return totalRating;
        }
    }

    /**
     * Short result. It has short_type and purchasestatus in place of category and purchase_type,
     * and unlike Books it lets purchased be set after parsing.
     */
    public static class Shorts {
        @SerializedName("author")
        @Expose
        private Author author;
        @SerializedName("book_covers")
        @Expose
        private BookCovers bookCovers;
        @SerializedName("book_type")
        @Expose
        private String bookType;
        @SerializedName("est_read_time")
        @Expose
        private String estReadTime;
        @SerializedName("genre")
        @Expose
        private Genre genre;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("in_wishlist")
        @Expose
        private String inWishlist;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("purchased")
        @Expose
        private String purchased;
        /**
         * Typed Object, so Gson picks the Java type from the JSON value: a map for an object, a
         * Double for a number, a String, a Boolean, a List for an array, or null.
         */
        @SerializedName("purchasestatus")
        @Expose
        private Object purchasestatus;
        /**
         * short_type is its own nested object, typed ShortType, which is declared outside this
         * class.
         */
        @SerializedName("short_type")
        @Expose
        private ShortType shortType;
        @SerializedName("total_rating")
        @Expose
        private TotalRating totalRating;

        public Author getAuthor() {
            return author;
        }

        public BookCovers getBookCovers() {
            return bookCovers;
        }

        public String getBookType() {
            return bookType;
        }

        public String getEstReadTime() {
            return estReadTime;
        }

        public Genre getGenre() {
            return genre;
        }

        public String getId() {
            return id;
        }

        public String getInWishlist() {
            return inWishlist;
        }

        public void setInWishlist(String inWishlist) {
            this.inWishlist = inWishlist;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPurchased() {
            return purchased;
        }

        /**
         * Only Shorts has a setter for purchased; like in_wishlist, it takes the string form.
         */
        public void setPurchased(String purchased) {
            this.purchased = purchased;
        }

        public Object getPurchasestatus() {
            return purchasestatus;
        }

        public ShortType getShortType() {
            return shortType;
        }

        public TotalRating getTotalRating() {
            return totalRating;
        }
    }

    /**
     * Summary result. It names the author as a plain author_name string instead of a nested
     * Author. It is the one book-like type whose flags are typed: in_wishlist and purchased are
     * Boolean, and purchase_type is Integer.
     */
    public static class Summaries {
        @SerializedName("author_name")
        @Expose
        private String authorName;
        @SerializedName("book_covers")
        @Expose
        private BookCovers bookCovers;
        @SerializedName("book_type")
        @Expose
        private String bookType;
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
        private String id;
        /**
         * Boolean wrapper, so a missing key is null; Boolean.TRUE.equals(getInWishlist()) reads
         * that case as false without unboxing.
         */
        @SerializedName("in_wishlist")
        @Expose
        private Boolean inWishlist;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("price")
        @Expose
        private String price;
        /**
         * Integer here but String in Books, so the two values never compare equal with equals.
         */
        @SerializedName("purchase_type")
        @Expose
        private Integer purchaseType;
        @SerializedName("purchased")
        @Expose
        private Boolean purchased;
        /**
         * Same untyped mapping as Shorts.purchasestatus: its Java class depends on the JSON value.
         */
        @SerializedName("purchasestatus")
        @Expose
        private Object purchasestatus;
        @SerializedName("total_rating")
        @Expose
        private TotalRating totalRating;

        public String getAuthorName() {
            return authorName;
        }

        public BookCovers getBookCovers() {
            return bookCovers;
        }

        public String getBookType() {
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

        public String getId() {
            return id;
        }

        public Boolean getInWishlist() {
            return inWishlist;
        }

        /**
         * Takes a Boolean, unlike the String setters on Books and Shorts.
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

        public Object getPurchasestatus() {
            return purchasestatus;
        }

        public TotalRating getTotalRating() {
            return totalRating;
        }
    }
}
