/*
 * Gson model for a share reply: a success flag, the shares count, an id, and the shared_on and
 * shared_from values as raw Strings.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareCountModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Boxed Integers, so sharesCount and id are null rather than 0 when their keys are missing.
     */
    @SerializedName("shares_count")
    @Expose
    private Integer sharesCount;
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Kept as Strings exactly as received; nothing here parses or checks them.
     */
    @SerializedName("shared_on")
    @Expose
    private String sharedOn;

    @SerializedName("shared_from")
    @Expose
    private String sharedFrom;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getSharesCount() {
        return sharesCount;
    }

    public void setSharesCount(Integer sharesCount) {
        this.sharesCount = sharesCount;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSharedOn() {
        return sharedOn;
    }

    public void setSharedOn(String sharedOn) {
        this.sharedOn = sharedOn;
    }

    public String getSharedFrom() {
        return sharedFrom;
    }

    public void setSharedFrom(String sharedFrom) {
        this.sharedFrom = sharedFrom;
    }
}
