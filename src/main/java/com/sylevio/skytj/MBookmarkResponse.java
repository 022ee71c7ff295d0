package com.sylevio.skytj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to saving a bookmark: the server id and code given to it.
 */
public class MBookmarkResponse {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private MBookmarkResponseData mBookmarkResponseData;

    public Boolean getSuccess() {
        return success;
    }

    public MBookmarkResponseData getmBookmarkResponseData() {
        return mBookmarkResponseData;
    }

    public static class MBookmarkResponseData {
        @SerializedName("code")
        @Expose
        private Integer code;
        @SerializedName("id")
        @Expose
        private String id;

        public Integer getCode() {
            return code;
        }

        public String getId() {
            return id;
        }
    }
}
