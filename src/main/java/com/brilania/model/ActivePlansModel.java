/*
 * Gson fills this tree from the active-plan reply. The top level holds the expiry time and a read
 * count, and plans nests the plan id, its end time and the active subscription's price. All fields
 * are boxed types or strings, so a key absent from the JSON reads back as null, not zero or false.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to GET /api/activeplan.
 */
public class ActivePlansModel {
    /**
     * Times stay as the server's strings; nothing here parses them.
     */
    @SerializedName("expired_at")
    @Expose
    private String expiredAt;
    @SerializedName("plans")
    @Expose
    private Plans plans;
    @SerializedName("summaries_read")
    @Expose
    private Integer summariesRead;

    public String getExpiredAt() {
        return expiredAt;
    }

    public Plans getPlans() {
        return plans;
    }

    public Integer getSummariesRead() {
        return summariesRead;
    }

    public static class ActiveSubscription {
        @SerializedName("price")
        @Expose
        private String price;

        public String getPrice() {
            return price;
        }
    }

    public static class Plans {
        @SerializedName("active_subscription")
        @Expose
        private ActiveSubscription activeSubscription;
        @SerializedName("end_at")
        @Expose
        private String endAt;
        @SerializedName("plan_id")
        @Expose
        private Integer planId;

        public ActiveSubscription getActiveSubscription() {
            return activeSubscription;
        }

        public String getEndAt() {
            return endAt;
        }

        public Integer getPlanId() {
            return planId;
        }
    }
}
