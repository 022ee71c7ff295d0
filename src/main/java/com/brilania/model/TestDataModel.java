/*
 * Maps a reply made of an optional error object plus a list of results, each holding a username
 * and comment text.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the test JSON bin the early connect screens read.
 */
public class TestDataModel {
    /**
     * Null when the reply has no error key; even when it is present, errCode and errMsg are boxed
     * and may each be null.
     */
    @SerializedName("error")
    @Expose
    private Error error;
    /**
     * Null rather than empty when results is missing, so iterate only after a null check.
     */
    @SerializedName("results")
    @Expose
    private List<Result> results;

    public Error getError() {
        return error;
    }

    public List<Result> getResults() {
        return results;
    }

    public static class Error {
        @SerializedName("err_code")
        @Expose
        private Integer errCode;
        @SerializedName("err_msg")
        @Expose
        private String errMsg;

        public Integer getErrCode() {
            return errCode;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }

    public static class Result {
        @SerializedName("commenttxt")
        @Expose
        private String commenttxt;
        @SerializedName("username")
        @Expose
        private String username;

        public String getCommenttxt() {
            return commenttxt;
        }

        public String getUsername() {
            return username;
        }
    }
}
