package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to GET /api/notifications/count and GET /api/notifications/read.
 */
public class NotificationCountModel {
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Integer getCount() {
        return count;
    }

    public Boolean getSuccess() {
        return success;
    }
}
