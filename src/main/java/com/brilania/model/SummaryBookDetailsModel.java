/*
 * Gson maps the free-pick reply: besides what it inherits from BookListModel, it adds a success
 * flag, a cover base URL, a start time string and one Summary for the picked book. Summary holds
 * that book's id, name, author, type, cover, category, genre, estimated read time and rating list
 * as the server sent them.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/freepick.
 */
public class SummaryBookDetailsModel extends BookListModel {
    /**
     * Kept as a plain string; nothing here joins it to the cover path inside Summary.
     */
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    /**
     * Kept as the raw string from the reply; nothing here parses it into a time value.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("summary")
    @Expose
    private Summary summary;

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Summary getSummary() {
        return summary;
    }

    public static class Summary {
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
        /**
         * A string rather than a number, so any unit or format comes straight from the reply.
         */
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
         * Null, not empty, when the reply lacks total_rating.
         */
        @SerializedName("total_rating")
        @Expose
        private List<TotalRating> totalRating;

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

        public String getName() {
            return name;
        }

        public List<TotalRating> getTotalRating() {
            return totalRating;
        }
    }
}
