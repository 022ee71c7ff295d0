/*
 * Holds a single nullable Integer book id behind a getter and setter.
 */
package com.brilania.model;

public class OfflineModelClass {
    Integer bookID;

    public Integer getBookID() {
        return bookID;
    }

    public void setBookID(Integer bookID) {
        this.bookID = bookID;
    }
}
