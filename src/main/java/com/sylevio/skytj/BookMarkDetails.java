package com.sylevio.skytj;

/**
 * A bookmark of the open book as the reader log stores it, kept to find the server id of a bookmark
 * by its page.
 */
public class BookMarkDetails {
    private String id;
    private String pageNumber;
    private String bookId;
    private String bookMarkLocation;
    private String chapterName;
    private String code;
    private String pagePositionInBook;
    private String pagePositionInChapter;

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

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookMarkLocation(String bookMarkLocation) {
        this.bookMarkLocation = bookMarkLocation;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPagePositionInBook(String pagePositionInBook) {
        this.pagePositionInBook = pagePositionInBook;
    }

    public void setPagePositionInChapter(String pagePositionInChapter) {
        this.pagePositionInChapter = pagePositionInChapter;
    }
}
