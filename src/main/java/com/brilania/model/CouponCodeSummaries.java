/*
 * Maps a coupon check: success at the top level, and under response a discount value and a plan
 * id.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to POST /api/subscription/coupon/validate.
 */
public class CouponCodeSummaries {
    @SerializedName("response")
    @Expose
    private Response response;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Response getResponse() {
        return response;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class Response {
        /**
         * Both are boxed Integers, null when missing; the model does not say whether discountValue
         * is an amount or a percentage.
         */
        @SerializedName("discount_value")
        @Expose
        private Integer discountValue;
        @SerializedName("plan_id")
        @Expose
        private Integer planId;

        public Integer getDiscountValue() {
            return discountValue;
        }

        public Integer getPlanId() {
            return planId;
        }
    }
}
