/*
 * Gson parses the plan list reply; each Plan holds server fields plus a local selectedPlanId flag
 * that is changed through its setter.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/plans.
 */
public class SummariesPlanModel {
    @SerializedName("plans")
    @Expose
    private List<Plan> plans;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public List<Plan> getPlans() {
        return plans;
    }

    public Boolean getSuccess() {
        return success;
    }

    public static class Plan {
        /**
         * Has no annotations, so Gson reads it from a key spelled discount_value and skips it when
         * unexposed fields are excluded; it stays 0 when absent.
         */
        public int discount_value;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("plan_id")
        @Expose
        private Integer planId;
        @SerializedName("price")
        @Expose
        private String price;
        /**
         * False after parsing unless the JSON has a selectedPlanId key; flip it with
         * setSelectedPlanId.
         */
        private boolean selectedPlanId;

        public String getName() {
            return name;
        }

        public Integer getPlanId() {
            return planId;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelectedPlanId() {
            return selectedPlanId;
        }

        public void setSelectedPlanId(boolean selectedPlanId) {
            this.selectedPlanId = selectedPlanId;
        }
    }
}
