package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the book-list replies (discover, trending, homepage sections, library, more from the author).
 */
public class RecommendedBookModel extends BookListModel {
    @SerializedName("book_details")
    @Expose
    private BookDetails bookDetails;
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public BookDetails getBookDetails() {
        return bookDetails;
    }

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class BookDetails {
        @SerializedName("data")
        @Expose
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }

    /** Declared here too, as the screens import it under this name. */
    public static class Datum extends BookListModel.Datum {
    }
}
