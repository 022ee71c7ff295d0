/*
 * Gson model for a reading-statistics reply: a success flag, total books, a nested ReadCounts
 * object from "read_counts", and daily minutes, session count, words per minute, hours spent and
 * finished count. Every field is boxed, so any key missing from the reply leaves its field null.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("total_books")
    @Expose
    private Integer totalBooks;

    public Integer getTotalBooks() {
        return totalBooks;
    }

    public void setTotalBooks(Integer totalBooks) {
        this.totalBooks = totalBooks;
    }

    /**
     * The readCounts field is declared below these accessors; its placement within the class
     * changes nothing for Java or Gson.
     */
    public ReadCounts getReadCounts() {
        return readCounts;
    }

    public void setReadCounts(ReadCounts readCounts) {
        this.readCounts = readCounts;
    }

    @SerializedName("read_counts")
    @Expose
    private ReadCounts readCounts;

    /**
     * Unboxing any of these Integers into an int when its key was absent throws a
     * NullPointerException, so check for null first.
     */
    @SerializedName("daily_mins")
    @Expose
    private Integer dailyMins;
    @SerializedName("session")
    @Expose
    private Integer session;
    /**
     * Integer here, while ReviewInsights and ReaderLogModelClass.Datum read "words_per_min" as a
     * String.
     */
    @SerializedName("words_per_min")
    @Expose
    private Integer wordsPerMin;
    /**
     * The only fractional field; a value such as 1.5 keeps its half hour instead of being
     * truncated.
     */
    @SerializedName("hours_spent")
    @Expose
    private Double hoursSpent;
    @SerializedName("finished")
    @Expose
    private Integer finished;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getDailyMins() {
        return dailyMins;
    }

    public void setDailyMins(Integer dailyMins) {
        this.dailyMins = dailyMins;
    }

    public Integer getSession() {
        return session;
    }

    public void setSession(Integer session) {
        this.session = session;
    }

    public Integer getWordsPerMin() {
        return wordsPerMin;
    }

    public void setWordsPerMin(Integer wordsPerMin) {
        this.wordsPerMin = wordsPerMin;
    }

    public Double getHoursSpent() {
        return hoursSpent;
    }

    public void setHoursSpent(Double hoursSpent) {
        this.hoursSpent = hoursSpent;
    }

    public Integer getFinished() {
        return finished;
    }

    public void setFinished(Integer finished) {
        this.finished = finished;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing SessionModel; it
     * splits the counts into books, shorts and summaries read.
     */
    public class ReadCounts {
        @SerializedName("books_read")
        @Expose
        private Integer booksRead;
        @SerializedName("shorts_read")
        @Expose
        private Integer shortsRead;
        @SerializedName("summary_read")
        @Expose
        private Integer summaryRead;

        public Integer getSummaryRead() {
            return summaryRead;
        }

        public void setSummaryRead(Integer summaryRead) {
            this.summaryRead = summaryRead;
        }

        public Integer getBooksRead() {
            return booksRead;
        }

        public void setBooksRead(Integer booksRead) {
            this.booksRead = booksRead;
        }

        public Integer getShortsRead() {
            return shortsRead;
        }

        public void setShortsRead(Integer shortsRead) {
            this.shortsRead = shortsRead;
        }

    }
}
