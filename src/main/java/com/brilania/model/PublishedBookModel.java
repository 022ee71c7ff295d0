/*
 * Maps a user's published-books reply. The root holds a base URL, a success flag and a Books page
 * object, whose data array becomes Datum entries carrying sales, earnings, royalty, reading and
 * cover details. Because Datum is declared here, it hides the Datum member inherited from
 * BookListModel, so Books.data holds this richer shape. Gson also fills any fields BookListModel
 * declares from the same root object.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/user/{id}/books.
 */
public class PublishedBookModel extends BookListModel {
    @SerializedName("books")
    @Expose
    private Books books;
    /**
     * Read once at the root, not per book; Gson leaves it null when the key is missing.
     */
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Books getBooks() {
        return books;
    }

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class Books {
        /**
         * Primitive, like lastPage, so a reply without current_page or last_page reads as 0 and
         * not null; with both missing, the two values compare equal at 0.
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
     * Wraps royalty_earned in its own object, so the value is reached as
     * getRoyalty().getRoyaltyEarned(), and that call chain throws when royalty is absent.
     */
    public static class Royalty {
        @SerializedName("royalty_earned")
        @Expose
        private String royaltyEarned;

        public String getRoyaltyEarned() {
            return royaltyEarned;
        }
    }

    public static class Datum {
        @SerializedName("book_covers")
        @Expose
        private BookCovers bookCovers;
        @SerializedName("book_type")
        @Expose
        private Integer bookType;
        @SerializedName("category")
        @Expose
        private Category category;
        /**
         * Counts and money amounts here are Strings, so arithmetic on them needs parsing first;
         * for example "12" copies parses to 12.
         */
        @SerializedName("copies_sold")
        @Expose
        private String copiesSold;
        /**
         * The only field in Datum with a setter, so the page number is the one value that can
         * change after parsing.
         */
        @SerializedName("current_page_no")
        @Expose
        private Integer currentPageNo;
        @SerializedName("est_read_time")
        @Expose
        private String estReadTime;
        @SerializedName("genre")
        @Expose
        private Genre genre;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("month_earning")
        @Expose
        private String monthEarning;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("published_date")
        @Expose
        private String publishedDate;
        @SerializedName("royalty")
        @Expose
        private Royalty royalty;
        @SerializedName("short_type_name")
        @Expose
        private String shortTypeName;
        @SerializedName("total_rating")
        @Expose
        private List<TotalRating> totalRating;

        public BookCovers getBookCovers() {
            return bookCovers;
        }

        public Integer getBookType() {
            return bookType;
        }

        public Category getCategory() {
            return category;
        }

        public String getCopiesSold() {
            return copiesSold;
        }

        public Integer getCurrentPageNo() {
            return currentPageNo;
        }

        public void setCurrentPageNo(Integer currentPageNo) {
            this.currentPageNo = currentPageNo;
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

        public String getMonthEarning() {
            return monthEarning;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPublishedDate() {
            return publishedDate;
        }

        public Royalty getRoyalty() {
            return royalty;
        }

        public String getShortTypeName() {
            return shortTypeName;
        }

        public List<TotalRating> getTotalRating() {
            return totalRating;
        }
    }
}
