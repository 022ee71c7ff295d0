/*
 * Groups the serializable value types carried by reading events; only Datum has fields, while
 * BookMark and Id declare none. A Datum is filled once through its constructor, which leaves
 * lastSamplePage null. Afterwards only three values can change: the book location, the page number
 * and the last sample page, each through its setter. Because it implements Serializable, a Datum
 * can be put into an Intent extra or a Bundle as it is, with every field kept as a String.
 */
package com.sylevio.skytj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reading events. The reader activities broadcast a Datum for each open, read, close and
 * completed event; SkyReader hands it to its SkyReaderBookEventListener. Every value is text.
 */
public class FolioBookEvent {

    /**
     * One event. The constructor takes the values in the order the reader activities pass them.
     */
    public static class Datum implements Serializable {
        @SerializedName("book_id")
        @Expose
        private String bookId;
        @SerializedName("word_count")
        @Expose
        private String wordCount;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("book_location")
        @Expose
        private String bookLocation;
        @SerializedName("page_number")
        @Expose
        private String pageNumber;
        @SerializedName("action")
        @Expose
        private String action;
        /**
         * This key is camelCase while the others are snake_case, so the JSON name is chapterNumber
         * rather than chapter_number; changing the annotation changes the serialized form.
         */
        @SerializedName("chapterNumber")
        @Expose
        private String chapterNumber;
        @SerializedName("words_read")
        @Expose
        private String wordsRead;
        @SerializedName("total_words")
        @Expose
        private String totalWords;
        @SerializedName("book_type")
        @Expose
        private String bookType;
        @SerializedName("book_name")
        @Expose
        private String bookName;
        /**
         * There is no constructor slot for this field, so it stays null until setLastSamplePage is
         * called.
         */
        @SerializedName("last_sample_page")
        @Expose
        private String lastSamplePage;
        /**
         * Takes eleven values in this order: bookId, wordCount, date, bookLocation, pageNumber,
         * action, chapterNumber, wordsRead, totalWords, bookType, bookName. They are all String,
         * so two swapped arguments still compile and are only noticed in the data.
         */
        public Datum(String bookId, String wordCount, String date, String bookLocation, String pageNumber, String action,
                     String chapterNumber, String wordsRead, String totalWords, String bookType, String bookName) {
            this.bookId = bookId;
            this.wordCount = wordCount;
            this.date = date;
            this.bookLocation = bookLocation;
            this.pageNumber = pageNumber;
            this.action = action;
            this.chapterNumber = chapterNumber;
            this.wordsRead = wordsRead;
            this.totalWords = totalWords;
            this.bookType = bookType;
            this.bookName = bookName;
        }

        public String getBookId() {
            return bookId;
        }

        public String getWordCount() {
            return wordCount;
        }

        public String getDate() {
            return date;
        }

        public String getBookLocation() {
            return bookLocation;
        }

        /**
         * This and the other two setters are the only way to change a Datum after construction;
         * the rest of its fields are fixed.
         */
        public void setBookLocation(String bookLocation) {
            this.bookLocation = bookLocation;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(String pageNumber) {
            this.pageNumber = pageNumber;
        }

        public String getAction() {
            return action;
        }

        public String getChapterNumber() {
            return chapterNumber;
        }

        public String getWordsRead() {
            return wordsRead;
        }

        public String getTotalWords() {
            return totalWords;
        }

        public String getBookType() {
            return bookType;
        }

        public String getBookName() {
            return bookName;
        }

        public String getLastSamplePage() {
            return lastSamplePage;
        }

        public void setLastSamplePage(String lastSamplePage) {
            this.lastSamplePage = lastSamplePage;
        }
    }

    /**
     * A bookmark entry of a reader log (ReaderLogModelClass.Datum).
     */
    public static class BookMark implements Serializable {
    }

    /**
     * The grouping id of a reader log (ReaderLogModelClass.Datum).
     */
    public static class Id implements Serializable {
    }
}
