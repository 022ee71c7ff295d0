/*
 * Gson model for a reader-log reply that is also Java-serializable, so it can be stored or passed
 * as one object. The top-level fields read "success", "data" and "cover_base_url". The data list,
 * and the bookMarks and id fields of the nested Datum, are typed with
 * com.sylevio.skytj.FolioBookEvent classes, so Gson fills those types rather than the Datum,
 * BookMark and Id declared here. Datum carries one reading record and can also be built directly
 * through two constructors, each of which sets only part of its fields.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization fails on any reachable object whose class lacks Serializable, so the nested
 * classes declare it as well.
 */
public class ReaderLogModelClass implements Serializable {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<com.sylevio.skytj.FolioBookEvent.Datum> data = null;
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<com.sylevio.skytj.FolioBookEvent.Datum> getData() {
        return data;
    }

    public void setData(List<com.sylevio.skytj.FolioBookEvent.Datum> data) {
        this.data = data;
    }

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public void setCoverBaseUrl(String coverBaseUrl) {
        this.coverBaseUrl = coverBaseUrl;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing
     * ReaderLogModelClass, which Java serialization writes along with it.
     */
    public class Id implements Serializable {

        @SerializedName("book_id")
        @Expose
        private String bookId;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

    }

    /**
     * Static nested class, so it can be created without an outer instance; it has no no-argument
     * constructor, only the two below.
     */
    public static class Datum implements Serializable {

        @SerializedName("book_marks")
        @Expose
        private List<com.sylevio.skytj.FolioBookEvent.BookMark> bookMarks;
        @SerializedName("_id")
        @Expose
        private com.sylevio.skytj.FolioBookEvent.Id id;

        @SerializedName("user_id")
        @Expose
        private Integer userId;
        @SerializedName("book_name")
        @Expose
        private String bookName;
        @SerializedName("book_type")
        @Expose
        private String bookType;
        @SerializedName("author")
        @Expose
        private String author;
        @SerializedName("cover_image")
        @Expose
        private String coverImage;

        @SerializedName("current_page_number")
        @Expose
        private String currentPageNumber;

        @SerializedName("total_words")
        @Expose
        private String totalWords;
        @SerializedName("book_id")
        @Expose
        private String bookId;
        /**
         * readLocation and bookLocation below are separate keys, and only bookLocation is set by
         * the eleven-argument constructor.
         */
        @SerializedName("read_location")
        @Expose
        private String readLocation;
        @SerializedName("book_location")
        @Expose
        private String bookLocation;
        /**
         * chapter, chapterNumber and chapterName are three separate keys; the long constructor
         * sets chapter and chapterNumber, and the short one sets chapterName.
         */
        @SerializedName("chapter")
        @Expose
        private String chapter;

        @SerializedName("page_number")
        @Expose
        private String pageNumber;
        @SerializedName("book_mark_location")
        @Expose
        private String bookMarkLocation;
        @SerializedName("word_count")
        @Expose
        private String wordCount;
        @SerializedName("words_read")
        @Expose
        private String wordsRead;
        @SerializedName("words_per_min")
        @Expose
        private String wordsPerMin;
        /**
         * The JSON key is camelCase "chapterNumber", unlike the snake_case keys around it;
         * changing the annotation changes which key fills this field.
         */
        @SerializedName("chapterNumber")
        @Expose
        private String chapterNumber;
        /**
         * Date is kept as the raw String from the reply; nothing here parses it.
         */
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("action")
        @Expose
        private String action;
        @SerializedName("chapter_name")
        @Expose
        private String chapterName;
        /**
         * Stored as a raw String; this class neither parses nor compares it.
         */
        @SerializedName("last_read")
        @Expose
        private String lastRead;


        /**
         * Fills only the bookmark-style fields pageNumber, chapterName and bookMarkLocation; every
         * other field stays null, since none has an initializer.
         */
        public Datum(String pageNumber, String chapterName, String bookMarkLocation) {
            super();
            this.pageNumber = pageNumber;
            this.chapterName = chapterName;
            this.bookMarkLocation = bookMarkLocation;
        }

        /**
         * Fills the reading-event fields and leaves the rest null, including userId, author,
         * coverImage, bookMarks and id. All eleven parameters are Strings, so swapping two
         * arguments still compiles; callers must follow this exact order, with bookId first and
         * bookName last.
         */
        public Datum(String bookId, String wordCount, String date, String bookLocation, String chapter, String action, String chapterNumber, String pageNumber, String totalWords, String bookType, String bookName) {
            super();
            this.bookId = bookId;
            this.wordCount = wordCount;
            this.date = date;
            this.bookLocation = bookLocation;
            this.chapter = chapter;
            this.action = action;
            this.chapterNumber = chapterNumber;
            this.pageNumber = pageNumber;
            this.totalWords = totalWords;
            this.bookType = bookType;
            this.bookName = bookName;

        }

        public com.sylevio.skytj.FolioBookEvent.Id getId() {
            return id;
        }

        public void setId(com.sylevio.skytj.FolioBookEvent.Id id) {
            this.id = id;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getBookType() {
            return bookType;
        }

        public void setBookType(String bookType) {
            this.bookType = bookType;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }


        public String getBookLocation() {
            return bookLocation;
        }

        public void setBookLocation(String bookLocation) {
            this.bookLocation = bookLocation;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(String pageNumber) {
            this.pageNumber = pageNumber;
        }


        public String getWordCount() {
            return wordCount;
        }

        public void setWordCount(String wordCount) {
            this.wordCount = wordCount;
        }

        public String getWordsPerMin() {
            return wordsPerMin;
        }

        public void setWordsPerMin(String wordsPerMin) {
            this.wordsPerMin = wordsPerMin;
        }

        public String getChapterNumber() {
            return chapterNumber;
        }

        public void setChapterNumber(String chapterNumber) {
            this.chapterNumber = chapterNumber;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getLastRead() {
            return lastRead;
        }

        public void setLastRead(String lastRead) {
            this.lastRead = lastRead;
        }

        public String getTotalWords() {
            return totalWords;
        }

        public void setTotalWords(String totalWords) {
            this.totalWords = totalWords;
        }

        public String getWordsRead() {
            return wordsRead;
        }

        public void setWordsRead(String wordsRead) {
            this.wordsRead = wordsRead;
        }

        public String getChapter() {
            return chapter;
        }

        public void setChapter(String chapter) {
            this.chapter = chapter;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public String getCurrentPageNumber() {
            return currentPageNumber;
        }

        public void setCurrentPageNumber(String currentPageNumber) {
            this.currentPageNumber = currentPageNumber;
        }

        public String getBookMarkLocation() {
            return bookMarkLocation;
        }

        public void setBookMarkLocation(String bookMarkLocation) {
            this.bookMarkLocation = bookMarkLocation;
        }

        public List<com.sylevio.skytj.FolioBookEvent.BookMark> getBookMarks() {
            return bookMarks;
        }

        /**
         * Stores the caller's list reference as is; no copy is made.
         */
        public void setBookMarks(List<com.sylevio.skytj.FolioBookEvent.BookMark> bookMarks) {
            this.bookMarks = bookMarks;
        }

        public String getReadLocation() {
            return readLocation;
        }

        public void setReadLocation(String readLocation) {
            this.readLocation = readLocation;
        }


    }

    /**
     * One saved bookmark, mixing camelCase position keys ("pagePositionInChapter",
     * "pagePositionInBook") with snake_case ones; id holds the "_id" value as a String.
     */
    public static class BookMark implements Serializable {

        @SerializedName("book_id")
        @Expose
        private String bookId;
        @SerializedName("_id")
        @Expose
        private String id;
        /**
         * Boxed Integer, so it is null when "user_id" is absent.
         */
        @SerializedName("user_id")
        @Expose
        private Integer userId;
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("pagePositionInChapter")
        @Expose
        private String pagePositionInChapter;
        @SerializedName("pagePositionInBook")
        @Expose
        private String pagePositionInBook;
        /**
         * Timestamps stay as the raw Strings from the reply; nothing here parses or compares them.
         */
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("created_at")
        @Expose
        private String createdAt;

        /**
         * pageNumber, chapterName and bookMarkLocation mirror the same keys on Datum, matching
         * Datum's three-argument constructor.
         */
        @SerializedName("page_number")
        @Expose
        private String pageNumber;
        @SerializedName("chapter_name")
        @Expose
        private String chapterName;

        @SerializedName("book_mark_location")
        @Expose
        private String bookMarkLocation;

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPagePositionInChapter() {
            return pagePositionInChapter;
        }

        public void setPagePositionInChapter(String pagePositionInChapter) {
            this.pagePositionInChapter = pagePositionInChapter;
        }

        public String getPagePositionInBook() {
            return pagePositionInBook;
        }

        public void setPagePositionInBook(String pagePositionInBook) {
            this.pagePositionInBook = pagePositionInBook;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(String pageNumber) {
            this.pageNumber = pageNumber;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public String getBookMarkLocation() {
            return bookMarkLocation;
        }

        public void setBookMarkLocation(String bookMarkLocation) {
            this.bookMarkLocation = bookMarkLocation;
        }
    }
}
