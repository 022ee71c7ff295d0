/*
 * Parses the forgot-password reply into a success flag and an error message.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to POST /api/forgetpassword.
 */
public class ForgotPasswordModel {
    /**
     * Text of the failure; null when the reply carries no error key.
     */
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getError() {
        return error;
    }

    public Boolean getSuccess() {
        return success;
    }
}
