/*
 * Parses the paged reader-log reply: a success flag and a data object whose own data list holds
 * one Datum per entry. Each Datum has a read location and a list of BookMark records. Every
 * BookMark value, page numbers and positions included, is kept as text. There are no setters and
 * no constructors taking values, so the fields get their values only from deserialization.
 */
package com.sylevio.skytj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of GET /api/readerlog as the reader reads it: the stored read location and bookmarks.
 */
public class FolioBookEventModel {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Data getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class Data {
        /**
         * The list sits one level deeper than the outer object, because the JSON is shaped
         * {data:{data:[...]}}. Reading the entries therefore takes getData().getData(), and either
         * level is null when its key is absent.
         */
        @SerializedName("data")
        @Expose
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }

    public static class BookMark {
        @SerializedName("book_id")
        @Expose
        private String bookId;
        @SerializedName("book_mark_location")
        @Expose
        private String bookMarkLocation;
        @SerializedName("chapter_name")
        @Expose
        private String chapterName;
        @SerializedName("code")
        @Expose
        private String code;
        /**
         * Maps the server's "_id" key; the leading underscore is only in the JSON name, and the
         * annotation must match it exactly for this field to be filled.
         */
        @SerializedName("_id")
        @Expose
        private String id;
        @SerializedName("page_number")
        @Expose
        private String pageNumber;
        /**
         * These two keys are camelCase, the same names that postBookMarkDetails in
         * SkyReaderHttpRef sends as form fields.
         */
        @SerializedName("pagePositionInBook")
        @Expose
        private String pagePositionInBook;
        @SerializedName("pagePositionInChapter")
        @Expose
        private String pagePositionInChapter;

        public String getBookId() {
            return bookId;
        }

        public String getBookMarkLocation() {
            return bookMarkLocation;
        }

        public String getChapterName() {
            return chapterName;
        }

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public String getPagePositionInBook() {
            return pagePositionInBook;
        }

        public String getPagePositionInChapter() {
            return pagePositionInChapter;
        }
    }

    /**
     * Both fields are null when the entry lacks "book_marks" or "read_location", so callers need a
     * null check before iterating the bookmarks.
     */
    public static class Datum {
        @SerializedName("book_marks")
        @Expose
        private List<BookMark> bookMarks;
        @SerializedName("read_location")
        @Expose
        private String readLocation;

        public List<BookMark> getBookMarks() {
            return bookMarks;
        }

        public String getReadLocation() {
            return readLocation;
        }
    }
}
