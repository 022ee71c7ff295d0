/*
 * Gson maps an order reply to one nested order that carries the amount due and the order id.
 */
package com.brilania.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to POST /api/order.
 */
public class RazorOrderModel {
    @SerializedName("razorpay_order")
    @Expose
    private RazorpayOrder razorpayOrder;

    public RazorpayOrder getRazorpayOrder() {
        return razorpayOrder;
    }

    public static class RazorpayOrder {
        /**
         * A primitive double: a missing amount_due reads as 0.0 and a fractional value parses,
         * unlike the Integer amount in SubscriptionPlanSuccessModel.
         */
        @SerializedName("amount_due")
        @Expose
        private double amountDue;
        @SerializedName("razorpay_order_id")
        @Expose
        private String razorpayOrderId;

        public double getAmountDue() {
            return amountDue;
        }

        public String getRazorpayOrderId() {
            return razorpayOrderId;
        }
    }
}
