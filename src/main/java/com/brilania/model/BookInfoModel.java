/*
 * Gson maps a book details reply into this tree. The top level holds a success flag, a cover base
 * URL and a read time, and book_details holds the descriptive fields with nested author, cover,
 * category, genre, publisher and short-type objects and a list of ratings. BookDetails and every
 * nested type implement Serializable, so a BookDetails can travel whole in an Intent extra or
 * Bundle, while BookInfoModel itself does not. Only bookInWishlist and purchased have setters, so
 * these two can change after parsing while the rest stay as the server sent them.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the reply to GET /api/book/{bookId} and GET /api/book/{id}.
 */
public class BookInfoModel {
    @SerializedName("book_details")
    @Expose
    private BookDetails bookDetails;
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    /**
     * This top-level read time is separate from estReadTime inside book_details; both stay as
     * strings, and nothing here parses them.
     */
    @SerializedName("read_time")
    @Expose
    private String readTime;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public BookDetails getBookDetails() {
        return bookDetails;
    }

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public String getReadTime() {
        return readTime;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Author serves both the single author field and each additional_author entry. aboutMe here is
     * a separate value from BookDetails.aboutAuthor and promotedAboutAuthor.
     */
    public static class Author implements Serializable {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("about_me")
        @Expose
        private String aboutMe;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAboutMe() {
            return aboutMe;
        }
    }

    public static class BookCovers implements Serializable {
        @SerializedName("front_cover")
        @Expose
        private String frontCover;

        public String getFrontCover() {
            return frontCover;
        }
    }

    public static class Category implements Serializable {
        @SerializedName("category")
        @Expose
        private String category;

        public String getCategory() {
            return category;
        }
    }

    public static class Genre implements Serializable {
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Publisher implements Serializable {
        @SerializedName("publisher_name")
        @Expose
        private String publisherName;

        public String getPublisherName() {
            return publisherName;
        }
    }

    public static class ShortType implements Serializable {
        @SerializedName("short_type")
        @Expose
        private String shortType;

        public String getShortType() {
            return shortType;
        }
    }

    public static class TotalRating implements Serializable {
        @SerializedName("rating")
        @Expose
        private String rating;

        public String getRating() {
            return rating;
        }
    }

    /**
     * Java serialization walks every field, so any nested type added here must also implement
     * Serializable, or writing a BookDetails throws NotSerializableException. The nested types are
     * static, so serializing one pulls in no outer BookInfoModel.
     */
    public static class BookDetails implements Serializable {
        @SerializedName("about_author")
        @Expose
        private String aboutAuthor;
        /**
         * This is declared as ArrayList, a serializable type. totalRating is declared as List and
         * serializes only because Gson fills it with an ArrayList.
         */
        @SerializedName("additional_author")
        @Expose
        private ArrayList<Author> additionalAuthor;
        @SerializedName("author")
        @Expose
        private Author author;
        @SerializedName("author_name")
        @Expose
        private String authorName;
        @SerializedName("book_covers")
        @Expose
        private BookCovers bookCovers;
        /**
         * This flag is boxed like the other flags here, so an absent key gives null, and using the
         * getter in an if then throws NullPointerException.
         */
        @SerializedName("book_in_wishlist")
        @Expose
        private Boolean bookInWishlist;
        /**
         * bookType, purchaseType and writtenType are integer codes whose meanings this model does
         * not define.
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
        @SerializedName("est_read_time")
        @Expose
        private String estReadTime;
        @SerializedName("following_author")
        @Expose
        private Boolean followingAuthor;
        @SerializedName("free_pick")
        @Expose
        private Boolean freePick;
        @SerializedName("genre")
        @Expose
        private Genre genre;
        @SerializedName("ISBN")
        @Expose
        private String isbn;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * This arrives as a number, not a boolean, so callers compare its value rather than test
         * it directly.
         */
        @SerializedName("is_adult_content")
        @Expose
        private Integer isAdultContent;
        /**
         * keywords is an ArrayList of strings and, like additionalAuthor, is null when its key is
         * absent.
         */
        @SerializedName("keywords")
        @Expose
        private ArrayList<String> keywords;
        @SerializedName("language")
        @Expose
        private String language;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * pagesCount, ratingCount, recommends, views and wordCount are boxed counts that read null
         * when missing.
         */
        @SerializedName("pages_count")
        @Expose
        private Integer pagesCount;
        /**
         * The price stays text; callers parse or format it themselves.
         */
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("promoted_about_author")
        @Expose
        private String promotedAboutAuthor;
        @SerializedName("promotion")
        @Expose
        private Boolean promotion;
        @SerializedName("publisher")
        @Expose
        private Publisher publisher;
        @SerializedName("purchase_type")
        @Expose
        private Integer purchaseType;
        @SerializedName("purchased")
        @Expose
        private Boolean purchased;
        @SerializedName("rating_count")
        @Expose
        private Integer ratingCount;
        @SerializedName("recommends")
        @Expose
        private Integer recommends;
        @SerializedName("short_type")
        @Expose
        private ShortType shortType;
        /**
         * Each element holds one rating string, so reading a score means taking an element and
         * parsing its text. A null or empty list has no score.
         */
        @SerializedName("total_rating")
        @Expose
        private List<TotalRating> totalRating;
        @SerializedName("views")
        @Expose
        private Integer views;
        @SerializedName("whats_it_about")
        @Expose
        private String whatsItAbout;
        @SerializedName("who_is_it_for")
        @Expose
        private String whoIsItFor;
        @SerializedName("word_count")
        @Expose
        private Integer wordCount;
        @SerializedName("written_type")
        @Expose
        private Integer writtenType;

        public String getAboutAuthor() {
            return aboutAuthor;
        }

        public ArrayList<Author> getAdditionalAuthor() {
            return additionalAuthor;
        }

        public Author getAuthor() {
            return author;
        }

        public String getAuthorName() {
            return authorName;
        }

        public BookCovers getBookCovers() {
            return bookCovers;
        }

        public Boolean getBookInWishlist() {
            return bookInWishlist;
        }

        /**
         * The wishlist flag is stored as given, null included, and the change exists only in this
         * object.
         */
        public void setBookInWishlist(Boolean bookInWishlist) {
            this.bookInWishlist = bookInWishlist;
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

        public String getEstReadTime() {
            return estReadTime;
        }

        public Boolean getFollowingAuthor() {
            return followingAuthor;
        }

        public Boolean getFreePick() {
            return freePick;
        }

        public Genre getGenre() {
            return genre;
        }

        public String getISBN() {
            return isbn;
        }

        public Integer getId() {
            return id;
        }

        public Integer getIsAdultContent() {
            return isAdultContent;
        }

        public ArrayList<String> getKeywords() {
            return keywords;
        }

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }

        public Integer getPagesCount() {
            return pagesCount;
        }

        public String getPrice() {
            return price;
        }

        public String getPromotedAboutAuthor() {
            return promotedAboutAuthor;
        }

        public Boolean getPromotion() {
            return promotion;
        }

        public Publisher getPublisher() {
            return publisher;
        }

        public Integer getPurchaseType() {
            return purchaseType;
        }

        public Boolean getPurchased() {
            return purchased;
        }

        /**
         * Like the wishlist setter, this changes the purchased flag in this object only, and the
         * new value is carried along if the object is serialized afterwards.
         */
        public void setPurchased(Boolean purchased) {
            this.purchased = purchased;
        }

        public Integer getRatingCount() {
            return ratingCount;
        }

        public Integer getRecommends() {
            return recommends;
        }

        public ShortType getShortType() {
            return shortType;
        }

        public List<TotalRating> getTotalRating() {
            return totalRating;
        }

        public Integer getViews() {
            return views;
        }

        public String getWhatsItAbout() {
            return whatsItAbout;
        }

        public String getWhoIsItFor() {
            return whoIsItFor;
        }

        public Integer getWordCount() {
            return wordCount;
        }

        public Integer getWrittenType() {
            return writtenType;
        }
    }
}
