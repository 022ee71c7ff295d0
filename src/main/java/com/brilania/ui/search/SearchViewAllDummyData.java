/*
 * Mutable holder of the author name, book image and book name for one row. Each field stays null
 * until its setter is called.
 */
package com.brilania.ui.search;

/**
 * Placeholder row of the search "view all" screen.
 */
public class SearchViewAllDummyData {
    /**
     * Spelled authorname in lower case, as in its accessors getAuthorname and setAuthorname.
     */
    private String authorname;
    private String bookImg;
    private String bookName;

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getBookImg() {
        return bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
