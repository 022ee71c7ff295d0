/*
 * Gson reads the subscribe reply into a success flag and one nested order holding an amount and an
 * order id string.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to POST /api/subscribe.
 */
public class SubscriptionPlanSuccessModel {
    @SerializedName("razorpay_order")
    @Expose
    private RazorpayOrder razorpayOrder;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public RazorpayOrder getRazorpayOrder() {
        return razorpayOrder;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class RazorpayOrder {
        /**
         * An Integer, so a fractional amount in the JSON fails to parse, unlike the double
         * amount_due in RazorOrderModel.
         */
        @SerializedName("amount")
        @Expose
        private Integer amount;
        @SerializedName("razorpay_order_id")
        @Expose
        private String razorpayOrderId;

        public Integer getAmount() {
            return amount;
        }

        public String getRazorpayOrderId() {
            return razorpayOrderId;
        }
    }
}
