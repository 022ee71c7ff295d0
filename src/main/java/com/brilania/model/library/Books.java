package com.brilania.model.library;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "books" object of the library reply (BooksInLibrary): full books and shorts being read.
 */
public class Books {
    @SerializedName("full")
    @Expose
    private List<Full> full;
    @SerializedName("shorts")
    @Expose
    private List<Short> shorts;

    public List<Full> getFull() {
        return full;
    }

    public List<Short> getShorts() {
        return shorts;
    }
}
