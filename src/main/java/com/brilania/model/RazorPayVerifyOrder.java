/*
 * Gson model for a payment verification reply, reading two boxed Booleans from the "success" and
 * "verification" keys; either one stays null when its key is absent.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RazorPayVerifyOrder {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("verification")
    @Expose
    private Boolean verification;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Boolean getVerification() {
        return verification;
    }

    public void setVerification(Boolean verification) {
        this.verification = verification;
    }


}
