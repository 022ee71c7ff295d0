/*
 * Gson maps one full-book library entry: the book id, the nested book with its covers, an href
 * string and the last read location.
 */
package com.brilania.model.library;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A full book in the library reply, with where the user stopped reading.
 */
public class Full {
    @SerializedName("book_id")
    @Expose
    private Integer bookId;
    @SerializedName("books")
    @Expose
    private Books__ books;
    @SerializedName("href")
    @Expose
    private String href;
    /**
     * Typed Object, so Gson yields a String, Double, Boolean, List or map depending on the JSON;
     * test its type before use.
     */
    @SerializedName("last_read_location")
    @Expose
    private Object lastReadLocation;

    public Integer getBookId() {
        return bookId;
    }

    public Books__ getBooks() {
        return books;
    }

    public String getHref() {
        return href;
    }

    public Object getLastReadLocation() {
        return lastReadLocation;
    }
}
